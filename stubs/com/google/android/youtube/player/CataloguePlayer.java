// Stand-in for the player that the YouTube service hands out (com.google.android.youtube.player), which no registry
// here serves. It plays from a catalogue that the caller fills with addToCatalogue (video id -> duration in ms);
// the current time runs on with SystemClock.uptimeMillis() while playing, up to the duration.
package com.google.android.youtube.player;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Time is worked out when read, as the saved position plus uptime since playingSince, capped at
 * the duration.
 */
public class CataloguePlayer implements YouTubePlayer {
    private static final Map<String, Integer> catalogue = new HashMap<>();

    private PlaybackEventListener playbackEventListener;
    private PlayerStateChangeListener playerStateChangeListener;
    private String videoId;
    private int durationMillis;
    private int positionMillis;
    /** Uptime at which playback last started or was sought, or -1 while not playing. */
    private long playingSince = -1;
    public PlayerStyle playerStyle = PlayerStyle.DEFAULT;
    public boolean showFullscreenButton = true;
    public boolean released;

    public static void addToCatalogue(String videoId, int durationMillis) {
        catalogue.put(videoId, durationMillis);
    }

    @Override
    public void cueVideo(String videoId, int startTimeMillis) {
        Integer duration = catalogue.get(videoId);
        if (duration == null) {
            if (playerStateChangeListener != null) playerStateChangeListener.onError(ErrorReason.NOT_PLAYABLE);
            return;
        }
        this.videoId = videoId;
        durationMillis = duration;
        positionMillis = Math.min(startTimeMillis, duration);
        playingSince = -1;
        if (playerStateChangeListener != null) playerStateChangeListener.onLoaded(videoId);
    }

    @Override
    public void loadVideo(String videoId, int startTimeMillis) {
        cueVideo(videoId, startTimeMillis);
        play();
    }

    @Override
    public void play() {
        if (videoId == null || playingSince >= 0) return;
        playingSince = SystemClock.uptimeMillis();
        if (playbackEventListener != null) playbackEventListener.onPlaying();
    }

    @Override
    public void pause() {
        if (playingSince < 0) return;
        positionMillis = getCurrentTimeMillis();
        playingSince = -1;
        if (playbackEventListener != null) playbackEventListener.onPaused();
    }

    @Override
    public void seekToMillis(int millis) {
        positionMillis = Math.max(0, Math.min(millis, durationMillis));
        if (playingSince >= 0) playingSince = SystemClock.uptimeMillis();
        if (playbackEventListener != null) playbackEventListener.onSeekTo(millis);
    }

    /**
     * Reaching the duration only turns this false and fires no callback here, whereas the real
     * player reports the video's end to its listeners.
     */
    @Override
    public boolean isPlaying() {
        return playingSince >= 0 && getCurrentTimeMillis() < durationMillis;
    }

    @Override
    public int getCurrentTimeMillis() {
        long played = playingSince < 0 ? 0 : SystemClock.uptimeMillis() - playingSince;
        return (int) Math.min(positionMillis + played, durationMillis);
    }

    @Override
    public int getDurationMillis() {
        return durationMillis;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        playerStyle = style;
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
        showFullscreenButton = show;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackEventListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        playerStateChangeListener = listener;
    }

    /**
     * Calls after release keep working here, while the real player throws IllegalStateException
     * once released.
     */
    @Override
    public void release() {
        released = true;
        playingSince = -1;
    }
}
