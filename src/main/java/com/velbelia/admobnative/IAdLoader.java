/*
 * Starts an ad load that reports its outcome through a result callback.
 */
package com.velbelia.admobnative;

public interface IAdLoader {
    void load(INativeAdLoadResult loadResult);
}
