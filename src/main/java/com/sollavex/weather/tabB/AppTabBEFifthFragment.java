/*
 * Shows one day's stored forecast in tab B. onCreateView inflates the layout, loads a banner ad
 * and wires a previous and a next button. It then reads the emp rows with dtid=5 through a
 * Database helper and copies every column into a String field. The cursor and helper are closed
 * before any view is touched, and only afterwards are the copied fields written into TextViews
 * found in the inflated layout, so the query has to run before the setText calls. The two click
 * listeners give mActivity a newly built neighbouring day fragment under AppConstants.TAB_B:
 * pushFragments for the following day and pushbackFragments for the previous one.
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
 * AppTabBEFifthFragment extends from BaseFragment.
 * <p>
 * Shows the stored forecast for day 5 (dtid=5).
 */
public class AppTabBEFifthFragment extends BaseFragment {
    /**
     * Next-day button, found by the id next_tab_a_button in onCreateView; a click runs listener.
     */
    private ImageButton mGotoButton;
    /**
     * Previous-day button, found by the id prev_tab_bb_button; a click runs listenerbbprev.
     */
    private ImageButton bbprevButton;
    /**
     * Banner that gets a fresh default AdRequest every time the view is created.
     */
    AdView mAdView;
    /**
     * Column values of the matching emp row, copied as strings so they outlive the cursor. They
     * stay null when no row has dtid=5, and if several rows match, only the last one read is kept.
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
     * Only the views looked up in onCreateView get text. The Fahrenheit temperatures are written
     * into the Celsius views rather than into views of their own.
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
     * Holds the Database helper created in onCreateView; it is closed again before that method
     * returns.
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
        // attachToRoot is false because the fragment host adds the returned view to the container;
        // attaching it here as well would give the view a parent twice.
        View view = inflater.inflate(R.layout.apptabbe_second_screen, container, false);
        mAdView = view.findViewById(R.id.adView);
        // A default request with no extra targeting, built and loaded anew on each view creation.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bbprevButton = view.findViewById(R.id.prev_tab_bb_button);
        bbprevButton.setOnClickListener(listenerbbprev);

        mGotoButton = view.findViewById(R.id.next_tab_a_button);
        mGotoButton.setOnClickListener(listener);


        // A new helper is built on every view creation, and getReadableDatabase opens the stored
        // database for the query below.
        dbHelper = new Database(getActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The day number is a literal in the SQL, so no selection arguments are passed; the next
        // day's fragment runs the same query with dtid=6.
        Cursor cursor = db.rawQuery("select * from emp where dtid=5", null);
        // moveToFirst returns false on an empty result, which skips the loop and leaves every S2
        // field as it was (null on first creation), so the caption then reads "FORECAST null".
        if (cursor.moveToFirst()) {
            // Each matching row overwrites all fields; with two dtid=5 rows, only the second row's
            // values reach the screen.
            do {
                // getColumnIndex looks each column up by name, so these strings must match the emp
                // table's column names exactly.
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
        // Both are closed before any view is filled, which works only because every value was
        // already copied into a String field.
        cursor.close();
        dbHelper.close();


        // The caption view is looked up by the id TVB1captionText.
        TVWB2captionText = view.findViewById(R.id.TVB1captionText);
        TVWsunrise_time = view.findViewById(R.id.TVsunrise_time);
        TVWsunset_time = view.findViewById(R.id.TVsunset_time);
        TVWmoonrise_time = view.findViewById(R.id.TVmoonrise_time);
        TVWmoonset_time = view.findViewById(R.id.TVmoonset_time);
        // This view holds both the Celsius and the Fahrenheit maximum, as set below; TVtemp_min_c
        // does the same for the minimum.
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

        // String concatenation turns a null date into the text "null"; with S2date "Mon" the
        // caption reads "FORECAST Mon".
        TVWB2captionText.setText("FORECAST " + S2date);
        TVWsunrise_time.setText(S2sunrise_time);
        TVWsunset_time.setText(S2sunset_time);
        TVWmoonrise_time.setText(S2moonrise_time);
        TVWmoonset_time.setText(S2moonset_time);
        // Celsius and Fahrenheit are joined with five spaces: temp_max_c "21" and temp_max_f "70"
        // give "21°C     70°F".
        TVWtemp_max_c.setText(S2temp_max_c + "°C" + "     " + S2temp_max_f + "°F");
        TVWtemp_min_c.setText(S2temp_min_c + "°C" + "     " + S2temp_min_f + "°F");
        // The remaining values are shown exactly as stored, with no unit or rounding added here.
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
     * Field initialisers run when the fragment is constructed, so this listener already exists
     * when onCreateView attaches it. Each click pushes a brand-new AppTabBFSixthFragment onto
     * TAB_B, and that instance runs its own dtid=6 query when its view is created.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            mActivity.pushFragments(AppConstants.TAB_B, new AppTabBFSixthFragment(), true, true);
        }
    };

    /**
     * Going back builds a new AppTabBDFourthFragment instead of reusing an earlier one. Both
     * listeners pass AppConstants.TAB_B, the same tab key used by the neighbouring day fragments.
     */
    private View.OnClickListener listenerbbprev = new View.OnClickListener() {
        // The backward step goes through pushbackFragments, not the pushFragments call that the
        // next-day listener makes.
        public void onClick(View v) {
            mActivity.pushbackFragments(AppConstants.TAB_B, new
                    AppTabBDFourthFragment(), true, true);
        }
    };

}
