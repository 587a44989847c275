/*
 * Reads every stored Events row, keeps those of the organisation picked in the drawer that are
 * still running on or after a start day, sorts them by start and shows them in a vertical
 * RecyclerView. onCreateView records "week" as the Events mode and reads the start day from the
 * arguments; initComponents then fills myDataset through geteventsFromDB before handing that same
 * list to the inner adapter, whose rows rely on every kept event having a readable start.
 * getEventsOfSelectedCommunity and parseEventDate are static, so CaldroidSampleFragment marks its
 * month from the same events and the same date format. Scrolling writes the first visible row to
 * mActivity.LastTopItem, and the next view of this list scrolls back to it.
 */
package com.mi.schoolsme.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mi.schoolsme.R;
import com.mi.schoolsme.models.Events;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The list view of EventsFragment (shown in its R.id.container3). It lists the stored events that
 * have not ended before the start day: today for NewDate "nodate", otherwise the day NewDate names
 * in NEW_DATE_FORMAT. The list keeps its scroll position in mActivity.LastTopItem.
 */
public class WeekViewFragment extends BaseFragment {

    /**
     * Format of the "NewDate" argument, e.g. "03/25/2024". CaldroidSampleFragment writes it.
     */
    public static final String NEW_DATE_FORMAT = "MM/dd/yyyy";

    /**
     * Format of eventDateFrom and eventDateTo as the server sends them.
     */
    static final String EVENT_DATE_FORMAT = "MM/dd/yyyy hh:mm:ss a";

