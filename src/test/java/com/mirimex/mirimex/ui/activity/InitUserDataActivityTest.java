/*
 * Drives the sign-up screen reached from the intro when no user is saved, with the stub holding
 * the user records. It covers a new number joining, a number already joined being deleted and
 * joined again after a confirm, a delete that fails because the network is gone, and an empty
 * phone number. Each success ends with the user id saved in Prefs and MainActivity started.
 */
package com.mirimex.mirimex.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.mirimex.mirimex.AppTest;
import com.mirimex.mirimex.R;
import com.mirimex.mirimex.prefs.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InitUserDataActivityTest extends AppTest {

    private InitUserDataActivity fillIn(String phone, int genderId) throws Exception {
        // With no user saved, the intro leads to sign-up once 3 seconds of looper time have
        // passed; follow starts that screen.
        IntroActivity launcher = Robolectric.buildActivity(IntroActivity.class).setup().get();
        idleFor(3000);
        InitUserDataActivity activity = follow(launcher);
        ((EditText) activity.findViewById(R.id.phone_number_edittext)).setText(phone);
        // Passing -1 leaves the gender unchecked; every caller here passes a real radio button id.
        if (genderId != -1) ((RadioGroup) activity.findViewById(R.id.gender_radio_group)).check(genderId);
        ((Spinner) activity.findViewById(R.id.spinner_useryear)).setSelection(30);
        return activity;
    }

    /** Signs up with a number the stand-in has joined already, which it answers with 50041. */
    private InitUserDataActivity signUpJoinedNumber() throws Exception {
        // Stores the number under id 100 before sign-up, so the stub treats it as already joined.
        stub.users.put(100, new String[] { "01099990000", "M", "1980" });
        InitUserDataActivity activity = fillIn("01099990000", R.id.gender_male_radiobtn);
        activity.findViewById(R.id.ok_btn_textview).performClick();
        return activity;
    }

    /** The confirm that follows the progress dialog, itself an AlertDialog. */
    private static AlertDialog confirm() {
        // ProgressDialog is itself an AlertDialog, so the latest AlertDialog may still be the
        // progress; the wait ends only when a different dialog is the latest.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void signUpJoinsAndOpensMain() throws Exception {
        InitUserDataActivity activity = fillIn("01012345678", R.id.gender_female_radiobtn);
        activity.findViewById(R.id.ok_btn_textview).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The user id that Prefs saved must be the stub's key for the new record: number, "F" for
        // the female button, and current year minus 30.
        int userId = Prefs.getUserId(activity);
        assertArrayEquals(new String[] { "01012345678", "F", String.valueOf(java.util.Calendar.getInstance()
                .get(java.util.Calendar.YEAR) - 30) }, stub.users.get(userId));
        assertTrue(Prefs.getHzJson(activity).contains("Sine_100Hz.mp3"));
        assertTrue(activity.isFinishing());
        assertTrue(follow(activity) instanceof MainActivity);
    }

    @Test
    public void numberAlreadyJoinedIsDeletedAndJoinedAgain() throws Exception {
        InitUserDataActivity activity = signUpJoinedNumber();
        AlertDialog confirm = confirm();
        // The string resource is trimmed before matching, so spacing around it in the resource
        // does not matter.
        assertTrue(shadowOf(confirm).getMessage().toString().contains(activity.getString(R.string.init_delete_user).trim()));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // Id 100 must be gone and the id saved in Prefs must hold the same number again, so the
        // join produced a different record.
        assertNull(stub.users.get(100));
        assertEquals("01099990000", stub.users.get(Prefs.getUserId(activity))[0]);
        assertTrue(follow(activity) instanceof MainActivity);
    }

    @Test
    public void aDeleteLostOnTheWayEndsTheProgressWithAMessage() throws Exception {
        InitUserDataActivity activity = signUpJoinedNumber();
        AlertDialog confirm = confirm();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is dropped after the confirm appears but before it is accepted, so the
        // delete request is what fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Captured right after the click, this is the progress dialog that the failure must close.
        Dialog progress = ShadowDialog.getLatestDialog();

        waitFor(() -> activity.getString(R.string.msg_alert_fail_join_user).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        // The failed delete must leave user 100 and its number at the stub.
        assertEquals("01099990000", stub.users.get(100)[0]);
    }

    @Test
    public void emptyPhoneNumberShowsToastAndSendsNothing() throws Exception {
        InitUserDataActivity activity = fillIn("", R.id.gender_male_radiobtn);
        activity.findViewById(R.id.ok_btn_textview).performClick();
        // Half a second of looper time lets any posted work run before the checks that nothing was
        // sent.
        idleFor(500);

        assertEquals(activity.getString(R.string.msg_alert_enter_phonenumber), ShadowToast.getTextOfLatestToast());
        assertTrue(stub.users.isEmpty());
        // Prefs.getUserId returns -1 when no user has been saved.
        assertEquals(-1, Prefs.getUserId(activity));
    }
}
