/*
 * Shows current weather for a location taken from the launching intent, and caches the result so
 * later views can open without a network call. onCreateView loads an ad, wires both buttons, reads
 * the coordinates and fills five text views from the SharedPreferences file First_share_memory; if
 * both saved temperatures are missing, it builds API_URL and starts RetrieveFeedTask at once. The
 * task fetches the body off the main thread, then on the main thread parses it, refreshes the same
 * views and writes 23 values back under WULCURR-prefixed keys, which the second and third tab A
 * fragments read. API_URL is a field, so it must be set before each execute().
 */
package com.sollavex.weather.tabA;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AppTabAFirstFragment extends BaseFragment {

    /**
     * Filled once in onCreateView from the intent extras; both the query button and the automatic
     * fetch put them into the URL.
     */
    double latitude, longitude;
    /**
     * Holds the request address that doInBackground opens; every execute() call in this class is
     * preceded by assigning it.
     */
    String API_URL = "";
    private ImageButton queryButton;
    private ImageButton mGotoButton;
    AdView mAdView;
    TextView responseView;
    ProgressBar progressBar;
    TextView TVWlat_lon,TVWalt_m,TVWalt_f,TVWwx_desc,TVWwx_code,TVWtemp_c,TVWtemp_f,TVWfeelslike_c,TVWfeelslike_f;

    /**
     * Parsed response values kept only until the next fetch; most are persisted under the key
     * formed by prefixing WULCURR to the field name, e.g. stemp_c becomes WULCURRstemp_c.
     */
    String slat,slon,salt_m,salt_f,swx_desc,swx_code,swx_icon,stemp_c,stemp_f,sfeelslike_c,sfeelslike_f,swindspd_mph,swindspd_kmh,
            swindspd_kts,swindspd_ms,swinddir_deg,swinddir_compass,scloudtotal_pct,shumid_pct,sdewpoint_c,sdewpoint_f,svis_km,svis_mi,sslp_mb,sslp_in;

    /**
     * Values read back from preferences when the view is created; each is null for a key that was
     * never saved.
     */
    String sslat,sslon,ssalt_m,ssalt_f,sswx_desc,sswx_code,sswx_icon,sstemp_c,sstemp_f,ssfeelslike_c,ssfeelslike_f;

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Moves tab A to the wind screen, which shows only what this fragment's task has
            // already saved.
            mActivity.pushFragments(AppConstants.TAB_A, new AppTabASecondFragment(),true, true);
        }

    };
    private View.OnClickListener queryCurrentWeather = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rebuilds the URL on each tap so it uses the current coordinates; the system property
            // weatherunlocked.url can override the base. With latitude 51.5 and longitude -0.12,
            // the path becomes /api/current/51.5,-0.12 followed by the app_id and app_key query.
            API_URL=System.getProperty("weatherunlocked.url", "http://api.weatherunlocked.com") + "/api/current/"+latitude+","+longitude+"?app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY";
            // A new task object is needed each time, because an AsyncTask instance can be executed
            // only once.
            new RetrieveFeedTask().execute();
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_tab_a_first_screen, container, false);

        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mGotoButton = (ImageButton) view.findViewById(R.id.id_next_tab_a_button);
        mGotoButton.setOnClickListener(listener);

        queryButton = (ImageButton) view.findViewById(R.id.queryButton);
        queryButton.setOnClickListener(queryCurrentWeather);

        // Bundle.getDouble returns 0.0 when the key is absent, so a missing extra makes the query
        // use coordinate 0.
        latitude=getActivity().getIntent().getExtras().getDouble("mainlati");
        longitude=getActivity().getIntent().getExtras().getDouble("mainlong");

        responseView = (TextView) view.findViewById(R.id.responseView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // TextView
        TVWlat_lon = (TextView) view.findViewById(R.id.TVlat_lon);
        TVWalt_m= (TextView) view.findViewById(R.id.TValt_m);
        TVWwx_desc= (TextView) view.findViewById(R.id.TVwx_desc);
        TVWtemp_c= (TextView) view.findViewById(R.id.TVtemp_c);
        TVWfeelslike_c= (TextView) view.findViewById(R.id.TVfeelslike_c);

        // set saved texts
        SharedPreferences WULCURR = getActivity().getSharedPreferences("First_share_memory", 0);
        // Mode 0 is MODE_PRIVATE; RetrieveFeedTask writes this same file and key set, and the
        // other tab A fragments read it.
        sslat=(WULCURR.getString("WULCURRslat", null));
        sslon=(WULCURR.getString("WULCURRslon", null));
        ssalt_m=(WULCURR.getString("WULCURRsalt_m", null));
        ssalt_f=(WULCURR.getString("WULCURRsalt_f", null));
        sswx_desc=(WULCURR.getString("WULCURRswx_desc", null));
        sstemp_c=(WULCURR.getString("WULCURRstemp_c", null));
        sstemp_f=(WULCURR.getString("WULCURRstemp_f", null));
        ssfeelslike_c=(WULCURR.getString("WULCURRsfeelslike_c", null));
        ssfeelslike_f=(WULCURR.getString("WULCURRsfeelslike_f", null));

        TVWlat_lon.setText("Latitude "+" "+sslat+"     "+"Longitude "+" "+sslon);
        TVWalt_m.setText("Altitude "+" "+ssalt_m+" "+"m, "+" "+ssalt_f+" "+"ft");
        TVWwx_desc.setText(sswx_desc);
        // Char 0x00B0 is the degree sign, so saved values 21.5 and 70.7 display as 21.5°C,
        // 70.7°F, with two spaces after the comma.
        TVWtemp_c.setText(""+sstemp_c+""+(char) 0x00B0+"C, "+" "+sstemp_f+""+(char) 0x00B0+"F");
        TVWfeelslike_c.setText("Feelslike "+" "+ssfeelslike_c+(char) 0x00B0+"C, "+" "+ssfeelslike_f+(char) 0x00B0+"F");

        // nothing saved yet: fetch current weather right away
        if( sstemp_c==null && sstemp_f==null) {
            // Both temperatures are written together in onPostExecute and never removed in this
            // class, so both being null means no fetch has yet parsed successfully; after that,
            // new views show the cache until the query button is tapped.
            API_URL = System.getProperty("weatherunlocked.url", "http://api.weatherunlocked.com") + "/api/current/" + latitude + "," + longitude + "?app_id=YOUR_APP_ID&app_key=YOUR_APP_KEY";
            new RetrieveFeedTask().execute();
        }

        return view;
    }

    /**
     * Runs one HTTP request to API_URL; onPreExecute and onPostExecute run on the main thread and
     * touch views, while doInBackground runs off it and reads only API_URL.
     */
    class RetrieveFeedTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            // Hiding the query button stops a second overlapping request while this one runs;
            // onPostExecute shows it again on both the failure and the success path.
            queryButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            responseView.setText("");
        }

        @Override
        protected String doInBackground(Void... urls) {
            String response = "";
            try {
                URL url = new URL(API_URL);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();

                try {
                    // For HTTP error statuses getInputStream throws an IOException, which lands in
                    // the outer catch and yields null.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                            urlConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Each line gets a trailing newline, so a one-line JSON body ends with a
                        // newline; JSONTokener.nextValue reads only the first value, so that
                        // whitespace is harmless.
                        stringBuilder.append(line).append("\n");
                    }
                    bufferedReader.close();
                    response = stringBuilder.toString();
                } finally {
                    // Disconnects even when reading throws, before the outer catch handles the
                    // exception.
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                Log.e("ERROR", e.getMessage(), e);
                // null, unlike an empty string, signals failure to onPostExecute; an empty
                // successful body returns the empty string, which then fails parsing instead of
                // showing the network toast.
                return null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // null comes only from the catch in doInBackground.
            if(response == null) {
                Toast.makeText(mActivity, "Please check your network connection.", Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                queryButton.setVisibility(View.VISIBLE);
            }
            else
            {

                // The button is restored before parsing, so a body that fails to parse still
                // leaves the query button usable.
                progressBar.setVisibility(View.GONE);
                queryButton.setVisibility(View.VISIBLE);
                Log.i("INFO", response);
                //Where we need to capture each value from json

                try {

                    // getString converts numeric values to text, e.g. 21.5 becomes "21.5". It
                    // throws on the first missing key, and a body that is not an object fails the
                    // cast; either way nothing below is displayed or saved.
                    JSONObject object = (JSONObject) new JSONTokener(response).nextValue();


                    slat = object.getString("lat");
                    slon = object.getString("lon");
                    salt_m = object.getString("alt_m");
                    salt_f = object.getString("alt_ft");

                    swx_desc = object.getString("wx_desc");
                    swx_code = object.getString("wx_code");
                    swx_icon = object.getString("wx_icon");

                    stemp_c = object.getString("temp_c");
                    stemp_f = object.getString("temp_f");

                    sfeelslike_c = object.getString("feelslike_c");
                    sfeelslike_f = object.getString("feelslike_f");

                    swindspd_mph = object.getString("windspd_mph");
                    swindspd_kmh = object.getString("windspd_kmh");
                    swindspd_kts = object.getString("windspd_kts");
                    swindspd_ms = object.getString("windspd_ms");

                    swinddir_deg = object.getString("winddir_deg");
                    swinddir_compass = object.getString("winddir_compass");
                    scloudtotal_pct = object.getString("cloudtotal_pct");
                    shumid_pct = object.getString("humid_pct");
                    sdewpoint_c = object.getString("dewpoint_c");
                    sdewpoint_f = object.getString("dewpoint_f");
                    svis_km = object.getString("vis_km");
                    svis_mi = object.getString("vis_mi");
                    sslp_mb = object.getString("slp_mb");
                    sslp_in = object.getString("slp_in");

                } catch (JSONException | ClassCastException e) {
                    e.printStackTrace();
                    // Returning here leaves the views and preferences at their earlier values;
                    // fields assigned before the failing key keep their new values in memory only.
                    return;
                }

                // TextView
                TVWlat_lon.setText("Latitude "+" "+slat+"     "+"Longitude "+" "+slon);
                // Uses the same formats as onCreateView, so a fresh fetch and a cached view look
                // alike.
                TVWalt_m.setText("Altitude "+" "+salt_m+" "+"m, "+" "+salt_f+" "+"ft");
                TVWwx_desc.setText(swx_desc);
                TVWtemp_c.setText(""+stemp_c+""+(char) 0x00B0+"C, "+" "+stemp_f+""+(char) 0x00B0+"F");
                TVWfeelslike_c.setText("Feelslike "+" "+sfeelslike_c+(char) 0x00B0+"C, "+" "+sfeelslike_f+(char) 0x00B0+"F");
                // set all shared preferences
                SharedPreferences WULCURR = mActivity.getSharedPreferences("First_share_memory", 0);

                // Each key is committed with its own editor, and commit writes synchronously on
                // the main thread, once for each of the 23 keys. The key strings must match those
                // read in onCreateView and by the second and third fragments, or those screens
                // read null.
                WULCURR.edit().putString("WULCURRslat",slat).commit();
                WULCURR.edit().putString("WULCURRslon",slon).commit();
                WULCURR.edit().putString("WULCURRsalt_m",salt_m).commit();
                WULCURR.edit().putString("WULCURRsalt_f",salt_f).commit();
                WULCURR.edit().putString("WULCURRswx_desc",swx_desc).commit();
                WULCURR.edit().putString("WULCURRstemp_c",stemp_c).commit();
                WULCURR.edit().putString("WULCURRstemp_f",stemp_f).commit();
                WULCURR.edit().putString("WULCURRsfeelslike_c",sfeelslike_c).commit();
                WULCURR.edit().putString("WULCURRsfeelslike_f",sfeelslike_f).commit();

                // These wind values are shown only by AppTabASecondFragment.
                WULCURR.edit().putString("WULCURRswindspd_mph",swindspd_mph).commit();
                WULCURR.edit().putString("WULCURRswindspd_kmh",swindspd_kmh).commit();
                WULCURR.edit().putString("WULCURRswindspd_kts",swindspd_kts).commit();
                WULCURR.edit().putString("WULCURRswindspd_ms",swindspd_ms).commit();
                WULCURR.edit().putString("WULCURRswinddir_deg",swinddir_deg).commit();
                WULCURR.edit().putString("WULCURRswinddir_compass",swinddir_compass).commit();

                // These eight values are shown only by AppTabAThirdFragment.
                WULCURR.edit().putString("WULCURRscloudtotal_pct",scloudtotal_pct).commit();
                WULCURR.edit().putString("WULCURRshumid_pct",shumid_pct).commit();
                WULCURR.edit().putString("WULCURRsdewpoint_c",sdewpoint_c).commit();
                WULCURR.edit().putString("WULCURRsdewpoint_f",sdewpoint_f).commit();
                WULCURR.edit().putString("WULCURRsvis_km",svis_km).commit();
                WULCURR.edit().putString("WULCURRsvis_mi",svis_mi).commit();
                WULCURR.edit().putString("WULCURRsslp_mb",sslp_mb).commit();
                WULCURR.edit().putString("WULCURRsslp_in",sslp_in).commit();


            }
         }
    }

    }
