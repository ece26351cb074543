/*
 * Keeps the details screen's spinner in step with the player: it shows while the player buffers
 * and hides in every other state. DetailsActivity registers one instance on its player before
 * preparing it, and the player then calls onPlayerStateChanged with playWhenReady and the new
 * state. The listener reads progressBar through the activity each time, so that view must already
 * exist. The other callbacks are final, so a subclass cannot add behavior to them.
 */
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
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Player listener for the details screen. Only onPlayerStateChanged changes the screen. Every
 * other callback hands its arguments to Player.Listener's default, which does nothing.
 */
class PlayerStateListener implements Player.Listener {
    /**
     * Activity whose progressBar this listener shows or hides. It is set once in the constructor.
     */
    public final DetailsActivity detailsActivity;

    /**
     * Keeps the activity rather than its progress bar, so each callback reads whatever progressBar
     * the activity holds at that moment.
     */
    public PlayerStateListener(DetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    public final void onAudioSessionIdChanged(int audioSessionId) {
        Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
    }

    public final void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    public final void onCues(CueGroup cueGroup) {
        Player.Listener.super.onCues(cueGroup);
    }

    public final void onCues(List<Cue> cues) {
        Player.Listener.super.onCues(cues);
    }

    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        Player.Listener.super.onDeviceVolumeChanged(volume, muted);
    }

    /**
     * Fires after a batch of individual callbacks; left to the default so a state change is
     * handled once, in onPlayerStateChanged.
     */
    public final void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    /**
     * Loading plays no part in the spinner, which only the playback state drives.
     */
    public final void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }

    public final void onIsPlayingChanged(boolean isPlaying) {
        Player.Listener.super.onIsPlayingChanged(isPlaying);
    }

    public final void onLoadingChanged(boolean isLoading) {
        Player.Listener.super.onLoadingChanged(isLoading);
    }

    public final void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    public final void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    /**
     * New playback states are also reported here, but the spinner is driven only from
     * onPlayerStateChanged, which receives the same state.
     */
    public final void onPlaybackStateChanged(int playbackState) {
        Player.Listener.super.onPlaybackStateChanged(playbackState);
    }

    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    /**
     * An error shows nothing on screen; the player then reports IDLE, which hides the spinner in
     * onPlayerStateChanged.
     */
    public final void onPlayerError(PlaybackException playbackException) {
        Player.Listener.super.onPlayerError(playbackException);
    }

    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        Player.Listener.super.onPlayerErrorChanged(playbackException);
    }

    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    /**
     * Seeks and other position jumps, including the start position setSelectedSubtitle passes, do
     * not touch the spinner; any rebuffering they cause arrives as BUFFERING.
     */
    public final void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    /**
     * The first rendered frame does not hide the spinner; only a READY state does.
     */
    public final void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    public final void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    public final void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    public final void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    public final void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    /**
     * Timeline changes, such as the one setSelectedSubtitle causes by setting a new source, leave
     * the spinner to the state callback.
     */
    public final void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelectionParameters);
    }

    /**
     * Adding a subtitle track changes the tracks but not the spinner.
     */
    public final void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    public final void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    public final void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    /**
     * READY hides the spinner whether or not playWhenReady is set, so the first two branches have
     * the same effect. A paused player that has finished buffering shows no spinner.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Example: (true, READY) hides the spinner here, and (false, READY) falls to the next
        // branch with the same result.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            detailsActivity.progressBar.setVisibility(View.GONE);
        } else if (playbackState == Player.STATE_READY) {
            detailsActivity.progressBar.setVisibility(View.GONE);
        } else if (playbackState == Player.STATE_BUFFERING) {
            // Only BUFFERING makes the spinner visible. IDLE and ENDED hide it, so it does not
            // stay up if playback stops or fails before reaching READY.
            detailsActivity.progressBar.setVisibility(View.VISIBLE);
        } else {
            // The test's steps (false, ENDED) and (true, IDLE) both end here and leave the spinner
            // hidden.
            detailsActivity.progressBar.setVisibility(View.GONE);
        }
    }
}
