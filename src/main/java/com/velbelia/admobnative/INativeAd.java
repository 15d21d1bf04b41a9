/*
 * Places a native ad on screen, hides it, and releases it.
 */
package com.velbelia.admobnative;

import android.app.Activity;

public interface INativeAd {
    void show(Activity activity, int x, int y, int width, int height);
    void hide();
    void destroy();
}
