package com.mirimex.mirimex.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.mirimex.mirimex.AppTest;
import com.mirimex.mirimex.R;
import com.mirimex.mirimex.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class MyPageFragmentTest extends AppTest {

    private ActivityController<MainActivity> controller;

    private MainActivity openMyPage() throws Exception {
        startMain();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.menu_btn_layout).performClick();
        main.findViewById(R.id.mypage_menu_layout).performClick();
        waitFor(() -> ((EditText) main.findViewById(R.id.phone_number_edittext)).length() > 0);
        return main;
    }

    @Test
    public void showsTheUserAndUpdatesIt() throws Exception {
        MainActivity main = openMyPage();
        EditText phone = (EditText) main.findViewById(R.id.phone_number_edittext);
        RadioGroup gender = (RadioGroup) main.findViewById(R.id.gender_radio_group);
        Spinner year = (Spinner) main.findViewById(R.id.spinner_useryear);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);

        assertEquals("01055556666", phone.getText().toString());
        assertFalse(phone.isEnabled());
        assertEquals(R.id.gender_male_radiobtn, gender.getCheckedRadioButtonId());
        assertEquals(thisYear - 25, year.getSelectedItem());

        gender.check(R.id.gender_female_radiobtn);
        year.setSelection(40);
        main.findViewById(R.id.ok_btn_textview).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> main.getString(R.string.msg_modify_complate).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(progress.isShowing());
        assertArrayEquals(new String[] { "01055556666", "F", String.valueOf(thisYear - 40) }, stub.users.get(7));
    }

    @Test
    public void aRefusedUpdateEndsTheProgressWithAMessage() throws Exception {
        MainActivity main = openMyPage();
        stub.users.remove(7);
        main.findViewById(R.id.ok_btn_textview).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> main.getString(R.string.msg_alert_fail_modify).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());

        // the user leaves my page before the answer comes
        main.findViewById(R.id.ok_btn_textview).performClick();
        Dialog left = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        waitFor(() -> !left.isShowing());
    }

    @Test
    public void noGenderShowsToastAndSendsNothing() throws Exception {
        MainActivity main = openMyPage();
        ((RadioGroup) main.findViewById(R.id.gender_radio_group)).clearCheck();
        main.findViewById(R.id.ok_btn_textview).performClick();
        idleFor(500);

        assertEquals(main.getString(R.string.msg_alert_select_gender), ShadowToast.getTextOfLatestToast());
        assertEquals("M", stub.users.get(7)[1]);
    }
}
