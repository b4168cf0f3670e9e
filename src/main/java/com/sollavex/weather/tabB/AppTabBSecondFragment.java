/*
 * Shows the forecast stored for day index 2 as a screen of tab B, using the layout
 * apptabbb_second_screen. onCreateView inflates that layout, requests an ad, attaches the two
 * arrow listeners, copies every needed column of the emp row with dtid 2 into String fields,
 * releases the cursor and database, and then writes those strings into TextViews. The String
 * fields are the only link between the query and the views, so their order of use inside
 * onCreateView matters. The forward arrow gives mActivity, inherited from BaseFragment, a new
 * AppTabBCThirdFragment, and the back arrow gives it a new AppTabBFirstFragment.
 */
package com.sollavex.weather.tabB;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sollavex.weather.R;
import com.sollavex.weather.base.AppConstants;
import com.sollavex.weather.base.BaseFragment;

import java.util.ArrayList;

/**
 * The String and TextView fields are filled only by onCreateView and are null before it runs; each
 * later call overwrites them with freshly read values.
 */
public class AppTabBSecondFragment extends BaseFragment {
    Database database;
    /**
     * Built anew inside onCreateView and closed before that method returns, so it never holds an
     * open connection between views.
     */
    SQLiteOpenHelper dbHelper;
    ListView listView;
    ArrayList arrayList;

    String sdate = "20/03/2017";
    /**
     * Each S2 field receives one emp column as text; they keep their null default when no row has
     * dtid 2.
     */
    String S2date;
    String S2sunrise_time;
    String S2sunset_time;
    String S2moonrise_time;
    String S2moonset_time;
    String S2temp_max_c;
    String S2temp_max_f;
    String S2temp_min_c;
    String S2temp_min_f;
    String S2precip_total_mm;
    String S2precip_total_in;
    String S2rain_total_mm;
    String S2rain_total_in;
    String S2snow_total_mm;
    String S2snow_total_in;
    String S2prob_precip_pct;
    String S2humid_max_pct;
    String S2humid_min_pct;
    String S2windspd_max_mph;
    String S2windspd_max_kmh;
    String S2windspd_max_kts;
    String S2windspd_max_ms;
    String S2windgst_max_mph;
    String S2windgst_max_kmh;
    String S2windgst_max_kts;
    String S2windgst_max_ms;
    String S2slp_max_in;
    String S2slp_max_mb;
    String S2slp_min_in;
    String S2slp_min_mb;
    private ImageButton bbprevButton;
    private ImageButton mGotoButton;
    AdView mAdView;

    /**
     * Caption view; it is set to FORECAST plus the date read from the row.
     */
    TextView TVWB2captionText;
    TextView TVWdate;
    TextView TVWsunrise_time;
    TextView TVWsunset_time;
    TextView TVWmoonrise_time;
    TextView TVWmoonset_time;
    TextView TVWtemp_max_c;
    TextView TVWtemp_max_f;
    TextView TVWtemp_min_c;
    TextView TVWtemp_min_f;
    TextView TVWprecip_total_mm;
    TextView TVWprecip_total_in;
    TextView TVWrain_total_mm;
    TextView TVWrain_total_in;
    TextView TVWsnow_total_mm;
    TextView TVWsnow_total_in;
    TextView TVWprob_precip_pct;
    TextView TVWhumid_max_pct;
    TextView TVWhumid_min_pct;
    TextView TVWwindspd_max_mph;
    TextView TVWwindspd_max_kmh;
    TextView TVWwindspd_max_kts;
    TextView TVWwindspd_max_ms;
    TextView TVWwindgst_max_mph;
    TextView TVWwindgst_max_kmh;
    TextView TVWwindgst_max_kts;
    TextView TVWwindgst_max_ms;
    TextView TVWslp_max_in;
    TextView TVWslp_max_mb;
    TextView TVWslp_min_in;
    TextView TVWslp_min_mb;

