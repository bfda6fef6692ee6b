/*
 * Profile screen that shows the current user's phone, gender and birth year and sends gender and
 * year changes to the server. onCreateView builds the views, fills the year spinner and requests
 * the user. The reply fills the fields through MyPageUserInfoCallback and the handler. On OK the
 * inputs are checked in a fixed order (network, then phone, then gender) before updateUser is sent
 * under a progress dialog, which MyPageUpdateRunnable hides.
 */
package com.mirimex.mirimex.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.prefs.Prefs;
import com.mirimex.mirimex.server.MiriMexServerApi;
import com.bellatia.libjee.ui.DialogUtils;
import com.bellatia.libjee.utils.CompatDisplayUtils;
import com.bellatia.libjee.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MyPageFragment extends BaseFragment implements View.OnClickListener {
	TextView okButton;
	EditText phoneEditText;
	RadioGroup genderGroup;
	Spinner yearSpinner;
	/**
	 * The year read when the view is created. Spinner index 0 holds this year, so a year's index
	 * is currentYear minus that year.
	 */
	int currentYear;
	TextView phoneLabel;
	/**
	 * Holds whichever value was written last: a radio button id from the OK click or the value set
	 * by the user-info callback.
	 */
	int selectedGender;
	/**
	 * Kept in step with the phone field by PhoneNumberWatcher; it stays null until the field's
	 * text first changes.
	 */
	String phoneNumber;
	int selectedYear;
	Context context;
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment, and
	 * posted runnables run there.
	 */
	Handler handler = new Handler();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The application context is kept for toasts and server calls made later from callbacks.
        this.context = this.getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_my_page, null);
        this.yearSpinner = (Spinner) view.findViewById(R.id.spinner_useryear);
        this.okButton = (TextView) view.findViewById(R.id.ok_btn_textview);
        this.phoneEditText = (EditText) view.findViewById(R.id.phone_number_edittext);
        this.phoneLabel = (TextView) view.findViewById(R.id.phone_number_TextView);
        this.genderGroup = (RadioGroup) view.findViewById(R.id.gender_radio_group);
        this.phoneLabel.setText(this.getString(R.string.mypage_phone));
        // The phone field is read-only here. setEnabled(false) blocks typing, but a setText call
        // still fires the watcher.
        this.phoneEditText.setEnabled(false);
        this.okButton.setOnClickListener(this);
        this.currentYear = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList years = new ArrayList();
        int year = this.currentYear;
        // Adds 100 years, newest first. With current year Y, index 0 is Y and index 99 is Y-99.
        while(year > this.currentYear - 100) {
            years.add(year);
            --year;
        }
        ArrayAdapter adapter = new ArrayAdapter(this.getActivity(), R.layout.spinner_item, years);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.yearSpinner.setAdapter(adapter);
        // The watcher mirrors every later change to the field, including the setText that shows
        // the fetched user.
        this.phoneEditText.addTextChangedListener(new PhoneNumberWatcher(this));
        // The reply comes back through MyPageUserInfoCallback, and the fields keep their defaults
        // until then.
        MiriMexServerApi.getInstance(this.context).getUser(Prefs.getUserId(this.context), new MyPageUserInfoCallback(this));
        return view;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.ok_btn_textview: {
                // With no network nothing is read or sent; only a long toast is shown.
                if (!NetworkUtils.isNetworkConnected(this.context)) {
                    Toast.makeText(this.context, R.string.msg_network_not_connect, Toast.LENGTH_LONG).show();
                } else {
                    // getCheckedRadioButtonId returns -1 when no button is checked, and the gender
                    // check below relies on that.
                    this.selectedGender = this.genderGroup.getCheckedRadioButtonId();
                    // Each spinner item is an Integer year, so its string form parses back to the
                    // same number.
                    this.selectedYear = Integer.parseInt(this.yearSpinner.getSelectedItem().toString());
                    DebugLog.logTagged("MyPageFragment", "phonenum: " + this.phoneNumber + ", gender: " + (this.selectedGender == R.id.gender_male_radiobtn ? "M" : "F") + ", year: " + this.selectedYear);
                    // A null phone (the text never changed) and an empty phone get the same toast
                    // and keyboard prompt.
                    if (this.phoneNumber != null) {
                        if (this.phoneNumber.length() == 0) {
                            Toast.makeText(this.context, R.string.msg_alert_enter_phonenumber, Toast.LENGTH_SHORT).show();
                            CompatDisplayUtils.showSoftKeyboard(this.phoneEditText);
                        } else {
	                        if (this.selectedGender == -1) {
	                            Toast.makeText(this.context, R.string.msg_alert_select_gender, Toast.LENGTH_SHORT).show();
	                        } else {
	                            DialogUtils.showProgress(this.getActivity(), this.getString(R.string.msg_processing));
	                            // Any checked id other than the male button is sent as "F". The
	                            // phone number is checked but not sent.
	                            MiriMexServerApi.getInstance(this.context).updateUser(Prefs.getUserId(this.context), this.selectedGender == R.id.gender_male_radiobtn ? "M" : "F", this.selectedYear, new MyPageUpdateCallback(this));
	                        }
	                    }
                    } else {
                        Toast.makeText(this.context, R.string.msg_alert_enter_phonenumber, Toast.LENGTH_SHORT).show();
                        CompatDisplayUtils.showSoftKeyboard(this.phoneEditText);
                    }
                }

                break;
            }
        }
    }

    @Override
    public final boolean allowsBackPress()
    {
        // False means the back press is not consumed by this screen.
        return false;
    }
}
