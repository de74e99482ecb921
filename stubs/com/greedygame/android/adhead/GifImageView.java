// Stand-in for the GreedyGame ad SDK's adhead.GifImageView: the in-tree ads_head.GifImageView
// under the name the new generation uses, with its clear().
package com.greedygame.android.adhead;

import android.content.Context;
import android.util.AttributeSet;

public class GifImageView extends com.greedygame.android.ads_head.GifImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the animation and drops the picture. */
    public void clear() {
        stopPlayback();
        setImageDrawable(null);
    }
}
