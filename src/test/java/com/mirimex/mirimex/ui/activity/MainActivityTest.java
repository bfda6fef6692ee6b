/*
 * Tests MainActivity's navigation: the tabs and menu items, the notice button, back-button
 * handling, fragment restore after recreate, and an offline menu touch. Each screen is a fragment
 * tagged with its class name, and the tests check which one is visible and which tab view is
 * selected. Every test starts from startMain, so a user is saved and the hz list is loaded first.
 */
package com.mirimex.mirimex.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;

import com.mirimex.mirimex.AppTest;
import com.mirimex.mirimex.R;
import com.mirimex.mirimex.ui.fragment.AboutFragment;
import com.mirimex.mirimex.ui.fragment.BeautyWayFragment;
import com.mirimex.mirimex.ui.fragment.GuideFragment;
import com.mirimex.mirimex.ui.fragment.HistoryFragment;
import com.mirimex.mirimex.ui.fragment.MyPageFragment;
import com.mirimex.mirimex.ui.fragment.NoticeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    private static Fragment shown(MainActivity main, Class<?> cls) {
        // Fragments are looked up by their class name as tag; a fragment that exists but is hidden
        // counts as not shown.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    /**
     * Menu items sit inside the menu, so fromMenu opens it first; every touch must leave the menu
     * closed, and 100 ms of looper time lets the fragment change run.
     */
    private static void touch(MainActivity main, int id, boolean fromMenu) {
        if (fromMenu) {
            main.findViewById(R.id.menu_btn_layout).performClick();
            assertTrue(main.getNaviBar().isMenuOpened());
        }
        main.findViewById(id).performClick();
        assertFalse(main.getNaviBar().isMenuOpened());
        idleFor(100);
    }

    @Test
    public void tabsAndMenuPutUpTheirScreens() throws Exception {
        MainActivity main = startMain();
        assertTrue(shown(main, BeautyWayFragment.class) != null);
        assertTrue(main.findViewById(R.id.tab1_layout).isSelected());
        // the content starts below the bar
        assertEquals(main.findViewById(R.id.bar_layout).getHeight(),
                ((RelativeLayout.LayoutParams) main.findViewById(R.id.content_layout).getLayoutParams()).topMargin);

        // ids and screens run in step: touching ids[i] must show screens[i]. Tab ids are touched
        // directly and menu ids through the menu.
        int[] ids = { R.id.tab2_layout, R.id.mypage_menu_layout, R.id.history_menu_layout, R.id.about_menu_layout,
                R.id.notice_menu_layout, R.id.tab1_layout, R.id.tab3_layout };
        Class<?>[] screens = { GuideFragment.class, MyPageFragment.class, HistoryFragment.class, AboutFragment.class,
                NoticeFragment.class, BeautyWayFragment.class, NoticeFragment.class };
        for (int i = 0; i < ids.length; i++) {
            touch(main, ids[i], ids[i] != R.id.tab1_layout && ids[i] != R.id.tab2_layout && ids[i] != R.id.tab3_layout);
            assertTrue(screens[i].getSimpleName(), shown(main, screens[i]) != null);
            // A touch must select its own view, except the notice menu item, which selects the
            // third tab because both show NoticeFragment.
            assertTrue(main.findViewById(ids[i] == R.id.notice_menu_layout ? R.id.tab3_layout : ids[i]).isSelected());
        }
        assertTrue(main.findViewById(R.id.notice_btn_layout).isShown());
        // The notice button returns to the first screen, BeautyWayFragment, with the first tab
        // selected.
        touch(main, R.id.notice_btn_layout, false);
        assertTrue(shown(main, BeautyWayFragment.class) != null);
        assertTrue(main.findViewById(R.id.tab1_layout).isSelected());
    }

    @Test
    public void backClosesMenuReturnsToMainAndExits() throws Exception {
        MainActivity main = startMain();
        touch(main, R.id.tab2_layout, false);
        main.findViewById(R.id.menu_btn_layout).performClick();
        // With the menu open, back only closes the menu and the guide screen stays.
        main.onBackPressed();
        assertFalse(main.getNaviBar().isMenuOpened());
        assertTrue(shown(main, GuideFragment.class) != null);

        // The next back returns from the guide to BeautyWayFragment without finishing the
        // activity.
        main.onBackPressed();
        idleFor(100);
        assertTrue(shown(main, BeautyWayFragment.class) != null);
        assertFalse(main.isFinishing());

        // Back on the first screen shows an exit confirm; only its positive button finishes the
        // activity.
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.popup_exit_program), shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void restoredMainFindsItsFragmentByTag() throws Exception {
        startMain();
        // A second MainActivity is built after startMain; the wait until content_layout shows the
        // given text lets the first screen finish loading before the tab changes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = controller.get();
        waitFor(() -> texts(before.findViewById(R.id.content_layout)).contains("왼쪽 광고"));
        touch(before, R.id.tab2_layout, false);

        // After recreate the restored fragments are found by tag: the guide stays visible,
        // BeautyWayFragment is not shown alongside it, and touching the first tab still brings it
        // up.
        MainActivity main = controller.recreate().get();
        idleFor(100);
        assertTrue(shown(main, GuideFragment.class) != null);
        assertTrue(shown(main, BeautyWayFragment.class) == null);
        touch(main, R.id.tab1_layout, false);
        assertTrue(shown(main, BeautyWayFragment.class) != null);
    }

    @Test
    public void offlineMenuShowsToastAndStays() throws Exception {
        MainActivity main = startMain();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the history menu item shows the not-connected toast, and the
        // first screen and first tab stay selected.
        shadowOf(cm).setActiveNetworkInfo(null);
        touch(main, R.id.history_menu_layout, true);

        assertEquals(main.getString(R.string.msg_network_not_connect), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main, BeautyWayFragment.class) != null);
        assertTrue(main.findViewById(R.id.tab1_layout).isSelected());
    }
}
