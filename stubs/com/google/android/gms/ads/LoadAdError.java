// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: why a load failed.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
