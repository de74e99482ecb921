// Stand-in for the GIF view library's frame updater: shows the view's current frame.
package com.greedygame.android.ads_head;

class FrameUpdater implements Runnable {
    private final GifImageView view;

    FrameUpdater(GifImageView view) {
        this.view = view;
    }

    public void run() {
        if (view.currentFrame != null && !view.currentFrame.isRecycled())
            view.setImageBitmap(view.currentFrame);
    }
}
