package com.greedygame.android;

public final class R {
    public static final class style {
        public static final int AppBaseTheme = 2131427339;
        public static final int AppTheme = 2131427469;
        public static final int Theme_Transparent = 2131427594;
    }

    public static final class layout {
        public static final int float_main;

        static {
            float_main = 2130968779;
        }
    }

    public static final class id {
        public static final int gg_head_bannerview;
        public static final int gg_head_layout = 2131690816;
        public static final int gg_head_outside;
        public static final int gg_head_webview;
        public static final int loading_panel;

        static {
            gg_head_outside = 2131690817;
            gg_head_bannerview = 2131690819;
            gg_head_webview = 2131690818;
            loading_panel = 2131690820;
        }
    }

    public static final class drawable {
        public static final int default_close = 2130837802;
    }

    public static final class anim {
        public static final int scale_down;
        public static final int scale_up;

        static {
            scale_down = 2131034125;
            scale_up = 2131034126;
        }
    }
}
