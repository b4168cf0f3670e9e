/*
 * Tests tab A against the local weather service and the First_share_memory preferences cache,
 * whose keys are WULCURRs followed by a field name. A test sets the service's answer or seeds the
 * cache, starts the tab activity, taps buttons and reads text views of the shown fragment. The
 * tests expect the first screen to fetch only when the cache is empty and a refresh to overwrite
 * the cache. A failed fetch should keep the cache, and the wind and sky screens should show the
 * cached values.
 */
package com.sollavex.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollavex.weather.tabA.AppTabAFirstFragment;
import com.sollavex.weather.tabA.AppTabASecondFragment;
import com.sollavex.weather.tabA.AppTabAThirdFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Tab A's three screens: current weather, wind, and sky and air. */
@RunWith(RobolectricTestRunner.class)
public class TabATest {

    /**
     * The service's current answer at 21.5 °C. Every shown value differs from cacheTenDegrees, so
     * a screen's text reveals whether it drew fetched or cached data.
     */
    static final String CURRENT = "{\"lat\":51.5,\"lon\":-0.12,\"alt_m\":35,\"alt_ft\":114.8,"
            + "\"wx_desc\":\"Light rain\",\"wx_code\":61,\"wx_icon\":\"LightRain.gif\","
            + "\"temp_c\":21.5,\"temp_f\":70.7,\"feelslike_c\":20.1,\"feelslike_f\":68.2,"
            + "\"windspd_mph\":6.2,\"windspd_kmh\":10,\"windspd_kts\":5.4,\"windspd_ms\":2.8,"
            + "\"winddir_deg\":225,\"winddir_compass\":\"SW\",\"cloudtotal_pct\":75,\"humid_pct\":82,"
            + "\"dewpoint_c\":18.3,\"dewpoint_f\":64.9,\"vis_km\":9.5,\"vis_mi\":5.9,\"slp_mb\":1012,\"slp_in\":29.9}";

    @Rule
    public WeatherServer weather = new WeatherServer();

