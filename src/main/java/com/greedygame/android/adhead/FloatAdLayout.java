/*
 * Shows one ad unit's banner as a floating, pressable image inside a frame layout and routes taps
 * on it. fetchHeadAd loads the unit's BannerContent for the active theme and discards any previous
 * banner view. When the content has a local file, updateBanner builds a GifImageView from it,
 * sizes and places the layout and makes it visible. A tap on an external banner reports a click
 * and redirects to its URL, while other banners open GGAdHeadActivity. showEngagementWindow runs
 * the same tap handling directly, and remove hides the view and forgets the unit.
 */
package com.greedygame.android.adhead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.greedygame.android.R;
import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.constants.RequestConstants;
import com.greedygame.android.engagement_window.EngagementWindowManager;
import com.greedygame.android.exceptions.AgentInitNotCalledException;
import com.greedygame.android.helper.CampaignManager;
import com.greedygame.android.helper.RedirectionUrlHelper;
import com.greedygame.android.helper.ReportEventHelper;
import com.greedygame.android.logger.Logger;
import com.greedygame.android.sql.DungeonMaster;
import com.greedygame.android.utilities.StringUtils;

import java.lang.ref.WeakReference;

@SuppressLint({"ViewConstructor"})
public class FloatAdLayout extends FrameLayout implements IFloatAdInterface {
    private final OnTouchListener mOnTouchListener;
    private GifImageView mBannerView;
    // Requested centre for the banner; both public fetch paths set these to −1, which leaves the
    // JSON position in effect.
    private int diX;
    private int diY;
    // When true, updateBanner leaves this view's layout params alone, so the host's own layout
    // decides size and place.
    private boolean isOverride;
    String mBannerUrl;
    BannerContent mBannerContent;
    final Logger mLogger;
    private final LayoutParams mParams;
    String mUnitId;
    View.OnClickListener onBannerClick;
    // Tracks a press so the scale-down and scale-up animations each play once per press.
    boolean isPressed;

