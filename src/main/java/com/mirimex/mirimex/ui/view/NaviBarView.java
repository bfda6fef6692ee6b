/*
 * Inflates the bar layout and routes clicks from every tab and menu entry, the menu button and the
 * notice back button to one handler. It also highlights the view for the current NaviBarType. The
 * menu button only toggles the menu; every other click closes the menu and passes the clicked view
 * to the OnMenuClickListener, which tells the views apart by id.
 */
package com.mirimex.mirimex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;

/**
 * The navigation bar over MainActivity's content: three tabs, a menu that opens from the bar,
 * and the notice screen's back button.
 */
public class NaviBarView extends LinearLayout implements View.OnClickListener {

    // the view that shows each NaviBarType, in the enum's order
    private static final int[] typeViewIds = { R.id.tab1_layout, R.id.tab2_layout, R.id.mypage_menu_layout,
            R.id.history_menu_layout, R.id.about_menu_layout, R.id.tab3_layout };

    private View barLayout;
    private View menuLayout;
    private View noticeButton;
    private OnMenuClickListener listener;

    public NaviBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_navi_bar, this, true);
        barLayout = findViewById(R.id.bar_layout);
        menuLayout = findViewById(R.id.menu_layout);
        noticeButton = findViewById(R.id.notice_btn_layout);

        for (int id : typeViewIds) {
            findViewById(id).setOnClickListener(this);
        }
        // notice_menu_layout is not in typeViewIds, so it forwards clicks but is never shown
        // selected.
        findViewById(R.id.notice_menu_layout).setOnClickListener(this);
        findViewById(R.id.menu_btn_layout).setOnClickListener(this);
        noticeButton.setOnClickListener(this);
    }

    public final void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public final void setNaviBarType(NaviBarType type) {
        DebugLog.logTagged("NaviBarView", "setNaviBarType: " + type);
        for (int i = 0; i < typeViewIds.length; i++) {
            // Selection goes by ordinal, so typeViewIds must follow NaviBarType order; HISTORY,
            // ordinal 3, selects only history_menu_layout, and NOTICE selects tab3_layout.
            findViewById(typeViewIds[i]).setSelected(i == type.ordinal());
        }
        noticeButton.setVisibility(type == NaviBarType.NOTICE ? View.VISIBLE : View.GONE);
    }

    public final boolean isMenuOpened() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    public final void closeMenu() {
        menuLayout.setVisibility(View.GONE);
    }

    public final void setDimMode(boolean dim) {
        setAlpha(dim ? 0.5f : 1.0f);
    }

    // content_layout starts below the bar; the opened menu lies over the content
    public final void adjustLayout() {
        // The parent must hold content_layout, and that view must sit in a RelativeLayout, or this
        // lookup and cast fail.
        View content = ((View) getParent()).findViewById(R.id.content_layout);
        // An unconstrained measure gives barLayout a measured height even before the first layout
        // pass.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) content.getLayoutParams();
        params.topMargin = barLayout.getMeasuredHeight();
        content.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.menu_btn_layout) {
            // Toggling the menu does not reach the listener.
            menuLayout.setVisibility(isMenuOpened() ? View.GONE : View.VISIBLE);
            return;
        }
        // The menu closes before the listener runs, so any choice leaves it hidden.
        closeMenu();
        if (listener != null) {
            listener.onMenuClick(view);
        }
    }
}
