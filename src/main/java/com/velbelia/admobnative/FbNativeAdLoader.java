/*
 * Requests one Audience Network native ad for the unit id and reports the outcome through the
 * callback. It uses the activity set on the base class, asks for all media to be cached, and
 * forwards only the callbacks that concern the ad object created in this call. Media-download,
 * click and impression events are ignored.
 */
package com.velbelia.admobnative;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class FbNativeAdLoader extends NativeAdLoaderBase{

    public FbNativeAdLoader(String unitId) {
        super(unitId);
    }

    @Override
    protected void internalLoad(INativeAdLoadResult loadResult) {
        NativeAd nativeAd = new NativeAd(_activity, getUnitId());
        com.facebook.ads.NativeAdBase.NativeLoadAdConfig config = nativeAd.buildLoadAdConfig()
                .withMediaCacheFlag(com.facebook.ads.NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Callbacks for any other Ad object are ignored, so only this request's outcome
                // reaches loadResult.
                if(nativeAd != ad) return;
                loadResult.onFail(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeAd loadedAd = (NativeAd) ad;
                // Media download starts before the identity check, so it runs for whatever ad the
                // callback delivers.
                loadedAd.downloadMedia();
                if(nativeAd != ad) return;
                // The success goes through the timeout wrapper from load, which destroys the ad if
                // the timer has already expired.
                loadResult.onSuccess(new FbNativeAd(loadedAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        }).build();
        nativeAd.loadAd(config);
    }
}
