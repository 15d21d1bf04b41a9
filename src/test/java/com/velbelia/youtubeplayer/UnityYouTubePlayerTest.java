/*
 * Tests UnityYouTubePlayer against CataloguePlayer, whose catalogue setUp fills. The test class
 * acts as the init, playback and state listener and writes each event as a string into one list,
 * so order can be asserted. initPlayer places the player at left 10, bottom 20, 640 by 360. Its
 * start is posted, so the player is ready only after idle. Tests cover commands made before ready,
 * repeated init, styles, listener events, disable and enable from either thread, and an empty key.
 */
package com.velbelia.youtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.youtube.player.CataloguePlayer;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
/** The test is the game's init, playback and state listeners: each event is recorded in order. */
public class UnityYouTubePlayerTest implements UnityYouTubePlayer.OnInitListener, YouTubePlayer.PlaybackEventListener,
        YouTubePlayer.PlayerStateChangeListener {
    private Activity activity;
    /**
     * Every listener callback appends here, so one list records init results and player events in
     * the order they happened.
     */
    private final List<String> events = new ArrayList<>();
    @Override
    public void onSuccess() {
        events.add("success");
    }

    @Override
    public void onFailure(String error) {
        events.add("failure " + error);
    }

    @Override
    public void onPlaying() {
        events.add("playing");
    }

    @Override
    public void onPaused() {
        events.add("paused");
    }

    @Override
    public void onSeekTo(int newPositionMillis) {
        events.add("seek " + newPositionMillis);
    }

    @Override
    public void onLoaded(String videoId) {
        events.add("loaded " + videoId);
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
        events.add("error " + reason);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sixty seconds of video, which getDurationMillis reports as 60000; an id not in the
        // catalogue gives NOT_PLAYABLE.
        CataloguePlayer.addToCatalogue("intro", 60000);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UnityYouTubePlayer initPlayer() {
        UnityYouTubePlayer player = new UnityYouTubePlayer(activity, "developer-key");
        player.init(10, 20, 640, 360, this);
        return player;
    }

    private View playerView() {
        // The player lives in a fragment of the activity, found by its id through the platform
        // fragment manager.
        return activity.getFragmentManager().findFragmentById(R.id.youtube_player_fragment).getView();
    }

    private void assertRect(int left, int bottom, int width, int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playerView().getLayoutParams();
        // left is checked against the left margin and bottom against the bottom margin of the
        // ConstraintLayout params.
        assertEquals(List.of(left, bottom, width, height), List.of(params.leftMargin, params.bottomMargin, params.width, params.height));
    }

    @Test
    public void commandsMadeBeforeReadyAreReplayedInOrder() {
        UnityYouTubePlayer player = initPlayer();
        player.cueVideo("intro", 0);
        player.seekTo(30000);
        player.play();
        assertFalse(player.isReady());
        assertFalse(player.isPlaying());
        assertEquals(List.of(-1, -1), List.of(player.getCurrentTimeMillis(), player.getDurationMillis()));

        idle();
        assertEquals(List.of("success"), events);
        assertTrue(player.isReady());
        CataloguePlayer cataloguePlayer = (CataloguePlayer) player.youTubePlayer;
        // An untouchable player starts CHROMELESS with no fullscreen button.
        assertEquals(List.of(YouTubePlayer.PlayerStyle.CHROMELESS, false), List.of(cataloguePlayer.playerStyle, cataloguePlayer.showFullscreenButton));
        assertTrue(player.isPlaying());
        assertEquals(List.of(30000, 60000), List.of(player.getCurrentTimeMillis(), player.getDurationMillis()));
        assertRect(10, 20, 640, 360);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(32000, player.getCurrentTimeMillis());
    }

    @Test
    public void secondInitOnlyMovesAndResizes() {
        UnityYouTubePlayer player = initPlayer();
        idle();
        YouTubePlayer first = player.youTubePlayer;
        player.init(0, 5, 320, 180, this);
        // A second init reports success again but keeps the same player and only moves and resizes
        // its view.
        assertEquals(List.of("success", "success"), events);
        assertRect(0, 5, 320, 180);
        assertSame(first, player.youTubePlayer);
    }

    @Test
    public void styleChangesHideTheFullscreenButton() {
        UnityYouTubePlayer player = initPlayer();
        player.setTouchable(true);
        idle();
        CataloguePlayer cataloguePlayer = (CataloguePlayer) player.youTubePlayer;
        assertEquals(YouTubePlayer.PlayerStyle.DEFAULT, cataloguePlayer.playerStyle);
        assertFalse(cataloguePlayer.showFullscreenButton);

        player.setStyle(1);
        assertEquals(YouTubePlayer.PlayerStyle.MINIMAL, cataloguePlayer.playerStyle);
        player.setTouchable(false);
        assertEquals(YouTubePlayer.PlayerStyle.CHROMELESS, cataloguePlayer.playerStyle);
        player.setStyle(7);
        assertEquals(YouTubePlayer.PlayerStyle.DEFAULT, cataloguePlayer.playerStyle);
    }

    @Test
    public void listenersHearThePlayersEvents() {
        UnityYouTubePlayer player = initPlayer();
        idle();
        player.setPlaybackEventListener(this);
        player.setPlayerStateChangeListener(this);
        player.loadVideo("intro", 1000);
        player.seekTo(5000);
        player.pause();
        player.cueVideo("missing", 0);
        // No idle is needed: the player reports these events during the calls, and loadVideo gives
        // both loaded and playing.
        assertEquals(List.of("success", "loaded intro", "playing", "seek 5000", "paused", "error NOT_PLAYABLE"), events);
    }

    @Test
    public void disableReleasesAndEnableRestoresANewPlayer() {
        UnityYouTubePlayer player = initPlayer();
        idle();
        player.setStyle(1);
        player.setPlayerStateChangeListener(this);
        CataloguePlayer first = (CataloguePlayer) player.youTubePlayer;

        player.disable();
        assertTrue(first.released);
        assertFalse(player.isReady());
        assertEquals(View.INVISIBLE, playerView().getVisibility());

        player.cueVideo("intro", 0);
        player.enable(() -> events.add("runnable"));
        idle();
        CataloguePlayer second = (CataloguePlayer) player.youTubePlayer;
        assertNotSame(first, second);
        assertEquals(View.VISIBLE, playerView().getVisibility());
        assertEquals(YouTubePlayer.PlayerStyle.MINIMAL, second.playerStyle);
        assertFalse(second.showFullscreenButton);
        assertEquals(List.of("success", "runnable", "loaded intro"), events);
    }

    @Test
    public void disableTwiceThenEnableFromTheGamesThreadEndsWithANewPlayer() throws InterruptedException {
        UnityYouTubePlayer player = initPlayer();
        idle();
        CataloguePlayer first = (CataloguePlayer) player.youTubePlayer;
        Thread game = new Thread(() -> {
            player.disable();
            player.disable();
            player.enable(null);
        });
        game.start();
        game.join();
        idle();
        assertTrue(first.released);
        assertNotSame(first, player.youTubePlayer);
        assertEquals(View.VISIBLE, playerView().getVisibility());
    }

    @Test
    public void emptyKeyFails() {
        // An empty developer key fails init with INVALID_KEY, delivered only after idle.
        new UnityYouTubePlayer(activity, "").init(0, 0, 100, 100, this);
        idle();
        assertEquals(List.of("failure INVALID_KEY"), events);
    }
}
