package com.dorriza.movies.browse;

import android.view.View;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.k0;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Player listener for the details screen. Only onPlayerStateChanged changes the screen. Every
 * other callback passes its arguments straight on, with this listener first.
 */
class DetailsActivity$3 implements Player.Listener {
    /**
     * Activity whose progressBar this listener shows or hides. It is set once in the constructor.
     */
    public final DetailsActivity activity;

    public DetailsActivity$3(DetailsActivity a) {
        activity = a;
    }

    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        k0.a(this, audioAttributes);
    }

    public final void onAudioSessionIdChanged(int i) {
        k0.b(this, i);
    }

    public final void onAvailableCommandsChanged(Player.Commands commands) {
        k0.c(this, commands);
    }

    public final void onCues(CueGroup cueGroup) {
        k0.d(this, cueGroup);
    }

    public final void onCues(List<Cue> list) {
        k0.e(this, list);
    }

    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        k0.f(this, deviceInfo);
    }

    public final void onDeviceVolumeChanged(int i, boolean z) {
        k0.g(this, i, z);
    }

    public final void onEvents(Player player, Player.Events events) {
        k0.h(this, player, events);
    }

    public final void onIsLoadingChanged(boolean z) {
        k0.i(this, z);
    }

    public final void onIsPlayingChanged(boolean z) {
        k0.j(this, z);
    }

    public final void onLoadingChanged(boolean z) {
        k0.k(this, z);
    }

    public final void onMaxSeekToPreviousPositionChanged(long j) {
        k0.l(this, j);
    }

    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        k0.m(this, mediaItem, i);
    }

    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        k0.n(this, mediaMetadata);
    }

    public final void onMetadata(Metadata metadata) {
        k0.o(this, metadata);
    }

    public final void onPlayWhenReadyChanged(boolean z, int i) {
        k0.p(this, z, i);
    }

    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        k0.q(this, playbackParameters);
    }

    public final void onPlaybackStateChanged(int i) {
        k0.r(this, i);
    }

    public final void onPlaybackSuppressionReasonChanged(int i) {
        k0.s(this, i);
    }

    public final void onPlayerError(PlaybackException playbackException) {
        k0.t(this, playbackException);
    }

    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        k0.u(this, playbackException);
    }

    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        k0.w(this, mediaMetadata);
    }

    public final void onPositionDiscontinuity(int i) {
        k0.x(this, i);
    }

    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        k0.y(this, positionInfo, positionInfo2, i);
    }

    public final void onRenderedFirstFrame() {
        k0.z(this);
    }

    public final void onRepeatModeChanged(int i) {
        k0.A(this, i);
    }

    public final void onSeekBackIncrementChanged(long j) {
        k0.B(this, j);
    }

    public final void onSeekForwardIncrementChanged(long j) {
        k0.C(this, j);
    }

    public final void onShuffleModeEnabledChanged(boolean z) {
        k0.D(this, z);
    }

    public final void onSkipSilenceEnabledChanged(boolean z) {
        k0.E(this, z);
    }

    public final void onSurfaceSizeChanged(int i, int i2) {
        k0.F(this, i, i2);
    }

    public final void onTimelineChanged(Timeline timeline, int i) {
        k0.G(this, timeline, i);
    }

    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        k0.H(this, trackSelectionParameters);
    }

    public final void onTracksChanged(Tracks tracks) {
        k0.I(this, tracks);
    }

    public final void onVideoSizeChanged(VideoSize videoSize) {
        k0.J(this, videoSize);
    }

    public final void onVolumeChanged(float f) {
        k0.K(this, f);
    }

    /**
     * READY hides the spinner whether or not playWhenReady is set, so the first two branches have
     * the same effect. A paused player that has finished buffering shows no spinner.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        DetailsActivity detailsActivity = this.activity;
        if (playWhenReady && playbackState == Player.STATE_READY) {
            detailsActivity.progressBar.setVisibility(View.GONE);
        } else if (playbackState == Player.STATE_READY) {
            detailsActivity.progressBar.setVisibility(View.GONE);
        } else if (playbackState == Player.STATE_BUFFERING) {
            // Only BUFFERING makes the spinner visible. IDLE and ENDED hide it, so it does not
            // stay up if playback stops or fails before reaching READY.
            detailsActivity.progressBar.setVisibility(View.VISIBLE);
        } else {
            detailsActivity.progressBar.setVisibility(View.GONE);
        }
    }
}
