// Stand-in for the Facebook SDK's AppInviteContent and its Builder.
package com.facebook.share.model;

public final class AppInviteContent {
    public final String applink_url;
    public final String preview_image_url;

    private AppInviteContent(Builder builder) {
        applink_url = builder.applink_url;
        preview_image_url = builder.preview_image_url;
    }

    public static class Builder {
        private String applink_url;
        private String preview_image_url;

        public Builder setApplinkUrl(String applink_url) {
            this.applink_url = applink_url;
            return this;
        }

        public Builder setPreviewImageUrl(String preview_image_url) {
            this.preview_image_url = preview_image_url;
            return this;
        }

        public AppInviteContent build() {
            return new AppInviteContent(this);
        }
    }
}
