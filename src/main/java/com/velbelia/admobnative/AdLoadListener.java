/*
 * Callback pair reporting a load's success or its failure message.
 */
package com.velbelia.admobnative;

public interface AdLoadListener {
    void onSucceed();
    void onError(String errorMsg);
}
