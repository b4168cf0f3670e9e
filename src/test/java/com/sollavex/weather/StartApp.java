/*
 * Runs the whole flow for the place given by the lat and lon system properties. It fills in
 * MainActivity and clicks its button, hands the recorded intent to a newly built
 * AppMainTabActivity, and prints every non-empty text view of tab A's first screen and then of tab
 * B's, each under a heading that carries the latest toast. With an unparseable place it prints the
 * launcher's toast and stops.
 */
package com.sollavex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app here, under Robolectric: types the place into the launcher, taps its button, opens
 * the tabs with the intent that it sent, and prints what tab A's and tab B's first screens show.
 * Not a test: mvn -B test -Dtest=StartApp -Dlat=51.5 -Dlon=-0.12 -Dweatherunlocked.url=http://127.0.0.1:8080
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        // AsyncTasks run on the calling thread, so settle only has to deliver their results on the
        // main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((EditText) main.findViewById(R.id.latitude)).setText(System.getProperty("lat", "51.5"));
        ((EditText) main.findViewById(R.id.longitude)).setText(System.getProperty("lon", "-0.12"));
        main.findViewById(R.id.show_weather).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (intent == null) {
            System.out.println(ShadowToast.getTextOfLatestToast());
            return;
        }
        // setup() takes the activity through create, start and resume until it is visible, which
        // the intent that MainActivity only recorded never did.
        Activity tabs = Robolectric.buildActivity(AppMainTabActivity.class, intent).setup().get();
        Tabs.settle();
        print("Current", tabs);
        Tabs.tap(tabs, R.id.tab_b_button);
        print("Forecast", tabs);
    }

    private static void print(String tab, Activity tabs) {
        System.out.println("== " + tab + (ShadowToast.getLatestToast() == null ? "" : " (" + ShadowToast.getTextOfLatestToast() + ")"));
        print((ViewGroup) Tabs.shown(tabs).getView());
        // Clearing the toasts keeps a message from the first tab out of the second heading.
        ShadowToast.reset();
    }

    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                print((ViewGroup) child);
            } else if (child instanceof TextView && ((TextView) child).length() > 0) {
                System.out.println(child.getResources().getResourceEntryName(child.getId()) + ": " + ((TextView) child).getText());
            }
        }
    }
}
