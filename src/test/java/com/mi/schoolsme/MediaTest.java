/*
 * Robolectric UI tests for the Media screen. Each test first runs openMedia, which logs in, waits
 * for the Events screen to have its data, then opens Media from the drawer. One test follows a
 * video row into the full-screen player, then returns through the Alerts send icon and checks that
 * both lists show again. The other drives the audio detail player through preparing, playing,
 * pausing, seeking, stopping and a failed stream. The audio test registers ShadowMediaPlayer media
 * info and a create listener before any player exists, because the fragment builds its player only
 * when a row is opened.
 */
package com.mi.schoolsme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.mi.schoolsme.fragments.AudioDetailFragment;
import com.mi.schoolsme.fragments.EventsFragment;
import com.mi.schoolsme.fragments.MediaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

/**
 * Runs under Robolectric, so views, the main looper, the media player and the video view are
 * shadows the tests can drive and inspect.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends Harness {

    /** Logs Anna in (videos 1 and 2 and audios 3 and 4 are in her groups) and opens the drawer's Media. */
    private void openMedia() {
        logInAsAnna();
        // The drawer is tapped only once the Events screen is current and community "2" has a
        // colour, so the login's fetched data is already stored.
        waitFor("events", () -> current() instanceof EventsFragment && !activity.getCommunityColor("2").isEmpty());
        tapDrawerHeading("Media");
        assertTrue(current() instanceof MediaFragment);
    }

    /**
     * Returns null while the current layout has no such list, which is why waitForRows checks for
     * null before reading its texts.
     */
    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * Passes once every given title is shown; extra rows do not matter, because containsAll only
     * checks that the titles are present.
     */
    private void waitForRows(String what, int id, String... titles) {
        waitFor(what, () -> list(id) != null && texts(list(id)).containsAll(Arrays.asList(titles)));
    }

    /** A touch on the seek bar at that fraction of its track. */
    private static void touch(SeekBar bar, int action, float at) {
        // Maps the fraction onto the track between the paddings: with width 200, 10 px padding on
        // each side and at 0.5, x = 10 + 0.5 * 180 = 100.
        float x = bar.getPaddingLeft() + at * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // Down and event time are the same instant, and y is the bar's vertical middle so the
        // touch lands on the track.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void videoListStartsTheFullScreenPlayerOnThatVideo() {
        openMedia();
        waitForRows("videos", R.id.rv_list_of_videos, "Welcome to Greenfield", "Riverside Open Day Tour");
        RecyclerView videos = list(R.id.rv_list_of_videos);
        // The visible rows come from the logged-in member's groups, so the adapter count shows
        // that nothing outside them was listed.
        assertEquals(2, videos.getAdapter().getItemCount()); // no audio, and group 5 is off
        videos.getChildAt(0).performClick(); // newest first: Riverside Open Day Tour
        // getNextStartedActivity returns the intent that the row click recorded and removes it
        // from the queue.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("MediaID"));

        // setup runs create, start and resume with the captured intent, so the MediaID extra
        // reaches the player screen.
        ActivityController<FullScreenActivity> player = Robolectric.buildActivity(FullScreenActivity.class, started).setup();
        VideoView video = player.get().findViewById(R.id.vv_full_screen);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(server.baseUrl() + "files/external/1002.sd.mp4", shadow.getVideoURIString());
        // The shadow never prepares by itself, so the listener is fired by hand; the activity's
        // reaction must be to start playback.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());

        // Anna may send alerts, so the send icon stays up on Media; back from it both lists show.
        tapDrawerHeading("Alerts");
        // Polled because the send icon shows only after the Alerts screen has finished loading.
        waitFor("send icon", () -> activity.iv_send_message.isShown());
        tapDrawerHeading("Media");
        activity.iv_send_message.performClick();
        // Runs the work the click posted before back is pressed.
        idle();
        activity.onBackPressed();
        waitForRows("videos again", R.id.rv_list_of_videos, "Welcome to Greenfield");
        waitForRows("audios again", R.id.rv_list_of_audios, "Drama Club Podcast");
    }

    @Test
    public void audioListOpensThePlayerThatPlaysPausesAndStops() {
        String url = server.baseUrl() + "files/drama-podcast.mp3";
        // MediaInfo takes a duration and a preparation delay in milliseconds: 65000 ms gives the
        // total label 1:05, and a 1000 ms delay keeps the player in PREPARING until the looper is
        // advanced by a second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(65000, 1000));
        String talk = server.baseUrl() + "files/assembly-talk.mp3"; // a stream that never loads
        // A preparation delay of -1 means this stream never finishes preparing, so only the error
        // listener can end its wait.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(talk), new ShadowMediaPlayer.MediaInfo(60000, -1));
        // A one-element array lets the lambda store the shadow; every new player overwrites it, so
        // after the second audio opens it holds that audio's player.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Must be registered before openMedia, because the player is created as soon as a row is
        // opened.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> player[0] = shadow);
        openMedia();
        // Switches Media to its audio list.
        click(R.id.rl_audio);
        waitForRows("audios", R.id.rv_list_of_audios, "Drama Club Podcast", "Assembly Talk: Kindness");
        assertEquals(2, list(R.id.rv_list_of_audios).getAdapter().getItemCount());
        list(R.id.rv_list_of_audios).getChildAt(0).performClick(); // newest first: the podcast
        idle();
        assertTrue(current() instanceof AudioDetailFragment);
        View detail = current().getView();
        assertTrue(texts(detail).containsAll(Arrays.asList("Drama Club Podcast", "By: Ms Stage",
                "Behind the scenes of the winter show.")));

        // it starts playing on its own, once prepared off the main thread
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());
        // Still preparing, because the 1000 ms delay has not passed on the main looper's clock
        // yet.
        assertEquals(ShadowMediaPlayer.State.PREPARING, player[0].getState());
        assertTrue(detail.findViewById(R.id.progressBar).isShown());
        // Advancing the looper's clock by one second completes the preparation, and the fragment
        // then starts playback on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        // After 2100 ms of playback the label shows 0:02, because the label drops the fraction of
        // a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        TextView current = detail.findViewById(R.id.songCurrentDurationLabel);
        assertEquals("1:05", ((TextView) detail.findViewById(R.id.songTotalDurationLabel)).getText().toString());
        assertEquals("0:02", current.getText().toString());

        click(R.id.iv_play_pause); // pause
        assertEquals(ShadowMediaPlayer.State.PAUSED, player[0].getState());
        // While paused the position does not move, so three more seconds leave the label at 0:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0:02", current.getText().toString());

        click(R.id.iv_play_pause); // resume, then tap the middle of the seek bar
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        SeekBar seek = detail.findViewById(R.id.sb_audio);
        // A down and an up at the middle of the track: 0.5 × 65000 ms = 32500 ms, which shows as
        // 0:32.
        touch(seek, MotionEvent.ACTION_DOWN, 0.5f);
        touch(seek, MotionEvent.ACTION_UP, 0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("0:32", current.getText().toString());

        click(R.id.iv_stop);
        // Stopping resets both the time label and the seek bar to zero.
        assertEquals(ShadowMediaPlayer.State.STOPPED, player[0].getState());
        assertEquals("0:00", current.getText().toString());
        assertEquals(0, seek.getProgress());

        // The second row is the older talk, whose player never prepares.
        click(R.id.iv_back); // the talk's stream fails: the play button comes back for another try
        list(R.id.rv_list_of_audios).getChildAt(1).performClick();
        idle();
        // Simulates an I/O failure on the talk's player; the fragment must then hide its spinner
        // and show the play button again.
        player[0].invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertFalse(current().getView().findViewById(R.id.progressBar).isShown());
        assertTrue(current().getView().findViewById(R.id.iv_play_pause).isShown());
    }
}
