// Stand-in for the Audience Network SDK (com.facebook.ads) and its ad service, which no registry here serves.
// It serves native ads from an in-memory inventory that the caller fills with addToInventory; a placement with no
// entry gets no fill. Like the real service it answers later, posted on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class NativeAdBase implements Ad {
    private static final Map<String, String[]> inventory = new HashMap<>();

    private final String placementId;
    private String[] assets;
    private boolean invalidated;
    NativeAdListener listener;

    /** callToAction null: the ad has none. */
    public static void addToInventory(String placementId, String advertiserName, String body, String callToAction) {
        inventory.put(placementId, new String[]{advertiserName, body, callToAction});
    }

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            assets = inventory.get(placementId);
            if (assets == null) {
                listener.onError(this, new AdError("No fill for placement " + placementId));
                return;
            }
            listener.onAdLoaded(this);
        });
    }

    /** The inventory holds no media: there is nothing to download. */
    public void downloadMedia() {
    }

    public boolean isAdLoaded() {
        return assets != null;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public String getAdvertiserName() {
        return assets[0];
    }

    public String getAdBodyText() {
        return assets[1];
    }

    public boolean hasCallToAction() {
        return assets[2] != null;
    }

    public String getAdCallToAction() {
        return assets[2];
    }

    public void destroy() {
        invalidated = true;
    }

    public enum MediaCacheFlag {
        ALL
    }

    /** The load config and its builder in one. */
    public static class NativeLoadAdConfig {
        private NativeAdListener listener;

        /** The inventory holds no media: every flag caches the same. */
        public NativeLoadAdConfig withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
