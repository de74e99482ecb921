// Stand-in for Tapjoy's TJPlacement (the offer wall). There is no offer-wall service here: a
// content request fails (on the main looper), so the offer wall never shows.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onRequestFailure(TJPlacement.this, new TJError(0, "No offer wall service"));
            }
        });
    }

    /** shows nothing: content is never ready */
    public void showContent() {
    }
}
