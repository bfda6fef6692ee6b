/*
 * Supplies a fixed count of three guide pages to a view pager. Each page is a new
 * GuidePageFragment that receives its index as the "page" argument. Page icons come from the
 * vector given at construction, and the page count does not depend on that vector.
 */
package com.mirimex.mirimex.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.mirimex.mirimex.ui.control.PageIconProvider;
import com.mirimex.mirimex.ui.fragment.GuidePageFragment;

import java.util.Vector;

/**
 * Implement the PagerAdapter interface to display the guide pages
 * in the setting menu.
 */
public final class GuidePagerAdapter extends FragmentPagerAdapter implements PageIconProvider {
    private final String tag = "GuidePageAdapter";
    /**
     * Holds Integer resource ids indexed by page, and keeps the caller's vector itself.
     */
    private Vector pages;

    public GuidePagerAdapter(
            FragmentManager fragmentManager,
            Vector resIdVector) {
        super(fragmentManager);

        pages = resIdVector;
    }

    @Override
    public final Fragment getItem(int position) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final int getPageIconResId(int index) {
        int resId = 0;

        // Returns 0 when there is no vector or it has no entry at the given index.
        if (pages == null || pages.size() <= index) {
           return resId;
        }

        // The element is unboxed, so it must be a non-null Integer.
        resId = (Integer) pages.get(index);

        return resId;
    }
}
