/*
 * Shows a thank-you screen tinted with the community colour, with the activity drawer disabled and
 * its header hidden. An exit text hands navigation to the activity's clickOfEvents.
 */
package com.mi.schoolsme.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.schoolsme.R;

/**
 * this fragment have work for thankyou screen
 */

public class ThankyouFragment extends BaseFragment {
    TextView tv_exit;
    ImageView iv_search_big;
    RelativeLayout header;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_thankyou, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once onCreateView has returned the inflated layout, so the lookups below find their
        // views.
        initcomponents(view);
    }
    // initializ the Variables and ui
    private void initcomponents(View v) {
        mActivity.drawerdisable(true);
        mActivity.GoneHeaderChilds();
        // The header is part of the activity layout, so it is found through mActivity and hidden
        // as a whole, beyond the child views hidden just above.
        header = (RelativeLayout) mActivity.findViewById(R.id.header);
        header.setVisibility(View.GONE);
        tv_exit = (TextView) v.findViewById(R.id.tv_exit);
        iv_search_big = (ImageView)v.findViewById(R.id.iv_search_big);
        Drawable drawable = mActivity.getResources().getDrawable(R.drawable.thankyou);
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        // mutate gives the wrapped drawable its own state, so the tint does not spread to other
        // places that load R.drawable.thankyou.
        wrappedDrawable = wrappedDrawable.mutate();

        // Color.parseColor throws IllegalArgumentException if the stored community colour is not a
        // valid colour string.
        DrawableCompat.setTint(wrappedDrawable, Color.parseColor(mActivity.SELECTED_COMMUNITY_COLOR));
        iv_search_big.setImageDrawable(wrappedDrawable);

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exit does not pop this fragment itself; it leaves navigation to the activity's
                // clickOfEvents.
                mActivity.clickOfEvents();
            }
        });

    }
}
