/*
 * Tests the events screen, which nests its content: the fragment in container holds, in
 * container3, either WeekViewFragment listing events or CaldroidSampleFragment with a month
 * calendar, and tv_list_and_month switches between them. Each test logs Anna in, waits for her six
 * events to reach the local Events table and reloads the list. It then compares rows, the
 * calendar's marked dates and the saved view choice against that table.
 */
package com.mi.schoolsme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.mi.schoolsme.caldroid.CaldroidSampleFragment;
import com.mi.schoolsme.fragments.WeekViewFragment;
import com.mi.schoolsme.models.Events;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CalendarHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import hirondelle.date4j.DateTime;

/**
 * The h2000dp screen keeps every event row laid out as a child, which row(i) and title(i) depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventsTest extends Harness {

    /** Anna's events from today on (the stand-in moves the seed's dates so that Riverside Open Day is today). */
    private static final String[] ANNA_FROM_TODAY = {"Riverside Open Day", "Parent-Teacher Evening",
            "Christmas Carol Concert", "Drama Club Rehearsal", "Spring Term Starts"};

    /**
     * Logs Anna in; the events GetEvents brought are stored after the list was built (the save has no
     * listener), so, as a member would, she taps the today button to load the list again.
     */
    private void annaOnEvents() {
        logInAsAnna();
        // The table holds six rows, one more than the list from today shows.
        waitFor("events stored", () -> new StringQuery<>(Events.class, "SELECT * FROM Events").queryList().size() == 6);
        activity.findViewById(R.id.rl_today).performClick();
        idle();
    }

    /**
     * Two fragment managers deep: the container's fragment, then its child in container3.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentById(R.id.container3);
    }

    private List<String> row(int i) {
        return texts(((RecyclerView) activity.findViewById(R.id.rv_week_events)).getChildAt(i));
    }

    private String title(int i) {
        return ((TextView) ((RecyclerView) activity.findViewById(R.id.rv_week_events)).getChildAt(i)
                .findViewById(R.id.tv_event_title)).getText().toString();
    }

    private CaldroidFragment calendar() {
        // The calendar is a child of the month fragment, one level below shown().
        return (CaldroidFragment) shown().getChildFragmentManager().findFragmentById(R.id.calendar_container);
    }

    @Test
    public void weekListShowsTheMembersEventsFromToday() {
        annaOnEvents();
        Calendar today = Calendar.getInstance();
        // date_today shows today's day of month as two digits.
        assertEquals(new SimpleDateFormat("dd").format(today.getTime()), ((TextView) activity.findViewById(R.id.date_today)).getText().toString());
        assertEquals(Color.parseColor(MainActivity.SELECTED_COMMUNITY_COLOR),
                ((ColorDrawable) activity.findViewById(R.id.rl_top_bar).getBackground()).getColor());
        assertTrue(shown() instanceof WeekViewFragment);
        RecyclerView list = activity.findViewById(R.id.rv_week_events);
        assertEquals(ANNA_FROM_TODAY.length, list.getAdapter().getItemCount());
        List<String> first = row(0);
        // The first row begins with its date header in the default locale, today's for Riverside
        // Open Day.
        assertEquals(new SimpleDateFormat("EEE, d MMM").format(today.getTime()), first.get(0));
        assertTrue(first.toString(), first.containsAll(List.of("Riverside Open Day", "Main Building", "All Parents", "Riverside High School")));
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(ANNA_FROM_TODAY[i], title(i));
        }
        assertFalse(screenTexts().contains("Sports Day"));
    }

    @Test
    public void listAndMonthSwitchesToTheCalendarWithEventDatesMarkedAndBack() {
        annaOnEvents();
        activity.findViewById(R.id.tv_list_and_month).performClick();
        idle();
        assertTrue(shown() instanceof CaldroidSampleFragment);
        // The month choice is saved in shared preferences under Events.
        assertEquals("month", activity.getFromSP("Events"));
        Set<DateTime> eventDays = new HashSet<>();
        for (Events e : new StringQuery<>(Events.class, "SELECT * FROM Events").queryList()) {
            eventDays.add(CalendarHelper.convertDateToDateTime(WeekViewFragment.parseEventDate(e.getEventDateFrom())));
        }
        // Each stored event's start date is marked and nothing else is; the set drops duplicates
        // when two events share a day.
        assertEquals(eventDays, calendar().getBackgroundForDateTimeMap().keySet());

        activity.findViewById(R.id.tv_list_and_month).performClick();
        idle();
        // A second tap returns to the list, again starting from today.
        assertTrue(shown() instanceof WeekViewFragment);
        assertEquals(ANNA_FROM_TODAY[0], title(0));
    }

    @Test
    public void choosingADateListsThatDatesEvents() {
        annaOnEvents();
        activity.findViewById(R.id.tv_list_and_month).performClick();
        idle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DateTime day = CalendarHelper.convertDateToDateTime(tomorrow.getTime());
        CaldroidFragment cal = calendar();
        // When tomorrow is in the next month, the calendar first pages right so that the grid
        // shown is tomorrow's month.
        if (tomorrow.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            cal.getRightArrowButton().performClick();
            idle();
        }
        // Caldroid keeps NUMBER_OF_PAGES grid fragments in a ring, so the pager's current item
        // modulo that count picks the grid on screen.
        GridView grid = cal.getFragments().get(cal.getDateViewPager().getCurrentItem() % CaldroidFragment.NUMBER_OF_PAGES).getGridView();
        int cell = ((com.roomorama.caldroid.CaldroidGridAdapter) grid.getAdapter()).getDatetimeList().indexOf(day);
        // A ColorDrawable background marks a date that has events.
        assertTrue(grid.getChildAt(cell).getBackground() instanceof ColorDrawable);
        // Clicking the cell switches back to the list, filtered to that date.
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        idle();
        assertTrue(shown() instanceof WeekViewFragment);
        // Parent-Teacher Evening is tomorrow's event, and Riverside Open Day, today's, is no
        // longer shown.
        assertEquals("Parent-Teacher Evening", title(0));
        assertEquals(new SimpleDateFormat("EEE, d MMM").format(tomorrow.getTime()), row(0).get(0));
        assertFalse(screenTexts().contains("Riverside Open Day"));
    }
}
