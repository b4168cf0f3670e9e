package com.sollavex.weather.base;

import android.app.Activity;
import android.app.Fragment;

import com.sollavex.weather.AppMainTabActivity;

/**
 * Every screen of both tabs extends this. mActivity is the tab activity that the fragment is
 * attached to, through which a screen moves to the next one.
 */
public class BaseFragment extends Fragment {

    public AppMainTabActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AppMainTabActivity) activity;
    }
}
