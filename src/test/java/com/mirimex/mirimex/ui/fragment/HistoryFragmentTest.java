package com.mirimex.mirimex.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mirimex.mirimex.AppTest;
import com.mirimex.mirimex.R;
import com.mirimex.mirimex.ui.activity.MainActivity;
import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HistoryFragmentTest extends AppTest {

    private HistoryCalendarFragment calendar;

    private HistoryCalendarFragment openHistory() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.menu_btn_layout).performClick();
        main.findViewById(R.id.history_menu_layout).performClick();
        idleFor(100);
        calendar = (HistoryCalendarFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HistoryCalendarFragment.class.getName());
        return calendar;
    }

    private static String month(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM").format(cal.getTime());
    }

    /** The shown month's cell of the given day: its number and its play count. */
    private View cell(int day) {
        return cell(day, null);
    }

    private View cell(int day, View recycled) {
        CaldroidGridAdapter adapter = calendar.getDatePagerAdapters().get(calendar.getCurrentVirtualPosition());
        GridView grid = calendar.getFragments().get(calendar.getCurrentVirtualPosition()).getGridView();
        for (int i = 0; i < adapter.getCount(); i++) {
            DateTime date = adapter.getDatetimeList().get(i);
            if (date.getMonth() == calendar.getMonth() && date.getDay() == day) return adapter.getView(i, recycled, grid);
        }
        throw new AssertionError("no cell for day " + day);
    }

    private String count(int day) {
        return ((TextView) cell(day).findViewById(R.id.tv2)).getText().toString();
    }

    private void touch(int day) {
        Calendar date = Calendar.getInstance();
        date.set(calendar.getYear(), calendar.getMonth() - 1, day, 0, 0, 0);
        calendar.getCaldroidListener().onSelectDate(date.getTime(), cell(day));
    }

    @Test
    public void countsStandInTheirCellsAndADayListsItsPlays() throws Exception {
        stub.addPlay(7, 1, month(0) + "-05 09:10:00");
        stub.addPlay(7, 2, month(0) + "-05 21:30:00");
        stub.addPlay(7, 99, month(0) + "-05 22:00:00");
        for (int i = 0; i < 100; i++) stub.addPlay(7, 1, month(0) + "-20 10:00:00");
        stub.addPlay(8, 1, month(0) + "-12 10:00:00");
        openHistory();
        waitFor(() -> count(5).equals("(3)"));

        GridView weekdays = calendar.getWeekdayGridView();
        TextView sunday = (TextView) weekdays.getAdapter().getView(0, null, weekdays);
        assertEquals("SUN", sunday.getText().toString());
        assertEquals(0xFFFF0000, sunday.getCurrentTextColor());
        assertEquals("5", ((TextView) cell(5).findViewById(R.id.tv1)).getText().toString());
        assertEquals("(99+)", count(20));
        assertEquals("", count(12));

        touch(5);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(month(0).replace('-', '.') + ".05", ((TextView) popup.findViewById(R.id.date_textview)).getText().toString());
        assertEquals("    09:10:00\n    21:30:00", ((TextView) popup.findViewById(R.id.item_textview)).getText().toString());

        touch(12);
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRecycledTodayCellLosesItsHighlight() throws Exception {
        openHistory();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        View cell = cell(today);
        assertNotNull(cell.findViewById(R.id.tv1).getBackground());

        View other = cell(today == 1 ? 2 : 1, cell);
        assertSame(cell, other);
        assertNull(other.findViewById(R.id.tv1).getBackground());
    }

    @Test
    public void arrowsChangeTheMonthAndItsPlaysFollow() throws Exception {
        stub.addPlay(7, 1, month(0) + "-03 09:00:00");
        stub.addPlay(7, 1, month(1) + "-04 09:00:00");
        stub.addPlay(7, 1, month(1) + "-04 10:00:00");
        openHistory();
        waitFor(() -> count(3).equals("(1)"));

        calendar.getRightArrowButton().performClick();
        idleFor(1000);
        assertEquals(month(1), String.format("%d-%02d", calendar.getYear(), calendar.getMonth()));
        waitFor(() -> count(4).equals("(2)"));
        assertEquals("", count(3));
    }
}