    public FloatAdLayout(Context mContext) {
        super(mContext);

        this.mOnTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Animation mAnim;
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; any other action leaves the
                // animation state as it is. Returning false lets the event go on to the click
                // listener.
                switch (event.getAction()) {
                    case 0:
                        if (!FloatAdLayout.this.isPressed) {
                            mAnim = AnimationUtils.loadAnimation(FloatAdLayout.this.getContext(), R.anim.scale_down);
                            // setFillAfter keeps the view at its scaled size once the animation
                            // ends.
                            mAnim.setFillAfter(true);
                            FloatAdLayout.this.startAnimation(mAnim);
                            FloatAdLayout.this.isPressed = true;
                            return false;
                        }
                        return false;
                    case 1:
                        if (FloatAdLayout.this.isPressed) {
                            FloatAdLayout.this.clearAnimation();
                            mAnim = AnimationUtils.loadAnimation(FloatAdLayout.this.getContext(), R.anim.scale_up);
                            mAnim.setFillAfter(true);
                            FloatAdLayout.this.startAnimation(mAnim);
                            FloatAdLayout.this.isPressed = false;
                            return false;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        };
        this.onBannerClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an external banner reports the click and redirects. A null content is
                // ignored, and a non-external content opens GGAdHeadActivity, which reads
                // mBannerContent.
                if (FloatAdLayout.this.mBannerContent == null) {
                    return;
                }
                if (!FloatAdLayout.this.mBannerContent.isExternal()) {
                    FloatAdLayout.this.startAdHeadActivity();
                    return;
                }
                // The click is reported before the redirect, tagged with the unit from the last
                // fetch.
                ReportEventHelper.getInstance().reportFloatAdEvents(RequestConstants.EventType.GG_ADCLICK, FloatAdLayout.this.mUnitId);
                FloatAdLayout.this.mLogger.d("[0.2.8] Float Ad ggadclick external redirect");
                RedirectionUrlHelper.redirect(FloatAdLayout.this.mBannerUrl);
            }
        };
        // Both −1 values are MATCH_PARENT; this one params object is rewritten by each
        // updateBanner call.
        this.mParams = new LayoutParams(-1, -1);
        // Placeholder so mBannerContent is non-null before the first fetch; fetchHeadAd replaces
        // it and may set it to null.
        this.mBannerContent = new BannerContent();
        this.mLogger = Logger.getLogger();
        this.mLogger.i("[0.2.0] FloatAdLayout with context created");
    }

    private void updateBanner() {
        // The layout stays hidden while the banner is rebuilt and only reappears at the end if the
        // content belongs to mUnitId.
        setVisibility(8);
        WeakReference<Context> mContext = new WeakReference<>(getContext().getApplicationContext());
        if (this.mBannerView == null) {
            this.mBannerView = new GifImageView(mContext.get());
            addView(this.mBannerView, new LayoutParams(-1, -1));
            this.mBannerView.setOnTouchListener(this.mOnTouchListener);
        }
        this.mBannerView.setFromFile(this.mBannerContent.getLocalPath());
        this.mBannerView.setOnClickListener(this.onBannerClick);
        this.mBannerUrl = this.mBannerContent.getWebUrl();
        // For a non-external banner, the engagement window instance for its URL is given the
        // current unit id.
        if (!this.mBannerContent.isExternal()) {
            this.mLogger.d("[0.2.1] Float ad with unit : " + this.mUnitId + " does not have external banner. Customizing engagement window");
            EngagementWindowManager.getInstance().getEngagementInstance(this.mBannerUrl).setUnitID(this.mUnitId);
        }
        // A positive requested centre overrides the JSON position; with the −1 values from the
        // public fetch calls this does not run.
        if (this.diX > 0 || this.diY > 0) {
            this.mBannerContent.setPosition(this.diX, this.diY);
        }
        if (!this.isOverride) {
            this.mLogger.d("[0.2.2] Generating default layout for float ad");
            this.mParams.width = this.mBannerContent.getWidth();
            this.mParams.height = this.mBannerContent.getHeight();
            // 8388659 is Gravity.TOP | Gravity.START, so the margins below act as offsets from the
            // parent's top-left corner.
            this.mParams.gravity = 8388659;
            this.mParams.leftMargin = this.mBannerContent.getX();
            this.mParams.topMargin = this.mBannerContent.getY();
            setLayoutParams(this.mParams);
        }
        // Shown only when the content's unit id matches the unit requested.
        if (this.mBannerContent.getUnitId().equals(this.mUnitId)) {
            setVisibility(0);
        }
    }

    @Override
    public void fetchHeadAd(String unitId) {
        fetchHeadAd(unitId, false);
    }

    @Override
    public void fetchHeadAd(String unitId, boolean isOverride) {
        this.isOverride = isOverride;
        fetchHeadAd(unitId, -1, -1);
    }

    private void fetchHeadAd(String unitId, int diX, int diY) {
        this.mLogger.i("[1.3.3] Float Ad called with unit : " + unitId);
        // Requires the agent to be initialised first; otherwise AgentInitNotCalledException is
        // thrown before any state changes.
        if (GreedyGameAgent.getAppContext() == null) {
            throw new AgentInitNotCalledException();
        }
        // The content is looked up for the active theme and replaces the current one at once, even
        // when the lookup gives null.
        this.mBannerContent = DungeonMaster.getInstance().getBannerContent(unitId, CampaignManager.getInstance().getActiveTheme());
        if (this.mBannerContent == null) {
            // With no content the old banner view is torn down, but mUnitId and the visibility are
            // left as they were.
            if (this.mBannerView != null) {
                removeView(this.mBannerView);
                this.mBannerView.clear();
                this.mBannerView = null;
            }
            this.mLogger.i("[1.3.3] Float Ad with unit : " + unitId + " no bannercontent found, not able to display ");
            return;
        }
        setVisibility(8);
        this.mUnitId = unitId;
        this.diX = diX;
        this.diY = diY;
        this.mLogger.d("[0.2.3] Float Ad called with unit : " + this.mUnitId + " to be placed at diX : " + diX + ", diY : " + diY);
        if (this.mBannerView != null) {
            removeView(this.mBannerView);
            this.mBannerView.clear();
            this.mBannerView = null;
        }
        // Only content with a non-empty local file is shown; a missing path is just logged and the
        // layout stays hidden.
        if (this.mBannerContent != null && !StringUtils.isNullOrEmpty(this.mBannerContent.getLocalPath())) {
            this.mLogger.d("[0.2.5] Float Ad has new unit id : " + this.mUnitId + " with (" + diX + "," + diY + "),  earlier unit was : " + this.mBannerContent.getUnitId());
            updateBanner();
        } else if (this.mBannerContent != null && StringUtils.isNullOrEmpty(this.mBannerContent.getLocalPath())) {
            this.mLogger.i("[0.2.6] Float Ad unit : " + this.mUnitId + " has not been found");
        }
    }

    @Override
    public void remove() {
        this.mLogger.i("[0.2.7] Remove ad call for unit : " + this.mUnitId);
        setVisibility(8);
        if (this.mBannerView != null) {
            removeView(this.mBannerView);
            this.mBannerView.clear();
            this.mBannerView = null;
        }
        this.mUnitId = null;
    }

    // Passes the banner's local path, URL and unit id and the agent's activity name as extras;
    // mBannerContent and mBannerUrl must already be set.
    public void startAdHeadActivity() {
        Intent intent = new Intent(getContext(), GGAdHeadActivity.class);
        intent.putExtra("localpath", this.mBannerContent.getLocalPath());
        intent.putExtra("url", this.mBannerUrl);
        intent.putExtra("unitId", this.mBannerContent.getUnitId());
        intent.putExtra("mActivityName", GreedyGameAgent.getInstance().getActivityName());
        getContext().startActivity(intent);
    }

    // Runs the tap handling without a tap, loading content for the incoming theme rather than the
    // active one and leaving the banner view untouched. Click reports and engagement-window
    // tagging use mUnitId from the last fetch, not unitName.
    public void showEngagementWindow(String unitName) {
        this.mBannerContent = DungeonMaster.getInstance().getBannerContent(unitName, CampaignManager.getInstance().getIncomingTheme());
        this.mLogger.d("[1.3.9] Show Engagement Window Called");
        if (this.mBannerContent == null) {
            this.mLogger.d("[1.3.10] float unit " + unitName + "not available");
            return;
        }
        this.mBannerUrl = this.mBannerContent.getWebUrl();
        // Only a non-external banner with a local file tags its engagement window with the unit
        // id.
        if (!(this.mBannerContent == null || StringUtils.isNullOrEmpty(this.mBannerContent.getLocalPath()) || this.mBannerContent.isExternal())) {
            this.mLogger.d("[0.2.1] Float ad with unit : " + this.mUnitId + " does not have external banner. Customizing engagement window");
            EngagementWindowManager.getInstance().getEngagementInstance(this.mBannerUrl).setUnitID(this.mUnitId);
        }
        if (this.mBannerContent.isExternal()) {
            ReportEventHelper.getInstance().reportFloatAdEvents(RequestConstants.EventType.GG_ADCLICK, this.mUnitId);
            this.mLogger.d("[1.3.11] Float Ad ggadclick external redirect");
            RedirectionUrlHelper.redirect(this.mBannerUrl);
        } else {
            startAdHeadActivity();
        }
        this.mLogger.d("[1.3.10] float unit " + unitName + "directly opening engagement window");
    }
}
