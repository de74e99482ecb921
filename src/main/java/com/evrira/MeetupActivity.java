/*
 * Shows a JavaScript-enabled WebView page for requesting meetups, inside the app's standard header
 * and content layout. A loading dialog stays up until the page reports it has finished.
 */
package com.evrira;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

@SuppressLint({"SetJavaScriptEnabled"})
public class MeetupActivity extends BaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
        // This is assigned before super.onCreate, so the base class has the layout choice when it
        // runs.
        this.inflator_layout_resource = R.layout.main_inflator_without_scrollview;
        super.onCreate(savedInstanceState);
        showLoadingDialog("Loading..");
        this.activity_layout = getActivityInflater(R.layout.activity_meetup);
        WebView game_manual_web_view = (WebView) this.activity_layout.findViewById(R.id.game_manual_web_view);
        game_manual_web_view.getSettings().setJavaScriptEnabled(true);
        game_manual_web_view.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // If the page never finishes loading, nothing else in this class dismisses the
                // dialog.
                MeetupActivity.this.dismissLoadingDialog();
            }
        });
        // Passing true also clears cached disk files, so each visit fetches the page fresh.
        game_manual_web_view.clearCache(true);
        game_manual_web_view.loadUrl("https://stumpline.example/meetupRequest/new?show_layout=0");
        renderNewPageHeader("Request Meetups");
        showContentLayout();
    }
}
