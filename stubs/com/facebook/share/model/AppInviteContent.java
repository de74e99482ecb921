// Stand-in for the Facebook SDK's AppInviteContent and its Builder (a_2).
package com.facebook.share.model;

public final class AppInviteContent {
    public final String applink_url;
    public final String preview_image_url;

    private AppInviteContent(a_2 builder) {
        applink_url = builder.applink_url;
        preview_image_url = builder.preview_image_url;
    }

    public static class a_2 {
        private String applink_url;
        private String preview_image_url;

        /** setApplinkUrl */
        public a_2 a(String applink_url) {
            this.applink_url = applink_url;
            return this;
        }

        /** setPreviewImageUrl */
        public a_2 b(String preview_image_url) {
            this.preview_image_url = preview_image_url;
            return this;
        }

        /** build */
        public AppInviteContent a() {
            return new AppInviteContent(this);
        }
    }
}
