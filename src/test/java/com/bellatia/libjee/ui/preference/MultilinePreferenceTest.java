/*
 * Checks that the three Multiline preference classes let their title wrap, while a stock
 * Preference, bound the same way, keeps its title to one line.
 */
package com.bellatia.libjee.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.Preference;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultilinePreferenceTest {

    private static TextView title(Preference preference) {
        preference.setTitle("A title long enough to need more than one line on a narrow screen");
        // Binds the preference with no recycled view and a fresh LinearLayout as parent, so its
        // layout is inflated and bound with the long title just set; the title TextView is then
        // found by the framework's own id.
        return (TextView) preference.getView(null, new LinearLayout(preference.getContext()))
                .findViewById(android.R.id.title);
    }

    @Test
    public void titlesShowOnMoreThanOneLine() {
        Context context = RuntimeEnvironment.getApplication();
        // The stock Preference is the baseline: its title is limited to one line, so the later
        // "more than one" checks show what each subclass changes.
        assertEquals(1, title(new Preference(context)).getMaxLines());
        for (Preference preference : new Preference[] { new MultilinePreference(context, null),
                new MultilineCheckBoxPreference(context, null), new MultilineSwitchPreference(context, null) }) {
            // The class's simple name is the failure message, so a failing assertion says which of
            // the three subclasses kept a one-line title.
            assertTrue(preference.getClass().getSimpleName(), title(preference).getMaxLines() > 1);
        }
    }
}
