/*
 * Exercises the alerts list for Anna under Robolectric: log in, open Alerts from the drawer, then
 * find rows of the RecyclerView by any text they show. Rows are read from laid-out children only,
 * so the h2000dp screen keeps every alert on screen. The tests check ordering and row content, an
 * RSVP reaching StubServer and keeping its colours after reopening, swipe-to-delete clearing the
 * adapter and the local Message table, and sending an alert after a reply that is not JSON.
 */
package com.mi.schoolsme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.apis.WebService;
import com.mi.schoolsme.fragments.ListOfMessagesFragment;
import com.mi.schoolsme.fragments.SendMessageFragment;
import com.mi.schoolsme.models.Message;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Anna (memberid 1) sees alerts 8, 6, 3, 2, 1 of her active groups; 2 (rsvpid 101) and 3 and 8 ask for an RSVP. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AlertsTest extends Harness {

    /** Taps the drawer's "Alerts" heading and waits for the list. */
    private void openAlerts() {
        tapDrawerHeading("Alerts");
        // The adapter is set once the alerts are loaded, so the wait needs it as well as the
        // fragment; the final idle lets the rows bind.
        waitFor("alerts list", () -> current() instanceof ListOfMessagesFragment && list().getAdapter() != null);
        idle();
    }

    private void logInAndOpenAlerts() {
        logInAsAnna();
        openAlerts();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_list_of_messages);
    }

    /**
     * Returns the child whose shown texts include title, or null when no laid-out row has it; in
     * the swipe test that child is the SwipeLayout itself.
     */
    private View row(String title) {
        for (int i = 0; i < list().getChildCount(); i++) {
            if (texts(list().getChildAt(i)).contains(title)) return list().getChildAt(i);
        }
        return null;
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            out.add(((TextView) list().getChildAt(i).findViewById(R.id.tv_msg_title)).getText().toString());
        }
        return out;
    }

    /**
     * The current colour shows whether an RSVP choice is selected.
     */
    private int textColor(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void listShowsSeededAlertsNewestFirst() {
        logInAndOpenAlerts();
        assertEquals(Arrays.asList("Christmas jumper day", "Drama costumes", "Choir rehearsal moved",
                "Open Day volunteers needed", "Early closing on Friday"), titles());
        List<String> today = texts(row("Christmas jumper day"));
        // Texts come in tree order: organisation, date label, title, group, body, then the three
        // RSVP choices.
        assertEquals(Arrays.asList("Greenfield Primary School", "Today", "Christmas jumper day", "Year 3 Parents",
                "Christmas jumper day is on Friday. Will your child take part?", "Yes", "Maybe", "No"), today);
        assertTrue(texts(row("Drama costumes")).contains("Riverside High School"));
        // Alert 1 asks for no RSVP, so its buttons are hidden and collect skips them.
        assertFalse(texts(row("Early closing on Friday")).contains("Yes"));
    }

    @Test
    public void rsvpReachesTheServerAndSticksAfterReopening() {
        logInAndOpenAlerts();
        row("Open Day volunteers needed").findViewById(R.id.tv_may_be).performClick();
        // Tapping Maybe on alert 2 makes StubServer record status 3 for member 1 and rsvpid 101.
        waitFor("setRSVP", () -> "3".equals(server.rsvpStatus("1", "101")));

        // Reopening rebuilds the rows, so the colours checked below come from the stored answer.
        openAlerts();
        View row = row("Open Day volunteers needed");
        int white = activity.getResources().getColor(R.color.white);
        assertEquals(white, textColor(row, R.id.tv_may_be));
        assertEquals(activity.getResources().getColor(R.color.rsvp_btns_text_color_deselected), textColor(row, R.id.tv_yes));
        // Choir rehearsal moved (alert 3) already shows Yes selected from the seeded data.
        assertEquals(white, textColor(row("Choir rehearsal moved"), R.id.tv_yes));
    }

    /**
     * Drags from x=300 to x=60 at mid-height: 12 moves in 20-pixel steps whose event time grows as
     * x falls (x=280 at t+20, x=60 at t+240), then the lift at t+300.
     */
    private void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 60; x -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 60, y, 0));
        idle();
    }

    @Test
    public void swipeAndDeleteRemovesTheAlertForGood() {
        logInAndOpenAlerts();
        SwipeLayout swipe = (SwipeLayout) row("Drama costumes");
        swipeLeft(swipe);
        assertEquals(SwipeLayout.Status.Open, swipe.getOpenStatus());
        swipe.findViewById(R.id.rl_swipe_delete).performClick();
        idle();
        // The row leaves the list at once and the adapter keeps four of the five alerts.
        assertNull(row("Drama costumes"));
        assertEquals(4, list().getAdapter().getItemCount());
        // Alert 6 is gone from the local table too, which is why it stays gone after reopening.
        assertNull(new StringQuery<>(Message.class, "SELECT * FROM Message WHERE messageID = '6'").querySingle());

        openAlerts();
        assertEquals(4, titles().size());
        assertNull(row("Drama costumes"));
    }

    @Test
    public void alertSentToAGroupAppearsInItsAlerts() {
        logInAndOpenAlerts();
        waitFor("send icon", () -> activity.iv_send_message.isShown());
        activity.iv_send_message.performClick();
        idle();
        assertTrue(current() instanceof SendMessageFragment);
        Spinner groups = activity.findViewById(R.id.spinner1);
        assertEquals(Arrays.asList("Year 3 Parents", "All Parents"), Arrays.asList(groups.getItemAtPosition(0), groups.getItemAtPosition(1)));

        ((EditText) activity.findViewById(R.id.et_alert_message)).setText("Bring cakes on Friday.");
        activity.findViewById(R.id.btn_send).performClick();
        // A missing title is refused locally, so the toast is there without waiting and the send
        // screen stays.
        assertEquals("Please enter title.", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof SendMessageFragment);

        groups.setSelection(1);
        idle();
        ((EditText) activity.findViewById(R.id.et_alert_title)).setText("Bake sale");
        String url = WebService.SendMessage.SendMessageUrl;
        // Pointing the static send URL at a file that is not JSON makes the send fail; the wait
        // checks that the failure still hides the progress HUD.
        WebService.SendMessage.SendMessageUrl = server.baseUrl() + "files/garbled.txt"; // a reply that is no JSON
        try {
            activity.findViewById(R.id.btn_send).performClick();
            waitFor("the progress hidden", () -> !CommonMethods.mProgressHUD.isShowing());
        } finally {
            // The URL is a static field that later tests share, so it is restored even when the
            // wait fails.
            WebService.SendMessage.SendMessageUrl = url;
        }
        assertTrue(current() instanceof SendMessageFragment);
        // The retry goes to the real endpoint and returns to the list with the new alert.
        activity.findViewById(R.id.btn_send).performClick();
        waitFor("alerts again", () -> current() instanceof ListOfMessagesFragment && row("Bake sale") != null);
        assertTrue(texts(row("Bake sale")).containsAll(Arrays.asList("All Parents", "Bring cakes on Friday.")));
        JSONObject sent = server.alerts().get(server.alerts().size() - 1);
        // GroupID 4 is All Parents, chosen at position 1 of the spinner.
        assertEquals("4", sent.optString("GroupID"));
        // Only one alert was added, because the garbled attempt never reached StubServer's alert
        // list.
        assertEquals(8, server.alerts().size());
    }
}
