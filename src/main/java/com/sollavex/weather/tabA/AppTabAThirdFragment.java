/*
 * Shows the cloudtotal_pct, humid_pct, dewpoint, vis and slp values that AppTabAFirstFragment's
 * fetch saved, reading them from First_share_memory when its view is created. It makes no request
 * itself, so it always reflects the last successful fetch. Its only navigation goes back, pushing
 * a new AppTabASecondFragment through mActivity; there is no forward button.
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

public class AppTabAThirdFragment extends BaseFragment {

    double latitude,longitude;
    TextView TVWcloudtotal_pct,TVWhumid_pct,TVWdewpoint_c,TVWdewpoint_f,TVWvis_km,TVWvis_mi,TVWslp_mb,TVWslp_in;

    String sscloudtotal_pct,sshumid_pct,ssdewpoint_c,ssdewpoint_f,ssvis_km,ssvis_mi,ssslp_mb,ssslp_in;

    private ImageButton acprevButton;
    AdView mAdView;

    private View.OnClickListener listeneracprev = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back creates a fresh second fragment, which rereads its wind keys from the cache
            // rather than reusing earlier state.
            mActivity.pushbackFragments(AppConstants.TAB_A, new AppTabASecondFragment(), true, true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_tab_a_third_screen, container, false);


        mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        acprevButton = (ImageButton) view.findViewById(R.id.prev_tab_ac_button);
        acprevButton.setOnClickListener(listeneracprev);


        TVWcloudtotal_pct= (TextView) view.findViewById(R.id.TVcloudtotal_pct);
        TVWhumid_pct= (TextView) view.findViewById(R.id.TVhumid_pct);
        TVWdewpoint_c= (TextView) view.findViewById(R.id.TVdewpoint_c);
        TVWdewpoint_f= (TextView) view.findViewById(R.id.TVdewpoint_f);
        TVWvis_km= (TextView) view.findViewById(R.id.TVvis_km);
        TVWvis_mi= (TextView) view.findViewById(R.id.TVvis_mi);
        TVWslp_mb= (TextView) view.findViewById(R.id.TVslp_mb);
        TVWslp_in = (TextView) view.findViewById(R.id.TVslp_in);

        // Uses the same file and mode as the writer in AppTabAFirstFragment; a key written there
        // under a different name would read as null here.
        SharedPreferences WULCURR = getActivity().getSharedPreferences("First_share_memory", 0);

         sscloudtotal_pct=(WULCURR.getString("WULCURRscloudtotal_pct", null));
         sshumid_pct=(WULCURR.getString("WULCURRshumid_pct", null));
         ssdewpoint_c=(WULCURR.getString("WULCURRsdewpoint_c", null));
         ssdewpoint_f=(WULCURR.getString("WULCURRsdewpoint_f", null));
         ssvis_km=(WULCURR.getString("WULCURRsvis_km", null));
         ssvis_mi=(WULCURR.getString("WULCURRsvis_mi", null));
         ssslp_mb=(WULCURR.getString("WULCURRsslp_mb", null));
         ssslp_in=(WULCURR.getString("WULCURRsslp_in", null));

        // Each setText gets the string exactly as stored, e.g. a saved humid_pct of 64 is passed
        // as 64, and null is passed for a key that was never written.
        TVWcloudtotal_pct.setText(sscloudtotal_pct);
        TVWhumid_pct.setText(sshumid_pct);
        TVWdewpoint_c.setText(ssdewpoint_c);
        TVWdewpoint_f.setText(ssdewpoint_f);
        TVWvis_km.setText(ssvis_km);
        TVWvis_mi.setText(ssvis_mi);
        TVWslp_mb.setText(ssslp_mb);
                TVWslp_in.setText(ssslp_in);


        return view;
    }
}
