/*
 * Builds the view for one guide page. The page index comes from the "page" argument and picks one
 * of three layouts, whose content_layout is filled with numbered rows of HTML text from string
 * resources. Every row comes from addContentItem, so rows appear in call order with the number
 * passed in. Without arguments the page is 0.
 */
package com.mirimex.mirimex.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;

public final class GuidePageFragment 
	extends Fragment 
	implements OnClickListener
{
	private int mPage = 0;
	
	    /**
	     * Public no-argument constructor, which the framework needs to recreate the fragment; the
	     * page index travels in the arguments instead, so it survives recreation.
	     */
	    public GuidePageFragment() {
		mPage = 0;
	}

	    /**
	     * Inflates one list row, writes no as its number and the resource string parsed with
	     * Html.fromHtml so inline markup renders, then appends the row to parent.
	     */
	    private void addContentItem(LayoutInflater inflater, ViewGroup parent, int no, int contentStringResId) {
		View view = inflater.inflate(R.layout.view_guide_list_item, null);
		TextView noTextView = (TextView)view.findViewById(R.id.no_textview);
		TextView contentTextView = (TextView)view.findViewById(R.id.content_textview);
		noTextView.setText(String.valueOf(no));
		contentTextView.setText(Html.fromHtml(getString(contentStringResId)));
		parent.addView(view);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		DebugLog.logTagged("GuidePageFragment", "onCreateView, savedInstanceState: " + savedInstanceState);
		
		Bundle args = getArguments();
		if (args != null) {
		    // Read on every onCreateView; a missing "page" key yields 0.
		    mPage = args.getInt("page");
		    DebugLog.logTagged("GuidePageFragment", "onCreateView, mPage: " + mPage);
		}
		
		// Indexes 1 and 2 pick the second and third layouts; any other value keeps the first.
		int layoutId = R.layout.fragment_guide_page_01;
		if(mPage == 1) {
			layoutId = R.layout.fragment_guide_page_02;
		} else if(mPage == 2) {
			layoutId = R.layout.fragment_guide_page_03;
		}
		View view = inflater.inflate(layoutId, parent, false);
		
		ViewGroup contentContainer = (ViewGroup)view.findViewById(R.id.content_layout);
		
		// Page 0 gets seven rows and page 1 three, while every other index gets the third page's
		// six rows.
		if(mPage == 0) {
			addContentItem(inflater, contentContainer, 1, R.string.page_01_content_01);
			addContentItem(inflater, contentContainer, 2, R.string.page_01_content_02);
			addContentItem(inflater, contentContainer, 3, R.string.page_01_content_03);
			addContentItem(inflater, contentContainer, 4, R.string.page_01_content_04);
			addContentItem(inflater, contentContainer, 5, R.string.page_01_content_05);
			addContentItem(inflater, contentContainer, 6, R.string.page_01_content_06);
			addContentItem(inflater, contentContainer, 7, R.string.page_01_content_07);
		} else if(mPage == 1){
			addContentItem(inflater, contentContainer, 1, R.string.page_02_content_01);
			addContentItem(inflater, contentContainer, 2, R.string.page_02_content_02);
			addContentItem(inflater, contentContainer, 3, R.string.page_02_content_03);
		} else {
			addContentItem(inflater, contentContainer, 1, R.string.page_03_content_01);
			addContentItem(inflater, contentContainer, 2, R.string.page_03_content_02);
			addContentItem(inflater, contentContainer, 3, R.string.page_03_content_03);
			addContentItem(inflater, contentContainer, 4, R.string.page_03_content_04);
			addContentItem(inflater, contentContainer, 5, R.string.page_03_content_05);
			addContentItem(inflater, contentContainer, 6, R.string.page_03_content_06);
			
		}
		
		return view;
	}

	@Override
	public final void onClick(View v) {
		v.getId();
	}
}
