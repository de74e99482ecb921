// Stand-in for the GIF view library's first-frame updater: shows the decoder's first frame.
package com.greedygame.android.ads_head;

class FirstFrameUpdater implements Runnable {
    private final GifImageView view;

    FirstFrameUpdater(GifImageView view) {
        this.view = view;
    }

    public void run() {
        if (view.decoder == null)
            return;
        view.currentFrame = view.decoder.getNextFrame();
        if (view.currentFrame != null)
            view.setImageBitmap(view.currentFrame);
    }
}
