// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry here serves:
// the player, its styles and its listeners.
package com.google.android.youtube.player;

/**
 * Carries only part of the real interface: no overloads without a start time, no playlist or
 * fullscreen calls, and fewer listener callbacks and error reasons.
 */
public interface YouTubePlayer {
    void cueVideo(String videoId, int startTimeMillis);

    void loadVideo(String videoId, int startTimeMillis);

    void play();

    void pause();

    void seekToMillis(int millis);

    boolean isPlaying();

    int getCurrentTimeMillis();

    int getDurationMillis();

    void setPlayerStyle(PlayerStyle style);

    void setShowFullscreenButton(boolean show);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void release();

    enum PlayerStyle {
        DEFAULT, MINIMAL, CHROMELESS
    }

    enum ErrorReason {
        NOT_PLAYABLE
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoaded(String videoId);

        void onError(ErrorReason reason);
    }
}
