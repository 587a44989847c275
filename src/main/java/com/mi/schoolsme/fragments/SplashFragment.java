/*
 * Shows the splash layout and, after three seconds, routes by the stored "show" value. An empty
 * value opens Splash2Fragment, and "tabsparent" in any letter case sets the stored header and
 * opens alerts or events. Any other value leaves the splash in place.
 */
package com.mi.schoolsme.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mi.schoolsme.R;

public class SplashFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_splash, container, false);
        mActivity.CurrentFragment = "SplashFragment";

        try {

            // new Handler() binds to the looper of the thread running onCreateView, which is the
            // main thread, so run executes there after 3000 ms. The catch below covers only
            // posting the runnable, not the body of run.
            new Handler().postDelayed(new Runnable() {

                public void run() {


                    if (mActivity.getFromSP("show").equalsIgnoreCase("")) {
                        mActivity.pushFragments(new Splash2Fragment(), false, false);

                    } else if (mActivity.getFromSP("show").equalsIgnoreCase("tabsparent")) {

                        /**
                         * if ISparse is true alerts are shown, otherwise events are shown
                         */
                        mActivity.setidInSP("Header", "Combined View");

                        if(mActivity.ISparse)
                            mActivity.clickOfAlerts();

                        else
                            mActivity.clickOfEvents();

                    }

                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
