// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: a request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
