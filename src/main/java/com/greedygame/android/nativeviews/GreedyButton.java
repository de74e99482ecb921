/*
 * Ties a button to one unit's banner. fetchHeadAd looks up banner content for a unit id, preloads
 * it into a shared engagement web view and sets a click listener; a click launches
 * GGAdHeadActivity with the banner's local path, URL and unit id. The loaded content stays on the
 * instance, so fetching the same unit again only makes the button visible. An optional
 * IncentLoadedInterface, set through getIncent, is told when content is available, and remove
 * hides the button without dropping that content.
 */
package com.greedygame.android.nativeviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.greedygame.android.adhead.BannerContent;
import com.greedygame.android.adhead.GGAdHeadActivity;
import com.greedygame.android.adhead.IFloatAdInterface;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.engagement_window.EngageWebView;
import com.greedygame.android.engagement_window.EngagementWindowManager;
import com.greedygame.android.exceptions.AgentInitNotCalledException;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.sql.DungeonMaster;

/**
 * Button that loads a unit's banner content and opens its engagement window on click.
 */
public class GreedyButton extends Button implements IFloatAdInterface
{

    private final Logger mLogger;
    private String mUnitId;
    private BannerContent mBannerContent;

    /**
     * Set only by getIncent and never cleared, so every later fetchHeadAd call on this button
     * keeps reporting to it.
     */
    private IncentLoadedInterface incentLoadedListener=null;

    public GreedyButton(Activity imActivity) {
        super(imActivity);
        mLogger = Logger.getLogger();
        mLogger.i("[8.0.0]GreedyButton called with (Context mContext)");
    }

    public GreedyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLogger = Logger.getLogger();
        mLogger.i("[8.0.0]GreedyButton called with (Context mContext, AttributeSet attrs)");
    }

    /**
     * The listener is stored before fetching so that a hit found during this same call already
     * reaches it.
     */
    public void getIncent(String k, IncentLoadedInterface mIncentLoadedListener) {
        this.incentLoadedListener=mIncentLoadedListener;
        fetchHeadAd(k, -1, -1);
    }

    @Override
    public void fetchHeadAd(String k) {
        fetchHeadAd(k, -1, -1);
    }

    /**
     * isFloat is ignored; the button always fetches with unknown width and height.
     */
    @Override
    public void fetchHeadAd(String k, boolean isFloat) {
        fetchHeadAd(k, -1, -1);
    }

    /**
     * Method fetchHeadAd with size information
     * @param k Unit ID that tells which banner is to be fetched
     * @param w Width of Layout (only logged)
     * @param h Height of Layout (only logged)
     */
    public void fetchHeadAd(String k, int w, int h) {
        // mUnitId is overwritten before the init check, so remove logs this id even when the call
        // throws or finds no content.
        mUnitId = k;
        if(GreedyGameAgent.getAppContext()==null)
            throw new AgentInitNotCalledException();

        // Same unit already loaded: only shown again. The web view is not reloaded, but the
        // listener is notified.
        if (mBannerContent != null && mUnitId.equals(mBannerContent.getUnitId())) {
            mLogger.i("[8.0.1] FetchAdHead - " + k + " isCached");
            setVisibility(View.VISIBLE);
            if (incentLoadedListener != null) {
                incentLoadedListener.onDone(true);
            }

        } else {
            // A miss stores null here, so the next fetch for any unit queries the database again
            // instead of taking the cached branch.
            mBannerContent = DungeonMaster.getInstance().getBannerContent(k, CampaignManager.getInstance().getIncomingTheme());
            if (mBannerContent != null) {
                mLogger.i("[8.0.2] FetchAdHead - " + k + " with " + w + "," + h + ", previous mUnitId=" + mBannerContent.getUnitId());
                if (incentLoadedListener != null) {
                    incentLoadedListener.onDone(true);
                }
                // The web view comes from EngagementWindowManager keyed by URL. It is loaded now,
                // before any click, and sized to fill a FrameLayout parent.
                EngageWebView webView = EngagementWindowManager.getInstance().getEngagementInstance(mBannerContent.getWebUrl());
                webView.setUnitID(mUnitId);
                webView.loadUrl(mBannerContent.getWebUrl());
                webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
                this.setOnClickListener(onBannerClick);
            } else {
                // With no content, clicks are detached so an earlier banner cannot open, and the
                // listener is not called.
                this.setOnClickListener(null);
            }
        }
    }

    View.OnClickListener onBannerClick=new OnClickListener() {
        @Override
        public void onClick(View view) {
            showEngagementWindow();
        }
    };

    /**
     * Reads mBannerContent without a null check. The click path reaches it only while content is
     * loaded, because a fetch that finds nothing removes the listener. isFloat is always false
     * here.
     */
    final void showEngagementWindow() {
        mLogger.i("[8.0.3] showing EngWindow" + mBannerContent.toString());
        Intent intent = new Intent(this.getContext(), GGAdHeadActivity.class);
        intent.putExtra("localpath", mBannerContent.getLocalPath());
        intent.putExtra("url", mBannerContent.getWebUrl());
        intent.putExtra("unit_id", mBannerContent.getUnitId());
        intent.putExtra("isFloat",false);
        this.getContext().startActivity(intent);
    }

    public interface IncentLoadedInterface{
        public void onDone(boolean isIncentAvailable);
    }

    @Override
    public void remove() {
        mLogger.i("[8.0.4] Removed GreedyButton : " + mUnitId);
        // mBannerContent and mUnitId stay set, so fetching the same unit later takes the cached
        // branch and makes the button visible again.
        setVisibility(GONE);
    }
}
