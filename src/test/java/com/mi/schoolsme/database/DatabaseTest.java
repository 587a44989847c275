/*
 * Robolectric tests of the message database and of reply date parsing. Reply JSON is parsed with
 * LoganSquare into Message models, saved twice through the DBFlow transaction queue, and read back
 * with raw SQL. A second test parses dates while Japanese is the default locale. A third builds a
 * version-1 database file by hand and checks that reopening it through FlowManager upgrades it to
 * version 2. saveAndWait links the background save thread to the test thread with a latch.
 */
package com.mi.schoolsme.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bluelinelabs.logansquare.LoganSquare;
import com.mi.schoolsme.models.GetMessageModel;
import com.mi.schoolsme.models.MaxIdModel;
import com.mi.schoolsme.models.Media;
import com.mi.schoolsme.models.Message;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Two messages whose ids sort differently as text and as numbers; the second has an empty
     * rsvpid.
     */
    private static final String REPLY = "{\"response\":{\"status\":\"1\",\"message\":\"\",\"data\":["
            + "{\"messageID\":\"7\",\"communityID\":\"1\",\"communityName\":\"School\",\"message\":\"Bring a coat\","
            + "\"messageDate\":\"12/17/2026 09:30:00 AM\",\"messageTitle\":\"Trip\",\"groupname\":\"Year 3\",\"rsvpid\":\"101\"},"
            + "{\"messageID\":\"12\",\"communityID\":\"1\",\"communityName\":\"School\",\"message\":\"Closed\","
            + "\"messageDate\":\"12/18/2026 08:00:00 AM\",\"messageTitle\":\"Snow\",\"groupname\":\"All\",\"rsvpid\":\"\"}]}}";

    /**
     * Queues one SaveModelTransaction and blocks until its listener reports. With an empty array
     * the transaction returns without calling the listener, so the wait times out and the
     * assertion fails.
     */
    private void saveAndWait(Message[] messages) throws InterruptedException {
        CountDownLatch saved = new CountDownLatch(1);
        TransactionManager.getInstance().addTransaction(new SaveModelTransaction<>(ProcessModelInfo.withModels(messages)
                .result(new TransactionListener<List<Message>>() {
                    public void onResultReceived(List<Message> result) {
                    }

                    public boolean onReady(BaseTransaction<List<Message>> transaction) {
                        return false;
                    }

                    // Runs on the queue thread after the database transaction has ended. Returning
                    // false keeps onResultReceived from being posted to the main thread, so the
                    // latch is the only signal.
                    public boolean hasResult(BaseTransaction<List<Message>> transaction, List<Message> result) {
                        saved.countDown();
                        return false;
                    }
                })));
        // await gives false after 10 seconds, so a save that never reports fails the test instead
        // of hanging it.
        assertTrue(saved.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void getMessageReplyIsSavedOnceAndFoundByQueries() throws Exception {
        // Before any save the table has no rows, and MAX over no rows is NULL, so max must be
        // null.
        assertNull(new StringQuery<>(MaxIdModel.class, "select MAX(CAST(messageID as LONG)) as max from Message").querySingle().max);
        Message[] data = LoganSquare.parse(REPLY, GetMessageModel.class).getResponse().getData();
        saveAndWait(data);
        // The same reply is parsed afresh and saved again; the size check below requires these
        // saves to replace rows rather than add them.
        saveAndWait(LoganSquare.parse(REPLY, GetMessageModel.class).getResponse().getData());

        // Casting the id orders 7 before 12, so row 0 is the "Trip" message.
        List<Message> rows = new StringQuery<>(Message.class, "SELECT * FROM Message ORDER BY CAST(messageID AS LONG)").queryList();
        assertEquals(2, rows.size());
        assertEquals("Trip", rows.get(0).getMessageTitle());
        assertEquals("101", rows.get(0).getRsvpid());
        // Numerically 12 is the largest id, although "7" sorts after "12" as text.
        assertEquals("12", new StringQuery<>(MaxIdModel.class, "select MAX(CAST(messageID as LONG)) as max from Message").querySingle().max);
    }

    @Test
    public void replyDatesGiveSortKeysWhateverTheDeviceLanguage() throws Exception {
        // The device locale is kept so the finally block can restore it and later tests don't run
        // under Japanese.
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.JAPAN); // its AM/PM markers are not "AM"/"PM"
        try {
            // The first message's sort key must be derived from its "AM" date even under this
            // default locale.
            assertNotNull(LoganSquare.parse(REPLY, GetMessageModel.class).getResponse().getData()[0].getMessage_date_order());
            Media video = LoganSquare.parse("{\"MediaID\":\"1\",\"MediaType\":\"True\",\"MediaDate\":\"12/05/2026 10:00:00 AM\","
                    + "\"MediaURL\":\"https://media.example/files/external/1001.sd.mp4\"}", Media.class);
            assertNotNull(video.getMedia_date_order());
            // The expected id 1001 is the leading part of the file name in MediaURL.
            assertEquals("1001", video.getVimeoID());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void versionOneDatabaseGainsCommunityColumnsThroughMigration1() {
        Context context = RuntimeEnvironment.getApplication();
        // Closes the database FlowManager has open before its file is deleted, so the next init
        // reads the hand-built file.
        FlowManager.getWritableDatabase().close();
        context.deleteDatabase("IMD.db");
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("IMD.db"), null);
        // The version-1 schema, which has no CommunityID or CommunityName columns.
        v1.execSQL("CREATE TABLE CommunityGroups(CMID TEXT, GroupID TEXT, GroupName TEXT, GroupLabel TEXT, Status TEXT, PRIMARY KEY(GroupID))");
        // Stamping version 1 makes SQLiteOpenHelper treat the next open as an upgrade. onUpgrade
        // then creates any missing tables and runs the migrations registered for each later
        // version.
        v1.setVersion(1);
        v1.close();

        FlowManager.init(context, new AppDatabase$Database());
        Cursor columns = FlowManager.getWritableDatabase().rawQuery("SELECT * FROM CommunityGroups", null);
        // getColumnIndex gives -1 for an absent column, so these checks pass only if the upgrade
        // added both columns.
        assertTrue(columns.getColumnIndex("CommunityID") >= 0);
        assertTrue(columns.getColumnIndex("CommunityName") >= 0);
        columns.close();
        assertEquals(2, FlowManager.getWritableDatabase().getVersion());
    }
}
