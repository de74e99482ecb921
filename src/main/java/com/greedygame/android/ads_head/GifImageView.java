package com.greedygame.android.ads_head;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.greedygame.android.utils.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Shows either a still image or an animated GIF. GIF frames are decoded on a background thread and
 * posted to the main thread for display.
 */
public class GifImageView extends ImageView implements Runnable {
    // ===========================================================
    // Fields
    // ===========================================================

    boolean showFirstFrameOnly;

    GifDecoder decoder;

    /**
     * Current bitmap frame
     */
    Bitmap currentFrame;

    /**
     * Animation thread
     */
    Thread animationThread;

    /**
     * Animation state flag
     */
    private volatile boolean playing;

    /**
     * Bound to the main looper, so frame updates posted from the animation thread touch the view
     * only on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FrameProcessor frameProcessor = null;

    /**
     * Zero or negative means each frame's own delay from the GIF is used. A positive value
     * replaces it.
     */
    private long framesDisplayDuration = -1; // no custom time

    private final Runnable frameUpdater = new FrameUpdater(this);
    private final Runnable firstFrameUpdater = new FirstFrameUpdater(this);

    // ===========================================================
    // Constructors
    // ===========================================================

    public GifImageView(final Context context) {
        super(context);
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    public GifImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public void setFromFile(String file) {
        LogHelper.debug("[4.4] setting imageView from " + file);
        String type = CachedAd.getType(file);
        // Playback stops before the type check, so even a file of unknown type leaves the
        // animation stopped.
        this.stopPlayback();
        if (type == null) {
            LogHelper.error("Invalid file extention");
            return;
        }
        // A type containing both "gif" and "image" takes the GIF path, because this check comes
        // first.
        if (type.contains("gif")) {
            try {
                setGif(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (type.contains("image")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            currentFrame = BitmapFactory.decodeFile(file, options);
            // If decoding fails, the previously shown drawable stays on screen.
            if(currentFrame != null)
                setImageBitmap(currentFrame);
        }

    }

    /**
     * Sets and starts the graphics interchange format (GIF).
     *
     * @param filePath the path for GIF file
     * @throws java.io.IOException Signals that an I/O exception has occurred.
     */
    private void setGif(String filePath) throws IOException {
        File file = new File(filePath);
        byte buffer[] = new byte[(int) file.length()];

        FileInputStream fileInputStream = new FileInputStream(file);
        ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
        byte[] buf = new byte[1024];

        int r;
        // read returns -1 at end of stream. The file is copied in 1 KB chunks until then.
        while ((r = fileInputStream.read(buf)) >= 0)
            output.write(buf, 0, r);

        fileInputStream.close();

        // playing is false at this point because setFromFile stopped playback first. So setBytes
        // starts no thread, and startPlayback starts exactly one.
        setBytes(output.toByteArray());
        startPlayback();
    }

    /**
     * Sets and starts the graphics interchange format (GIF).
     *
     * @param bytes the byte array for GIF
     */
    private void setBytes(byte[] bytes) {
        // Initialize new movie:
        this.decoder = new GifDecoder();

        try {
            int status = this.decoder.read(bytes);
            LogHelper.debug("gif status " + status);
            this.decoder.advance();
        } catch (OutOfMemoryError e) {
            this.decoder = null;
            Log.e("GifDecoderView", e.getMessage(), e);
            return;
        }

        if (canAnimate()) {
            // Start animation thread if requred:
            animationThread = new Thread(this);
            animationThread.start();
        }
    }

    public long getFramesDisplayDuration() {
        return framesDisplayDuration;
    }

    /**
     * Sets custom time between frames. Default is to use framerate.
     *
     * @param milliseconds If positive then this time is always used between frames,
     *                     otherwise use time specified in gif file.
     */
    public void setFramesDisplayDuration(long milliseconds) {
        framesDisplayDuration = milliseconds;
    }

    /**
     * Starts the animation.
     */
    public void startPlayback() {
        playing = true;
        if (canAnimate()) {
            // Start animation thread:
            animationThread = new Thread(this);
            animationThread.start();
        }
    }

    /**
     * Stops the animation.
     */
    public void stopPlayback() {
        // Stop animation:
        playing = false;
        if (animationThread != null) {
            // Interrupt the animation thread:
            animationThread.interrupt();
            // Clearing the reference is what lets canAnimate allow a new thread later.
            animationThread = null;
        }
    }

    private boolean canAnimate() {
        // Requiring no existing thread means repeated startPlayback calls never run two animation
        // threads at once.
        return playing && decoder != null && animationThread == null;
    }

    /**
     * Valid only after a GIF has been decoded into decoder.
     */
    public int getGifWidth() {
        return decoder.getWidth();
    }

    public int getGifHeight() {
        return decoder.getHeight();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public void run() {
        final GifDecoder decoder = this.decoder;
        int n;
        // In first-frame mode, a single update is posted and the thread ends.
        if (!showFirstFrameOnly) {
            n = decoder.getFrameCount();
            do {
                // draw each frame of the animated GIF
                for (int i = 0; (i < n) && playing && !Thread.currentThread().isInterrupted(); i++) {
                    long frameTime = 0;
                    try {
                        long before = System.nanoTime();
                        currentFrame = decoder.getNextFrame();
                        // Decode time in milliseconds. For example, 12,500,000 ns / 1,000,000 = 12
                        // ms.
                        frameTime = (System.nanoTime() - before) / (1000 * 1000);

                        if (frameProcessor != null) {
                            currentFrame = frameProcessor.process(currentFrame);
                        }

                        // Checked again after decoding, so a frame finished after stopPlayback is
                        // not posted.
                        if (!playing || Thread.currentThread().isInterrupted()) {
                            break;
                        }

                        mainHandler.post(frameUpdater);

                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.w("GifDecoderView", e);
                    } catch (IllegalArgumentException e) {
                        Log.w("GifDecoderView", e);
                    }

                    if (!playing) {
                        break;
                    }

                    decoder.advance();

                    try {
                        // Decode time is subtracted to keep frame spacing. A 100 ms delay with 30
                        // ms of decoding sleeps 70 ms. If decoding took at least the delay, there
                        // is no sleep, unless a custom duration is set, which is always used.
                        int delay = (int) (decoder.getNextDelay() - frameTime);
                        long sleep = (framesDisplayDuration > 0) ? framesDisplayDuration : delay;
                        if (sleep > 0) {
                            Thread.sleep(sleep);
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                    }
                }
            } while (playing && !Thread.currentThread().isInterrupted());
        } else
            mainHandler.post(firstFrameUpdater);
    }

    /**
     * Gets current frame processing
     */
    public FrameProcessor getOnFrameAvailable() {
        return frameProcessor;
    }

    /**
     * Allows changing bitmap frame before it will be displayed.
     */
    public void setOnFrameAvailable(FrameProcessor processor) {
        this.frameProcessor = processor;
    }

    /**
     * process is called on the animation thread, not the UI thread.
     */
    public interface FrameProcessor {

        /**
         * Processes frame bitmap
         */
        Bitmap process(Bitmap bitmap);
    }

}
