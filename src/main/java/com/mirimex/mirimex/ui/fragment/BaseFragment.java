/*
 * Base for the app's fragments, each of which must say whether it consumed a back press.
 */
package com.mirimex.mirimex.ui.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
	public abstract boolean allowsBackPress();
}
