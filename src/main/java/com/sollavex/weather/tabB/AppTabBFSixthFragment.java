/*
 * Shows the stored forecast for one day in tab B. onCreateView inflates its own layout, requests a
 * banner ad and wires previous and next buttons. It then queries the emp rows with dtid=6, copying
 * each column into a String field before the cursor and helper are closed. Those fields are then
 * written into TextViews from the inflated layout, so the read has to finish first. The listeners
 * give mActivity newly created neighbouring day fragments under AppConstants.TAB_B, forward with
 * pushFragments and backward with pushbackFragments.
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
 * AppTabBFSixthFragment extends from BaseFragment.
 * <p>
 * Shows the stored forecast for day 6 (dtid=6).
 */
public class AppTabBFSixthFragment extends BaseFragment {
    /**
     * Next-day button found by the id next_tab_a_button; its click runs listener.
     */
    private ImageButton mGotoButton;
    /**
     * Previous-day button found by the id prev_tab_bb_button; its click runs listenerbbprev.
     */
    private ImageButton bbprevButton;
    /**
     * Banner view that loads a new default AdRequest whenever the fragment's view is built.
     */
    AdView mAdView;
    /**
     * Strings copied from the emp row with dtid=6. They remain null if no row matches; when
     * several rows match, the last row read wins.
     */
    String S2date, S2sunrise_time, S2sunset_time,
            S2moonrise_time, S2moonset_time, S2temp_max_c, S2temp_max_f,
            S2temp_min_c, S2temp_min_f, S2precip_total_mm,
            S2precip_total_in, S2rain_total_mm, S2rain_total_in,
            S2snow_total_mm, S2snow_total_in, S2prob_precip_pct,
            S2humid_max_pct, S2humid_min_pct, S2windspd_max_mph,
            S2windspd_max_kmh, S2windspd_max_kts, S2windspd_max_ms,
            S2windgst_max_mph, S2windgst_max_kmh, S2windgst_max_kts,
            S2windgst_max_ms, S2slp_max_in, S2slp_max_mb,
            S2slp_min_in, S2slp_min_mb;
    /**
     * Only the views looked up in onCreateView receive text. Fahrenheit temperatures share the
     * Celsius views instead of using separate ones.
     */
    TextView TVWdate, TVWB2captionText, TVWsunrise_time, TVWsunset_time,
            TVWmoonrise_time, TVWmoonset_time, TVWtemp_max_c, TVWtemp_max_f,
            TVWtemp_min_c, TVWtemp_min_f, TVWprecip_total_mm,
            TVWprecip_total_in, TVWrain_total_mm, TVWrain_total_in,
            TVWsnow_total_mm, TVWsnow_total_in, TVWprob_precip_pct,
            TVWhumid_max_pct, TVWhumid_min_pct, TVWwindspd_max_mph,
            TVWwindspd_max_kmh, TVWwindspd_max_kts, TVWwindspd_max_ms,
            TVWwindgst_max_mph, TVWwindgst_max_kmh, TVWwindgst_max_kts,
            TVWwindgst_max_ms, TVWslp_max_in, TVWslp_max_mb,
            TVWslp_min_in, TVWslp_min_mb;
    ListView listView;
    /**
     * Set to a new Database in onCreateView and closed before that method returns.
     */
    SQLiteOpenHelper dbHelper;
    ArrayList arrayList;
    Database database;


    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Returns the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is apptabbf_second_screen. attachToRoot is false since the host
        // attaches the returned view to the container itself.
        View view = inflater.inflate(R.layout.apptabbf_second_screen, container, false);
        mAdView = view.findViewById(R.id.adView);
        // A plain request with defaults, built again each time the view is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bbprevButton = view.findViewById(R.id.prev_tab_bb_button);
        bbprevButton.setOnClickListener(listenerbbprev);

        mGotoButton = view.findViewById(R.id.next_tab_a_button);
        mGotoButton.setOnClickListener(listener);


