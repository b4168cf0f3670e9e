/*
 * Shows the six wind values that AppTabAFirstFragment's fetch saved, and makes no network request
 * of its own. onCreateView loads an ad and wires a forward button to AppTabAThirdFragment and a
 * back button to a new AppTabAFirstFragment, both through mActivity. It then reads the WULCURR
 * wind keys from First_share_memory into its text views. The values shown are those of the latest
 * successful fetch at the moment the view is created.
 */
package com.sollavex.weather.tabA;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sollavex.weather.R;
import com.sollavex.weather.base.AppConstants;
import com.sollavex.weather.base.BaseFragment;

public class AppTabASecondFragment extends BaseFragment {


    private ImageButton abprevButton;
    private ImageButton mGotoButton;
    AdView mAdView;

    private View.OnClickListener listenerabprev = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back builds a fresh first fragment, whose onCreateView reads the cache and refetches
            // only if no temperature was saved.
            mActivity.pushbackFragments(AppConstants.TAB_A, new AppTabAFirstFragment(), true, true);
        }

    };

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.pushFragments(AppConstants.TAB_A, new AppTabAThirdFragment(), true, true);
        }
    };

double latitude,longitude;

    TextView TVWwindspd_mph,TVWwindspd_kmh,TVWwindspd_kts,TVWwindspd_ms,TVWwinddir_deg,TVWwinddir_compass;

    String sswindspd_mph,sswindspd_kmh,
            sswindspd_kts,sswindspd_ms,sswinddir_deg,sswinddir_compass;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_tab_a_second_screen, container, false);



        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mGotoButton = (ImageButton) view.findViewById(R.id.id_next_tab_a_button);
        mGotoButton.setOnClickListener(listener);

        abprevButton = (ImageButton) view.findViewById(R.id.prev_tab_ab_button);
        abprevButton.setOnClickListener(listenerabprev);

        TVWwindspd_mph= (TextView) view.findViewById(R.id.TVwindspd_mph);
        TVWwindspd_kmh= (TextView) view.findViewById(R.id.TVwindspd_kmh);
        TVWwindspd_kts= (TextView) view.findViewById(R.id.TVwindspd_kts);
        TVWwindspd_ms= (TextView) view.findViewById(R.id.TVwindspd_ms);
        TVWwinddir_deg= (TextView) view.findViewById(R.id.TVwinddir_deg);
        TVWwinddir_compass= (TextView) view.findViewById(R.id.TVwinddir_compass);

        //Retrieve from sharedpref

        SharedPreferences WULCURR = getActivity().getSharedPreferences("First_share_memory", 0);
       // Missing keys give null, except mph, which falls back to the text 0 when no fetch has been
       // saved yet.
       sswindspd_mph=(WULCURR.getString("WULCURRswindspd_mph", "0"));
        sswindspd_kmh=(WULCURR.getString("WULCURRswindspd_kmh", null));
        sswindspd_kts=(WULCURR.getString("WULCURRswindspd_kts", null));
        sswindspd_ms=(WULCURR.getString("WULCURRswindspd_ms", null));
        sswinddir_deg=(WULCURR.getString("WULCURRswinddir_deg", null));
        sswinddir_compass=(WULCURR.getString("WULCURRswinddir_compass", null));


        // Values are shown as stored, with no unit text added here; for example, a saved 12.4
        // shows as 12.4.
        TVWwindspd_mph.setText(sswindspd_mph);
        TVWwindspd_kmh.setText(sswindspd_kmh);
        TVWwindspd_kts.setText(sswindspd_kts);
        TVWwindspd_ms.setText(sswindspd_ms);
        TVWwinddir_deg.setText(sswinddir_deg);
        TVWwinddir_compass.setText(sswinddir_compass);




        return view;
    }
}
