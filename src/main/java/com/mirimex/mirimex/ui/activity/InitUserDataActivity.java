/*
 * Registration form that collects a phone number, gender and birth year and sends them with
 * addUser. The phone field starts from the device line number, and PhoneTextWatcher keeps
 * phoneNumber in step with edits. onClick checks the network, the phone and the gender before
 * calling submitUser. The reply travels through AddUserCallback and AddUserResultRunnable on
 * handler, which either loads data through getDataManager or offers to delete an existing user.
 */
package com.mirimex.mirimex.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mirimex.mirimex.R;
import com.mirimex.mirimex.log.DebugLog;
import com.mirimex.mirimex.server.MiriMexManager;
import com.mirimex.mirimex.server.MiriMexServerApi;
import com.bellatia.libjee.ui.DialogUtils;
import com.bellatia.libjee.utils.CompatDisplayUtils;
import com.bellatia.libjee.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InitUserDataActivity extends Activity implements View.OnClickListener {
    
    TextView okButton;
    EditText phoneEditText;
    Spinner yearSpinner;
    RadioGroup genderGroup;
    
    private int selectedGender;
    private int selectedYear;
    String phoneNumber;
    
    Handler handler = new Handler();
    private MiriMexManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_userdata);
        
        yearSpinner = (Spinner) findViewById(R.id.spinner_useryear);
        okButton = (TextView) findViewById(R.id.ok_btn_textview);
        phoneEditText = (EditText) findViewById(R.id.phone_number_edittext);
        genderGroup = (RadioGroup) findViewById(R.id.gender_radio_group);
        
        okButton.setOnClickListener(this);
        
        Calendar cal = Calendar.getInstance();
        List<Integer> yearList = new ArrayList<Integer>();
        // Lists 100 years, newest first: for current year Y it adds Y down to Y-99.
        for (int i = cal.get(Calendar.YEAR); i > cal.get(Calendar.YEAR) - 100; i--) {
            yearList.add(i);
        }
        ArrayAdapter<Integer> yearAdapter = new ArrayAdapter<Integer>(this, R.layout.spinner_item, yearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
        
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // May be null or empty; the OK handler then shows a prompt instead of submitting.
        phoneNumber = manager.getLine1Number();
        phoneEditText.setText(phoneNumber);
        phoneEditText.addTextChangedListener(new PhoneTextWatcher(this));
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        case R.id.ok_btn_textview: {
            if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), R.string.msg_network_not_connect, Toast.LENGTH_LONG).show();
                break;
            }
            
            // -1 means no radio button is checked, which the gender branch below rejects.
            selectedGender = genderGroup.getCheckedRadioButtonId();
            // Spinner items are the Integers built in onCreate, so their text parses back to the
            // year.
            selectedYear = Integer.parseInt(yearSpinner.getSelectedItem().toString());
            DebugLog.logTagged("InitUserDataActivity", "phonenum: " + phoneNumber + ", gender: "
                    + (selectedGender == R.id.gender_male_radiobtn ? "M" : "F") + ", year: " + selectedYear);

            // Checks run phone first, then gender, so only the first problem is reported.
            if (phoneNumber == null || phoneNumber.length() == 0) {
                Toast.makeText(getApplicationContext(), R.string.msg_alert_enter_phonenumber, Toast.LENGTH_SHORT)
                        .show();
                CompatDisplayUtils.showSoftKeyboard(phoneEditText);
            } else if (selectedGender == -1) {
                Toast.makeText(getApplicationContext(), R.string.msg_alert_select_gender, Toast.LENGTH_SHORT).show();
            } else {
                submitUser();
            }
            break;
        }
        }
    }
    
    final void submitUser() {
        DialogUtils.showProgress(this, getString(R.string.msg_processing));
        // Any checked id other than the male button is sent as F.
        MiriMexServerApi.getInstance(getApplicationContext()).addUser(phoneNumber,
                selectedGender == R.id.gender_male_radiobtn ? "M" : "F", selectedYear, 
                new AddUserCallback(this));
    }

    /**
     * Fetches the manager singleton on first use and caches it; AddUserResultRunnable calls this
     * after a successful add.
     */
    final MiriMexManager getDataManager() {
        if (dataManager == null) {
            dataManager = MiriMexManager.getInstance(getApplicationContext());
        }
        return dataManager;
    }
}
