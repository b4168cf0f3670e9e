package com.sollavex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.sollavex.weather.tabB.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Drives the tab activity as a user does, and fills the stores that the screens read. */
final class Tabs {

    private Tabs() {
    }

    /** The tab activity for 51.5, -0.12, as MainActivity starts it. */
    static AppMainTabActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppMainTabActivity.class)
                .putExtra("mainlati", 51.5).putExtra("mainlong", -0.12);
        AppMainTabActivity activity = Robolectric.buildActivity(AppMainTabActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Delivers fetches and lets the screens' slides end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** Taps a button of the tab bar, or of the screen shown. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) shown(activity).getView().findViewById(id)).getText().toString();
    }

    /** Puts key-value pairs into the First_share_memory cache of tab A. */
    static void cache(String... keyValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("First_share_memory", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        editor.commit();
    }

    /** Stores a forecast day whose column c (from 2 on) holds "d" + dtid + "c" + c. */
    static void storeDay(int dtid, String date) {
        new Database(RuntimeEnvironment.getApplication()).insertData(dtid, date,
                v(dtid, 2), v(dtid, 3), v(dtid, 4), v(dtid, 5), v(dtid, 6), v(dtid, 7), v(dtid, 8), v(dtid, 9),
                v(dtid, 10), v(dtid, 11), v(dtid, 12), v(dtid, 13), v(dtid, 14), v(dtid, 15), v(dtid, 16),
                v(dtid, 17), v(dtid, 18), v(dtid, 19), v(dtid, 20), v(dtid, 21), v(dtid, 22), v(dtid, 23),
                v(dtid, 24), v(dtid, 25), v(dtid, 26), v(dtid, 27), v(dtid, 28), v(dtid, 29), v(dtid, 30));
    }

    static String v(int dtid, int column) {
        return "d" + dtid + "c" + column;
    }
}
