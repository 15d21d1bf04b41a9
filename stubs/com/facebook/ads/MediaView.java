// Stand-in for the Audience Network SDK (com.facebook.ads), which no registry here serves: where an ad's media or icon goes; the stand-in's ads have none, so it stays an empty view.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
