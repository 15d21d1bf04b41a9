// Stand-in for the AdMob SDK (com.google.android.gms.ads) and its ad service, which no registry here serves.
// It serves native ads from an in-memory inventory that the caller fills with addToInventory; a unit id with
// no entry gets no fill. Like the real service it answers later, posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoader {
    private static final Map<String, String[]> inventory = new HashMap<>();
    /** Every ad the stand-in service has handed out, in order. */
    public static final List<NativeAd> served = new ArrayList<>();

    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
    private final AdListener adListener;

    /** callToAction null: the ad has none. */
    public static void addToInventory(String adUnitId, String headline, String body, String callToAction) {
        inventory.put(adUnitId, new String[]{headline, body, callToAction});
    }

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        onNativeAdLoadedListener = builder.onNativeAdLoadedListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String[] assets = inventory.get(adUnitId);
            if (assets == null) {
                adListener.onAdFailedToLoad(new LoadAdError("No fill for ad unit " + adUnitId));
                return;
            }
            NativeAd nativeAd = new NativeAd(assets[0], assets[1], assets[2]);
            served.add(nativeAd);
            onNativeAdLoadedListener.onNativeAdLoaded(nativeAd);
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
