/*
 * Menu listener bound to HistoryFragment that overrides nothing, so it adds no behaviour of its
 * own.
 */
package com.mirimex.mirimex.ui.fragment;

import com.mirimex.mirimex.ui.view.MenuListener;

final class HistoryMenuListener implements MenuListener {
	final HistoryFragment fragment;

	HistoryMenuListener(HistoryFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

}
