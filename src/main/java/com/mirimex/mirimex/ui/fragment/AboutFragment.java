/*
 * A static about screen that inflates its layout and reacts to nothing else.
 */
package com.mirimex.mirimex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirimex.mirimex.R;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, so no container layout params are applied to the root.
        return inflater.inflate(R.layout.fragment_about, null);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
        }
    }

    @Override
    public final boolean allowsBackPress()
    {
        // False means this fragment does not consume the back press, unlike NoticeFragment when
        // its detail pane is open.
        return false;
    }
}
