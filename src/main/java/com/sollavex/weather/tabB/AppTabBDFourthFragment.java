/*
 * Shows the forecast day stored under dtid 4 in table emp, as the fourth step of tab B's
 * day-by-day screens. During onCreateView it loads a banner ad and wires the previous and next
 * buttons. It then copies each column of the matching row into String fields, closes the cursor
 * and helper, and binds those strings to TextViews in the apptabbd_second_screen layout. Forward
 * pushes a new AppTabBEFifthFragment onto the AppConstants.TAB_B stack, and back passes a new
 * AppTabBCThirdFragment to pushbackFragments, which re-reads dtid 3 when its view is built.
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

public class AppTabBDFourthFragment extends BaseFragment {

    /**
     * Forward button (id next_tab_a_button), leading to the fifth screen through listener.
     */
    private ImageButton mGotoButton;
    /**
     * Back button (id prev_tab_bb_button), leading to the third screen through listenerbbprev.
     */
    private ImageButton bbprevButton;
    /**
     * Heading view; it reuses the TVB1captionText id from the layout and shows "FORECAST "
     * followed by the date.
     */
    TextView TVWB2captionText;
    /**
     * Per-column copies of the dtid 4 row. They are filled only inside the cursor loop and remain
     * null if the query returns nothing.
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
     * Banner ad, loaded anew with every onCreateView call.
     */
    AdView mAdView;

    /**
     * Display views, each bound by the TV-prefixed id that matches its column name.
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
     * Typed as the base helper class but holding a Database; it is opened and closed within one
     * onCreateView call.
     */
    SQLiteOpenHelper dbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Not attached to the container here; the returned view is attached by the framework.
        View view = inflater.inflate(R.layout.apptabbd_second_screen, container, false);


        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request carries no targeting and is issued again whenever the view is recreated.
        mAdView.loadAd(adRequest);

        bbprevButton = (ImageButton) view.findViewById(R.id. prev_tab_bb_button);
        bbprevButton.setOnClickListener(listenerbbprev);

        mGotoButton =(ImageButton) view.findViewById(R.id.next_tab_a_button);
        mGotoButton.setOnClickListener(listener);

        // Needs an attached activity for its Context, so this must run while the fragment is
        // attached.
        dbHelper = new Database(getActivity());
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

        // Selects all columns of the rows with dtid 4; the third screen runs the same query with
        // 3.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from emp where dtid=4", null);

        // If no row has dtid 4, the loop never runs and every S2 field keeps its current value.
        if (cursor.moveToFirst()) {
            do {
                // All fields are reassigned on each row, so only the final matching row's values
                // reach the views.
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
        // Closing is safe for the display because every needed value is already held as a String
        // in the fields.
        cursor.close();
        dbHelper.close();

        // Lookups come after the database work; the order matters only for the reads, which happen
        // before the close.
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

        // A null date from an empty result shows up as "FORECAST null" through string
        // concatenation.
        TVWB2captionText.setText("FORECAST "+ S2date);
        TVWsunrise_time.setText(S2sunrise_time);
        TVWsunset_time.setText(S2sunset_time);
        TVWmoonrise_time.setText(S2moonrise_time);
        TVWmoonset_time.setText(S2moonset_time);

        // Min and max views each combine both scales: min_c "8" and min_f "46" read "8°C
        // 46°F".
        TVWtemp_max_c.setText(S2temp_max_c+"°C     "+S2temp_max_f+"°F");
        TVWtemp_min_c.setText(S2temp_min_c+"°C     "+S2temp_min_f+"°F");

        // The remaining values go to their views unchanged, without unit suffixes added in code.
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
     * Field initializer, ready before onCreateView assigns it to mGotoButton.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap builds a new AppTabBEFifthFragment and pushes it onto the
            // AppConstants.TAB_B stack.
            mActivity.pushFragments(AppConstants.TAB_B,new AppTabBEFifthFragment(),true,true);

        }
    };

    /**
     * Back handler; it is paired with bbprevButton in onCreateView.
     */
    private View.OnClickListener listenerbbprev = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Going back creates a new AppTabBCThirdFragment, whose own onCreateView re-runs the
            // dtid 3 query instead of showing values kept from before.
            mActivity.pushbackFragments(AppConstants.TAB_B,new AppTabBCThirdFragment(),true,true);

        }
    };
}
