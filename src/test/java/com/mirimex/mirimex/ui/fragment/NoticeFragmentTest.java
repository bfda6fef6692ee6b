package com.mirimex.mirimex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirimex.mirimex.AppTest;
import com.mirimex.mirimex.R;
import com.mirimex.mirimex.ui.activity.MainActivity;
import com.mirimex.mirimex.ui.adapter.NoticeAdapter;

import org.junit.Test;

import java.util.Arrays;

public class NoticeFragmentTest extends AppTest {

    @Test
    public void listsPagesOfNoticesAndOpensTheirDetail() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tab3_layout).performClick();
        idleFor(100);
        ListView list = (ListView) main.findViewById(R.id.listview);
        // the list shows its last row, which asks for the next page; the short second page ends the list
        waitFor(() -> list.getAdapter().getCount() == 12);
        shadowOf(list).populateItems();
        Thread.sleep(300);
        idleFor(100);
        assertEquals(12, list.getAdapter().getCount());

        View last = list.getAdapter().getView(11, null, list);
        assertEquals("12", ((TextView) last.findViewById(R.id.no_textview)).getText().toString());
        assertEquals("공지 12", ((TextView) last.findViewById(R.id.title_textview)).getText().toString());
        View detail = main.findViewById(R.id.view_notice_detail);
        for (int back : new int[] { R.id.back_top_btn_layout, R.id.back_bottom_button, 0 }) {
            list.getAdapter().getView(1, null, list).performClick();
            assertTrue(detail.isShown());
            assertEquals(Arrays.asList("공지 2", "공지 2의 내용입니다.", main.getString(R.string.navi_back)), texts(detail));
            if (back == 0) main.onBackPressed(); else main.findViewById(back).performClick();
            idleFor(100);
            assertFalse(detail.isShown());
            assertTrue(list.isShown());
        }
    }

    @Test
    public void aPageIsAskedOnceAndAFailedPageAgain() throws Exception {
        MainActivity main = startMain();
        NoticeAdapter adapter = new NoticeAdapter(main);
        waitFor(() -> adapter.getCount() == 10);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        adapter.getView(9, null, null);
        Thread.sleep(300);
        shadowOf(cm).setActiveNetworkInfo(network);

        // the last row is drawn twice before the next page comes
        adapter.getView(9, null, null);
        adapter.getView(9, null, null);
        waitFor(() -> adapter.getCount() >= 12);
        Thread.sleep(300);
        assertEquals(12, adapter.getCount());
        assertEquals("공지 11", ((TextView) adapter.getView(10, null, null).findViewById(R.id.title_textview)).getText().toString());
    }
}
