/*
 * Checks under Robolectric that each tab keeps its place. After tab A moves to its second screen
 * and tab B is visited, returning to A shows the second screen again, and the tab buttons'
 * selected state follows the chosen tab.
 */
package com.sollavex.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollavex.weather.tabA.AppTabAFirstFragment;
import com.sollavex.weather.tabA.AppTabASecondFragment;
import com.sollavex.weather.tabB.AppTabBFirstFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMainTabActivityTest {

    /**
     * The rule starts a local weather service, so any fetch the screens make when the activity
     * starts reaches 127.0.0.1.
     */
    @Rule
    public WeatherServer weather = new WeatherServer();

    @Test
    public void eachTabShowsTheScreenItWasLeftOn() {
        AppMainTabActivity activity = Tabs.start();
        assertTrue(Tabs.shown(activity) instanceof AppTabAFirstFragment);
        assertTrue(activity.findViewById(R.id.tab_a_button).isSelected());

        Tabs.tap(activity, R.id.id_next_tab_a_button);
        assertTrue(Tabs.shown(activity) instanceof AppTabASecondFragment);

        Tabs.tap(activity, R.id.tab_b_button);
        assertTrue(Tabs.shown(activity) instanceof AppTabBFirstFragment);
        assertTrue(activity.findViewById(R.id.tab_b_button).isSelected());
        assertFalse(activity.findViewById(R.id.tab_a_button).isSelected());

        Tabs.tap(activity, R.id.tab_a_button);
        assertTrue(Tabs.shown(activity) instanceof AppTabASecondFragment);
    }
}
