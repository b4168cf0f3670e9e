/*
 * Shows a daily weather forecast for a latitude and longitude taken from the host activity's
 * intent, and keeps it in a local SQLite table named emp. onCreateView reads the row with dtid 1
 * into the S2 string fields and copies them into the TextViews; if that read leaves no date, it
 * starts RetrieveFeedTask. The task downloads the forecast JSON off the main thread. Back on the
 * main thread, deleteAll clears the table, each entry of the Days array is inserted with dtid
 * counting up from 1, and showAll re-reads row 1 into the same views. The views must be bound in
 * onCreateView before showAll runs, because showAll only sets their text.
 */
package com.sollavex.weather.tabB;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sollavex.weather.R;
import com.sollavex.weather.base.AppConstants;
import com.sollavex.weather.base.BaseFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * purpose : To display selected location weather from WeatherUnlocked API
 * In this class, save and display all weather details from API to local sqlite database
 * Using Weatherunlocked API to get the weather details
 *
 * 
 */
public class AppTabBFirstFragment extends BaseFragment {

    /**
     * Cleared by RetrieveFeedTask before each download; nothing else in this class writes to it.
     */
    TextView responseView;
    ProgressBar progressBar;
    /**
     * Hidden while a download runs and shown again once it finishes, so a second tap cannot start
     * another request in the meantime.
     */
    ImageButton queryButton;
    ListView listView;
    /**
     * Built in onCreateView from the coordinates and read by RetrieveFeedTask on a background
     * thread, so it has to be set before execute is called.
     */
    String API_URL = "";
    /**
     * Read from the intent extra "mainlati"; its default double text form goes into the request
     * path unchanged.
     */
    double latitude;
    double longitude;
    TextView TVWB1captionText;
    String sdate = "19/03/2017";
    /**
     * Opened in onCreateView and later used by RetrieveFeedTask for inserts; it is closed at the
     * end of onCreateView and again at the end of each onPostExecute.
     */
    Database database;
    /**
     * Replaced by a new Database each time showAll or deleteAll runs, and closed before either
     * method returns.
     */
    SQLiteOpenHelper dbHelper;
    ArrayList arrayList;
    private ImageButton mGotoButton;

    //display controller args
    String S2sunrise_time;
    String S2sunset_time;
    String S2moonrise_time;
    String S2moonset_time;
    /**
     * Also serves as the "forecast stored" flag: onCreateView starts a download when this is still
     * null after reading the table.
     */
    String S2date;
    /**
     * The Celsius and Fahrenheit values are joined into one TextView per extreme rather than shown
     * in separate views.
     */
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

    /**
     * Bound in onCreateView from the inflated layout; onCreateView and showAll both write the S2
     * values into these instances.
     */
    TextView TVWsunrise_time;
    TextView TVWsunset_time;
    TextView TVWmoonrise_time;
    TextView TVWmoonset_time;
    TextView TVWdate;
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


    //constants
    static final String API_KEY = "USE_YOUR_OWN_API_KEY";
    //admob
    AdView mAdView ;

