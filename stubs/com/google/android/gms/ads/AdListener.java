// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry here serves: AdLoader's load listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
