/*
 * Loads a single AdMob native ad for the configured unit id and reports the result through the
 * supplied callback. The constructor builds the native options once, and each internalLoad call
 * builds a fresh AdLoader with them. Each loaded ad is wrapped before being passed on.
 */
package com.velbelia.admobnative;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdmobNativeAdLoader extends NativeAdLoaderBase{
    private final NativeAdOptions _nativeAdOptions;
    public AdmobNativeAdLoader(String unitId) {
        super(unitId);
        // Video creatives in these native ads begin playback muted.
        VideoOptions videoOption = new VideoOptions.Builder().setStartMuted(true).build();
        _nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOption).build();
    }

    @Override
    protected void internalLoad(INativeAdLoadResult loadResult) {
        // Uses the activity stored statically on the base class, so setActivity must run before
        // any load.
        new AdLoader.Builder(_activity, getUnitId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        loadResult.onSuccess(new AdmobNativeAd(nativeAd));
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // loadResult is the timeout-guarded wrapper built in load, so a failure
                        // arriving after the timeout is dropped there.
                        loadResult.onFail(loadAdError.getMessage());
                    }
                }).withNativeAdOptions(_nativeAdOptions).build()
                .loadAd(new AdRequest.Builder().build());
    }
}
