/*
 * A switch preference whose title may wrap onto several lines; the constructors pass straight to
 * SwitchPreference and only binding changes.
 */
package com.bellatia.libjee.ui.preference;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MultilineSwitchPreference extends SwitchPreference {

    public MultilineSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView title = (TextView) view.findViewById(android.R.id.title);
        if (title != null) {
            // Turning off single-line mode lets a long title wrap instead of being cut to one
            // line.
            title.setSingleLine(false);
        }
    }

}
