/*
 * Builds an ExoPlayer in onCreate that plays the intent's video URL on the layout's surface, and
 * registers PlayerStateListener to drive the spinner. The subtitle button opens a dialog whose
 * search button queries OpenSubtitlesApi and hands the answer to SubtitleSearchCallback, which
 * later calls setSelectedSubtitle. That method rebuilds the player's source from the kept
 * videoSource plus one subtitle file. The player is shared by all of these and is released in
 * onDestroy.
 */
package com.dorriza.movies.browse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.dorriza.movies.R;
import com.dorriza.movies.opensubtitles.OpenSubtitlesApi;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.util.MimeTypes;

/** Plays the movie at EXTRA_VIDEO_URL and adds subtitles from OpenSubtitles for EXTRA_IMDB_ID. */
public class DetailsActivity extends Activity {
    public static final String EXTRA_VIDEO_URL = "video_url";
    public static final String EXTRA_IMDB_ID = "imdb_id";

    /**
     * Read by PlayerStateListener on each state change, so it must be set before the listener is
     * added.
     */
    ProgressBar progressBar;
    /** The media source of the video that is playing. */
    MediaSource videoSource;
    ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.subtitle_button).setOnClickListener(v -> showSubtitleDialog());
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(findViewById(R.id.video));
        // Added before prepare so the first move to BUFFERING reaches the listener and shows the
        // spinner.
        player.addListener(new PlayerStateListener(this));
        videoSource = new DefaultMediaSourceFactory(this)
                .createMediaSource(MediaItem.fromUri(getIntent().getStringExtra(EXTRA_VIDEO_URL)));
        player.setMediaSource(videoSource);
        player.prepare();
        player.play();
    }

    private void showSubtitleDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_subtitles);
        dialog.findViewById(R.id.search_button).setOnClickListener(v -> OpenSubtitlesApi.create()
                .search(getIntent().getStringExtra(EXTRA_IMDB_ID)).enqueue(new SubtitleSearchCallback(this)));
        dialog.findViewById(R.id.close_button).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    /**
     * Picks the MIME type from the text after the last dot: "a.vtt" gives WebVTT, "a.srt" gives
     * SubRip, and anything else, "a.ssa" or a name with no dot, falls to SSA.
     */
    public void setSelectedSubtitle(MediaSource mediaSource, String subtitleUri, Context context) {
        String extension = subtitleUri.substring(subtitleUri.lastIndexOf('.') + 1);
        String mimeType = extension.equals("vtt") ? MimeTypes.TEXT_VTT
                : extension.equals("srt") ? MimeTypes.APPLICATION_SUBRIP : MimeTypes.TEXT_SSA;
        MediaItem.SubtitleConfiguration subtitle = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUri))
                .setMimeType(mimeType).setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build();
        MediaSource subtitleSource = new SingleSampleMediaSource.Factory(new DefaultDataSource.Factory(context))
                .createMediaSource(subtitle, C.TIME_UNSET);
        // Merges with the kept videoSource, not the current merged source, so a second pick
        // replaces the earlier subtitle instead of adding to it; passing the current position
        // keeps playback where it was.
        player.setMediaSource(new MergingMediaSource(mediaSource, subtitleSource), player.getCurrentPosition());
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
