/*
 * Renders a loaded Audience Network native ad into a layout that is inflated once and shared, and
 * sets up its AdChoices, text and clickable views. show checks that the ad is still usable and
 * remembers the activity before the base class inflates or reuses the view and calls
 * populateNativeAdView. destroy releases the SDK ad.
 */
package com.velbelia.admobnative;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.velbelia.admobnativereslib.R;

import java.util.ArrayList;
import java.util.List;

public class FbNativeAd extends NativeAdBase<NativeAd, View>{

    /**
     * Set in show before populateNativeAdView runs, because the AdOptionsView built there needs an
     * activity context.
     */
    private Activity _activity;

    public FbNativeAd(NativeAd nativeAd) {
        super(nativeAd);
    }

    @Override
    public void show(Activity activity, int x, int y, int width, int height) {
        // An ad that is not yet loaded or has been invalidated is silently not shown.
        if(!_nativeAd.isAdLoaded() || _nativeAd.isAdInvalidated()) return;
        _activity = activity;
        super.show(activity, x, y, width, height);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fb_native_ad_layout;
    }

    @Override
    protected int getRootViewId() {
        return R.id.native_ad_container;
    }

    @Override
    protected void populateNativeAdView(NativeAd nativeAd, View adView) {
        // The inflated view is shared by every ad with this layout, so any previous registration
        // on it is cleared before rebinding.
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.native_ad_container);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Each optional element is filled only if the layout defines it.
        if (adChoicesContainer != null) {
            AdOptionsView adOptionsView = new AdOptionsView(_activity, nativeAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        if(nativeAdTitle != null){
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
        }
        if(nativeAdBody != null){
            nativeAdBody.setText(nativeAd.getAdBodyText());
        }
        if(nativeAdCallToAction != null){
            // INVISIBLE rather than GONE keeps the button's space in the layout when there is no
            // call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        }

        // Only the call-to-action button is passed as a clickable view; the media and icon views
        // are handed to the SDK separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    @Override
    public void destroy() {
        // Releases the SDK ad only; the shared view keeps its current visibility.
        _nativeAd.destroy();
    }
}
