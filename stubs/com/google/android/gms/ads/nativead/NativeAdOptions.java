// Stand-in for the AdMob SDK (com.google.android.gms.ads.nativead), which no registry here serves: native ad
// options; the stand-in's ads have no video, so they are taken and not kept.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
