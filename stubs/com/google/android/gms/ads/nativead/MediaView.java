// Stand-in for the AdMob SDK (com.google.android.gms.ads.nativead), which no registry here serves: where an ad's
// media goes; the stand-in's ads have none, so it stays an empty view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
