/*
 * Embeds a YouTube player fragment over an activity's content and lets callers drive it from any
 * thread. Commands sent before the player exists are queued and then run once initialization
 * succeeds. init inflates the fragment once, positions it through its layout params and
 * initializes it with the key. disable releases the player and hides the view, and enable
 * initializes the same fragment again, reapplying the current style and the stored listeners. The
 * youTubePlayer field is the shared ready flag: null means commands are queued, and non-null means
 * they go straight to the player.
 */
package com.velbelia.youtubeplayer;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UnityYouTubePlayer {

    private Activity activity;
    private String key;
    /**
     * Written in initialization callbacks and read by caller threads; volatile so those threads
     * see the newest value. disable sets it back to null.
     */
    volatile YouTubePlayer youTubePlayer;
    /**
     * Non-null once the first init's UI-thread runnable has run. init checks it to skip inflating
     * a second time, and enable and disable reuse it.
     */
    private YouTubePlayerFragment youTubePlayerFragment;
    /**
     * Actions run in the order they were added, each exactly once, and each is taken off the queue
     * as it runs, so one added by another thread during the drain runs too.
     */
    private Queue<IYouTubeAction> _pendingActions;
    /**
     * This listener and the next are kept so enable can attach them to a fresh player. They are
     * only stored if a player existed when they were set.
     */
    YouTubePlayer.PlaybackEventListener playbackEventListener;
    YouTubePlayer.PlayerStateChangeListener playerStateChangeListener;
    private boolean isTouchable;
    /**
     * Applied on every successful init and enable. It stays CHROMELESS until setTouchable or
     * setStyle changes it.
     */
    YouTubePlayer.PlayerStyle _playerStyle = YouTubePlayer.PlayerStyle.CHROMELESS;

    /**
     * A deferred command. It receives the player that has just finished initializing, not whatever
     * the field holds later.
     */
    interface IYouTubeAction {
        void exec(YouTubePlayer youTubePlayer);
    }

    public UnityYouTubePlayer(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
        _pendingActions = new ConcurrentLinkedQueue<>();
    }

    /**
     * If the fragment already exists, this only repositions it and reports success at once, so
     * isReady may still be false when onSuccess fires. Otherwise the success callback comes from
     * the fragment's initialization.
     */
    public void init(final int marginLeft, final int marginBottom, final int width, final int height, final OnInitListener listener) {
        if (youTubePlayerFragment != null) {
            setRect(marginLeft, marginBottom, width, height);
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        activity.runOnUiThread(() -> {
            // Inflating into android.R.id.content overlays the player on the activity's content.
            // The fragment lookup on the next line only works after this inflate.
            activity.getLayoutInflater().inflate(R.layout.youtube_player_view, activity.findViewById(android.R.id.content));
            youTubePlayerFragment = (YouTubePlayerFragment) activity.getFragmentManager().findFragmentById(R.id.youtube_player_fragment);

            // set video size and position
            setRectInternal(marginLeft, marginBottom, width, height);

            // init video player
            youTubePlayerFragment.initialize(key, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    // The field is set before the listener runs, so commands issued inside
                    // onSuccess go straight to the player, and earlier queued ones run after them.
                    // Example: cueVideo queued before init, then play called in onSuccess, means
                    // play runs first and the queued cue runs second.
                    youTubePlayer = player;
                    setPlayerStyle(player, _playerStyle);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    execPendingActions(player);
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    if (listener != null) {
                        // Only the result's text is passed on. The field stays null, so later
                        // commands keep queueing until enable succeeds.
                        listener.onFailure(youTubeInitializationResult.toString());
                    }
                }
            });
        });
    }

    public boolean isReady() {
        return youTubePlayer != null;
    }

    public boolean isPlaying() {
        return youTubePlayer != null && youTubePlayer.isPlaying();
    }

    /**
     * Every command below follows this pattern: call the player if it exists, otherwise queue a
     * lambda that receives the player later.
     */
    public void cueVideo(final String videoId, final int startTimeMillis) {
        if (youTubePlayer == null) {
            _pendingActions.add(player -> player.cueVideo(videoId, startTimeMillis));
        } else {
            youTubePlayer.cueVideo(videoId, startTimeMillis);
        }
    }

    public void seekTo(final int millis) {
        if (youTubePlayer == null) {
            _pendingActions.add(player -> player.seekToMillis(millis));
        } else {
            youTubePlayer.seekToMillis(millis);
        }
    }

    /**
     * The view is raised before loading, so a queued load also raises the player when it finally
     * runs.
     */
    public void loadVideo(final String videoId, final int startTimeMillis) {
        if (youTubePlayer == null) {
            _pendingActions.add(player -> {
                // auto show when the video loaded
                bringViewToFront();
                player.loadVideo(videoId, startTimeMillis);
            });
        } else {
            // auto show when the video loaded
            bringViewToFront();
            youTubePlayer.loadVideo(videoId, startTimeMillis);
        }
    }

    public void play() {
        if (youTubePlayer == null) {
            _pendingActions.add(player -> {
                // auto show when playing
                bringViewToFront();
                player.play();
            });
        } else {
            // auto show when playing
            bringViewToFront();
            youTubePlayer.play();
        }
    }

    /**
     * Posted to the UI thread because callers and queued actions may run elsewhere. It raises the
     * fragment view's parent above its siblings, so it needs init to have created the fragment.
     */
    private void bringViewToFront() {
        // bring view to front when needed
        activity.runOnUiThread(() -> {
            View parent = (View) youTubePlayerFragment.getView().getParent();
            parent.bringToFront();
        });
    }

    final void execPendingActions(YouTubePlayer youTubePlayer) {
        IYouTubeAction action;
        // poll removes each action before running it, so an action that throws is not retried on
        // the next drain.
        while ((action = _pendingActions.poll()) != null) {
            action.exec(youTubePlayer);
        }
    }

    public void pause() {
        if (youTubePlayer == null) {
            _pendingActions.add(player -> player.pause());
        } else {
            youTubePlayer.pause();
        }
    }

    /**
     * -1 stands for "no player", which keeps it distinct from a real position of 0.
     */
    public int getCurrentTimeMillis() {
        if (youTubePlayer == null) {
            return -1;
        } else {
            return youTubePlayer.getCurrentTimeMillis();
        }
    }

    public int getDurationMillis() {
        if (youTubePlayer == null) {
            return -1;
        } else {
            return youTubePlayer.getDurationMillis();
        }
    }

    /**
     * Unlike commands, a listener set before the player is ready is dropped: it is neither queued
     * nor stored for enable.
     */
    public void setPlaybackEventListener(YouTubePlayer.PlaybackEventListener listener) {
        if (youTubePlayer == null) {
            return;
        }
        playbackEventListener = listener;
        youTubePlayer.setPlaybackEventListener(listener);
    }

    public void setPlayerStateChangeListener(YouTubePlayer.PlayerStateChangeListener listener) {
        if (youTubePlayer == null) {
            return;
        }
        playerStateChangeListener = listener;
        youTubePlayer.setPlayerStateChangeListener(listener);
    }

    private void setRectInternal(int marginLeft, int marginBottom, int width, int height) {
        // Must run on the UI thread. The cast requires the fragment view to sit in a
        // ConstraintLayout, and only the left and bottom margins are set.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) youTubePlayerFragment.getView().getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.bottomMargin = marginBottom;
        layoutParams.leftMargin = marginLeft;
        youTubePlayerFragment.getView().setLayoutParams(layoutParams);
    }

    public void setRect(final int marginLeft, final int marginBottom, final int width, final int height) {
        activity.runOnUiThread(() -> setRectInternal(marginLeft, marginBottom, width, height));
    }

    public void setTouchable(boolean touchable) {
        isTouchable = touchable;
        // true maps to DEFAULT (controls shown) and false to CHROMELESS.
        _playerStyle = touchable ? YouTubePlayer.PlayerStyle.DEFAULT : YouTubePlayer.PlayerStyle.CHROMELESS;
        if (youTubePlayer == null) {
            // The lambda reads _playerStyle when it runs, not when it is queued. Example:
            // setTouchable(true) then setStyle(1) before init makes both queued actions apply
            // MINIMAL.
            _pendingActions.add(player -> activity.runOnUiThread(() -> setPlayerStyle(player, _playerStyle)));
        } else {
            activity.runOnUiThread(() -> setPlayerStyle(youTubePlayer, _playerStyle));
        }
    }

    public void setStyle(int style) {
        _playerStyle = int2PlayerStyle(style);
        if (youTubePlayer == null) {
            _pendingActions.add(player -> activity.runOnUiThread(() -> setPlayerStyle(player, _playerStyle)));
        } else {
            activity.runOnUiThread(() -> setPlayerStyle(youTubePlayer, _playerStyle));
        }
    }

    /**
     * 0 maps to DEFAULT, 1 to MINIMAL and 2 to CHROMELESS; any other value falls back to DEFAULT.
     */
    private YouTubePlayer.PlayerStyle int2PlayerStyle(int style) {
        YouTubePlayer.PlayerStyle _style = YouTubePlayer.PlayerStyle.DEFAULT;
        switch (style) {
            case 0:
                _style = YouTubePlayer.PlayerStyle.DEFAULT;
                break;
            case 1:
                _style = YouTubePlayer.PlayerStyle.MINIMAL;
                break;
            case 2:
                _style = YouTubePlayer.PlayerStyle.CHROMELESS;
                break;
        }
        return _style;
    }

    final void setPlayerStyle(YouTubePlayer youTubePlayer, YouTubePlayer.PlayerStyle style) {
        youTubePlayer.setPlayerStyle(style);
        // The fullscreen button is hidden again on every style change.
        youTubePlayer.setShowFullscreenButton(false);
    }

    /**
     * Needs a prior init, because it reuses the fragment. The runnable runs after the listeners
     * are reattached and before queued commands drain. On failure nothing is reported and commands
     * keep queueing.
     */
    public void enable(Runnable runnable) {
        activity.runOnUiThread(() -> {
            // Checked on the UI thread, after any disable posted before this call has run.
            if (youTubePlayer != null) return;

            // set visible
            youTubePlayerFragment.getView().setVisibility(View.VISIBLE);

            // bring view to front
            View parent = (View) youTubePlayerFragment.getView().getParent();
            parent.bringToFront();

            // re-init
            youTubePlayerFragment.initialize(key, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                    youTubePlayer = player;

                    // set player style
                    setPlayerStyle(player, _playerStyle);

                    if (playbackEventListener != null) {
                        player.setPlaybackEventListener(playbackEventListener);
                    }
                    if (playerStateChangeListener != null) {
                        player.setPlayerStateChangeListener(playerStateChangeListener);
                    }
                    if (runnable != null) {
                        runnable.run();
                    }
                    execPendingActions(player);
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                }
            });
        });
    }

    public void disable() {
        activity.runOnUiThread(() -> {
            // Checked on the UI thread, so a second disable posted before the first ran does nothing.
            if (youTubePlayer == null) return;

            // The field is cleared before release, so commands issued from now on are queued for
            // the next enable instead of reaching a released player.
            YouTubePlayer player = youTubePlayer;
            youTubePlayer = null;

            player.release();

            // set invisible
            youTubePlayerFragment.getView().setVisibility(View.INVISIBLE);
        });
    }

    public interface OnInitListener {
        void onSuccess();

        void onFailure(String error);
    }
}
