/*
 * Shows one forecast day on a screen of tab B: the row whose dtid is 3 is read from table emp, and
 * each column is copied into a String field. The cursor and helper are then closed, and each
 * String is bound to a TextView in the inflated layout, which also loads a banner ad. All of this
 * runs in onCreateView, in that order. The forward button pushes a new AppTabBDFourthFragment onto
 * the AppConstants.TAB_B stack, and the back button hands a new AppTabBSecondFragment to
 * pushbackFragments. The fragment's state lives in the fields, which are filled during view
 * creation.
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

public class AppTabBCThirdFragment extends BaseFragment {



    /**
     * Forward button, found by id next_tab_a_button and wired to listener in onCreateView.
     */
    private ImageButton mGotoButton;
    /**
     * Back button, found by id prev_tab_bb_button and wired to listenerbbprev.
     */
    private ImageButton bbprevButton;
    /**
     * Heading view, looked up by id TVB1captionText; it gets "FORECAST " plus the row's date.
     */
    TextView TVWB2captionText;
    /**
     * Column values copied out of the cursor. They are written inside the query loop and read only
     * after the cursor is closed, so they carry the data across that close; they stay null when no
     * row matches.
     */
    String S2date,
            S2sunrise_time,
            S2sunset_time,
            S2moonrise_time,
            S2moonset_time;

    String S2temp_max_c,
            S2temp_max_f,
            S2temp_min_c, S2temp_min_f,
            S2precip_total_mm,
            S2precip_total_in,
            S2rain_total_mm,
            S2rain_total_in,
            S2snow_total_mm,
            S2snow_total_in,
            S2prob_precip_pct,
            S2humid_max_pct,
            S2humid_min_pct;

    String S2windspd_max_mph,
            S2windspd_max_kmh,
            S2windspd_max_kts,
            S2windspd_max_ms;

    String S2windgst_max_mph,
            S2windgst_max_kmh,
            S2windgst_max_kts,
            S2windgst_max_ms;

    String S2slp_max_in,
            S2slp_max_mb,
            S2slp_min_in,
            S2slp_min_mb;

    /**
     * Banner ad view; a new request is loaded each time the view is created.
     */
    AdView mAdView;

    /**
     * Target views for the S2 values, each found by the TV-prefixed id that matches its column
     * name.
     */
    TextView TVWsunrise_time,
            TVWsunset_time,
            TVWmoonrise_time,
            TVWmoonset_time,
            TVWdate,
    TVWtemp_max_c,
            TVWtemp_max_f,
            TVWtemp_min_c,
            TVWtemp_min_f,
            TVWprecip_total_mm,
            TVWprecip_total_in,
            TVWrain_total_mm,
            TVWrain_total_in,
            TVWsnow_total_mm,
            TVWsnow_total_in,
            TVWprob_precip_pct,
            TVWhumid_max_pct,
            TVWhumid_min_pct;

    TextView TVWwindspd_max_mph,
            TVWwindspd_max_kmh,
            TVWwindspd_max_kts,
            TVWwindspd_max_ms;

    TextView TVWwindgst_max_mph,
            TVWwindgst_max_kmh,
            TVWwindgst_max_kts,
            TVWwindgst_max_ms;

    TextView TVWslp_max_in,
            TVWslp_max_mb,
            TVWslp_min_in,
            TVWslp_min_mb;

    ListView listView;
    ArrayList arrayList;
    Database database;
    /**
     * Holds a Database, a SQLiteOpenHelper subtype; a new one is created and closed within every
     * onCreateView call.
     */
    SQLiteOpenHelper dbHelper;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container attaches
        // it.
        View view = inflater.inflate(R.layout.apptabbc_second_screen, container, false);


        mAdView = (AdView) view.findViewById(R.id.adView);
        // Empty request with no extra settings, built fresh for each view creation.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bbprevButton = (ImageButton) view.findViewById(R.id. prev_tab_bb_button);
        bbprevButton.setOnClickListener(listenerbbprev);

        mGotoButton =(ImageButton) view.findViewById(R.id.next_tab_a_button);
        mGotoButton.setOnClickListener(listener);

        // The activity serves as the Context for the helper, so getActivity() must be non-null
        // when the view is created.
        dbHelper = new Database(getActivity());
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

        // Reads every column of the rows with dtid 3; the other day screens differ only in this
        // number and the layout.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from emp where dtid=3", null);

        // On an empty result moveToFirst returns false and the loop is skipped, so the fields keep
        // their earlier values, which are null for a new instance.
        if (cursor.moveToFirst()) {
            do {
                // Each pass overwrites every field, so if several rows match, the last one wins:
                // with two dtid 3 rows, the second row's values are shown.
                S2date = cursor.getString(cursor.getColumnIndex("date"));

                S2sunrise_time = cursor.getString(cursor.getColumnIndex("sunrise_time"));
                S2sunset_time = cursor.getString(cursor.getColumnIndex("sunset_time"));
                S2moonrise_time = cursor.getString(cursor.getColumnIndex("moonrise_time"));
                S2moonset_time = cursor.getString(cursor.getColumnIndex("moonset_time"));


                S2temp_max_c = cursor.getString(cursor.getColumnIndex("temp_max_c"));
                S2temp_max_f = cursor.getString(cursor.getColumnIndex("temp_max_f"));
                S2temp_min_c = cursor.getString(cursor.getColumnIndex("temp_min_c"));
                S2temp_min_f = cursor.getString(cursor.getColumnIndex("temp_min_f"));

                S2precip_total_mm = cursor.getString(cursor.getColumnIndex("precip_total_mm"));
                S2precip_total_in = cursor.getString(cursor.getColumnIndex("precip_total_in"));
                S2rain_total_mm = cursor.getString(cursor.getColumnIndex("rain_total_mm"));
                S2rain_total_in = cursor.getString(cursor.getColumnIndex("rain_total_in"));
                S2snow_total_mm = cursor.getString(cursor.getColumnIndex("snow_total_mm"));
                S2snow_total_in = cursor.getString(cursor.getColumnIndex("snow_total_in"));
                S2prob_precip_pct = cursor.getString(cursor.getColumnIndex("prob_precip_pct"));
                S2humid_max_pct = cursor.getString(cursor.getColumnIndex("humid_max_pct"));
                S2humid_min_pct = cursor.getString(cursor.getColumnIndex("humid_min_pct"));

                S2windspd_max_mph = cursor.getString(cursor.getColumnIndex("windspd_max_mph"));
                S2windspd_max_kmh = cursor.getString(cursor.getColumnIndex("windspd_max_kmh"));
                S2windspd_max_kts = cursor.getString(cursor.getColumnIndex("windspd_max_kts"));
                S2windspd_max_ms = cursor.getString(cursor.getColumnIndex("windspd_max_ms"));


                S2windgst_max_mph = cursor.getString(cursor.getColumnIndex("windgst_max_mph"));
                S2windgst_max_kmh = cursor.getString(cursor.getColumnIndex("windgst_max_kmh"));
                S2windgst_max_kts = cursor.getString(cursor.getColumnIndex("windgst_max_kts"));
                S2windgst_max_ms = cursor.getString(cursor.getColumnIndex("windgst_max_ms"));

                S2slp_max_in = cursor.getString(cursor.getColumnIndex("slp_max_in"));
                S2slp_max_mb = cursor.getString(cursor.getColumnIndex("slp_max_mb"));
                S2slp_min_in = cursor.getString(cursor.getColumnIndex("slp_min_in"));
                S2slp_min_mb = cursor.getString(cursor.getColumnIndex("slp_min_mb"));

            } while (cursor.moveToNext());
        }
        // The cursor is closed before its helper; both can close here because getString has
        // already copied each value into a String field.
        cursor.close();
        dbHelper.close();

        // The lookups need only the inflated view, not the database, which is why they can follow
        // the close.
        TVWB2captionText = (TextView) view.findViewById(R.id.TVB1captionText);
        TVWsunrise_time = (TextView) view.findViewById(R.id.TVsunrise_time);
        TVWsunset_time = (TextView) view.findViewById(R.id.TVsunset_time);
        TVWmoonrise_time = (TextView) view.findViewById(R.id.TVmoonrise_time);
        TVWmoonset_time = (TextView) view.findViewById(R.id.TVmoonset_time);

        TVWtemp_max_c = (TextView) view.findViewById(R.id.TVtemp_max_c);
        TVWtemp_min_c = (TextView) view.findViewById(R.id.TVtemp_min_c);

        TVWprecip_total_mm = (TextView) view.findViewById(R.id.TVprecip_total_mm);
        TVWprecip_total_in = (TextView) view.findViewById(R.id.TVprecip_total_in);
        TVWrain_total_mm= (TextView) view.findViewById(R.id.TVrain_total_mm);
        TVWrain_total_in = (TextView) view.findViewById(R.id.TVrain_total_in);
        TVWsnow_total_mm = (TextView) view.findViewById(R.id.TVsnow_total_mm);
        TVWsnow_total_in = (TextView) view.findViewById(R.id.TVsnow_total_in);
        TVWprob_precip_pct = (TextView) view.findViewById(R.id.TVprob_precip_pct);
        TVWhumid_max_pct = (TextView) view.findViewById(R.id.TVhumid_max_pct);
        TVWhumid_min_pct = (TextView) view.findViewById(R.id.TVhumid_min_pct);


        TVWwindspd_max_mph = (TextView) view.findViewById(R.id.TVwindspd_max_mph);
        TVWwindspd_max_kmh = (TextView) view.findViewById(R.id.TVwindspd_max_kmh);
        TVWwindspd_max_kts = (TextView) view.findViewById(R.id.TVwindspd_max_kts);
        TVWwindspd_max_ms= (TextView) view.findViewById(R.id.TVwindspd_max_ms);


        TVWwindgst_max_mph = (TextView) view.findViewById(R.id.TVwindgst_max_mph);
        TVWwindgst_max_kmh = (TextView) view.findViewById(R.id.TVwindgst_max_kmh);
        TVWwindgst_max_kts = (TextView) view.findViewById(R.id.TVwindgst_max_kts);
        TVWwindgst_max_ms= (TextView) view.findViewById(R.id.TVwindgst_max_ms);

        TVWslp_max_in = (TextView) view.findViewById(R.id.TVslp_max_in);
        TVWslp_max_mb = (TextView) view.findViewById(R.id.TVslp_max_mb);
        TVWslp_min_in = (TextView) view.findViewById(R.id.TVslp_min_in);
        TVWslp_min_mb= (TextView) view.findViewById(R.id.TVslp_min_mb);

        // With no matching row, Java string concatenation turns the null date into "FORECAST
        // null".
        TVWB2captionText.setText("FORECAST "+ S2date);
        TVWsunrise_time.setText(S2sunrise_time);
        TVWsunset_time.setText(S2sunset_time);
        TVWmoonrise_time.setText(S2moonrise_time);
        TVWmoonset_time.setText(S2moonset_time);

        // Celsius and Fahrenheit share one view, joined by five spaces: max_c "21" and max_f "70"
        // give "21°C     70°F".
        TVWtemp_max_c.setText(S2temp_max_c+"°C     "+S2temp_max_f+"°F");
        TVWtemp_min_c.setText(S2temp_min_c+"°C     "+S2temp_min_f+"°F");

        // Unlike temperature, these values are set as stored, with no unit text added here.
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

        return view;
    }


    /**
     * Created with the instance, so it exists before onCreateView hands it to mGotoButton.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new fourth-screen instance is pushed onto the AppConstants.TAB_B stack on every
            // tap.
            mActivity.pushFragments(AppConstants.TAB_B,new AppTabBDFourthFragment(),true,true);

        }
    };

    /**
     * Back handler; it also builds a new instance instead of reusing the earlier screen.
     */
    private View.OnClickListener listenerbbprev = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new AppTabBSecondFragment is passed, so going back rebuilds that screen from
            // scratch through its own view creation rather than restoring a kept instance.
            mActivity.pushbackFragments(AppConstants.TAB_B,new AppTabBSecondFragment(),true,true);

        }
    };
}