    private RecyclerView rv_week_events;
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager layoutManager;
    /**
     * The list the adapter shows; filled in place, so the adapter and the fragment always see the
     * same object.
     */
    List<Events> myDataset = new ArrayList<>();
    /**
     * "nodate" stands for today; it is replaced only by a non-null NewDate argument.
     */
    String NewDate = "nodate";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week_view, container, false);
        // The next tv_list_and_month tap in EventsFragment switches to the calendar.
        mActivity.setidInSP("Events", "week");
        Bundle args = getArguments();
        // Without arguments, or without NewDate in them, the list starts today.
        if (args != null && args.getString("NewDate") != null) {
            NewDate = args.getString("NewDate");
        }
        initComponents(view);
        return view;
    }

    public void initComponents(View v) {
        rv_week_events = (RecyclerView) v.findViewById(R.id.rv_week_events);
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_week_events.setLayoutManager(layoutManager);

        // Runs before the scroll restore below, which checks the size of the filled list.
        geteventsFromDB();
        mAdapter = new RecyclerViewWeekEventsAdapter(myDataset, mActivity);
        rv_week_events.setAdapter(mAdapter);

        // Position 0 needs no scroll, and a saved position at or past the end is ignored, since
        // the list may be shorter now, e.g. for a later start day; CaldroidSampleFragment sets
        // LastTopItem to 0 before opening a chosen day.
        if (mActivity.LastTopItem > 0 && mActivity.LastTopItem < myDataset.size()) {
            layoutManager.scrollToPositionWithOffset(mActivity.LastTopItem, 0);
        }
        rv_week_events.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                // NO_POSITION comes back when no row is laid out, as for an empty list; storing it
                // would overwrite the saved position.
                if (first != RecyclerView.NO_POSITION) {
                    mActivity.LastTopItem = first;
                }
            }
        });
    }

    /**
     * Midnight of the day the list starts from: today, or the day in NewDate.
     */
    private Date getStartDay() {
        Calendar cal = Calendar.getInstance();
        // If NewDate cannot be parsed the exception is logged and the calendar keeps today.
        if (!NewDate.equalsIgnoreCase("nodate")) {
            try {
                cal.setTime(new SimpleDateFormat(NEW_DATE_FORMAT, Locale.US).parse(NewDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Clearing the time lets an event that ended earlier today still count: at 14:37 the start
        // day is 00:00 today, so an event ending at 10:00 AM today is listed.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Null when the text is missing or not in EVENT_DATE_FORMAT.
     */
    public static Date parseEventDate(String eventDate) {
        if (eventDate == null) {
            return null;
        }
        // A new SimpleDateFormat per call, as the class keeps state while parsing and a shared
        // instance could not be used from several threads; Locale.US makes the AM/PM marker read
        // as "AM"/"PM" whatever the device language.
        try {
            return new SimpleDateFormat(EVENT_DATE_FORMAT, Locale.US).parse(eventDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The stored events of the organisation chosen in the drawer ("" or "0" = all organisations).
     * CaldroidSampleFragment marks its dates from the same list.
     */
    public static List<Events> getEventsOfSelectedCommunity(String drawerSelected) {
        List<Events> all = new StringQuery<Events>(Events.class, "SELECT * FROM Events").queryList();
        // Compared with equals, so only events whose CommunityID is exactly the drawer's id are
        // kept; an event without a CommunityID matches no organisation.
        if (drawerSelected.equalsIgnoreCase("") || drawerSelected.equalsIgnoreCase("0")) {
            return all;
        }
        List<Events> selected = new ArrayList<>();
        for (Events event : all) {
            if (drawerSelected.equals(event.getCommunityID())) {
                selected.add(event);
            }
        }
        return selected;
    }

    /**
     * Keeps the events that end (or, without an end, start) on or after the start day, ordered by
     * their start.
     */
    private void geteventsFromDB() {
        // Cleared first, so a second call on the same fragment, when its view is created again,
        // does not list the events twice.
        myDataset.clear();
        Date startDay = getStartDay();
        for (Events event : getEventsOfSelectedCommunity(mActivity.getFromSP("drawer_selected"))) {
            Date from = parseEventDate(event.getEventDateFrom());
            // An event whose start is missing or unreadable is dropped; the comparator and
            // onBindViewHolder use the start without a null check.
            if (from == null) {
                continue;
            }
            Date to = parseEventDate(event.getEventDateTo());
            // With the start day 25 Mar 00:00, an event from 24 Mar 9:00 PM to 25 Mar 1:00 AM is
            // kept because its end is not before the start day; one from 24 Mar 9:00 PM with no
            // readable end is dropped, as its start is used instead.
            if (!(to != null ? to : from).before(startDay)) {
                myDataset.add(event);
            }
        }
        // Ordered by start only; events with the same start keep their stored order, as
        // Collections.sort is stable.
        Collections.sort(myDataset, new Comparator<Events>() {
            @Override
            public int compare(Events a, Events b) {
                return parseEventDate(a.getEventDateFrom()).compareTo(parseEventDate(b.getEventDateFrom()));
            }
        });
    }

    public class RecyclerViewWeekEventsAdapter extends RecyclerView.Adapter<RecyclerViewWeekEventsAdapter.ViewHolder> {

        /**
         * The fragment's myDataset itself, already filtered and sorted when the adapter is
         * created.
         */
        private List<Events> mDataset;
        Context cont;

        public RecyclerViewWeekEventsAdapter(List<Events> myDataset, Context context) {
            mDataset = myDataset;
            cont = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event, parent, false);
            return new ViewHolder(v);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_event_date, tv_event_time, tv_event_title, tv_event_venue, tv_event_group, tv_community_name;
            ImageView iv_community_symbol;
            RelativeLayout rl_community_details;

            public ViewHolder(View v) {
                super(v);
                tv_event_date = (TextView) v.findViewById(R.id.tv_event_date);
                tv_event_time = (TextView) v.findViewById(R.id.tv_event_time);
                tv_event_title = (TextView) v.findViewById(R.id.tv_event_title);
                tv_event_venue = (TextView) v.findViewById(R.id.tv_event_venue);
                tv_event_group = (TextView) v.findViewById(R.id.tv_event_group);
                tv_community_name = (TextView) v.findViewById(R.id.tv_community_name);
                iv_community_symbol = (ImageView) v.findViewById(R.id.iv_community_symbol);
                rl_community_details = (RelativeLayout) v.findViewById(R.id.rl_community_details);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Events event = mDataset.get(position);
            Date from = parseEventDate(event.getEventDateFrom());
            Date to = parseEventDate(event.getEventDateTo());

            // e.g. "Mon, 25 Mar" and "9:00 AM - 11:30 AM"
            holder.tv_event_date.setText(new SimpleDateFormat("EEE, d MMM").format(from));
            // Neither formatter is given a Locale, so day and month names and the AM/PM marker
            // follow the device language.
            SimpleDateFormat time = new SimpleDateFormat("h:mm aa");
            // A null end, missing or unreadable, shows only the start time.
            holder.tv_event_time.setText(to != null ? time.format(from) + " - " + time.format(to) : time.format(from));
            holder.tv_event_title.setText(event.getEventTitle());
            holder.tv_event_venue.setText(event.getEventVenue());
            holder.tv_event_group.setText(event.getGroupLabel());

            String communityColor = mActivity.getCommunityColor(event.getCommunityID());
            // Only the date takes the colour; an empty colour means none is known, and
            // Color.parseColor would reject it.
            if (!communityColor.equalsIgnoreCase("")) {
                holder.tv_event_date.setTextColor(Color.parseColor(communityColor));
            }

            // As in the other lists: the organisation is named only when the member follows more
            // than one.
            if (mActivity.myDataset.size() > 1 && !communityColor.equalsIgnoreCase("")) {
                holder.rl_community_details.setVisibility(View.VISIBLE);
                Drawable drawable = cont.getResources().getDrawable(R.drawable.com_icon);
                // mutate gives this row its own copy of com_icon's state, so the tint does not
                // spread to the icons of other organisations.
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(communityColor));
                holder.iv_community_symbol.setImageDrawable(wrappedDrawable);
                holder.tv_community_name.setTextColor(Color.parseColor(communityColor));
                holder.tv_community_name.setText(event.getCommunityName());
            } else {
                // A recycled holder may still show an earlier event's badge, so it is hidden here.
                holder.rl_community_details.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mDataset.size();
        }
    }
}
