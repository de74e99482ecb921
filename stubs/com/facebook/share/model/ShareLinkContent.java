// Stand-in for the Facebook SDK's ShareLinkContent and its Builder.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    public final Uri content_url;
    public final String title;
    public final String description;

    private ShareLinkContent(Builder builder) {
        content_url = builder.content_url;
        title = builder.title;
        description = builder.description;
    }

    public static class Builder {
        private Uri content_url;
        private String title;
        private String description;

        public Builder setContentUrl(Uri content_url) {
            this.content_url = content_url;
            return this;
        }

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
