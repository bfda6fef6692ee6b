/*
 * Keeps GuideFragment's previous and next buttons in step with the guide page selected in its
 * ViewPager. Only onPageSelected does work, and it writes directly to the owner's fields.
 */
package com.mirimex.mirimex.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mirimex.mirimex.R;

final class GuidePageChangeListener 
	implements ViewPager.OnPageChangeListener 
	{
	final GuideFragment owner;

	GuidePageChangeListener(GuideFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int i) {
	}

	@Override
	public final void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Position 0 hides previous, 1 shows both with the neighbouring titles, and any higher
		// position hides next and titles previous as page two. nextTitle is left untouched while
		// it is hidden.
		if(position == 0) {
			owner.prevButtonLayout.setVisibility(View.GONE);
			owner.nextButtonLayout.setVisibility(View.VISIBLE);
			owner.nextTitle.setText(owner.getString(R.string.page_02_title));
		} else if(position == 1) {
			owner.prevButtonLayout.setVisibility(View.VISIBLE);
			owner.nextButtonLayout.setVisibility(View.VISIBLE);
			owner.prevTitle.setText(owner.getString(R.string.page_01_title));
			owner.nextTitle.setText(owner.getString(R.string.page_03_title));
		} else {
			owner.prevButtonLayout.setVisibility(View.VISIBLE);
			owner.prevTitle.setText(owner.getString(R.string.page_02_title));
			owner.nextButtonLayout.setVisibility(View.GONE);
		}
	}
}
