/*
 * Notice screen holding two layouts in one view: a list of notices and a detail pane. Picking an
 * item through NoticeItemSelectListener opens the detail pane and fills its title and content.
 * Either back control or the system back press returns to the list. setDetailVisible keeps exactly
 * one of the two layouts visible.
 */
package com.mirimex.mirimex.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.ui.adapter.NoticeAdapter;

public class NoticeFragment extends BaseFragment implements View.OnClickListener{
	private ViewGroup noticeListLayout;
	private ViewGroup noticeDetailLayout;
	
	private ListView noticeListView;
	private NoticeAdapter adapter;
	TextView titleText;
	TextView contentText;
	private Button backBottomButton;

    // Lets the item listener switch to the detail view
    static void showDetail(NoticeFragment fragment)
    {
        fragment.setDetailVisible(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_notice, null);
        this.titleText = ((TextView)view.findViewById(R.id.title_textview));
        this.contentText = ((TextView)view.findViewById(R.id.content_textview));
        // The top back control is a layout rather than a button, but it shares this fragment's
        // click handler.
        view.findViewById(R.id.back_top_btn_layout).setOnClickListener(this);
        this.backBottomButton = ((Button)view.findViewById(R.id.back_bottom_button));
        this.backBottomButton.setOnClickListener(this);
        noticeListLayout = ((ViewGroup)view.findViewById(R.id.view_notice));
        noticeDetailLayout = ((ViewGroup)view.findViewById(R.id.view_notice_detail));
        noticeListView = ((ListView)view.findViewById(R.id.listview));
        this.adapter = new NoticeAdapter(getActivity());
        this.adapter.setListener(new NoticeItemSelectListener(this));
        noticeListView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.back_bottom_button:
            // Both back controls fall through to the same case and return to the list.
            case R.id.back_top_btn_layout: {
                setDetailVisible(false);
        }
        }
    }

    @Override
    public final boolean allowsBackPress()
    {
    	// isShown also requires every parent to be visible. While the detail pane is open the back
    	// press is consumed and the list returns; otherwise false lets the back press pass on.
    	if (this.noticeDetailLayout.isShown()) {
            setDetailVisible(false);
            return true;
        }
        return false;
    }

    private void setDetailVisible(boolean visible)
    {
        // The two layouts are always set to opposite states, so exactly one is visible after each
        // call.
        this.noticeListLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        this.noticeDetailLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