    /**
     * Called by the framework whenever this fragment needs a view, so the database is read again
     * on every visit rather than once per fragment object.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout has to contain every id used below, because findViewById returns null for an
        // absent id and the following method call on it throws.
        View rootView = inflater.inflate(
                R.layout.apptabbb_second_screen, container, false);

        mAdView = (AdView) rootView.findViewById(R.id.adView);
        // A default request with no options set is passed to the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // listenerbbprev and listener are field initializers, so Java has already created them
        // during construction and these calls never receive null.
        bbprevButton = (ImageButton) rootView.findViewById(R.id.prev_tab_bb_button);
        bbprevButton.setOnClickListener(listenerbbprev);
        mGotoButton = (ImageButton) rootView.findViewById(R.id.next_tab_a_button);
        mGotoButton.setOnClickListener(listener);

        // Database is assigned to an SQLiteOpenHelper field, so it extends that class; it is given
        // the activity from getActivity() as its Context.
        dbHelper = new Database(getActivity());
        // This local SQLiteDatabase hides the field named database; the query runs on the local
        // handle.
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // The day index 2 is part of the SQL text itself, so no selection arguments are bound and
        // null is passed for them.
        String sql = "select * from emp where dtid=2";
        Cursor cursor = database.rawQuery(sql, null);
        // An empty result makes moveToFirst return false and skips the loop, leaving every field
        // null; Java string concatenation then shows the caption as FORECAST null.
        if (cursor.moveToFirst()) {
            // The loop rewrites the same fields on each row, so with several dtid 2 rows the
            // screen shows the last one read.
            do {
                // getColumnIndex gives -1 for a column name not present in the result, so these
                // names must match the emp table's columns exactly.
                S2date = (cursor.getString(cursor.getColumnIndex("date")));
                S2sunrise_time = (cursor.getString(cursor.getColumnIndex("sunrise_time")));
                S2sunset_time = (cursor.getString(cursor.getColumnIndex("sunset_time")));
                S2moonrise_time = (cursor.getString(cursor.getColumnIndex("moonrise_time")));
                S2moonset_time = (cursor.getString(cursor.getColumnIndex("moonset_time")));
                S2temp_max_c = (cursor.getString(cursor.getColumnIndex("temp_max_c")));
                S2temp_max_f = (cursor.getString(cursor.getColumnIndex("temp_max_f")));
                S2temp_min_c = (cursor.getString(cursor.getColumnIndex("temp_min_c")));
                S2temp_min_f = (cursor.getString(cursor.getColumnIndex("temp_min_f")));
                S2precip_total_mm = (cursor.getString(cursor.getColumnIndex("precip_total_mm")));
                S2precip_total_in = (cursor.getString(cursor.getColumnIndex("precip_total_in")));
                S2rain_total_mm = (cursor.getString(cursor.getColumnIndex("rain_total_mm")));
                S2rain_total_in = (cursor.getString(cursor.getColumnIndex("rain_total_in")));
                S2snow_total_mm = (cursor.getString(cursor.getColumnIndex("snow_total_mm")));
                S2snow_total_in = (cursor.getString(cursor.getColumnIndex("snow_total_in")));
                S2prob_precip_pct = (cursor.getString(cursor.getColumnIndex("prob_precip_pct")));
                S2humid_max_pct = (cursor.getString(cursor.getColumnIndex("humid_max_pct")));
                S2humid_min_pct = (cursor.getString(cursor.getColumnIndex("humid_min_pct")));
                S2windspd_max_mph = (cursor.getString(cursor.getColumnIndex("windspd_max_mph")));
                S2windspd_max_kmh = (cursor.getString(cursor.getColumnIndex("windspd_max_kmh")));
                S2windspd_max_kts = (cursor.getString(cursor.getColumnIndex("windspd_max_kts")));
                S2windspd_max_ms = (cursor.getString(cursor.getColumnIndex("windspd_max_ms")));
                S2windgst_max_mph = (cursor.getString(cursor.getColumnIndex("windgst_max_mph")));
                S2windgst_max_kmh = (cursor.getString(cursor.getColumnIndex("windgst_max_kmh")));
                S2windgst_max_kts = (cursor.getString(cursor.getColumnIndex("windgst_max_kts")));
                S2windgst_max_ms = (cursor.getString(cursor.getColumnIndex("windgst_max_ms")));
                S2slp_max_in = (cursor.getString(cursor.getColumnIndex("slp_max_in")));
                S2slp_max_mb = (cursor.getString(cursor.getColumnIndex("slp_max_mb")));
                S2slp_min_in = (cursor.getString(cursor.getColumnIndex("slp_min_in")));
                S2slp_min_mb = (cursor.getString(cursor.getColumnIndex("slp_min_mb")));

            } while (cursor.moveToNext());
        }
        // The cursor is closed first and then the helper; the data now sits in the String fields,
        // so the setText calls below no longer need the database.
        cursor.close();
        dbHelper.close();

        // For temperature only the Celsius views are looked up, because each of them also receives
        // the Fahrenheit value.
        TVWB2captionText = (TextView)rootView.findViewById(R.id.TVB1captionText);
        TVWsunrise_time = (TextView)rootView.findViewById(R.id.TVsunrise_time);
        TVWsunset_time = (TextView)rootView.findViewById(R.id.TVsunset_time);
        TVWmoonrise_time = (TextView)rootView.findViewById(R.id.TVmoonrise_time);
        TVWmoonset_time = (TextView)rootView.findViewById(R.id.TVmoonset_time);
        TVWtemp_max_c = (TextView)rootView.findViewById(R.id.TVtemp_max_c);
        TVWtemp_min_c = (TextView)rootView.findViewById(R.id.TVtemp_min_c);
        TVWprecip_total_mm = (TextView)rootView.findViewById(R.id.TVprecip_total_mm);
        TVWprecip_total_in = (TextView)rootView.findViewById(R.id.TVprecip_total_in);
        TVWrain_total_mm = (TextView)rootView.findViewById(R.id.TVrain_total_mm);
        TVWrain_total_in = (TextView)rootView.findViewById(R.id.TVrain_total_in);
        TVWsnow_total_mm = (TextView)rootView.findViewById(R.id.TVsnow_total_mm);
        TVWsnow_total_in = (TextView)rootView.findViewById(R.id.TVsnow_total_in);
        TVWprob_precip_pct = (TextView)rootView.findViewById(R.id.TVprob_precip_pct);
        TVWhumid_max_pct = (TextView)rootView.findViewById(R.id.TVhumid_max_pct);
        TVWhumid_min_pct = (TextView)rootView.findViewById(R.id.TVhumid_min_pct);
        TVWwindspd_max_mph = (TextView)rootView.findViewById(R.id.TVwindspd_max_mph);
        TVWwindspd_max_kmh = (TextView)rootView.findViewById(R.id.TVwindspd_max_kmh);
        TVWwindspd_max_kts = (TextView)rootView.findViewById(R.id.TVwindspd_max_kts);
        TVWwindspd_max_ms = (TextView)rootView.findViewById(R.id.TVwindspd_max_ms);
        TVWwindgst_max_mph = (TextView)rootView.findViewById(R.id.TVwindgst_max_mph);
        TVWwindgst_max_kmh = (TextView)rootView.findViewById(R.id.TVwindgst_max_kmh);
        TVWwindgst_max_kts = (TextView)rootView.findViewById(R.id.TVwindgst_max_kts);
        TVWwindgst_max_ms = (TextView)rootView.findViewById(R.id.TVwindgst_max_ms);
        TVWslp_max_in = (TextView)rootView.findViewById(R.id.TVslp_max_in);
        TVWslp_max_mb = (TextView)rootView.findViewById(R.id.TVslp_max_mb);
        TVWslp_min_in = (TextView)rootView.findViewById(R.id.TVslp_min_in);
        TVWslp_min_mb = (TextView)rootView.findViewById(R.id.TVslp_min_mb);

        TVWB2captionText.setText("FORECAST " + S2date);
        TVWsunrise_time.setText(S2sunrise_time);
        TVWsunset_time.setText(S2sunset_time);
        TVWmoonrise_time.setText(S2moonrise_time);
        TVWmoonset_time.setText(S2moonset_time);
        // With temp_max_c 21 and temp_max_f 70 this view reads 21°C, then five spaces, then 70°F.
        TVWtemp_max_c.setText(S2temp_max_c + "\u00b0C" + "     " + S2temp_max_f + "\u00b0F");
        TVWtemp_min_c.setText(S2temp_min_c + "\u00b0C" + "     " + S2temp_min_f + "\u00b0F");
        TVWprecip_total_mm.setText(S2precip_total_mm);
        TVWprecip_total_in.setText(S2precip_total_in);
        TVWrain_total_mm.setText(S2rain_total_mm);
        TVWrain_total_in.setText(S2rain_total_in);
        TVWsnow_total_mm.setText(S2snow_total_mm);
        TVWsnow_total_in.setText(S2snow_total_in);
        TVWprob_precip_pct.setText(S2prob_precip_pct);
        TVWhumid_max_pct.setText(S2humid_max_pct);
        TVWhumid_min_pct.setText(S2humid_min_pct);
        TVWwindspd_max_mph.setText(S2windspd_max_mph);
        TVWwindspd_max_kmh.setText(S2windspd_max_kmh);
        TVWwindspd_max_kts.setText(S2windspd_max_kts);
        TVWwindspd_max_ms.setText(S2windspd_max_ms);
        TVWwindgst_max_mph.setText(S2windgst_max_mph);
        TVWwindgst_max_kmh.setText(S2windgst_max_kmh);
        TVWwindgst_max_kts.setText(S2windgst_max_kts);
        TVWwindgst_max_ms.setText(S2windgst_max_ms);
        TVWslp_max_in.setText(S2slp_max_in);
        TVWslp_max_mb.setText(S2slp_max_mb);
        TVWslp_min_in.setText(S2slp_min_in);
        TVWslp_min_mb.setText(S2slp_min_mb);

        // The view was inflated with attachToRoot false, so it comes back detached and the
        // framework places it into container.
        return rootView;
    }
    /**
     * Forward arrow: passes TAB_B, a new AppTabBCThirdFragment and two true flags to
     * mActivity.pushFragments.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            mActivity.pushFragments(AppConstants.TAB_B,new  AppTabBCThirdFragment(), true,true);
        }
    };
    /**
     * Back arrow: passes TAB_B and a new AppTabBFirstFragment to mActivity.pushbackFragments, the
     * call used here for backward moves, with both flags true.
     */
    private View.OnClickListener listenerbbprev = new View.OnClickListener() {
        public void onClick(View v) {
            mActivity.pushbackFragments(AppConstants.TAB_B,new  AppTabBFirstFragment(), true,true);
        }
    };
}
