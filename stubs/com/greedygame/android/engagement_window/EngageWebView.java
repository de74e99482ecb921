// Stand-in for the GreedyGame ad SDK's EngageWebView: the web view that shows an ad's engagement
// page, with its load state and listeners. It tells its page listener when a page has loaded.
package com.greedygame.android.engagement_window;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class EngageWebView extends WebView {
    public enum STATE {
        NOT_LOADED, LOADED
    }

    private STATE state = STATE.NOT_LOADED;
    private String unit_id;
    private boolean already_clicked;
    private OnEngagementCloseListener close_listener;
    private WebViewInterface page_listener;

    public EngageWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (page_listener != null)
                    page_listener.onPageLoad();
            }
        });
    }

    public STATE getState() {
        return state;
    }

    public void setState(STATE state) {
        this.state = state;
    }

    public void setUnitID(String unit_id) {
        this.unit_id = unit_id;
    }

    public void setAlreadyClicked(boolean already_clicked) {
        this.already_clicked = already_clicked;
    }

    public void setOnEngagementCloseListener(OnEngagementCloseListener listener) {
        this.close_listener = listener;
    }

    public void setPageLoadListener(WebViewInterface listener) {
        this.page_listener = listener;
    }
}
