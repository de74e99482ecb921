/*
 * Shows an engagement web view over a dimmed full-screen window, with a close button. onCreate
 * reads the "unitId" and "url" extras, reports an ad-open event and gets the web view from
 * EngagementWindowManager using the url. It then wires in the page-load and close listeners
 * defined here. The JavaScript hook gg_open runs right away if the view is already LOADED;
 * otherwise it runs from the page-load callback. onResume attaches the web view and close button
 * to their layouts. A touch outside, the close button or the view's own close callback all call
 * finish, and onDestroy calls gg_close, reports the close and detaches everything.
 */
package com.greedygame.android.adhead;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.greedygame.android.R;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.engagement_window.EngageWebView;
import com.greedygame.android.engagement_window.EngagementWindowManager;
import com.greedygame.android.engagement_window.OnEngagementCloseListener;
import com.greedygame.android.engagement_window.WebViewInterface;
import com.greedygame.android.helper.ReportEventHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.utilities.DisplayUtils;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class GGAdHeadActivity extends Activity
{

    /**
     * Whether this view's STATE is LOADED decides if gg_open runs in onCreate or waits for
     * onPageLoad.
     */
    EngageWebView mEngageWebView;
    private FrameLayout mHeadWebLayout;
    private FrameLayout mHeadBannerLayout;
    ProgressBar mLoaderView;
    private String mUnitID;
    private String mBannerUrl;
    private ImageView mCloseView;
    Logger mLogger;
    /**
     * Orientation read once in onCreate and applied on every onResume through
     * setRequestedOrientation, so the screen keeps the orientation it had when the activity
     * opened.
     */
    int rotation;

    /**
     * Attached to both the outside area and the banner layout; any touch event, even a first
     * press, finishes the activity, and returning true consumes it.
     */
    View.OnTouchListener mOnTouchListener =  new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            mLogger.i("[0.0.6] Click outside engagement area. Terminating view");
            finish();
            return true;
        }

    };

    private WebViewInterface mWebViewInterface = new WebViewInterface()
    {
        @Override
        public void onPageLoad()
        {
            // Checking that the view is not yet LOADED means the view is revealed and gg_open
            // called only once, and it is skipped when onCreate already handled a loaded view.
            if(mEngageWebView!=null && mEngageWebView.getState() != EngageWebView.STATE.LOADED)
            {
                mEngageWebView.setVisibility(View.VISIBLE);
                mLoaderView.setVisibility(View.GONE);
                mEngageWebView.loadUrl("javascript:gg_open()");
                mLogger.i("[0.0.7] Engagement Window gg_open JS hook called");
                mLogger.d("[0.0.8] Engagement Window content being displayed. LoaderView has been hidden");
                // Marking LOADED makes later page-load callbacks do nothing and lets onResume show
                // the view directly.
                mEngageWebView.setState(EngageWebView.STATE.LOADED);
            }
        }
    };

    OnEngagementCloseListener mOnEngagementCloseListener = new OnEngagementCloseListener()
    {
        @Override
        public void onCloseCalled()
        {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLogger=Logger.getLogger();
        // The weak reference's get() returns this activity at once, because the activity is still
        // strongly held here.
        final WeakReference<GGAdHeadActivity> weakSelf= new WeakReference<>(this);
        rotation = DisplayUtils
                .getCurrentScreenOrientation(weakSelf.get());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.float_main);
        setFinishOnTouchOutside(true);
        Bundle extras=getIntent().getExtras();
        if(extras!=null)
        {
            mUnitID = extras.getString("unitId");
            mBannerUrl = extras.getString("url");
        }
        // Reported before the web view is fetched; mUnitID is still null here when no extras were
        // passed.
        ReportEventHelper.getInstance().reportFloatAdEvents(RequestConstants.EventType.GG_ADOPEN, mUnitID);
        mHeadWebLayout = (FrameLayout) findViewById(R.id.gg_head_webview);
        mHeadBannerLayout = (FrameLayout) findViewById(R.id.gg_head_bannerview);
        mLoaderView=(ProgressBar)findViewById(R.id.loading_panel);
        findViewById(R.id.gg_head_outside).setOnTouchListener(mOnTouchListener);
        mHeadBannerLayout.setOnTouchListener(mOnTouchListener);

        Window window=getWindow();
        if(window!=null)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Together with FLAG_DIM_BEHIND, a dim amount of 0.51 darkens whatever is behind this
            // window by about half.
            window.setDimAmount((float) 0.51);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        else
        {
            mLogger.d("[0.0.0] getWindow method returned null");
        }

        // get() returns mBannerUrl right away because the field still holds it, so the manager
        // receives the url extra, or null if it was absent.
        final WeakReference weakSring= new WeakReference(mBannerUrl);
        mEngageWebView =  EngagementWindowManager.getInstance().getEngagementInstance((String) weakSring.get());
        mEngageWebView.setUnitID(mUnitID);
        mEngageWebView.setOnEngagementCloseListener(mOnEngagementCloseListener);
        mEngageWebView.setPageLoadListener(mWebViewInterface);
        mEngageWebView.setAlreadyClicked(false);
        mLogger.i("[0.0.1] Engagement Window creation visibility : " + mEngageWebView.getVisibility());


        // A view that is already loaded will not trigger onPageLoad's body again, so it is shown
        // and opened here; otherwise the loader stays visible until onPageLoad.
        if(mEngageWebView.getState() == EngageWebView.STATE.LOADED)
        {
            mEngageWebView.setVisibility(View.VISIBLE);
            mLoaderView.setVisibility(View.GONE);
            mEngageWebView.loadUrl("javascript:gg_open()");
            mLogger.i("[0.0.2] Engagement Window gg_open JS hook called");
        }

        mLogger.i("[0.0.3] Engagement Window reported ad open to server");
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        // Shows the view again in case it finished loading while the activity was paused.
        if(mEngageWebView.getState() == EngageWebView.STATE.LOADED)
        {
            mEngageWebView.setVisibility(View.VISIBLE);
            mLoaderView.setVisibility(View.GONE);
        }
        setRequestedOrientation(rotation);
        // Runs on every resume; safeViewAdd detaches views from any parent first, so adding them
        // again does not fail because a child already has a parent.
        showWebView();
    }




    private void showWebView()
    {
        //Draw the webview for user interation

        safeViewAdd(mHeadWebLayout, mEngageWebView);


        //Add the close button
        if(mCloseView==null)
        {
            mCloseView=getCloseView();
        }
        ImageView closeView=mCloseView;
        if(closeView==null)
        {
            mLogger.d("[0.0.5] Could not find defined close view. Shrinking the banner view");
        }
        else
        {
            safeViewAdd(mHeadBannerLayout, closeView);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // gg_close is sent while the listeners are still attached; afterwards the listeners are
        // cleared, the view is removed from its layout and the references are set to null.
        mEngageWebView.loadUrl("javascript:gg_close()");
        ReportEventHelper.getInstance().reportFloatAdEvents(RequestConstants.EventType.GG_ADCLOSE, mUnitID);
        mLogger.i("[0.0.9] Engagement Window gg_adclose reported and called the JS hook");
        mEngageWebView.setVisibility(View.GONE);
        mEngageWebView.setPageLoadListener(null);
        mEngageWebView.setOnEngagementCloseListener(null);
        mHeadWebLayout.removeView(mEngageWebView);
        mBannerUrl=null;
        mHeadWebLayout=null;
        mEngageWebView=null;
        mOnEngagementCloseListener=null;
        mWebViewInterface=null;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    /**
     * This function will return the close button user provided in the drawable folder. If no
     * image was found in the drawable with the name greedy_close,
     * loads up the default close button
     * @return returns a bitmap of the image else null
     */
    @SuppressWarnings("deprecation")
    private Bitmap getCloseBitmap()
    {
        Bitmap closeBtn = null;
        Drawable btn;
        // getIdentifier returns 0 when no drawable has that name, which sends the lookup to the
        // "default_close" drawable.
        int close_id =getResources().getIdentifier("greedy_close", "drawable", getPackageName());
        if(close_id==0)
        {
            mLogger.d("[0.0.10] Did not find custom close identifier. Loading up the default.");
            close_id =getResources().getIdentifier("default_close", "drawable", getPackageName());
        }

        // API 21 added the getDrawable overload that takes a theme; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            btn = getResources().getDrawable(close_id, getTheme());
        } else {
            btn = getResources().getDrawable(close_id);
        }
        if(btn!=null)
        {
            // The drawable is cast to BitmapDrawable to get its bitmap.
            closeBtn=((BitmapDrawable) btn).getBitmap();
        }
        return closeBtn;
    }

    /**
     * This function sets up the close button for the engagement panel. if no bitmap was loaded in
     * ${@link #getCloseBitmap()} method then this returns a null.
     * @return gets a {@link android.widget.ImageView} representing close button of engagement panel
     */
    private ImageView getCloseView()
    {
        ImageView closeButton=null;

        Bitmap closeBtn=getCloseBitmap();
        if(closeBtn!=null)
        {
            closeButton=new ImageView(this);
            closeButton.setImageBitmap(closeBtn);
            // Finishing here leads into onDestroy, where gg_close is called and the close event is
            // reported.
            closeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mLogger.i("[0.0.11] Clicked on the close button. Engagement window closed.");
                    finish();
                }
            });
        }
        return closeButton;
    }

    /**
     * This function safely puts the view into the given parent layout, removing it from any
     * previous parent first.
     * @param parent The layout which is the parent of the view to be added
     * @param child This is the view which is to be added to parent
     *
     */

    private void safeViewAdd(ViewGroup parent, View child)
    {
        // Reading the current parent first lets the same child move between layouts, or be added
        // again to the same one.
        ViewGroup prevParent = (ViewGroup) child.getParent();
        if(prevParent!=null)
        {
            prevParent.removeView(child);
        }
        parent.addView(child);
    }
}