    private static SharedPreferences cache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("First_share_memory", Context.MODE_PRIVATE);
    }

    /** A cache as a fetch of 10 °C leaves it. */
    private static void cacheTenDegrees() {
        Tabs.cache("WULCURRslat", "51.5", "WULCURRslon", "-0.12", "WULCURRsalt_m", "35", "WULCURRsalt_f", "114.8",
                "WULCURRswx_desc", "Sunny", "WULCURRstemp_c", "10", "WULCURRstemp_f", "50",
                "WULCURRsfeelslike_c", "9", "WULCURRsfeelslike_f", "48.2",
                "WULCURRswindspd_mph", "3.1", "WULCURRswindspd_kmh", "5", "WULCURRswindspd_kts", "2.7",
                "WULCURRswindspd_ms", "1.4", "WULCURRswinddir_deg", "90", "WULCURRswinddir_compass", "E",
                "WULCURRscloudtotal_pct", "20", "WULCURRshumid_pct", "60", "WULCURRsdewpoint_c", "2.5",
                "WULCURRsdewpoint_f", "36.5", "WULCURRsvis_km", "16", "WULCURRsvis_mi", "9.9",
                "WULCURRsslp_mb", "1020", "WULCURRsslp_in", "30.1");
    }

    @Test
    public void firstScreenFetchesWhenNothingIsCachedAndCachesEveryValue() {
        weather.current = CURRENT;
        AppMainTabActivity activity = Tabs.start();

        // Exactly one request, for the intent's place written as 51.5,-0.12, shows that the empty
        // cache caused a fetch.
        assertEquals(Collections.singletonList("/api/current/51.5,-0.12"), weather.paths);
        // The expected texts fix the spacing: two spaces after each label, five between latitude
        // and longitude, and a comma plus two spaces between units.
        assertEquals("Latitude  51.5     Longitude  -0.12", Tabs.text(activity, R.id.TVlat_lon));
        assertEquals("Altitude  35 m,  114.8 ft", Tabs.text(activity, R.id.TValt_m));
        assertEquals("Light rain", Tabs.text(activity, R.id.TVwx_desc));
        assertEquals("21.5°C,  70.7°F", Tabs.text(activity, R.id.TVtemp_c));
        assertEquals("Feelslike  20.1°C,  68.2°F", Tabs.text(activity, R.id.TVfeelslike_c));
        assertEquals("21.5", cache().getString("WULCURRstemp_c", null));
        assertEquals("SW", cache().getString("WULCURRswinddir_compass", null));
        assertEquals("29.9", cache().getString("WULCURRsslp_in", null));
    }

    @Test
    public void firstScreenShowsTheCacheWithoutFetching() {
        cacheTenDegrees();
        AppMainTabActivity activity = Tabs.start();

        // No recorded path means the cached 10 °C was drawn without contacting the server.
        assertTrue(weather.paths.isEmpty());
        assertEquals("10°C,  50°F", Tabs.text(activity, R.id.TVtemp_c));
        assertEquals("Sunny", Tabs.text(activity, R.id.TVwx_desc));
    }

    @Test
    public void refreshRedrawsAndKeepsEverythingWhenTheServiceIsDown() {
        cacheTenDegrees();
        weather.current = CURRENT;
        AppMainTabActivity activity = Tabs.start();

        Tabs.tap(activity, R.id.queryButton);
        assertEquals("21.5°C,  70.7°F", Tabs.text(activity, R.id.TVtemp_c));

        // After stop the port is closed, so the second refresh fails to connect.
        weather.stop();
        Tabs.tap(activity, R.id.queryButton);

        assertEquals("Please check your network connection.", ShadowToast.getTextOfLatestToast());
        // The failed fetch must leave the drawn text and every value cached by the first refresh
        // in place, here the temperature and the wind speed in m/s.
        assertEquals("21.5°C,  70.7°F", Tabs.text(activity, R.id.TVtemp_c));
        assertEquals("21.5", cache().getString("WULCURRstemp_c", null));
        assertEquals("2.8", cache().getString("WULCURRswindspd_ms", null));
    }

    @Test
    public void aFetchThatEndsAfterTheScreenIsLeftIsStillCachedOrReported() {
        cacheTenDegrees();
        weather.current = CURRENT;
        AppMainTabActivity activity = Tabs.start();
        List<Runnable> fetches = new ArrayList<Runnable>();
        // From here AsyncTasks are queued in the list instead of run, so the test decides when the
        // fetch runs: after the screen has been replaced.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);

        Tabs.tap(activity, R.id.queryButton);
        Tabs.tap(activity, R.id.id_next_tab_a_button);
        // Runs the queued fetch while the wind screen is shown; settle then delivers its result
        // even though the fragment that asked is off screen.
        fetches.remove(0).run();
        Tabs.settle();
        assertEquals("21.5", cache().getString("WULCURRstemp_c", null));

        Tabs.tap(activity, R.id.prev_tab_ab_button);
        assertEquals("21.5°C,  70.7°F", Tabs.text(activity, R.id.TVtemp_c));
        weather.stop();
        Tabs.tap(activity, R.id.queryButton);
        Tabs.tap(activity, R.id.id_next_tab_a_button);
        // This time the server is down, and the network toast is still expected although the first
        // screen was left.
        fetches.remove(0).run();
        Tabs.settle();
        assertEquals("Please check your network connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void windScreenShowsTheCachedWindAndLeadsBackAndOn() {
        cacheTenDegrees();
        AppMainTabActivity activity = Tabs.start();
        Tabs.tap(activity, R.id.id_next_tab_a_button);

        assertTrue(Tabs.shown(activity) instanceof AppTabASecondFragment);
        // The wind screen shows the six cached wind values in the order mph, km/h, knots, m/s,
        // degrees and compass point.
        assertEquals(Arrays.asList("3.1", "5", "2.7", "1.4", "90", "E"), Arrays.asList(
                Tabs.text(activity, R.id.TVwindspd_mph), Tabs.text(activity, R.id.TVwindspd_kmh),
                Tabs.text(activity, R.id.TVwindspd_kts), Tabs.text(activity, R.id.TVwindspd_ms),
                Tabs.text(activity, R.id.TVwinddir_deg), Tabs.text(activity, R.id.TVwinddir_compass)));

        Tabs.tap(activity, R.id.prev_tab_ab_button);
        assertTrue(Tabs.shown(activity) instanceof AppTabAFirstFragment);
        assertTrue(weather.paths.isEmpty());

        Tabs.tap(activity, R.id.id_next_tab_a_button);
        Tabs.tap(activity, R.id.id_next_tab_a_button);
        // Both screens' next buttons share one id, and only the shown screen has it, so two taps
        // from the first screen reach the third.
        assertTrue(Tabs.shown(activity) instanceof AppTabAThirdFragment);
    }

    @Test
    public void skyScreenShowsTheCachedSkyAndAirAndLeadsBack() {
        cacheTenDegrees();
        AppMainTabActivity activity = Tabs.start();
        Tabs.tap(activity, R.id.id_next_tab_a_button);
        Tabs.tap(activity, R.id.id_next_tab_a_button);

        // Cloud cover, humidity, dew point in °C and °F, visibility in km and miles, and sea-level
        // pressure in mb and inches, all as cached.
        assertEquals(Arrays.asList("20", "60", "2.5", "36.5", "16", "9.9", "1020", "30.1"), Arrays.asList(
                Tabs.text(activity, R.id.TVcloudtotal_pct), Tabs.text(activity, R.id.TVhumid_pct),
                Tabs.text(activity, R.id.TVdewpoint_c), Tabs.text(activity, R.id.TVdewpoint_f),
                Tabs.text(activity, R.id.TVvis_km), Tabs.text(activity, R.id.TVvis_mi),
                Tabs.text(activity, R.id.TVslp_mb), Tabs.text(activity, R.id.TVslp_in)));

        // The third screen's back button has its own id and leads to the second screen.
        Tabs.tap(activity, R.id.prev_tab_ac_button);
        assertTrue(Tabs.shown(activity) instanceof AppTabASecondFragment);
    }
}
