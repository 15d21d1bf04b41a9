/*
 * Runs the game's side of both plug-ins as one printing walkthrough, with no assertions. It fills
 * the ad inventories and the video catalogue, loads five native ads through the two loaders, and
 * shows, hides and destroys each ad that arrives. It then drives one UnityYouTubePlayer through
 * cue, seek, play, pause, restyle, disable, enable and load. Ad answers and the player's start are
 * posted on the main looper, so nothing prints until idle() or idleFor runs them.
 */
package com.velbelia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.youtube.player.CataloguePlayer;
import com.velbelia.admobnative.AdmobNativeAdLoader;
import com.velbelia.admobnative.FbNativeAdLoader;
import com.velbelia.admobnative.INativeAd;
import com.velbelia.admobnative.INativeAdLoadResult;
import com.velbelia.admobnative.NativeAdLoaderBase;
import com.velbelia.admobnativereslib.R;
import com.velbelia.youtubeplayer.UnityYouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Plays the Unity game's part: builds the activity, fills the stand-ins' inventories and catalogue, and calls the
 * plug-ins as the game's C# side does, printing what comes back. Run: mvn -q test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample implements UnityYouTubePlayer.OnInitListener {
    /**
     * Set once in play and read by every load result's callbacks, which show ads into it and look
     * up their views.
     */
    private Activity activity;

    @Test
    public void play() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader.addToInventory("admob-unit", "Sample Puzzle Game", "Twenty levels, no sign-up", "Install");
        AdLoader.addToInventory("admob-quiet-unit", "Sample Word Game", "A word a day", null);
        NativeAd.addToInventory("fb-placement", "Sample Music Maker", "Make your own tracks", "Play now");
        NativeAd.addToInventory("fb-quiet-placement", "Sample Drawing App", "Sketch anywhere", null);
        // The second argument is the video's length in milliseconds, which getDurationMillis later
        // reports.
        CataloguePlayer.addToCatalogue("trailer", 90000);
        CataloguePlayer.addToCatalogue("tutorial", 45000);

        NativeAdLoaderBase.setActivity(activity);
        NativeAdLoaderBase.setTimeout(5);
        new AdmobNativeAdLoader("admob-unit").load(result("AdMob", R.id.ad_headline, R.id.ad_call_to_action));
        new AdmobNativeAdLoader("admob-quiet-unit").load(result("AdMob", R.id.ad_headline, R.id.ad_call_to_action));
        new FbNativeAdLoader("fb-placement").load(result("Facebook", R.id.native_ad_title, R.id.native_ad_call_to_action));
        new FbNativeAdLoader("fb-quiet-placement").load(result("Facebook", R.id.native_ad_title, R.id.native_ad_call_to_action));
        // No inventory entry exists for this unit, so only onFail runs and the zero view ids are
        // never used.
        new AdmobNativeAdLoader("admob-unknown").load(result("AdMob unknown unit", 0, 0));
        // Delivers the five posted answers in load order; each onSuccess shows, prints, hides and
        // destroys its ad before the next answer runs.
        idle();

        UnityYouTubePlayer player = new UnityYouTubePlayer(activity, "game-developer-key");
        player.init(0, 0, 640, 360, this);
        player.cueVideo("trailer", 0);
        player.seekTo(15000);
        player.play();
        System.out.println("YouTube before ready: isReady=" + player.isReady() + " time=" + player.getCurrentTimeMillis());
        idle();
        // Advances the clock three seconds from the seek to 15000; the player test sees a playing
        // video's time go from 30000 to 32000 over two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("YouTube: isReady=" + player.isReady() + " isPlaying=" + player.isPlaying()
                + " time=" + player.getCurrentTimeMillis() + " duration=" + player.getDurationMillis());
        player.pause();
        player.setStyle(1);
        System.out.println("YouTube paused: isPlaying=" + player.isPlaying() + " time=" + player.getCurrentTimeMillis());
        player.disable();
        System.out.println("YouTube disabled: isReady=" + player.isReady() + " time=" + player.getCurrentTimeMillis());
        // The runnable runs on the main looper once the new player is ready, hence the idle that
        // follows; enable does not call init's onSuccess again.
        player.enable(() -> System.out.println("YouTube enabled: isReady=" + player.isReady()));
        idle();
        player.loadVideo("tutorial", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("YouTube tutorial: isPlaying=" + player.isPlaying() + " time=" + player.getCurrentTimeMillis()
                + " duration=" + player.getDurationMillis());
    }

    @Override
    public void onSuccess() {
        System.out.println("YouTube init: success");
    }

    @Override
    public void onFailure(String error) {
        System.out.println("YouTube init: failure " + error);
    }

    /**
     * One callback per load, because the AdMob and Facebook layouts name their title and
     * call-to-action views with different ids.
     */
    private INativeAdLoadResult result(String network, int titleId, int callToActionId) {
        return new INativeAdLoadResult() {
            @Override
            public void onFail(String errorMsg) {
                System.out.println(network + " load failed: " + errorMsg);
            }

            @Override
            public void onSuccess(INativeAd nativeAd) {
                nativeAd.show(activity, 20, 40, 600, 300);
                TextView callToAction = activity.findViewById(callToActionId);
                System.out.println(network + " ad shown: " + text(titleId) + ", call to action "
                        + (callToAction.getVisibility() == View.VISIBLE ? callToAction.getText() : "hidden"));
                nativeAd.hide();
                // Hidden before destroyed; NativeAdTest checks that a destroyed Facebook ad is not
                // shown again.
                nativeAd.destroy();
                System.out.println(network + " ad hidden and destroyed");
            }
        };
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock forward; idleFor is
     * used where playback time must pass.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
