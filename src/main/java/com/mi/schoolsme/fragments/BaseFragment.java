/*
 * Common base for the app's fragments: onCreate casts the host to MainActivity and builds the
 * CommonMethods and CommonAPICalls helpers around it, which subclasses use from onCreateView on.
 */
package com.mi.schoolsme.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.apis.CommonAPICalls;
import com.mi.schoolsme.apis.CommonMethods;

public class BaseFragment extends Fragment {

    public MainActivity mActivity;
    public CommonMethods methods;
    public CommonAPICalls commonApi;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a MainActivity.
        mActivity = (MainActivity) getActivity();
        methods = new CommonMethods(mActivity);
        commonApi = new CommonAPICalls(mActivity);
    }

    /**
     * Installs a no-op listener, which makes the view clickable, so taps on it are consumed
     * instead of reaching views behind it.
     */
    public void disableProblemClick(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //do nothing
            }
        });
    }

}
