/*
 * Supplies images for HTML shown in a TextView. Base64 data sources are decoded on the spot. Any
 * other source gets an empty UrlDrawable placeholder at once, and an AsyncTask fetches the image
 * from its URL. When the fetch succeeds, the placeholder receives the image and its size, and the
 * TextView's text is set again so the layout is redrawn with the image.
 */
package com.evrira.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Base64;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class UrlImageParser implements Html.ImageGetter {
    Context context;
    /**
     * Construct the URLImageParser which will execute AsyncTask and refresh the container
     * @param t
     * @param c
     */
    TextView container;
    public UrlImageParser(TextView t, Context c) {
        this.context = c;
        this.container = t;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        // A source is treated as inline data when it starts with data:image and contains base64.
        // The matched prefix is stripped and the rest is decoded with default Base64 flags.
        if(source.matches("data:image.*base64.*")) {
            String base64String = source.replaceAll("data:image.*base64", "");
            byte[] decodedBytes = Base64.decode(base64String, 0);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(decodedBytes, 0 , decodedBytes.length);
            drawable = new BitmapDrawable(context.getResources(), decodedImage);
            // The bounds equal the image's intrinsic size, so it is laid out at its natural
            // dimensions.
            drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
        }
        else {
            UrlDrawable urlDrawable = new UrlDrawable();
            // The placeholder is returned before the download finishes, and the task fills it in
            // later.
            new ImageGetterAsyncTask(urlDrawable).execute(source);
            drawable = urlDrawable;
        }
        return drawable;
    }
    public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        UrlDrawable urlDrawable;
        public ImageGetterAsyncTask(UrlDrawable d) {
            this.urlDrawable = d;
        }
		
        @Override
        protected Drawable doInBackground(String... params) {
            String source = params[0];
            return fetchDrawable(source);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // A failed fetch yields null, which leaves the placeholder empty and the text
            // unchanged.
            if(urlDrawable != null && result != null) {
                urlDrawable.setBounds(0, 0, 0 + result.getIntrinsicWidth(), 0 + result.getIntrinsicHeight());
                urlDrawable.drawable = result;
                container.invalidate();
                container.setText(container.getText()); // Re-set the text so it is drawn with the loaded image

            }
        }

        /**
         * Runs on the background thread. Any exception while opening, reading or decoding returns
         * null, and the stream is closed either way.
         */
        public Drawable fetchDrawable(String urlString) {
            Drawable drawable = null;
            InputStream is = null;

            try {
                is = (InputStream) new URL(urlString).getContent();
                drawable = Drawable.createFromStream(is, "src");
                drawable.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0 + drawable.getIntrinsicHeight());
            } catch (Exception e) {
                return null;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return drawable;
        }
    }
}
