/*
 * Tests the AdMob and Facebook native ad loaders end to end against the inventory maps, with the
 * test class itself as the load result that collects each served ad and each failure message.
 * setUp gives every test a fresh activity, an empty shared view map, a timeout of 5 and four
 * inventory entries. load then runs the posted answers at once, so assertions can follow directly.
 * Tests cover filling and placing views, hiding, a missing call to action, two Facebook ads
 * sharing one view, no fill, destroyed ads, and an ad that loses to its timeout.
 */
package com.velbelia.admobnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.velbelia.admobnativereslib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
/** The test is the game's load result: what each load answers is recorded. */
public class NativeAdTest implements INativeAdLoadResult {
    private Activity activity;
    /**
     * Ads in arrival order; tests index them by the order of their loads.
     */
    private final List<INativeAd> ads = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    @Override
    public void onFail(String errorMsg) {
        failures.add(errorMsg);
    }

    @Override
    public void onSuccess(INativeAd nativeAd) {
        ads.add(nativeAd);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // _adViews is static and so outlives each test's activity; clearing it starts each test
        // with no views kept from an earlier one.
        NativeAdBase._adViews.clear();
        NativeAdLoaderBase.setActivity(activity);
        NativeAdLoaderBase.setTimeout(5);
        // The inventories are static maps and put overwrites, so refilling them in every test is
        // harmless.
        AdLoader.addToInventory("admob-unit", "Admob headline", "Admob body", "Install");
        AdLoader.addToInventory("admob-no-cta", "Quiet headline", "Quiet body", null);
        NativeAd.addToInventory("fb-full", "Advertiser", "Fb body", "Play");
        NativeAd.addToInventory("fb-no-cta", "Other advertiser", "Other body", null);
    }

    private void load(IAdLoader loader) {
        loader.load(this);
        // Runs the posted answer, and any timeout already due, before load returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertPlaced(View view, int x, int y, int width, int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // x is checked against the left margin and y against the bottom margin of the
        // ConstraintLayout params.
        assertEquals(List.of(x, y, width, height), List.of(params.leftMargin, params.bottomMargin, params.width, params.height));
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void admobAdLoadsShowsAndHides() {
        load(new AdmobNativeAdLoader("admob-unit"));
        ads.get(0).show(activity, 10, 20, 300, 200);

        assertEquals(List.of("Admob headline", "Admob body", "Install"),
                List.of(text(R.id.ad_headline), text(R.id.ad_body), text(R.id.ad_call_to_action)));
        View adView = activity.findViewById(R.id.nativeAdView);
        assertPlaced(adView, 10, 20, 300, 200);
        ads.get(0).hide();
        assertEquals(View.INVISIBLE, adView.getVisibility());

        // The timer was cancelled: no late timeout after the ad came.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(failures.isEmpty());
        // This second ad is ads.get(1), since ads keeps the earlier one.
        load(new AdmobNativeAdLoader("admob-no-cta"));
        ads.get(1).show(activity, 0, 0, 100, 50);
        assertEquals("Quiet headline", text(R.id.ad_headline));
        // With a null call to action the button stays in the layout but is invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_call_to_action).getVisibility());
    }

    @Test
    public void fbAdsShareOneViewAndHide() {
        load(new FbNativeAdLoader("fb-full"));
        load(new FbNativeAdLoader("fb-no-cta"));
        ads.get(0).show(activity, 5, 15, 320, 240);

        assertEquals(List.of("Advertiser", "Fb body", "Play"),
                List.of(text(R.id.native_ad_title), text(R.id.native_ad_body), text(R.id.native_ad_call_to_action)));
        View adView = activity.findViewById(R.id.native_ad_container);
        assertPlaced(adView, 5, 15, 320, 240);

        // The second ad refills the same views the first one used.
        ads.get(1).show(activity, 0, 0, 100, 50);
        assertEquals("Other advertiser", text(R.id.native_ad_title));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.native_ad_call_to_action).getVisibility());
        LinearLayout choices = activity.findViewById(R.id.ad_choices_container);
        // After two shows the choices container holds exactly one AdOptionsView.
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);

        ads.get(1).hide();
        assertEquals(View.INVISIBLE, adView.getVisibility());
    }

    @Test
    public void destroyedFbAdIsNotShownAgain() {
        load(new FbNativeAdLoader("fb-full"));
        ads.get(0).show(activity, 0, 0, 100, 50);
        ads.get(0).hide();
        ads.get(0).destroy();
        // Showing an ad after destroy leaves the container invisible.
        ads.get(0).show(activity, 0, 0, 100, 50);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void unitsWithoutFillFail() {
        load(new AdmobNativeAdLoader("admob-none"));
        load(new FbNativeAdLoader("fb-none"));
        assertTrue(ads.isEmpty());
        // Each load idles before the next, so failures come in load order; each message names its
        // unit or placement.
        assertEquals(List.of("No fill for ad unit admob-none", "No fill for placement fb-none"), failures);
    }

    @Test
    public void adArrivingAfterTheTimeoutIsDestroyed() {
        // With a timeout of zero the timeout is reported instead of the ad, and the ad that still
        // comes is destroyed rather than passed on.
        NativeAdLoaderBase.setTimeout(0);
        load(new AdmobNativeAdLoader("admob-unit"));
        assertTrue(ads.isEmpty());
        assertEquals(List.of("TimeoutTimer timeout!"), failures);
        // The last served ad is the one this load asked for.
        assertTrue(AdLoader.served.get(AdLoader.served.size() - 1).isDestroyed());
    }
}
