/*
 * Tests tab B, whose screens read forecast days from Database. A test seeds days with
 * Tabs.storeDay or has the local service answer a forecast built by day, then opens tab B and
 * reads the shown fragment's text views. The tests expect stored days to show without a forecast
 * request and a fetched forecast to replace every stored row. A failed fetch should leave the rows
 * alone, and the day screens should cycle through days 2 to 7 and back.
 */
package com.sollavex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollavex.weather.tabB.AppTabBFirstFragment;
import com.sollavex.weather.tabB.Database;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Tab B: the seven-day forecast, one day a screen. */
@RunWith(RobolectricTestRunner.class)
public class TabBTest {

    @Rule
    public WeatherServer weather = new WeatherServer();

    /** A day of the service's forecast whose every reading is the date's day of month. */
    private static String day(int dayOfMonth) {
        // Builds JSON such as {"date":"17/12/2026","sunrise_time":17,...} with 29 numeric
        // readings, one for each of storeDay's columns 2 to 30.
        StringBuilder day = new StringBuilder("{\"date\":\"" + dayOfMonth + "/12/2026\"");
        for (String key : new String[] {"sunrise_time", "sunset_time", "moonrise_time", "moonset_time",
                "temp_max_c", "temp_max_f", "temp_min_c", "temp_min_f", "precip_total_mm", "precip_total_in",
                "rain_total_mm", "rain_total_in", "snow_total_mm", "snow_total_in", "prob_precip_pct",
                "humid_max_pct", "humid_min_pct", "windspd_max_mph", "windspd_max_kmh", "windspd_max_kts",
                "windspd_max_ms", "windgst_max_mph", "windgst_max_kmh", "windgst_max_kts", "windgst_max_ms",
                "slp_max_in", "slp_max_mb", "slp_min_in", "slp_min_mb"}) {
            day.append(",\"").append(key).append("\":").append(dayOfMonth);
        }
        return day.append('}').toString();
    }

    private static ArrayList stored() {
        return new Database(RuntimeEnvironment.getApplication()).fetchData();
    }

    @Test
    public void forecastReplacesTheStoredDaysAndShowsDayOne() {
        // A stale row 2 with a far-off date must be gone after the fetch.
        Tabs.storeDay(2, "01/01/2000");
        weather.forecast = "{\"Days\":[" + day(17) + "," + day(18) + "," + day(19) + "]}";
        AppMainTabActivity activity = Tabs.start();

        Tabs.tap(activity, R.id.tab_b_button);

        assertTrue(weather.paths.contains("/api/forecast/51.5,-0.12"));
        ArrayList stored = stored();
        // Three fetched days of 31 values give 93, so the stale row was not kept alongside them.
        assertEquals(93, stored.size());
        for (int row = 0; row < 3; row++) {
            assertEquals(String.valueOf(row + 1), stored.get(row * 31));
            assertEquals((17 + row) + "/12/2026", stored.get(row * 31 + 1));
        }
        assertEquals("FORECAST 17/12/2026", Tabs.text(activity, R.id.TVB1captionText));
        // Every reading of day(17) is 17, so the maximum temperature shows as 17°C and 17°F with
        // five spaces between them.
        assertEquals("17°C     17°F", Tabs.text(activity, R.id.TVtemp_max_c));
        assertEquals("17", Tabs.text(activity, R.id.TVslp_min_mb));
    }

