/*
 * Receives an ad load's outcome, either an error message or the loaded ad.
 */
package com.velbelia.admobnative;

public interface INativeAdLoadResult {
    void onFail(String errorMsg);
    void onSuccess(INativeAd nativeAd);
}