    /**
     * Builds the screen from whatever forecast is stored, and goes to the network only when
     * nothing usable is stored; the refresh button is the other way to fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.apptabba_first_screen, container, false);

        //admob part
        mAdView = (AdView) view.findViewById(R.id.adView);
        // A default ad request with no targeting, loaded as soon as the view is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mGotoButton = (ImageButton) view.findViewById(R.id.id_next_tab_b_button);
        mGotoButton.setOnClickListener(listenerGoto);
        queryButton = (ImageButton) view.findViewById(R.id.queryButton);
        queryButton.setOnClickListener(updateforecast);
        responseView = (TextView) view.findViewById(R.id.responseView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        listView = (ListView)  view.findViewById(R.id.listView);
        // Needs the activity's intent to carry extras, since getExtras() returns null when there
        // are none; a missing key makes getDouble return 0.0, which gives coordinates 0,0.
        latitude = this.getActivity().getIntent().getExtras().getDouble("mainlati");
        longitude = this.getActivity().getIntent().getExtras().getDouble("mainlong");

        // For example, latitude 51.5 and longitude -0.12 give
        // "/api/forecast/51.5,-0.12?app_id=..." after the base. The base comes from the
        // weatherunlocked.url system property when that is set, and from the built-in host
        // otherwise.
        API_URL = System.getProperty("weatherunlocked.url", "http://api.weatherunlocked.com") + "/api/forecast/" + latitude + "," + longitude
                + "?app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY";
        database = new Database(this.getActivity());
        // Opens the database once through a writable handle so the helper's create or upgrade step
        // runs with write access before the read below.
        database.getWritableDatabase();
        // A second helper instance is used for the read; this helper and the first one are both
        // closed before the method returns.
        dbHelper = new Database(this.getActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the first forecast day (dtid 1) is shown; if several rows had dtid 1, the loop
        // would leave the last one's values in the fields.
        Cursor cursor = db.rawQuery("select * from emp where dtid=1", null);
        // On an empty table moveToFirst is false and the fields keep their earlier values, which
        // are null on first creation. The caption then reads "FORECAST null", and setText(null)
        // leaves the other views blank until a download succeeds.
        if (cursor.moveToFirst()) {
            do {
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
        // Everything opened above is closed here, before the views are filled from the copied
        // strings.
        cursor.close();
        dbHelper.close();
        database.close();
        TVWB1captionText = (TextView) view.findViewById(R.id.TVB1captionText);
        TVWsunrise_time = (TextView) view.findViewById(R.id.TVsunrise_time);
        TVWsunset_time = (TextView) view.findViewById(R.id.TVsunset_time);
        TVWmoonrise_time = (TextView) view.findViewById(R.id.TVmoonrise_time);
        TVWmoonset_time = (TextView) view.findViewById(R.id.TVmoonset_time);
        TVWtemp_max_c = (TextView) view.findViewById(R.id.TVtemp_max_c);
        TVWtemp_min_c = (TextView) view.findViewById(R.id.TVtemp_min_c);
        TVWprecip_total_mm = (TextView) view.findViewById(R.id.TVprecip_total_mm);
        TVWprecip_total_in = (TextView) view.findViewById(R.id.TVprecip_total_in);
        TVWrain_total_mm = (TextView) view.findViewById(R.id.TVrain_total_mm);
        TVWrain_total_in = (TextView) view.findViewById(R.id.TVrain_total_in);
        TVWsnow_total_mm = (TextView) view.findViewById(R.id.TVsnow_total_mm);
        TVWsnow_total_in = (TextView) view.findViewById(R.id.TVsnow_total_in);
        TVWprob_precip_pct = (TextView) view.findViewById(R.id.TVprob_precip_pct);
        TVWhumid_max_pct = (TextView) view.findViewById(R.id.TVhumid_max_pct);
        TVWhumid_min_pct = (TextView) view.findViewById(R.id.TVhumid_min_pct);
        TVWwindspd_max_mph = (TextView) view.findViewById(R.id.TVwindspd_max_mph);
        TVWwindspd_max_kmh = (TextView) view.findViewById(R.id.TVwindspd_max_kmh);
        TVWwindspd_max_kts = (TextView) view.findViewById(R.id.TVwindspd_max_kts);
        TVWwindspd_max_ms = (TextView) view.findViewById(R.id.TVwindspd_max_ms);
        TVWwindgst_max_mph = (TextView) view.findViewById(R.id.TVwindgst_max_mph);
        TVWwindgst_max_kmh = (TextView) view.findViewById(R.id.TVwindgst_max_kmh);
        TVWwindgst_max_kts = (TextView) view.findViewById(R.id.TVwindgst_max_kts);
        TVWwindgst_max_ms = (TextView) view.findViewById(R.id.TVwindgst_max_ms);
        TVWslp_max_in = (TextView) view.findViewById(R.id.TVslp_max_in);
        TVWslp_max_mb = (TextView) view.findViewById(R.id.TVslp_max_mb);
        TVWslp_min_in = (TextView) view.findViewById(R.id.TVslp_min_in);
        TVWslp_min_mb = (TextView) view.findViewById(R.id.TVslp_min_mb);
        TVWB1captionText.setText("FORECAST " + S2date);
        TVWsunrise_time.setText(S2sunrise_time);
        TVWsunset_time.setText(S2sunset_time);
        TVWmoonrise_time.setText(S2moonrise_time);
        TVWmoonset_time.setText(S2moonset_time);
        // Combines both units into one label, e.g. "21" and "70" become "21°C     70°F".
        TVWtemp_max_c.setText(S2temp_max_c + "°C     " + S2temp_max_f + "°F");
        TVWtemp_min_c.setText(S2temp_min_c + "°C     " + S2temp_min_f + "°F");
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
        // no stored forecast yet, so fetch one
        if (S2date == null) {
            // The task's result is delivered on the main thread after this method has returned, so
            // the views bound above exist by the time showAll writes to them.
            new AppTabBFirstFragment.RetrieveFeedTask().execute();
        }
        return view;
    }

    /**
     * Moving from this fragment to fragment tabB2
     */
    private View.OnClickListener listenerGoto = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hands the switch to the host activity; a fresh second tab-B screen is created on
            // every tap.
            mActivity.pushFragments(AppConstants.TAB_B, new AppTabBSecondFragment(), true, true);
        }
    };

    /**
     * Collect the details from APIs
     */
    private View.OnClickListener updateforecast = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap builds a new task instance because an AsyncTask can be executed only once.
            new AppTabBFirstFragment.RetrieveFeedTask().execute();
        }
    };

    /**
     * list all details from sqlite db
     */
    public void showAll() {
        // Uses mActivity rather than getActivity() and runs the same single-row query as
        // onCreateView. Calling it repeatedly during the insert loop therefore keeps showing day 1
        // once that row exists.
        dbHelper = new Database(mActivity);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from emp where dtid=1", null);
        // If row 1 is missing, the fields and views keep their previous contents instead of being
        // cleared.
        if (cursor.moveToFirst()) {
            do {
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
        // Only the helper created here is closed; the shared database object is left for the
        // caller to close.
        cursor.close();
        dbHelper.close();
        // Rewrites every bound view from the fields just read, in the same order and format as
        // onCreateView.
        TVWB1captionText.setText("FORECAST " + S2date);
        TVWsunrise_time.setText(S2sunrise_time);
        TVWsunset_time.setText(S2sunset_time);
        TVWmoonrise_time.setText(S2moonrise_time);
        TVWmoonset_time.setText(S2moonset_time);
        TVWtemp_max_c.setText(S2temp_max_c + "°C     " + S2temp_max_f + "°F");
        TVWtemp_min_c.setText(S2temp_min_c + "°C     " + S2temp_min_f + "°F");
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
    }

    /**
     * delete all records from db
     */
    public void deleteAll() {
        // Removes every row, not only dtid 1, so days from an older, longer forecast cannot
        // outlive a newer, shorter one.
        dbHelper = new Database(mActivity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Delete All Rows
        db.execSQL("DELETE FROM emp");
        // Closing this helper releases only its own connection; the shared database object used
        // for inserts is separate.
        dbHelper.close();
    }

    /**
     * To get weather from API as JSON file
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        /**
         * Runs on the main thread before the download: hides the refresh button, shows the spinner
         * and empties the response text.
         */
        protected void onPreExecute() {
            queryButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            responseView.setText("");
        }

        /**
         * Runs off the main thread and must not touch views. It returns the whole body with a
         * newline after each line, or null on any failure, which onPostExecute treats as a network
         * problem.
         */
        protected String doInBackground(Void... urls) {
            StringBuilder response  = null;
            try {
                URL url = new URL(API_URL);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    // getInputStream throws for HTTP error statuses of 400 and above, so those
                    // responses also end in the catch and return null.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    response = new StringBuilder();
                    String line="";
                    while ((line = reader.readLine()) != null) {
                        response.append(line).append("\n");
                    }
                    reader.close();

                } finally{
                    // The finally block disconnects even when reading fails, before control
                    // reaches the outer catch.
                    urlConnection.disconnect();
                }
            }
            catch(Exception e) {
                // Any exception (bad URL, no network, read error) is logged with its stack trace
                // and turned into a null result.
                Log.e("ERROR", e.getMessage(), e);
                response = null;
            }
            // A null builder means the request failed before any body was read.
            return response == null ? null : response.toString();
        }

        /**
         * Runs on the main thread with the result from doInBackground: it restores the button and
         * spinner, then replaces the stored forecast.
         */
        protected void onPostExecute(String response) {
            if(response == null) {
                // A null response is replaced by text that is not JSON, so the JSONObject
                // constructor below throws and the parse is skipped through the catch. Nothing is
                // inserted, and the stored rows are kept because deleteAll only runs once the Days
                // array has been read.
                response = "THERE WAS xxxxxxx   no data xxxxxxx AN ERROR";
                Toast.makeText(mActivity, "Please check your network connection.", Toast.LENGTH_LONG).show();
            }
            // The controls are restored before parsing, so the button comes back even when the
            // body cannot be parsed.
            progressBar.setVisibility(View.GONE);
            queryButton.setVisibility(View.VISIBLE);
            Log.i("INFO", response);
            try {
                // dtid starts at 0 and is incremented before each insert, so the first Days entry
                // becomes row 1, the one onCreateView and showAll read. A seven-day response
                // stores dtid 1 to 7.
                Integer dtid = 0;
                //parsing JSON file
                JSONObject rootObject = new JSONObject(response);
                // getJSONArray throws when "Days" is missing or is not an array, which skips
                // deleteAll and the loop and keeps the old rows.
                JSONArray days = rootObject.getJSONArray("Days");
                // Clears every stored day once the body holds a forecast, so a body that is not
                // one keeps the old forecast.
                deleteAll();
                // Days are stored in array order; an empty array clears the table and inserts
                // nothing, so the screen keeps its last text.
                for (int i = 0; i < days.length(); i++) {
                    JSONObject dayDetail = days.getJSONObject(i);
                    //from content JSON
                    dtid++;
                    // getString returns numbers as text but throws when a key is absent. The loop
                    // then stops at that day, and because the table was already cleared, only
                    // earlier days stay stored. For example, if the third day lacks moonset_time,
                    // only dtid 1 and 2 remain.
                    String date = dayDetail.getString("date");
                    String sunrise_time = dayDetail.getString("sunrise_time");
                    String sunset_time = dayDetail.getString("sunset_time");
                    String moonrise_time = dayDetail.getString("moonrise_time");
                    String moonset_time = dayDetail.getString("moonset_time");
                    String temp_max_c = dayDetail.getString("temp_max_c");
                    String temp_max_f = dayDetail.getString("temp_max_f");
                    String temp_min_c = dayDetail.getString("temp_min_c");
                    String temp_min_f = dayDetail.getString("temp_min_f");
                    String precip_total_mm = dayDetail.getString("precip_total_mm");
                    String precip_total_in = dayDetail.getString("precip_total_in");
                    String rain_total_mm = dayDetail.getString("rain_total_mm");
                    String rain_total_in = dayDetail.getString("rain_total_in");
                    String snow_total_mm = dayDetail.getString("snow_total_mm");
                    String snow_total_in = dayDetail.getString("snow_total_in");
                    String prob_precip_pct = dayDetail.getString("prob_precip_pct");
                    String humid_max_pct = dayDetail.getString("humid_max_pct");
                    String humid_min_pct = dayDetail.getString("humid_min_pct");
                    String windspd_max_mph = dayDetail.getString("windspd_max_mph");
                    String windspd_max_kmh = dayDetail.getString("windspd_max_kmh");
                    String windspd_max_kts = dayDetail.getString("windspd_max_kts");
                    String windspd_max_ms = dayDetail.getString("windspd_max_ms");
                    String windgst_max_mph = dayDetail.getString("windgst_max_mph");
                    String windgst_max_kmh = dayDetail.getString("windgst_max_kmh");
                    String windgst_max_kts = dayDetail.getString("windgst_max_kts");
                    String windgst_max_ms = dayDetail.getString("windgst_max_ms");
                    String slp_max_in = dayDetail.getString("slp_max_in");
                    String slp_max_mb = dayDetail.getString("slp_max_mb");
                    String slp_min_in = dayDetail.getString("slp_min_in");
                    String slp_min_mb = dayDetail.getString("slp_min_mb");
                    // Each day is written with its dtid before showAll reads row 1, so from the
                    // first iteration on the screen shows the newly downloaded day 1.
                    database.insertData(dtid, date, sunrise_time, sunset_time, moonrise_time, moonset_time, temp_max_c, temp_max_f, temp_min_c, temp_min_f, precip_total_mm, precip_total_in, rain_total_mm, rain_total_in, snow_total_mm, snow_total_in, prob_precip_pct, humid_max_pct, humid_min_pct, windspd_max_mph, windspd_max_kmh, windspd_max_kts, windspd_max_ms, windgst_max_mph, windgst_max_kmh, windgst_max_kts, windgst_max_ms, slp_max_in, slp_max_mb, slp_min_in, slp_min_mb);
                    showAll();
                    //end of json
                } //end of for loop
            } catch (JSONException e) {
                // A parse failure is only printed; the views keep whatever they last showed, and
                // rows inserted before the failure stay in the table.
                e.printStackTrace();
            }
            // Runs after both a successful parse and a caught JSON failure.
            database.close();
        }
    }



}
