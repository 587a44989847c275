/*
 * Robolectric tests for starting and syncing the app. They cover routing a start to Events or to
 * Alerts from a push, a second sync that fetches only new alerts and updates the drawer badge,
 * GetDeleted deletions by record type and the full reset, the id sent by a later GetDeleted, push
 * channel subscriptions across a logout, and session logging on entering and leaving the
 * foreground. rows counts table rows through a raw DBFlow query, and badge reads a drawer group's
 * count. Tests that watch network traffic add their RequestQueue listener before logging in, so
 * the login's requests are counted too.
 */
package com.mi.schoolsme.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.mi.schoolsme.Harness;
import com.mi.schoolsme.MainActivity;
import com.mi.schoolsme.R;
import com.mi.schoolsme.models.Message;
import com.parse.PushService;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends Harness {
    /**
     * The table argument is appended raw, so it may carry a WHERE clause; rows are mapped as
     * Message, but only their count is used.
     */
    private static int rows(String table) {
        return new StringQuery<>(Message.class, "SELECT * FROM " + table).queryList().size();
    }

    /**
     * Builds the group's view afresh from the adapter rather than reading a row on screen, so it
     * reflects the adapter's current data; a hidden count reads as "".
     */
    private String badge(int group) {
        ExpandableListView drawer = activity.findViewById(R.id.lv_Exp);
        View row = drawer.getExpandableListAdapter().getGroupView(group, false, null, drawer);
        TextView count = row.findViewById(R.id.tv_counts);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void loggedInStartOpensEventsOrAlertsFromAPush() {
        logInAsAnna();
        // With a member already logged in, a plain launch opens Events.
        launch(null);
        assertEquals("EventsFragment", activity.CurrentFragment);
        // A start carrying the Parse channel extra opens the alerts list instead.
        launch(new Intent().putExtra("com.parse.Channel", "InMyDiary1"));
        assertEquals("ListOfMessagesFragment", activity.CurrentFragment);
    }

    @Test
    public void secondSyncBringsOnlyNewItemsAndCountsThem() throws Exception {
        logInAsAnna();
        // The first sync stores five alerts and records the highest alert id, which later syncs
        // build on.
        waitFor("the first sync", () -> rows("Message") == 5 && !activity.getFromSP("message_max_id").isEmpty());

        // Posts a new alert straight to the server, so the next sync has exactly one new item to
        // fetch.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "SendMessage.aspx").openConnection();
        post.setDoOutput(true);
        try (OutputStream body = post.getOutputStream()) {
            body.write("memberid=1&groupid=1&title=Late+bus&message=Ten+minutes".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        // A second sync fetches only what is newer than the stored highest id, making six alerts.
        new CommonAPICalls(activity).callCommonAPIs();
        waitFor("the second sync", () -> rows("Message") == 6);
        assertEquals("1", activity.getFromSP("alert_count_value"));
        // Rebuilds the drawer data so the badge reads the new count.
        activity.prepareListData();
        assertEquals("1", badge(3));
        activity.findViewById(R.id.iv_drawer).performClick();
        frames();
        View alerts = drawerRow("Alerts"), title = alerts.findViewById(R.id.lbl_list_header_new);
        // Checks left-to-right order: the icon ends before the title starts, and the title ends
        // before the count starts.
        assertTrue(alerts.findViewById(R.id.iv_group_item).getRight() <= title.getLeft()); // icon, title, count
        assertTrue(title.getLeft() < title.getRight() && title.getRight() <= alerts.findViewById(R.id.tv_counts).getLeft());
        // Opening Alerts clears the unread count, so the badge disappears.
        activity.clickOfAlerts();
        idle();
        assertEquals("", badge(3));
    }

    @Test
    public void getDeletedRemovesEachRecordTypeAndType7ResetsAll() throws Exception {
        launch(null);
        // Stored before login, so the login's GetDeleted has this alert to remove.
        Message gone = new Message();
        gone.setMessageID("4");
        gone.save();
        // Rises on each queued request and falls on each finished one, so zero means every request
        // has been answered.
        AtomicInteger pending = new AtomicInteger(); // requests not yet answered
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
        });
        logIn("anna@example.com", "anna1234"); // its GetDeleted: the stand-in lists alert 4 as deleted
        waitFor("the first sync, alert 4 deleted", () -> rows("Message WHERE messageID = '4'") == 0
                && rows("Message") == 5 && rows("Events") > 0 && rows("NewsFeed") > 0 && rows("Media") > 0);
        // Every reply handled, then its parsing task and its queued save run, so none lands after the reset.
        waitFor("every reply", () -> pending.get() == 0);
        // An empty task on the default AsyncTask executor, which is serial, completes only after
        // any parsing task queued before it.
        new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... none) {
                return null;
            }
        }.execute().get();
        // A transaction queued after the saves; when it runs, those saves have run too.
        CountDownLatch saved = new CountDownLatch(1);
        TransactionManager.getInstance().addTransaction(new BaseTransaction<Void>() {
            public void onExecute() {
                saved.countDown();
            }
        });
        // Fails instead of hanging if the transaction queue never reaches this marker.
        assertTrue(saved.await(30, TimeUnit.SECONDS));

        CommonAPICalls api = new CommonAPICalls(activity);
        // Feeds a reply straight to the listener: record types 1, 2, 3 and 6 delete from Message,
        // Events, NewsFeed and Media respectively, as the checks below show.
        api.vollyGetDeleted.onResponse("{\"response\":{\"status\":\"1\",\"message\":\"\",\"data\":["
                + "{\"RecordType\":\"1\",\"RecordID\":\"1\"},{\"RecordType\":\"2\",\"RecordID\":\"2\"},"
                + "{\"RecordType\":\"3\",\"RecordID\":\"1\"},{\"RecordType\":\"6\",\"RecordID\":\"1\"}]}}");
        for (String where : new String[]{"Message WHERE messageID = '1'", "Events WHERE eventID = '2'",
                "NewsFeed WHERE BlogID = '1'", "Media WHERE MediaID = '1'"}) {
            assertEquals(where, 0, rows(where));
        }
        // Only alert 1 went, so five alerts become four.
        assertEquals(4, rows("Message"));

        // Record type 7 clears all four tables at once and then triggers a full fetch again.
        api.vollyGetDeleted.onResponse("{\"response\":{\"status\":\"1\",\"message\":\"\",\"data\":[{\"RecordType\":\"7\",\"RecordID\":\"9\"}]}}");
        assertEquals(0, rows("Message") + rows("Events") + rows("NewsFeed") + rows("Media"));
        waitFor("everything fetched again", () -> rows("Message") == 5 && rows("Events") > 0 && rows("Media") > 0);
    }

    @Test
    public void aSecondGetDeletedSendsTheHighestRecordIdAndChangesNothing() {
        launch(null);
        List<String> sentIds = new ArrayList<>(); // the id of each GetDeleted answered
        // One-element arrays let the listener lambda update the counts.
        int[] queued = {0}, longestTimeout = {0};
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            // Only GetDeleted requests are counted.
            if (!request.getUrl().contains("GetDeleted")) return;
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) queued[0]++;
            // Tracks the longest timeout any GetDeleted request used.
            longestTimeout[0] = Math.max(longestTimeout[0], request.getTimeoutMs());
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                try {
                    // The cast assumes the request is a StringRequestData; getParams is declared
                    // to throw AuthFailureError, which is turned into a test failure.
                    sentIds.add(((StringRequestData) request).getParams().get("id"));
                } catch (AuthFailureError e) {
                    throw new AssertionError(e);
                }
            }
        });
        logIn("anna@example.com", "anna1234"); // its GetDeleted applies the stand-in's record 4
        // Equal sizes mean every queued GetDeleted has been answered.
        waitFor("the first sync", () -> rows("Message") == 5 && !sentIds.isEmpty() && sentIds.size() == queued[0]);
        Message again = new Message();
        again.setMessageID("4");
        // Saving alert 4 again checks that the second GetDeleted does not delete it again.
        again.save();
        activity.CallDeleteAPI();
        waitFor("the second GetDeleted", () -> sentIds.size() == queued[0]);
        // The second call sends the highest record id already applied, here 4.
        assertEquals("4", sentIds.get(sentIds.size() - 1));
        assertEquals(6, rows("Message"));
        // Bounds every GetDeleted timeout to at most 60 seconds.
        assertTrue(longestTimeout[0] <= 60000); // a server that never answers is given up on
    }

    @Test
    public void aNewMemberUnsubscribesThePreviousMembersChannel() {
        logInAsAnna();
        // Logging in subscribes the app only to the member's own push channel.
        assertEquals("[InMyDiary1]", PushService.getSubscriptions(activity).toString());
        ((ExpandableListView) activity.findViewById(R.id.lv_Exp)).performItemClick(null, 10, 10); // Logout
        idle();
        activity.findViewById(R.id.tv_register).performClick();
        idle();
        ((TextView) activity.findViewById(R.id.et_reg_key)).setText("GREEN-2026");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor("the new member's channel", () -> "[InMyDiary3]".equals(PushService.getSubscriptions(activity).toString()));
    }

    @Test
    public void sessionStartsOnEachReturnToTheForegroundAndStopsInTheBackground() {
        // Builds a fresh activity and takes it through create, start and resume.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        app.pause().stop();
        // Returning to the foreground must start a new session each time.
        app.restart().resume();
        app.pause().stop();
        // Joins the tag's log messages, each followed by ";", so the whole start and stop sequence
        // is compared in one assertion.
        String log = ShadowLog.getLogsForTag("SessionExample").stream().map(l -> l.msg).reduce("", (a, b) -> a + b + ";");
        assertEquals("Starting session.;Stopping session.;Starting session.;Stopping session.;", log);
    }
}
