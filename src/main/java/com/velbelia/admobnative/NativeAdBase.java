/*
 * Shows a native ad in a view inflated from its subclass's layout and positions it by size and
 * margins. There is one view per layout resource, kept in a static map, so ads with the same
 * layout reuse the same inflated view. Subclasses supply the layout id, the id of the container
 * view, and the logic that fills that view with their ad. Exceptions during show and hide are
 * logged rather than thrown.
 */
package com.velbelia.admobnative;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class NativeAdBase<TAd, TView extends View> implements INativeAd {

    protected final TAd _nativeAd;
    // Ad views shared across instances, keyed by layout resource
    static Map<Integer, View> _adViews = new HashMap<>();

    protected NativeAdBase(TAd nativeAd){
        _nativeAd = nativeAd;
    }

    @Override
    public void show(Activity activity, int x, int y, int width, int height){
        try {
            // The view is inflated on the first show for each layout; later shows only repopulate
            // it.
            if(!_adViews.containsKey(getLayoutResource()))
                _adViews.put(getLayoutResource(), CreateAdView(activity));
            View nativeAdView = _adViews.get(getLayoutResource());
            populateNativeAdView(_nativeAd, (TView) nativeAdView);

            // The cast expects the container's parent to be a ConstraintLayout; any other type
            // throws and is logged below.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nativeAdView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            // y becomes a bottom margin and x a left margin, so width 300, height 250, x 10, y 20
            // gives a 300 by 250 view offset 10 from the left and 20 from the bottom edge it is
            // constrained to.
            layoutParams.bottomMargin = y;
            layoutParams.leftMargin = x;
            nativeAdView.setLayoutParams(layoutParams);

            nativeAdView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Log.e("NativeAd", e.getMessage());
        }
    }

    @Override
    public void hide() {
        if(!_adViews.containsKey(getLayoutResource())){
            Log.d("NativeAd", "_adViews can't find view when hide!");
            return;
        }
        try {
            // Only visibility changes, so a later show can reuse the view.
            _adViews.get(getLayoutResource()).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Log.e("NativeAd", e.getMessage());
        }
    }

    /**
     * Inflating with the content frame as root attaches the layout to the activity and returns
     * that frame, so the container is then found by its id.
     */
    View CreateAdView(Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View nativeAdView = inflater.inflate(getLayoutResource(),
                activity.findViewById(android.R.id.content));
        return nativeAdView.findViewById(getRootViewId());
    }

    protected abstract void populateNativeAdView(TAd nativeAd, TView adView);
    protected abstract int getLayoutResource();
    protected abstract int getRootViewId();
}
