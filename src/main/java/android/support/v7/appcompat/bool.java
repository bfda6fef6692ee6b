/*
 * Holds six int constants that name boolean resources by identifier; the values run consecutively,
 * and as compile-time constants they are copied into any class that reads them.
 */
package android.support.v7.appcompat;

public final class bool {
   public static final int abc_action_bar_embed_tabs = 2131034112;
   public static final int abc_action_bar_embed_tabs_pre_jb = 2131034113;
   public static final int abc_action_bar_expanded_action_views_exclusive = 2131034114;
   public static final int abc_config_actionMenuItemAllCaps = 2131034115;
   public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034116;
   public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034117;
}
