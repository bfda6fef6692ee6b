/*
 * Gives int identifiers for string resources, sixteen consecutive values from 2131361792 to
 * 2131361807, which other code refers to by field name rather than by number.
 */
package android.support.v7.appcompat;

public final class string {
   /**
    * These static final ints have constant initializers, so the compiler copies each number into
    * every class that reads it; renumbering here without recompiling those classes leaves them
    * holding the old ids.
    */
   public static final int abc_action_bar_home_description = 2131361792;
   public static final int abc_action_bar_home_description_format = 2131361793;
   public static final int abc_action_bar_home_subtitle_description_format = 2131361794;
   public static final int abc_action_bar_up_description = 2131361795;
   public static final int abc_action_menu_overflow_description = 2131361796;
   public static final int abc_action_mode_done = 2131361797;
   public static final int abc_activity_chooser_view_see_all = 2131361798;
   public static final int abc_activitychooserview_choose_application = 2131361799;
   public static final int abc_searchview_description_clear = 2131361800;
   public static final int abc_searchview_description_query = 2131361801;
   public static final int abc_searchview_description_search = 2131361802;
   public static final int abc_searchview_description_submit = 2131361803;
   public static final int abc_searchview_description_voice = 2131361804;
   public static final int abc_shareactionprovider_share_with = 2131361805;
   public static final int abc_shareactionprovider_share_with_application = 2131361806;
   /**
    * This is the last of the run, ending at 2131361807; another entry appended here would need a
    * value not already used above to keep every name on a distinct id.
    */
   public static final int abc_toolbar_collapse_description = 2131361807;
}
