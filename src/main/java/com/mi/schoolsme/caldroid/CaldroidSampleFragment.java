package com.mi.schoolsme.caldroid;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.fragments.BaseFragment;
import com.mi.schoolsme.fragments.EventsFragment;
import com.mi.schoolsme.fragments.WeekViewFragment;
import com.mi.schoolsme.models.Events;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The month view of EventsFragment (shown in its R.id.container3). A Caldroid month calendar
 * marks the days on which the stored events of the chosen organisation start. Choosing a day
 * opens Events again with the list starting on that day.
 */
public class CaldroidSampleFragment extends BaseFragment {

    CaldroidFragment caldroidFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_caldroid, container, false);
        // The next tv_list_and_month tap in EventsFragment switches back to the list.
        mActivity.setidInSP("Events", "month");

        caldroidFragment = new CaldroidFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
        args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
        caldroidFragment.setArguments(args);

        setEventDates();
        caldroidFragment.setCaldroidListener(listener);

        getChildFragmentManager().beginTransaction()
                .replace(R.id.calendar_container, caldroidFragment)
                .commit();
        return view;
    }

    /**
     * Each day with an event gets the selected organisation's colour and white text.
     */
    private void setEventDates() {
        int color = Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR);
        for (Events event : WeekViewFragment.getEventsOfSelectedCommunity(mActivity.getFromSP("drawer_selected"))) {
            Date from = WeekViewFragment.parseEventDate(event.getEventDateFrom());
            if (from != null) {
                caldroidFragment.setBackgroundDrawableForDate(new ColorDrawable(color), from);
                caldroidFragment.setTextColorForDate(R.color.white, from);
            }
        }
    }

    final CaldroidListener listener = new CaldroidListener() {
        @Override
        public void onSelectDate(Date date, View view) {
            // A new Events screen, as the drawer opens it, but with the list starting on this day.
            mActivity.LastTopItem = 0;
            Bundle b = new Bundle();
            b.putString("NewDate", new SimpleDateFormat(WeekViewFragment.NEW_DATE_FORMAT, Locale.US).format(date));
            mActivity.pushFragments(b, new EventsFragment());
        }
    };
}
