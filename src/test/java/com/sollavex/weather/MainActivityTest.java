/*
 * Drives MainActivity under Robolectric: typePlace fills both fields and clicks the button, then
 * each test inspects the intent that the shadow recorded. A parsed place must reach
 * AppMainTabActivity as double extras, and an empty longitude must start nothing and show the
 * enter_place toast.
 */
package com.sollavex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity typePlace(String latitude, String longitude) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.latitude)).setText(latitude);
        ((EditText) activity.findViewById(R.id.longitude)).setText(longitude);
        activity.findViewById(R.id.show_weather).performClick();
        return activity;
    }

    @Test
    public void typedPlaceOpensTheTabsWithItsDoubles() {
        // getNextStartedActivity returns the intent recorded by startActivity; the tab activity
        // itself is not launched.
        Intent started = shadowOf(typePlace("51.5", "-0.12")).getNextStartedActivity();

        assertEquals(AppMainTabActivity.class.getName(), started.getComponent().getClassName());
        // A delta of 0 demands the exact double that parseDouble gave for "51.5".
        assertEquals(51.5, started.getDoubleExtra("mainlati", 0), 0);
        assertEquals(-0.12, started.getDoubleExtra("mainlong", 0), 0);
    }

    @Test
    public void emptyFieldOpensNothing() {
        MainActivity activity = typePlace("51.5", "");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.enter_place), ShadowToast.getTextOfLatestToast());
    }
}