    @Test
    public void storedDayOneShowsWithoutFetchingAndStaysWhenTheServiceIsDown() {
        Tabs.storeDay(1, "17/12/2026");
        Tabs.storeDay(2, "18/12/2026");
        AppMainTabActivity activity = Tabs.start();
        Tabs.tap(activity, R.id.tab_b_button);
        // Only tab A's request reached the server, so opening tab B drew the stored days.
        assertEquals(Collections.singletonList("/api/current/51.5,-0.12"), weather.paths);

        weather.stop();
        Tabs.tap(activity, R.id.queryButton);

        assertEquals("Please check your network connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(62, stored().size());
        assertEquals("FORECAST 17/12/2026", Tabs.text(activity, R.id.TVB1captionText));
        assertEquals(Tabs.v(1, 2), Tabs.text(activity, R.id.TVsunrise_time));
    }

    @Test
    public void aForecastThatEndsAfterTheScreenIsLeftIsStillStored() {
        Tabs.storeDay(1, "01/01/2000");
        weather.forecast = "{\"Days\":[" + day(17) + "," + day(18) + "]}";
        AppMainTabActivity activity = Tabs.start();
        Tabs.tap(activity, R.id.tab_b_button);
        List<Runnable> fetches = new ArrayList<Runnable>();
        // Queues the refresh's task so that it runs only after tab B has moved on to its second
        // screen.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);

        Tabs.tap(activity, R.id.queryButton);
        Tabs.tap(activity, R.id.id_next_tab_b_button);
        fetches.remove(0).run();
        Tabs.settle();

        // The two fetched days were stored although the screen that asked for them was gone, and
        // they replaced the single old row.
        assertEquals(62, stored().size());
        Tabs.tap(activity, R.id.prev_tab_bb_button);
        assertEquals("FORECAST 17/12/2026", Tabs.text(activity, R.id.TVB1captionText));
    }

    @Test
    public void dayScreensShowTheirOwnDayAndStepRoundTheWeek() {
        // Day d is dated (16 + d)/12/2026, so dtid 1 is 17/12 and dtid 7 is 23/12.
        for (int dtid = 1; dtid <= 7; dtid++) {
            Tabs.storeDay(dtid, (16 + dtid) + "/12/2026");
        }
        AppMainTabActivity activity = Tabs.start();
        Tabs.tap(activity, R.id.tab_b_button);

        // From day 1 the screen's next button opens day 2, and later day screens step on with
        // next_tab_a_button.
        Tabs.tap(activity, R.id.id_next_tab_b_button);
        for (int dtid = 2; dtid <= 7; dtid++) {
            assertEquals("FORECAST " + (16 + dtid) + "/12/2026", Tabs.text(activity, R.id.TVB1captionText));
            assertEquals(Tabs.v(dtid, 2), Tabs.text(activity, R.id.TVsunrise_time));
            // Columns 6 and 7 hold the maximum temperature in °C and °F, and column 30 holds the
            // minimum pressure in mb.
            assertEquals(Tabs.v(dtid, 6) + "°C     " + Tabs.v(dtid, 7) + "°F", Tabs.text(activity, R.id.TVtemp_max_c));
            assertEquals(Tabs.v(dtid, 30), Tabs.text(activity, R.id.TVslp_min_mb));
            Tabs.tap(activity, R.id.next_tab_a_button);
        }
        // The next tap on day 7 wraps round to the first screen, which shows day 1.
        assertTrue(Tabs.shown(activity) instanceof AppTabBFirstFragment);
        assertEquals("FORECAST 17/12/2026", Tabs.text(activity, R.id.TVB1captionText));

        Tabs.tap(activity, R.id.id_next_tab_b_button);
        for (int dtid = 2; dtid < 7; dtid++) {
            Tabs.tap(activity, R.id.next_tab_a_button);
        }
        // Going back from day 7 steps through days 6 to 2 in turn, and one more back tap returns
        // to day 1's screen.
        for (int dtid = 6; dtid >= 2; dtid--) {
            Tabs.tap(activity, R.id.prev_tab_bb_button);
            assertEquals("FORECAST " + (16 + dtid) + "/12/2026", Tabs.text(activity, R.id.TVB1captionText));
        }
        Tabs.tap(activity, R.id.prev_tab_bb_button);
        assertTrue(Tabs.shown(activity) instanceof AppTabBFirstFragment);
    }
}