        // Each view creation builds its own helper; getReadableDatabase opens the database that
        // the query below reads.
        dbHelper = new Database(getActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The literal 6 picks this day's rows, so no selection arguments are needed; the previous
        // day's fragment asks for dtid=5 the same way.
        Cursor cursor = db.rawQuery("select * from emp where dtid=6", null);
        // On an empty result moveToFirst is false, the loop never runs and the fields keep their
        // current values, null the first time, giving the caption "FORECAST null".
        if (cursor.moveToFirst()) {
            // Every matching row overwrites all fields, so with three dtid=6 rows only the third
            // one is displayed.
            do {
                // Columns are found by name with getColumnIndex, so each string must match a
                // column of the emp table.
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
        // Closing here, before any setText call, works because the values already live in the
        // String fields.
        cursor.close();
        dbHelper.close();


        // The caption is found by the id TVB1captionText.
        TVWB2captionText = view.findViewById(R.id.TVB1captionText);
        TVWsunrise_time = view.findViewById(R.id.TVsunrise_time);
        TVWsunset_time = view.findViewById(R.id.TVsunset_time);
        TVWmoonrise_time = view.findViewById(R.id.TVmoonrise_time);
        TVWmoonset_time = view.findViewById(R.id.TVmoonset_time);
        // TVtemp_max_c receives both the Celsius and the Fahrenheit maximum, and TVtemp_min_c both
        // minimums.
        TVWtemp_max_c = view.findViewById(R.id.TVtemp_max_c);
        TVWtemp_min_c = view.findViewById(R.id.TVtemp_min_c);
        TVWprecip_total_mm = view.findViewById(R.id.TVprecip_total_mm);
        TVWprecip_total_in = view.findViewById(R.id.TVprecip_total_in);
        TVWrain_total_mm = view.findViewById(R.id.TVrain_total_mm);
        TVWrain_total_in = view.findViewById(R.id.TVrain_total_in);
        TVWsnow_total_mm = view.findViewById(R.id.TVsnow_total_mm);
        TVWsnow_total_in = view.findViewById(R.id.TVsnow_total_in);
        TVWprob_precip_pct = view.findViewById(R.id.TVprob_precip_pct);
        TVWhumid_max_pct = view.findViewById(R.id.TVhumid_max_pct);
        TVWhumid_min_pct = view.findViewById(R.id.TVhumid_min_pct);
        TVWwindspd_max_mph = view.findViewById(R.id.TVwindspd_max_mph);
        TVWwindspd_max_kmh = view.findViewById(R.id.TVwindspd_max_kmh);
        TVWwindspd_max_kts = view.findViewById(R.id.TVwindspd_max_kts);
        TVWwindspd_max_ms = view.findViewById(R.id.TVwindspd_max_ms);
        TVWwindgst_max_mph = view.findViewById(R.id.TVwindgst_max_mph);
        TVWwindgst_max_kmh = view.findViewById(R.id.TVwindgst_max_kmh);
        TVWwindgst_max_kts = view.findViewById(R.id.TVwindgst_max_kts);
        TVWwindgst_max_ms = view.findViewById(R.id.TVwindgst_max_ms);
        TVWslp_max_in = view.findViewById(R.id.TVslp_max_in);
        TVWslp_max_mb = view.findViewById(R.id.TVslp_max_mb);
        TVWslp_min_in = view.findViewById(R.id.TVslp_min_in);
        TVWslp_min_mb = view.findViewById(R.id.TVslp_min_mb);

        // A null date becomes the text "null" through concatenation; a date of "Tue" shows as
        // "FORECAST Tue".
        TVWB2captionText.setText("FORECAST " + S2date);
        TVWsunrise_time.setText(S2sunrise_time);
        TVWsunset_time.setText(S2sunset_time);
        TVWmoonrise_time.setText(S2moonrise_time);
        TVWmoonset_time.setText(S2moonset_time);
        // Celsius and Fahrenheit are separated by five spaces: temp_max_c "18" with temp_max_f
        // "64" shows "18°C     64°F".
        TVWtemp_max_c.setText(S2temp_max_c + "°C" + "     " + S2temp_max_f + "°F");
        TVWtemp_min_c.setText(S2temp_min_c + "°C" + "     " + S2temp_min_f + "°F");
        // The other values appear exactly as stored, with no unit or formatting added in this
        // method.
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
     * Initialised with the fragment object, so it is ready before onCreateView sets it on the
     * button. Each click creates a new AppTabBGSeventhFragment and pushes it onto TAB_B.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            mActivity.pushFragments(AppConstants.TAB_B, new AppTabBGSeventhFragment(), true, true);
        }
    };
    /**
     * Moving back builds a new AppTabBEFifthFragment, which rereads day 5 in its onCreateView. The
     * tab key AppConstants.TAB_B matches the one the other day fragments pass.
     */
    private View.OnClickListener listenerbbprev = new View.OnClickListener() {
        // Backward navigation calls pushbackFragments, unlike the forward listener, which calls
        // pushFragments.
        public void onClick(View v) {
            mActivity.pushbackFragments(AppConstants.TAB_B, new
                    AppTabBEFifthFragment(), true, true);
        }
    };
}
