/*
 * Runs a three-page guide in a ViewPager with an icon indicator and previous/next buttons whose
 * visibility and titles follow the current page. onCreateView builds the pager from
 * GuidePagerAdapter and attaches the indicator. It also registers GuidePageChangeListener on the
 * indicator, and that listener writes straight into this fragment's package-private button and
 * title fields. Button clicks move the pager one page at a time.
 */
package com.mirimex.mirimex.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.ui.adapter.GuidePagerAdapter;
import com.mirimex.mirimex.ui.control.IconPageIndicator;

import java.util.Vector;

public class GuideFragment 
	extends BaseFragment 
	implements OnClickListener 
{
	private IconPageIndicator indicator;
	private PagerAdapter adapter;
	private ViewPager pager;
	
	/**
	 * Package-private so GuidePageChangeListener can show, hide and retitle them on each page
	 * change.
	 */
	ViewGroup prevButtonLayout;
	ViewGroup nextButtonLayout;
	TextView prevTitle;
	TextView nextTitle;
	
	@Override
	public final View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_guide, null);
		
		// Three entries, each an indicator icon resource, handed to GuidePagerAdapter.
		Vector<Integer> vector = new Vector<Integer>();
		vector.add(R.drawable.page_indicator_icon);
		vector.add(R.drawable.page_indicator_icon);
		vector.add(R.drawable.page_indicator_icon);
		
		pager = (ViewPager)v.findViewById(R.id.viewpager);
		adapter = new GuidePagerAdapter(getActivity().getSupportFragmentManager(), vector);
		pager.setAdapter(adapter);

		indicator = (IconPageIndicator)v.findViewById(R.id.pageindicator);
		indicator.setViewPager(pager);
		indicator.setOnPageChangeListener(new GuidePageChangeListener(this));
		
		prevButtonLayout = (ViewGroup)v.findViewById(R.id.prev_page_button_layout);
		nextButtonLayout = (ViewGroup)v.findViewById(R.id.next_page_button_layout);
		prevTitle = (TextView)v.findViewById(R.id.prev_page_title_textview);
		nextTitle = (TextView)v.findViewById(R.id.next_page_title_textview);
		
		// The first page's button state is set here directly, matching the listener's position-0
		// branch, because nothing in this method selects a page before the pager first shows.
		prevButtonLayout.setVisibility(View.GONE);
		nextTitle.setText(getString(R.string.page_02_title));
		
		prevButtonLayout.setOnClickListener(this);
		nextButtonLayout.setOnClickListener(this);
		
		return v;
	}
	
	@Override
	public final boolean allowsBackPress() {
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.prev_page_button_layout:
			// On the first page prevIndex is -1 and the click is ignored. On the last page
			// nextIndex equals getCount(), so that click is ignored too, and neither button moves
			// past the ends.
			int prevIndex = pager.getCurrentItem() - 1;
			if(prevIndex != -1) {
				pager.setCurrentItem(prevIndex, true);
			}
			break;
		case R.id.next_page_button_layout:
			int nextIndex = pager.getCurrentItem() + 1;
			if(nextIndex != adapter.getCount()) {
				DebugLog.logTagged("GuideFragment", "moveNext: " + adapter.getCount());
				pager.setCurrentItem(nextIndex, true);
			}
			break;
		}
	}
}
