// Stand-in for Facebook Audience Network's NativeAd. No ad network is here: an ad never loads,
// so its listener is never called and its texts and images stay empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class w implements com.facebook.ads.a_2 {
    /** NativeAd.Image */
    public static class a_2 {
        private final String url;
        private final int width;
        private final int height;

        public a_2(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String a() {
            return url;
        }

        public int b() {
            return width;
        }

        public int c() {
            return height;
        }
    }

    /** NativeAd's AdListener, with the click callback */
    public interface c {
        void onError(com.facebook.ads.a_2 ad, AdError error);

        void onAdLoaded(com.facebook.ads.a_2 ad);

        void onAdClicked(com.facebook.ads.a_2 ad);
    }

    private Object listener;
    private View registered_view;

    public w(Context context, String placement_id) {
    }

    /** loadAd: never loads */
    public void a() {
    }

    /**
     * setAdListener (f or w.c) or registerViewForInteraction (a View); one method, since a bare
     * findViewById argument would make View/listener overloads ambiguous.
     */
    public void a(Object listener_or_view) {
        if (listener_or_view instanceof View)
            registered_view = (View) listener_or_view;
        else
            listener = listener_or_view;
    }

    /** unregisterView */
    public void n() {
        registered_view = null;
    }

    /** getAdIcon */
    public a_2 c() {
        return null;
    }

    /** getAdCoverImage */
    public a_2 d() {
        return null;
    }

    /** getAdTitle */
    public String e() {
        return null;
    }

    /** getAdBody */
    public String f() {
        return null;
    }

    /** getAdBody (second form) */
    public String g() {
        return null;
    }

    /** getAdSocialContext */
    public String h() {
        return null;
    }

    /** getAdCallToAction */
    public String j() {
        return null;
    }

    /** downloadAndDisplayImage: no image to show */
    public static void a(a_2 image, ImageView view) {
    }
}
