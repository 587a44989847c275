package com.mi.schoolsme;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.mi.schoolsme.apis.CommonMethods;
import com.mi.schoolsme.fragments.ApplicationSessionActivity;
import com.mi.schoolsme.models.Media;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

/**
 * Plays one video of the Media table full screen. Started from the video list with the extras
 * "MediaID" and "COMMUNITY_COLOR" ("#RRGGBB", tints the spinner shown until the video is ready).
 * It counts towards the session of ApplicationSessionActivity, so opening a video does not end it.
 */
public class FullScreenActivity extends ApplicationSessionActivity {

    VideoView vv_full_screen;
    ProgressBar pb_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        vv_full_screen = (VideoView) findViewById(R.id.vv_full_screen);
        pb_video = (ProgressBar) findViewById(R.id.pb_video);

        String MediaID = getIntent().getStringExtra("MediaID");
        String communityColor = getIntent().getStringExtra("COMMUNITY_COLOR");
        if (CommonMethods.isAllow(communityColor)) {
            pb_video.getIndeterminateDrawable().setColorFilter(Color.parseColor(communityColor), PorterDuff.Mode.SRC_IN);
        }

        Media media = null;
        if (MediaID != null) {
            media = new Select().from(Media.class).where(Condition.column("MediaID").is(MediaID)).querySingle();
        }
        if (media == null || !CommonMethods.isAllow(media.getMediaURL())) {
            finish();
            return;
        }

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vv_full_screen);
        vv_full_screen.setMediaController(mediaController);
        vv_full_screen.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                pb_video.setVisibility(View.GONE);
                vv_full_screen.start();
            }
        });
        vv_full_screen.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                pb_video.setVisibility(View.GONE);
                // false: VideoView shows its "Can't play this video" dialog.
                return false;
            }
        });
        vv_full_screen.setVideoURI(Uri.parse(media.getMediaURL()));
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
