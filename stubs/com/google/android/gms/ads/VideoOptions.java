// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: options of video
// creatives; the stand-in's ads have no video, so they are taken and not kept.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
