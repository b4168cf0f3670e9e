/*
 * Shows the forecast stored for day index 7 as one screen of tab B. onCreateView inflates the
 * layout, starts an ad load, wires the back and forward buttons, reads the emp row whose dtid is 7
 * into String fields, closes the database, and only then copies those strings into the layout's
 * TextViews. The String fields carry the data from the query to the views, so the read must finish
 * before any setText call. The forward button hands a new AppTabBFirstFragment to mActivity, a
 * member inherited from BaseFragment, and the back button hands it a new AppTabBFSixthFragment.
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
 * Holds one String per database column and one TextView per displayed value; all of them are set
 * only inside onCreateView, so they are null until the first view has been built.
 */
public class AppTabBGSeventhFragment extends BaseFragment {
    Database database;
    /**
     * A new helper is created on every onCreateView call and closed again before that call
     * returns, so no database connection stays open between views.
     */
    SQLiteOpenHelper dbHelper;
    ListView listView;
    ArrayList arrayList;

    /**
     * Each S2 field holds the text of one emp column; when the query matches no row these fields
     * keep their null default.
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
     * Caption view that gets the word FORECAST followed by the row's date.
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
     * Runs every time the framework needs this fragment's view, so the query and all setText calls
     * repeat on each visit instead of reusing earlier values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every id looked up below must exist in this layout; a missing one gives null from
        // findViewById and the next call on it throws a NullPointerException.
        View rootView = inflater.inflate(
                R.layout.apptabbg_second_screen, container, false);


        mAdView = (AdView) rootView.findViewById(R.id.adView);
        // The request is built with no extra options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The two listener fields already hold objects here because Java runs field initializers
        // while the fragment is constructed, before the framework calls onCreateView.
        bbprevButton = (ImageButton) rootView.findViewById(R.id.prev_tab_bb_button);
        bbprevButton.setOnClickListener(listenerbbprev);
        mGotoButton = (ImageButton) rootView.findViewById(R.id.next_tab_a_button);
        mGotoButton.setOnClickListener(listener);

        // Database is stored in an SQLiteOpenHelper field, so it must extend that class;
        // getActivity() supplies the Context it is built with.
        dbHelper = new Database(getActivity());
        // This local SQLiteDatabase hides the field of the same name; only the local handle is
        // used for the query.
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // The day index 7 is written into the SQL text, so rawQuery gets null for its selection
        // arguments.
        String sql = "select * from emp where dtid=7";
        Cursor cursor = database.rawQuery(sql, null);
        // moveToFirst returns false on an empty result, which skips the loop; the fields then stay
        // null and the caption reads FORECAST null, since Java string concatenation turns null
        // into that word.
        if (cursor.moveToFirst()) {
            // Each pass overwrites the same fields, so if more than one row has dtid 7 only the
            // last row read reaches the screen.
            do {
                // getColumnIndex returns -1 for a name absent from the result, so each name here
                // must match a column of emp exactly.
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
        // The cursor is closed before the helper closes the database it reads from; the values
        // were already copied into Strings, so the view updates below need neither.
        cursor.close();
        dbHelper.close();

        // Only the Celsius temperature views are looked up; the Fahrenheit values are written into
        // those same views below.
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
        // Both units share one view: with temp_max_c 12 and temp_max_f 54 this shows 12°C, five
        // spaces, then 54°F.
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

        // inflate was called with attachToRoot false, so the view is returned unattached and the
        // framework adds it to container.
        return rootView;
    }
    /**
     * Forward button: passes TAB_B, a new AppTabBFirstFragment and two true flags to
     * mActivity.pushFragments, so from this screen the forward arrow goes round to
     * AppTabBFirstFragment.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            mActivity.pushFragments(AppConstants.TAB_B,new  AppTabBFirstFragment(), true,true);
        }
    };
    /**
     * Back button: passes TAB_B and a new AppTabBFSixthFragment to mActivity.pushbackFragments,
     * the method used here for backward moves, with both flags true.
     */
    private View.OnClickListener listenerbbprev = new View.OnClickListener() {
        public void onClick(View v) {
            mActivity.pushbackFragments(AppConstants.TAB_B,new  AppTabBFSixthFragment(), true,true);
        }
    };
}
