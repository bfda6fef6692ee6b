package com.mirimex.mirimex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirimex.mirimex.AppTest;
import com.mirimex.mirimex.R;
import com.mirimex.mirimex.ui.activity.MainActivity;

import org.junit.Test;

public class GuideFragmentTest extends AppTest {

    @Test
    public void prevAndNextPageThroughThreePages() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tab2_layout).performClick();
        idleFor(100);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        ViewGroup indicator = (ViewGroup) main.findViewById(R.id.pageindicator);
        View prev = main.findViewById(R.id.prev_page_button_layout);
        View next = main.findViewById(R.id.next_page_button_layout);
        TextView prevTitle = (TextView) main.findViewById(R.id.prev_page_title_textview);
        TextView nextTitle = (TextView) main.findViewById(R.id.next_page_title_textview);

        assertEquals(3, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isSelected());
        assertFalse(prev.isShown());
        assertTrue(texts(pager).contains(main.getString(R.string.page_01_content_07)));

        next.performClick();
        idleFor(1000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(indicator.getChildAt(1).isSelected());
        assertFalse(indicator.getChildAt(0).isSelected());
        assertEquals(main.getString(R.string.page_01_title), prevTitle.getText().toString());
        assertEquals(main.getString(R.string.page_03_title), nextTitle.getText().toString());

        next.performClick();
        idleFor(1000);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(next.isShown());
        assertTrue(texts(pager).contains(main.getString(R.string.page_03_content_06)));

        prev.performClick();
        idleFor(1000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(indicator.getChildAt(1).isSelected());
        assertTrue(next.isShown());
    }
}
