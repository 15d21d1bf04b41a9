/*
 * Binds one loaded AdMob native ad to the shared AdMob layout. The two overrides hand the base
 * class the layout resource and the root view's id. populateNativeAdView writes the headline, body
 * and call to action into that root's child views, then registers those views and the ad with the
 * NativeAdView. destroy releases only the ad.
 */
package com.velbelia.admobnative;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velbelia.admobnativereslib.R;

/**
 * Fills the shared AdMob layout view with this ad's assets and hands the ad to its NativeAdView.
 */
public class AdmobNativeAd extends NativeAdBase<NativeAd, NativeAdView> {

    public AdmobNativeAd(NativeAd nativeAd) {
        super(nativeAd);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.admob_native_ad_layout;
    }

    @Override
    protected int getRootViewId() {
        return R.id.nativeAdView;
    }

    @Override
    protected void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        MediaView media = adView.findViewById(R.id.ad_media);

        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        // INVISIBLE rather than GONE, as in FbNativeAd, so the layout does not shift.
        callToAction.setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        // With no call to action the button is already invisible, so the null text it gets here is
        // not seen.
        callToAction.setText(nativeAd.getCallToAction());

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setMediaView(media);
        // The ad is set last, after its asset views are registered, so the NativeAdView already
        // holds every child it tracks for the ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void destroy() {
        _nativeAd.destroy();
    }
}
