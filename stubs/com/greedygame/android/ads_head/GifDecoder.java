// Stand-in for the GIF view library's GifDecoder. It decodes the GIF's first frame only (with
// Android's own decoder) and shows it as a still: one frame, shown for a second at a time.
package com.greedygame.android.ads_head;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class GifDecoder {
    static final int STATUS_OK = 0;
    static final int STATUS_FORMAT_ERROR = 1;

    private Bitmap frame;

    int read(byte[] data) {
        frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        return frame == null ? STATUS_FORMAT_ERROR : STATUS_OK;
    }

    void advance() {
    }

    int getFrameCount() {
        return frame == null ? 0 : 1;
    }

    Bitmap getNextFrame() {
        return frame;
    }

    int getNextDelay() {
        return 1000;
    }

    int getWidth() {
        return frame == null ? 0 : frame.getWidth();
    }

    int getHeight() {
        return frame == null ? 0 : frame.getHeight();
    }
}
