// Stand-in for the Facebook SDK's ShareLinkContent and its Builder (a_2).
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    public final Uri content_url;
    public final String title;
    public final String description;

    private ShareLinkContent(a_2 builder) {
        content_url = builder.content_url;
        title = builder.title;
        description = builder.description;
    }

    public static class a_2 {
        private Uri content_url;
        private String title;
        private String description;

        /** setContentUrl */
        public a_2 a(Uri content_url) {
            this.content_url = content_url;
            return this;
        }

        /** setContentTitle */
        public a_2 b(String title) {
            this.title = title;
            return this;
        }

        /** setContentDescription */
        public a_2 a(String description) {
            this.description = description;
            return this;
        }

        /** build */
        public ShareLinkContent a() {
            return new ShareLinkContent(this);
        }
    }
}
