/*
 * Shows one ImageView per ViewPager page, takes each icon from the adapter as a PageIconProvider,
 * and marks only the current page's icon selected. setViewPager builds the icons and takes over
 * the pager's page-change listener. Other code that needs page events registers through
 * setOnPageChangeListener here, and all three callbacks are passed on to it.
 */
package com.mirimex.mirimex.ui.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One icon a page of a ViewPager whose adapter is a PageIconProvider; the current page's icon is selected.
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager.OnPageChangeListener listener;

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setViewPager(ViewPager pager) {
        // Replaces any listener already on the pager; anything else needing page events must
        // register through setOnPageChangeListener.
        pager.setOnPageChangeListener(this);

        removeAllViews();
        // The adapter must implement PageIconProvider, or this cast throws ClassCastException.
        PageIconProvider provider = (PageIconProvider) pager.getAdapter();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(provider.getPageIconResId(i));
            addView(icon);
        }
        setCurrentItem(pager.getCurrentItem());
    }

    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private void setCurrentItem(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            // For example, item 1 with three icons selects only the second; an out-of-range item
            // selects none.
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) listener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Icons are updated before the forwarded listener runs, so it sees the new selection.
        setCurrentItem(position);
        if (listener != null) listener.onPageSelected(position);
    }
}
