/*
 * Plays one video from a URI in the launching intent inside a VideoView, with a MediaController
 * for play, pause and seek, and reports a playback error as a toast.
 */
package com.cyrevo.app.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.cyrevo.app.R;

/**
 * Plays the video of the "video_uri" extra (a post's first media path) with playback controls.
 */
public class VideoActivity extends CijsiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setBackHeader("");
        VideoView videoView = (VideoView) findViewById(R.id.vv_video);
        MediaController controller = new MediaController(this);
        // Anchoring places the controller's bar over the video view.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast(getString(R.string.a2_video_error));
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_uri")));
        videoView.start();
    }
}
