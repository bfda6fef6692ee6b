/*
 * A plain preference whose title may wrap onto several lines; the constructors pass straight to
 * Preference and only binding changes.
 */
package com.bellatia.libjee.ui.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class MultilinePreference extends Preference {

    public MultilinePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilinePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        TextView title = (TextView) view.findViewById(android.R.id.title);
        // Layouts without android.R.id.title give null here, and the title change is then skipped.
        if (title != null) {
            title.setSingleLine(false);
        }
    }

}
