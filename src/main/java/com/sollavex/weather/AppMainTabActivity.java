package com.sollavex.weather;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sollavex.weather.base.AppConstants;
import com.sollavex.weather.tabA.AppTabAFirstFragment;
import com.sollavex.weather.tabB.AppTabBFirstFragment;

import java.util.HashMap;
import java.util.Stack;

/**
 * Hosts the two tabs. It is started with the double extras mainlati and mainlong, which the
 * fragments read from its intent. Each tab keeps a stack of its fragments, keyed by the tab's tag,
 * and the frame shows the top of the selected tab's stack.
 */
public class AppMainTabActivity extends Activity {

    private HashMap<String, Stack<Fragment>> mStacks;
    private Button tabAButton;
    private Button tabBButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_main_tab_fragment_layout);

        mStacks = new HashMap<String, Stack<Fragment>>();
        mStacks.put(AppConstants.TAB_A, new Stack<Fragment>());
        mStacks.put(AppConstants.TAB_B, new Stack<Fragment>());

        tabAButton = (Button) findViewById(R.id.tab_a_button);
        tabAButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(AppConstants.TAB_A);
            }
        });
        tabBButton = (Button) findViewById(R.id.tab_b_button);
        tabBButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(AppConstants.TAB_B);
            }
        });

        selectTab(AppConstants.TAB_A);
    }

    /**
     * A tab opened for the first time gets its first fragment; one opened before shows the screen
     * it was left on.
     */
    private void selectTab(String tag) {
        tabAButton.setSelected(AppConstants.TAB_A.equals(tag));
        tabBButton.setSelected(AppConstants.TAB_B.equals(tag));
        Stack<Fragment> stack = mStacks.get(tag);
        if (stack.isEmpty()) {
            Fragment first = AppConstants.TAB_A.equals(tag) ? new AppTabAFirstFragment() : new AppTabBFirstFragment();
            pushFragments(tag, first, false, true);
        } else {
            pushFragments(tag, stack.lastElement(), false, false);
        }
    }

    /**
     * Shows the fragment in the frame, sliding forward, and keeps it on the tab's stack.
     */
    public void pushFragments(String tag, Fragment fragment, boolean shouldAnimate, boolean shouldAdd) {
        showFragment(tag, fragment, shouldAnimate, shouldAdd, R.animator.slide_in_right, R.animator.slide_out_left);
    }

    /**
     * Like pushFragments, sliding the other way.
     */
    public void pushbackFragments(String tag, Fragment fragment, boolean shouldAnimate, boolean shouldAdd) {
        showFragment(tag, fragment, shouldAnimate, shouldAdd, R.animator.slide_in_left, R.animator.slide_out_right);
    }

    private void showFragment(String tag, Fragment fragment, boolean shouldAnimate, boolean shouldAdd,
                              int enter, int exit) {
        if (shouldAdd) {
            mStacks.get(tag).push(fragment);
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (shouldAnimate) {
            ft.setCustomAnimations(enter, exit);
        }
        ft.replace(R.id.realtabcontent, fragment);
        ft.commit();
    }
}
