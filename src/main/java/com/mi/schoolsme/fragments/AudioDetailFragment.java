/*
 * Shows one Media record, read from the local database by the MediaID argument, and streams its
 * audio through a MediaPlayer. The play/pause button works off the IsStopClicked flag: "YES" means
 * the player must be reset and prepared asynchronously before it starts, and "NO" means it is only
 * paused and can resume at once. While audio plays, mUpdateTimeTask reposts itself on mHandler
 * every 100 ms to refresh the time labels and the seek bar. Stop, completion, a seek-bar touch and
 * onDestroy remove that task. Playback starts by itself at the end of initComponents when the URL
 * contains "mp3".
 */
package com.mi.schoolsme.fragments;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mi.schoolsme.R;
import com.mi.schoolsme.models.Media;
import com.mi.schoolsme.other.Utilities;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class AudioDetailFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Read from the fragment arguments and placed as written into the SQL text of the Media query.
     */
    String MediaID;

    ImageView iv_drawer, iv_back;
    TextView tv_header, tv_audio_title, tv_audio_by, tv_audio_date, tv_audio_detail;
    TextView songCurrentDurationLabel;
    TextView songTotalDurationLabel;
    ImageView iv_play_pause, iv_player_background, iv_stop, iv_school_logo;
    SeekBar sb_audio;
    /**
     * Created in initComponents and released in onDestroy, so it is not null while any of the
     * listeners can run.
     */
    private MediaPlayer mp;
    private Handler mHandler = new Handler();
    private Utilities utils;
    private int mediaFileLengthInMilliseconds;
    /**
     * The media URL with its whitespace escaped; both the play button and the auto-start check it
     * for "mp3".
     */
    String url = "";
    ProgressBar progressBar;
    private final Handler handler = new Handler();
    /**
     * "YES" before the first play and after a stop, a completion or a failed setup; "NO" only once
     * onPrepared has started playback. It is compared ignoring case.
     */
    String IsStopClicked = "YES";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_detail, container, false);

        mActivity.CurrentFragment = "AudioDetailFragment";

        // getArguments() is null if the fragment was created without a Bundle, and this line would
        // then throw, so callers must pass "MediaID".
        MediaID = getArguments().getString("MediaID");
        initComponents(view);

        return view;
    }

    public void initComponents(View v) {
        // The drawer stays disabled while the detail screen shows; only the back button below
        // turns it on again.
        mActivity.drawerdisable(true);
        mActivity.GoneHeaderChilds();

        tv_header = (TextView) mActivity.findViewById(R.id.tv_header);
        iv_drawer = (ImageView) mActivity.findViewById(R.id.iv_drawer);

        iv_back = (ImageView) v.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared header is put back to the media list's state before the back press
                // pops this fragment.
                tv_header.setVisibility(View.VISIBLE);
                tv_header.setText("Media");
                mActivity.drawerdisable(false);
                mActivity.iv_drawer.setVisibility(View.VISIBLE);
                mActivity.onBackPressed();
            }
        });

        tv_audio_title = (TextView) v.findViewById(R.id.tv_audio_title);
        tv_audio_by = (TextView) v.findViewById(R.id.tv_audio_by);
        tv_audio_date = (TextView) v.findViewById(R.id.tv_audio_date);
        tv_audio_detail = (TextView) v.findViewById(R.id.tv_audio_detail);

        iv_play_pause = (ImageView) v.findViewById(R.id.iv_play_pause);
        iv_player_background = (ImageView) v.findViewById(R.id.iv_player_background);
        iv_stop = (ImageView) v.findViewById(R.id.iv_stop);

        sb_audio = (SeekBar) v.findViewById(R.id.sb_audio);
        songTotalDurationLabel = (TextView) v.findViewById(R.id.songTotalDurationLabel);
        songCurrentDurationLabel = (TextView) v.findViewById(R.id.songCurrentDurationLabel);

        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        // Mediaplayer
        mp = new MediaPlayer();
        utils = new Utilities();

        sb_audio.setOnSeekBarChangeListener(this);
        mp.setOnCompletionListener(this);

        // querySingle gives at most one row, and media is used below with no null check, so the
        // MediaID must match a stored row.
        Media media = new StringQuery<Media>(Media.class
                , "SELECT * FROM Media WHERE MediaID = " + MediaID
        ).querySingle();

        // Every whitespace character becomes "%20", so a URL ending in "my song.mp3" becomes
        // "my%20song.mp3" before it is handed to the player.
        url = media.getMediaURL().replaceAll("\\s", "%20");

        tv_audio_title.setText(media.getMediaTitle());
        tv_audio_by.setText("By: " + media.getMediaPresenter());
        // Converts the stored date from month/day/year with a 12-hour time to day, full month name
        // and year, dropping the time.
        tv_audio_date.setText(methods.changeDateFormat(media.getMediaDate(), "MM/dd/yyyy hh:mm:ss a", "dd MMMM yyyy"));
        tv_audio_detail.setText(media.getMediaDesciption());

        System.out.println("media.getMediaImageURL() =====>>>>> " + media.getMediaImageURL());
        // The background image loads only for a non-null, non-empty URL, and the empty callbacks
        // mean a failed load changes nothing on screen.
        if (media.getMediaImageURL() != null && !media.getMediaImageURL().isEmpty()) {
            Picasso.with(mActivity).load(media.getMediaImageURL())
                    .into(iv_player_background, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                }
            });
        }

        iv_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A plain substring test: any URL containing "mp3" anywhere passes, and every
                // other URL only shows the toast.
                if (url.contains("mp3")) {

                    // Pausing leaves IsStopClicked at "NO", so the next tap takes the resume
                    // branch and does not reload the stream.
                    if (mp.isPlaying()) {
                        iv_play_pause.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.play));
                        mp.pause();
                    } else {

                        if (IsStopClicked.equalsIgnoreCase("YES")) {

                            try {

                                progressBar.setVisibility(View.VISIBLE);
                                iv_play_pause.setVisibility(View.GONE);

                                // reset() returns the player to its idle state, which
                                // setDataSource needs after an earlier play, stop or completion.
                                mp.reset();
                                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mp.setDataSource(url);
                                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                                    @Override
                                    public void onPrepared(MediaPlayer mediaPlayer) {
                                        progressBar.setVisibility(View.GONE);
                                        iv_play_pause.setVisibility(View.VISIBLE);
                                        mp.start();

                                        // Updating progress bar
                                        sb_audio.setProgress(0);
                                        // The seek bar works in percent, so its value runs from 0
                                        // to 100 whatever the track length.
                                        sb_audio.setMax(100);
                                        // This is set only after start() succeeds. Until then
                                        // the flag stays "YES" and the next tap tries the full
                                        // setup again.
                                        IsStopClicked = "NO";
                                        updateProgressBar();
                                    }
                                });
                                // prepareAsync() returns at once, so the main thread stays free
                                // and the progress bar shows; onPrepared starts the playback.
                                mp.prepareAsync();
                            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                                e.printStackTrace();
                                // The screen is left as after a stop, with the play button back,
                                // so the member can tap again.
                                onCompletion(mp);
                                return;
                            }

                        } else {
                            // Resume after a pause: the player is already prepared, so start()
                            // carries on from the paused position.
                            progressBar.setVisibility(View.GONE);
                            iv_play_pause.setVisibility(View.VISIBLE);
                            mp.start();
                        }

                        // Set straight after prepareAsync as well, so the pause icon is in place
                        // when onPrepared shows the button again.
                        iv_play_pause.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.pause));
                    }
                } else {
                    Toast.makeText(mActivity, "Audio not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mp != null) {
                    if (mp.isPlaying()) {
                        // stop() is called only while playing; a paused player is still reset and
                        // prepared on the next play because the flag below becomes "YES".
                        mp.stop();
                    }

                    mHandler.removeCallbacks(mUpdateTimeTask);

                    sb_audio.setProgress(0);
                    songCurrentDurationLabel.setText("0:00");
                    IsStopClicked = "YES";
                    iv_play_pause.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.play));
                }
            }
        });

        // Auto-play runs through the play button's own click handler, so it follows the same setup
        // path as a tap.
        if (url.contains("mp3")) {
            iv_play_pause.performClick();
        }
    }

    /**
     * Each run reads the duration and position from mp, formats them with utils and turns them
     * into a 0–100 percentage, then posts itself again, so one loop keeps going until
     * removeCallbacks stops it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = mp.getDuration();
            long currentDuration = mp.getCurrentPosition();

            // Displaying Total Duration time
            songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));

            // Updating progress bar
            int progress = utils.getProgressPercentage(currentDuration, totalDuration);
            sb_audio.setProgress(progress);

            // Running this task again after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * Schedules the periodic progress updates
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler and onDestroy both run on the main thread, so the task cannot run between
        // the release and the removal that follows.
        mp.release();
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * When user starts moving the progress handler
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * When user stops moving the progress hanlder
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        // utils maps the seek bar's 0–100 value and the total duration to a position in
        // milliseconds for seekTo.
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mp.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    /**
     * On Song Playing completed
     */
    @Override
    public void onCompletion(MediaPlayer arg0) {

        // Leaves the player in the same state as a stop, so the next play tap prepares it again.
        // Android also calls this after an error no OnErrorListener handles (e.g. a stream that
        // cannot be loaded), so the progress bar goes and the play button comes back.
        progressBar.setVisibility(View.GONE);
        iv_play_pause.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(mUpdateTimeTask);
        sb_audio.setProgress(0);
        songCurrentDurationLabel.setText("0:00");
        // Forces the next play tap through the full reset-and-prepare path.
        IsStopClicked = "YES";
        iv_play_pause.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.play));
    }

    /**
     * Left empty: seeking happens only when the touch ends, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
