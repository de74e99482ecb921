/*
 * Base screen that the app's activities extend. onCreate reads the stored session, registers for
 * push messaging, inflates the frame chosen by inflator_layout_resource (plain, tabbed, or none
 * when it is -1), and then wires the drawer, top menu and bottom menu according to the show_*
 * flags. A subclass must set those fields before BaseActivity.onCreate reads them. Server replies
 * pass through processServerResponse, which stores any new current_user_data, redraws the drawer
 * and top menu, and may start an interstitial. The rest is a toolkit subclasses call: goto*
 * navigation, share and rating dialogs, banner, native and rewarded-video ads, tooltips, zebra row
 * backgrounds and onboarding updates, with every preference kept in the "com.evrira" file.
 */
package com.evrira;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.squareup.picasso.Picasso;
import com.facebook.ads.k;
import com.facebook.ads.l;
import com.facebook.ads.o;
import com.facebook.ads.v;
import com.facebook.ads.w;
import com.facebook.share.model.ShareLinkContent;
import com.google.gson.Gson;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.ConnectionHelper;
import com.evrira.helpers.DeviceIdFactory;
import com.evrira.helpers.PopoverView;
import com.evrira.helpers.ShareOptionsListAdapter;
import com.evrira.models.CurrentUserData;
import com.evrira.models.ForumCategory;
import com.evrira.models.Player;
import com.evrira.models.RatingDialogData;
import com.evrira.models.ShareOption;
import com.evrira.views.ArrowView;
import com.evrira.views.CoachMarkView;
import com.evrira.views.ObservableScrollView;
import com.evrira.views.ProgressWheel;
import com.evrira.views.SlidingTabLayout;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

public class BaseActivity extends FragmentActivity implements PopoverView.PopoverViewDelegate, ObservableScrollView.onScrollCallback, SlidingTabLayout.TabChangedListener{
	/**
	 * Set at the very start of onCreate from getApplication(); every server call in this class
	 * goes through application.getApiService().
	 */
	public EvriraApplication application;
	/**
	 * Created in onCreate before anything else reads it; it supplies the login state, the auth
	 * token, the stored registration id and app version, and the current_user_data that most user
	 * checks consult.
	 */
	public EvriraAuthUtil authUtil;
	//CurrentUserData
	public CurrentUserData current_user_data;

	/**
	 * Request code handed to the Play services error dialog in checkPlayServices.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	/**
	 * Obtained in onCreate only for a logged-in user with working Play services;
	 * registerInBackground creates it lazily from currentContext when it is still null.
	 */
	public com.google.android.gms.gcm.GoogleCloudMessaging gcm;
  
	/**
	 * deviceId comes from DeviceIdFactory in onCreate. regid is the push registration id, reloaded
	 * from authUtil and replaced by registerInBackground. initial_onboarding_regid is the id used
	 * during onboarding, read from preferences in updateInitialOnboardingStep.
	 */
	public String deviceId, regid, initial_onboarding_regid;
  	/**
  	 * Sender id passed to gcm.register inside registerInBackground.
  	 */
  	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Set to this activity in onCreate; registerInBackground reads it on its worker thread to
	 * build gcm.
	 */
	public Context currentContext;
  	//Fonts
	public Typeface league_gothic_font;
	/**
	 * Loaded only when setSignericaFont is called; stays null otherwise.
	 */
	public Typeface signerica;
	public Typeface chunkfive;
 
	//Font awesome
	public Typeface fontawesome=null;

	//layouts
	public ViewGroup main_layout;
	/**
	 * Layout inflated by onCreate. The value -1 means no frame at all and forces drawers and both
	 * menus off. R.layout.tabbed_page_inflator selects the tab pager path instead of main_loader
	 * and main_layout.
	 */
	public int inflator_layout_resource=R.layout.main_inflator_layout;
	public LinearLayout layout_wrapper;
	/**
	 * Spinner from the plain frame layout; showContentLayout hides it once activity_layout has
	 * been added.
	 */
	public View main_loader;
	/**
	 * Content a subclass builds, often through getActivityInflater; showContentLayout and
	 * replaceMainInflatorForMatch attach it to main_layout.
	 */
	public View activity_layout;
	public View onboarding_checklist_popup=null;
	public Boolean remove_ads_from_activity=false;
	/**
	 * These three flags are read in onCreate and again by updateViewsFromCurrentUserData,
	 * renderNewPageHeader and headerTooltip. Values a subclass sets only after
	 * BaseActivity.onCreate do not change which chrome was set up.
	 */
	public Boolean show_top_menu=true;
	public Boolean show_bottom_menu=true;
	public Boolean show_drawers=true;
	/**
	 * Each l made by getFANBannerAdView is added here so onDestroy can call b() on it.
	 */
	public List<l> fan_banner_ad_views=new ArrayList();
	public Dialog full_screen_dialog;

	//Bottom menu related
	int currently_open_menu_index=-1;
	/**
	 * Holds the open bottom sub menu above the bottom bar. It stays null until setupBottomMenu
	 * runs, which is what emptyBottomMenuPlaceholder checks first, and it is shrunk to 1 px high
	 * when a sub menu closes.
	 */
	public LinearLayout bottom_menu_placeholder;
	/**
	 * Full-size clickable overlay added to main_container above the placeholder while a sub menu
	 * is open, so a tap anywhere else closes it; it is removed and set to null again on close.
	 */
	public View empty_view;
	/**
	 * Hidden and cleared by emptyBottomMenuPlaceholder whenever an open sub menu closes.
	 */
	public ArrowView checklist_arrow_view;
	/**
	 * Hidden while a sub menu is open and shown again when it closes.
	 */
	public View shadow_view;
	/**
	 * Root relative layout; its width sizes the sub menu and it hosts empty_view.
	 */
	public RelativeLayout main_container;
	/**
	 * Cache of the three sub menu layouts, indexed by menu index minus one (1 your team, 2 world,
	 * 3 more). It starts as three nulls and each slot is filled on first open, so later opens
	 * reuse the inflated layout and its listeners. Arrays.asList gives a fixed-size list, so set
	 * works but add or remove would throw.
	 */
	public List<LinearLayout> bottom_sub_menu_container_layouts=Arrays.asList(null, null,null );
	/**
	 * Taken from main_container when a sub menu is shown; the placeholder is made this wide and
	 * this tall.
	 */
	public int main_container_width;
	RelativeLayout.LayoutParams hide_button_params;
	/**
	 * Hidden and cleared by removeCoachMarkView.
	 */
	public CoachMarkView coach_mark_view;

	//Swipe page view
	public LinearLayout tabs_header;
	public SlidingTabLayout tabs_titles_view;
	public TabsAdapter tabs_adapter;
	public ViewPager tabs_pager;
	/**
	 * Must be filled before initiateTabs runs: one page is built per title, and
	 * TabsAdapter.getCount and getPageTitle read it live.
	 */
	public List<String> tab_titles;
	/**
	 * Handed to tabs_titles_view.tab_title_weights in initiateTabs.
	 */
	public List<Integer> tab_weights=new ArrayList();
	/**
	 * Gets one false entry per tab in initiateTabs, index-aligned with tab_views.
	 */
	public List<Boolean> tab_pages_is_rendered=new ArrayList();
	/**
	 * Every tab page is created up front by initiateTabs and kept here; TabsAdapter serves pages
	 * from this list by position instead of inflating them on demand.
	 */
	public List<View> tab_views=new ArrayList();
	/**
	 * Full header height minus the tab title strip. onScrollChanged never slides the header
	 * further up than this, so the titles stay on screen.
	 */
	public int tabs_header_without_tabs_height;
	/**
	 * When false, onCreate skips initiateTabs on the tabbed layout and the subclass must call it
	 * itself, e.g. after loading tab_titles.
	 */
	public Boolean intiate_tabs=true;
	public Boolean stop_tracker_background_job=false;
	/**
	 * Dimension of the full header. A subclass can swap it before initiateTabs, which changes both
	 * the slide limit and the top padding given to pages during a tutorial step.
	 */
	public int tabs_header_height_dimen_id=R.dimen.tabs_header_height;
	/**
	 * Default page layout for tabs; initiateTabs casts its root to ObservableScrollView, so the
	 * root must be one.
	 */
	public int tab_page_layout_id=R.layout.tab_page_layout;
	/**
	 * Maps a tab index to its own layout. initiateTabs casts such a layout's root to
	 * RelativeLayout and expects an ObservableScrollView with id scroll_layout inside it.
	 */
	public SparseIntArray tab_page_layout_id_exceptions=new SparseIntArray();

	/**
	 * Set in onCreate from whether the intent carries a coming_from_popup extra at all; the
	 * extra's value is ignored.
	 */
	public Boolean coming_from_popup=false;

	public int current_live_match_id=-999;
 	public int api_call_failure_count=0;
	//Dialogs 
	public AlertDialog feedback_dialog, rate_dialog, goto_play_store_dialog, share_dialog;
	/**
	 * Replaced by a new ProgressDialog on every showLoadingDialog call, so dismissLoadingDialog
	 * only reaches the most recent one.
	 */
	public ProgressDialog loading_dialog;

	public boolean reload_on_activity_resume=false;
	/**
	 * Set by exitFromApp just before the home screen starts; onResume then opens LandingActivity
	 * instead of running its usual checks.
	 */
	public boolean from_exit=false;
	/**
	 * Lets a subclass suppress the interstitial that processServerResponse starts when a reply has
	 * show_interstitial_ad set to true.
	 */
	public boolean dont_show_interstitial_ads = false;
	/**
	 * Replaced on each displayFANInterstitial call; fb_ad_listener calls b() on whatever this
	 * field holds at callback time.
	 */
	public o fb_interstitial;
	/**
	 * Replaced on each displayAdMobInterstitial call; its own listener shows it from onAdLoaded.
	 */
	public InterstitialAd interstitial;

	public int checklist_animation_counter = 0;
	public int points_to_be_animated = 0;
	/**
	 * Chooses which bottom button keeps the selected background after a close with
	 * should_reload_drawer: 1 is home, 2 is auction, anything else leaves all buttons normal. It
	 * is -1 unless a subclass sets it.
	 */
	public int bottom_menu_index_select = -1;

	public ObjectAnimator arrow_animation = null;

	//Video and interstitial ad network listeners
	public ChartboostDelegate delegate = new ChartboostDelegate(){
		@Override
		public void didCompleteRewardedVideo(String location, int reward){
			// Credits the video whenever a rewarded video completes, whatever the location or
			// reward amount reported.
			giveMRPForVideoWatch("CHARTBOOST");
		}
	};

	/**
	 * Unity callbacks: onFetchCompleted shows the ad as soon as it can, so the init in callUnity
	 * leads straight to playback. Only a completed video that was not skipped is credited.
	 */
	public IUnityAdsListener unity_listener = new IUnityAdsListener(){
		@Override
		public void onHide(){}
		@Override
		public void onShow(){}
		@Override
		public void onVideoStarted(){}
		@Override
		public void onVideoCompleted(String itemKey, boolean skipped){
			if(!skipped)
				giveMRPForVideoWatch("UNITY");
		}
		@Override
		public void onFetchCompleted(){
			if(UnityAds.canShow())
				UnityAds.show();
		}
		@Override
		public void onFetchFailed(){}
	};

	/**
	 * Attached to each new fb_interstitial before a() is called on it. The callback calls b() on
	 * the field rather than on the ad argument, so it acts on the most recently created one.
	 */
	public v fb_ad_listener = new v(){
		@Override
		public void a(com.facebook.ads.a ad){
			//Show the interstitial once it has loaded
			fb_interstitial.b();
		}
	};

	/**
	 * Attached to each ad in callAdcolony. Both callbacks are empty, so the reward reaches
	 * giveMRPForVideoWatch only through listener below.
	 */
	public AdColonyAdListener adcoloy_listener = new AdColonyAdListener(){
		@Override
		public void onAdColonyAdStarted(com.jirbo.adcolony.AdColonyAd ad){}
		@Override
		public void onAdColonyAdAttemptFinished(com.jirbo.adcolony.AdColonyAd ad){}
	};

	/**
	 * Every reward on this listener credits a video under ADCOLONY.
	 */
	AdColonyV4VCListener listener = new AdColonyV4VCListener(){
		@Override
		public void onAdColonyV4VCReward(com.jirbo.adcolony.AdColonyV4VCReward reward){
			giveMRPForVideoWatch("ADCOLONY");
		}
	};

	/**
	 * Order matters here: authUtil must exist before the push, sponsorship and chrome steps read
	 * it, and setContentView must run before any findViewById. The show_* flags are only settled
	 * after the layout choice, since -1 clears all three. super.onCreate is called last, after all
	 * of this.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		//Initialise sdk's
		application = (EvriraApplication) this.getApplication();
		application.getGoogleAnalyticsTracker();
		goToFullScreenMode();

		//Initiate auth util
		authUtil = new EvriraAuthUtil(this);
		// The stored token is copied to the application only for a logged-in user with a non-empty
		// token; otherwise application.auth_token keeps whatever it held.
		if(authUtil.loggedIn && !authUtil.authToken.isEmpty())
			application.auth_token = authUtil.authToken;

		// The device id is read once per screen creation and later sent with onboarding updates.
		DeviceIdFactory deviceIdFactory = DeviceIdFactory.getInstance(getApplicationContext());
        deviceId = deviceIdFactory.getDeviceId();

		//The app context is required to display toast and for loader dialog. Global context is used some where.
		currentContext = this;

		//check if device has the required google play services version. This will be helpful for the push notification service
		if(authUtil.loggedIn && checkPlayServices()){
			gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);
			// An empty id, meaning none is stored or it was stored under a different app version
			// (see getRegistrationId), starts a fresh registration on a background thread.
			regid = getRegistrationId();
			if(regid.isEmpty())
				registerInBackground(false);
        }

		// application.initGreedyGame runs only when greedy_games is stored as ENABLED (the default
		// here is off). It then runs for a session without user data, or for a user whose data has
		// show_brand_sponsorship set.
		if(isEnabledInPreference("greedy_games", false) && (authUtil == null || (authUtil.current_user_data == null) || (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.show_brand_sponsorship))){
			application.initGreedyGame(this);
		}

		//set fonts for views
		setFonts();
		hide_button_params=new RelativeLayout.LayoutParams( 0, 0);

		//Inflate the base layout which can be default one or custom class layout
		if(inflator_layout_resource!=-1){
			setContentView(inflator_layout_resource);
			//Get the base parent layout view. If activity doesn't wants to use the default layout then they can pass -1 to this value and do their own thing
			//Check for tabbed page layout
			if(inflator_layout_resource==R.layout.tabbed_page_inflator){
				// On the tabbed layout, tabs are built now only if intiate_tabs is still true, so
				// tab_titles must already be set by then.
				if(intiate_tabs)
					initiateTabs();
			}else{
				// Plain layout: content goes into refreshable_listview when the layout has one,
				// otherwise into main_inflater_wrap; showContentLayout later adds activity_layout
				// there.
				main_loader=findViewById(R.id.initial_loader);
				if(findViewById(R.id.refreshable_listview)!=null)
					main_layout=(ViewGroup) findViewById(R.id.refreshable_listview);
				else
					main_layout=(ViewGroup) findViewById(R.id.main_inflater_wrap);
			}
		}else{
			 //If no inflator resource specified then we have to make all those false by default
			 show_drawers=false;
			 // With no frame layout there are no drawer or menu views to wire, so all three flags
			 // are forced off, overriding anything the subclass set.
			 show_top_menu=false;
			 show_bottom_menu=false;
		}

		// Pass referral from intent along with current activity name.
		try {
			// The event carries the referral extra, or "" when the extra is absent.
			// sendMixPanelEvent is empty in this class, so the event goes nowhere unless a
			// subclass overrides it. A JSONException is swallowed.
			JSONObject current_activity_event = new JSONObject();
			String referral_from_intent = getIntent().getStringExtra("referral");
			referral_from_intent = referral_from_intent == null ? "" : referral_from_intent;
			current_activity_event.put("referral", referral_from_intent);
			sendMixPanelEvent(getLocalClassName(), current_activity_event);
		}catch (JSONException e) {}

		if (authUtil != null && authUtil.current_user_data != null){
			Bundle onCreate_activity_event = new Bundle();

			String referral = getIntent().getStringExtra("referral");
			referral = (referral == null ? "" : referral);

			onCreate_activity_event.putString("user_id", "" + authUtil.current_user_data.user_id);
			onCreate_activity_event.putString("activity_name", getLocalClassName());
			onCreate_activity_event.putString("referral", referral);
			onCreate_activity_event.putString("league_qualification_pending", ""+authUtil.current_user_data.league_qualification_pending);
		}

		// Without drawers, the root view, if it is a DrawerLayout, is locked closed so it cannot
		// be swiped open.
		if(show_drawers)
			setupDrawers();
		else{
			View root_layout=findViewById(R.id.root_layout);
			if(root_layout!=null && root_layout instanceof DrawerLayout)
				((DrawerLayout) root_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		 
		}
		 
		// A layout without a top_menu view is tolerated here by the null check; setupTopMenu
		// itself has no such check.
		if(show_top_menu)
		 	setupTopMenu();
		else if(findViewById(R.id.top_menu)!=null)
		 	findViewById(R.id.top_menu).setVisibility(View.GONE);

		 if(show_bottom_menu){
		 	setupBottomMenu();
			if (authUtil != null && authUtil.current_user_data != null) {
				// Users below manager level 6 (the same cut as isUserNewBie) on a tabbed screen
				// get the home button highlighted, as long as home_button_clicked is not stored as
				// true.
				if (authUtil.current_user_data.manager_level < 6) {
					SharedPreferences pref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
					Boolean home_button_clicked = pref.getBoolean("home_button_clicked", false);

					if (home_button_clicked == false && (inflator_layout_resource == R.layout.tabbed_page_inflator)) {
						// The Handler is made on the UI thread in onCreate, so the highlight runs
						// there one second (1000 ms) later, after the bottom menu set-up has
						// applied its own backgrounds.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								//Highlight the home button for new users
								findViewById(R.id.bottom_menu_home_button).setBackgroundResource(R.drawable.new_bottom_menu_selected_bg);
							}
						}, 1000);
					}
				}
			}

		}
		else{
			if(findViewById(R.id.bottom_menu)!=null)
				findViewById(R.id.bottom_menu).setVisibility(View.GONE);
			if(findViewById(R.id.shadow_view)!=null)
				findViewById(R.id.shadow_view).setVisibility(View.GONE);
		}

		// Opening from a push notification moves popup_enable_time to one minute ahead (60*1000 ms
		// from now) and reports the notification id to the server, with -1 as the fallback value.
		if(getIntent().hasExtra("from_push_notification_id")){
			SharedPreferences pref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putLong("popup_enable_time", System.currentTimeMillis()+60*1000);
			editor.apply();
			application.getApiService().setPushNotificationOpened(getIntent().getIntExtra("from_push_notification_id", -1), ApplicationHelper.getEmptyRetrofitCallback());
		}

		// Direct notifications need all three extras. Any type containing
		// APP_INITIAL_ONBOARDING_REENGAGEMENT is reported to the onboarding re-engagement call;
		// every other type goes to setDirectPushNotificationOpened. Both also push
		// popup_enable_time one minute ahead.
		if(getIntent().hasExtra("direct_pn_action_item_type") && getIntent().hasExtra("direct_pn_action_item_id") && getIntent().hasExtra("direct_pn_notification_type")){
			SharedPreferences pref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putLong("popup_enable_time", System.currentTimeMillis()+60*1000);
			editor.apply();
			if(getIntent().getStringExtra("direct_pn_notification_type").contains("APP_INITIAL_ONBOARDING_REENGAGEMENT")){
				application.getApiService().markOnClickInitialOnboardingReengagementPN(getIntent().getStringExtra("direct_pn_notification_type"), getIntent().getStringExtra("direct_pn_action_item_type"), getIntent().getIntExtra("direct_pn_action_item_id", -1), ApplicationHelper.getEmptyRetrofitCallback());
			}
			else{
				application.getApiService().setDirectPushNotificationOpened(getIntent().getStringExtra("direct_pn_notification_type"), getIntent().getStringExtra("direct_pn_action_item_type"), getIntent().getIntExtra("direct_pn_action_item_id", -1),  ApplicationHelper.getEmptyRetrofitCallback());
			}
		}

		//to check if lp is visible or not for on boarding.
		if(getIntent().hasExtra("coming_from_popup")){
			coming_from_popup = true;
		}
		else{
			coming_from_popup = false;
		}

		super.onCreate(savedInstanceState);
	}

	/**
	 * Empty in this class, like the one-argument form below; onCreate's activity event reaches
	 * nothing unless a subclass overrides them.
	 */
	public void sendMixPanelEvent(String activity_name, JSONObject event) {
	}

	public void sendMixPanelEvent(String event) {
	}

	/**
	 * Builds every tab page at once. It stops and hides the loader, measures the header, and
	 * inflates one scroll page per title, using a layout from tab_page_layout_id_exceptions where
	 * one is mapped. Each page gets this activity as its scroll callback. The list then goes to
	 * TabsAdapter and the title strip. tab_titles must be non-null before this runs.
	 */
	public void initiateTabs(){
		if(findViewById(R.id.initial_loader)!=null){
			((ProgressWheel) findViewById(R.id.initial_loader).findViewById(R.id.initial_loader_progress)).stopSpinning();
			findViewById(R.id.initial_loader).setVisibility(View.GONE);
		}
		 tabs_pager=((ViewPager) findViewById(R.id.tabs_pager));
		 tabs_titles_view=((SlidingTabLayout) findViewById(R.id.tabs_titles));
		 tabs_header=(LinearLayout) findViewById(R.id.tabs_header);
		 // Example: a 240 px header with an 80 px title strip gives 160 px, so onScrollChanged can
		 // slide the header up by at most 160 px and the titles stay visible.
		 tabs_header_without_tabs_height=getResources().getDimensionPixelSize(tabs_header_height_dimen_id)-getResources().getDimensionPixelSize(R.dimen.tabs_title_height);

		 // top_padding stays -1 (no change) unless getCurrentTutorialStepTitle is non-empty. In
		 // that case every page's placeholder is padded by the header height minus 58 dp, e.g. a
		 // 240 px header at density 2 gives 240 − 116 = 124 px.
		 int top_padding=-1;
		 if(!getCurrentTutorialStepTitle().equals(""))
		 	top_padding=(int) getResources().getDimension(tabs_header_height_dimen_id)-(int) (58*getResources().getDisplayMetrics().density);

		 for(int i=0; i<tab_titles.size(); i++){
		 	//To implement tab layout customization for certain tabs
		 	if(tab_page_layout_id_exceptions.size()>0 && tab_page_layout_id_exceptions.indexOfKey(i)>=0){
		 		// A mapped index uses its own RelativeLayout page; the scroll view inside it still
		 		// gets the padding and this activity as callback, but the RelativeLayout is what
		 		// is stored in tab_views.
		 		RelativeLayout temp_tab=(RelativeLayout) getLayoutInflater().inflate(tab_page_layout_id_exceptions.get(i), tabs_pager, false);
		 		ObservableScrollView temp=(ObservableScrollView) temp_tab.findViewById(R.id.scroll_layout);
		 		if(top_padding!=-1)
			 		temp.findViewById(R.id.scrollview_tab_placeholder).setPadding(0, top_padding, 0, 0);
		 		temp.setCallbacks(this);
		 		tab_views.add(temp_tab);
		 	}else{
			 	// Inflated against the pager for its layout params but not attached;
			 	// TabsAdapter.instantiateItem attaches it later.
			 	ObservableScrollView temp=(ObservableScrollView) getLayoutInflater().inflate(tab_page_layout_id, tabs_pager, false);
			 	if(top_padding!=-1)
			 		temp.findViewById(R.id.scrollview_tab_placeholder).setPadding(0, top_padding, 0, 0);
			 	temp.setCallbacks(this); 
		 		tab_views.add(temp);
		 	}
		 	// Keeps tab_pages_is_rendered the same length as tab_views, one false entry per page.
		 	tab_pages_is_rendered.add(false);
		 }	

		 //To store the tab page in memory so that they don't get recreated again.
		 tabs_pager.setOffscreenPageLimit(tab_titles.size()-1);

		 // The adapter reads tab_views and tab_titles live, so both are complete before setAdapter
		 // is called.
		 tabs_adapter=new TabsAdapter();
		 tabs_pager.setAdapter(tabs_adapter);
		//set tab title weights
		tabs_titles_view.tab_title_weights=tab_weights;
		tabs_titles_view.setViewPager(tabs_pager);
		// This activity is registered as the title strip's tab change listener.
		tabs_titles_view.setTabChangeListener(this);
	}

	/**
	 * Immersive sticky full screen is applied only on API 19 and above; older devices keep the
	 * system bars. onWindowFocusChanged calls this again whenever focus returns.
	 */
	public void goToFullScreenMode(){
		if (Build.VERSION.SDK_INT >= 19) {
	        // KITKAT fullscreen
	        getWindow().getDecorView().setSystemUiVisibility(
	                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
	                        | View.SYSTEM_UI_FLAG_FULLSCREEN
	                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	    }
	}

	/**
	 * Turns a stored "fb:<id>" value into a Graph picture URL sized in pixels. Width and height
	 * are scaled by the display density multiplier, so 50×50 at 2.0 asks for 100×100. Any value
	 * that does not split on ':' into exactly two parts with fb first, such as an ordinary http
	 * URL, is returned unchanged.
	 */
	public String getFacebookProfilePicUrl(String image_url, int width, int height){
		width= (int) (application.getDisplayDensityMultiplier()*width);
		height= (int) (application.getDisplayDensityMultiplier()*height);
		String[] user_image_path=image_url.split(":");
		if(user_image_path.length==2 && user_image_path[0].equals("fb"))
			image_url="https://graph.facebook.com/"+user_image_path[1]+"/picture?width="+width+"&height="+height;
		return image_url;
	}
	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	    // Reapplies immersive mode each time the window regains focus, because the system may have
	    // brought the bars back while focus was elsewhere.
	    if (hasFocus) {
	       	goToFullScreenMode();
	    }
	}

	/**
	 * Slides the tab header up with the page scroll, but never past
	 * tabs_header_without_tabs_height. With a limit of 160, y = 30 gives −30 and y = 400 gives
	 * −160.
	 */
	@Override
	public void onScrollChanged( final int y){
		if(tabs_header!=null)
			tabs_header.setTranslationY(Math.max(-tabs_header_without_tabs_height, -y));
	}
	/**
	 * These scroll callbacks are empty hooks that subclasses can override.
	 */
	@Override
	public void onScrollEnded(ObservableScrollView scrollView, final int l, final int t, int oldl, int oldt){
	}
	@Override
	public void onDownMotionEvent(ObservableScrollView ev){
	}
	@Override
	public void onUpOrCancelMotionEvent(){
	}
	/**
	 * Keeps the newly selected page in step with the header. A page already scrolled to its bottom
	 * (content height ≤ scrollY + view height) brings the header fully back down. Otherwise the
	 * page is scrolled so its offset equals how far the header is hidden, e.g. a header at −50
	 * scrolls the page to y = 50. Pages that are not themselves scroll views are searched for
	 * scroll_layout.
	 */
	@Override
	public void onPageSelected(int position){
		if(tabs_header!=null && tabs_adapter!=null){
		 	View page_view;
		 	page_view=tabs_adapter.getViewForindex(position);
		 	ObservableScrollView page_scrollview;
		 	if(page_view instanceof ObservableScrollView)
		 		page_scrollview=(ObservableScrollView) page_view;
		 	else
				page_scrollview=(ObservableScrollView) page_view.findViewById(R.id.scroll_layout);

			// Height of the page's single content child, taken from the last measure pass.
			int page_scroll_height=page_scrollview.getChildAt(0).getMeasuredHeight();

			if (page_scroll_height<=page_scrollview.getScrollY()+page_scrollview.getHeight()) 
				tabs_header.setTranslationY(0);
			else 
				page_scrollview.scrollTo(page_scrollview.getScrollX(), -(int)tabs_header.getTranslationY());	
		}
	}
	/**
	 * While swiping, aligns the page coming into view with the current header position so it does
	 * not jump when it settles. Nothing happens when the pager sits exactly on a page (offset 0).
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
		if(tabs_pager!=null && tabs_header!=null && tabs_adapter!=null){
			int selected_item_id=tabs_pager.getCurrentItem();
			if(positionOffsetPixels>0){
				View page_view;
				// position is the page on the left of the swipe, so when it is at or past the
				// current item the incoming page is the next one. With current item 1, swiping
				// toward 2 reports position 1, giving page 2; swiping toward 0 reports 0, giving
				// page 0.
				position=position>=selected_item_id ? position+1 : position;
				page_view=tabs_adapter.getViewForindex(position);
				ObservableScrollView page_scrollview;
				if(page_view instanceof ObservableScrollView)
					page_scrollview=(ObservableScrollView) page_view;
				else
					page_scrollview=(ObservableScrollView) page_view.findViewById(R.id.scroll_layout);
				page_scrollview.scrollTo(page_scrollview.getScrollX(), -(int)tabs_header.getTranslationY());
			}
		}
	}


	/**
	 * Fills the top bar from authUtil.current_user_data, but only once the user has completed the
	 * tutorial; before that the views keep what the layout gives them.
	 */
	public void renderTopMenuValues(){
		if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.has_completed_tutorial) {
			((TextView) findViewById(R.id.top_menu_achievement_text)).setText("" + authUtil.current_user_data.achievements_counter);
			((TextView) findViewById(R.id.top_menu_credits_text)).setText("" + authUtil.current_user_data.credits);
			((TextView) findViewById(R.id.top_menu_manager_level_text)).setText("" + authUtil.current_user_data.manager_level);
			((TextView) findViewById(R.id.top_menu_finances_text)).setText(ApplicationHelper.getMoneyInMOrK(authUtil.current_user_data.current_balance));
			findViewById(R.id.top_menu_mrp_bar_to_fill).setBackgroundResource(ApplicationHelper.getManagerLevelBackground(authUtil.current_user_data.manager_level));
			// The level bar width is percentage_for_next_mrp_level × 0.81 dp, so 100 gives 81 dp
			// and 50 gives 40 dp, because the cast drops the .5 of 40.5.
			findViewById(R.id.top_menu_mrp_bar_to_fill).getLayoutParams().width = getPxFromDp((int) (authUtil.current_user_data.percentage_for_next_mrp_level * 0.81));

			// A positive day count shows the active icon with the number of days; zero or less
			// shows the inactive icon and "0".
			if (authUtil.current_user_data.days_left_for_musk_expiry > 0) {
				((ImageView) findViewById(R.id.top_menu_musky_icon)).setImageResource(R.drawable.ic_musketeer_active);
				((TextView) findViewById(R.id.top_menu_musky_text)).setText("" + authUtil.current_user_data.days_left_for_musk_expiry);
			} else {
				((ImageView) findViewById(R.id.top_menu_musky_icon)).setImageResource(R.drawable.ic_musketeer_inactive);
				((TextView) findViewById(R.id.top_menu_musky_text)).setText("0");
			}
		}
	}
	/**
	 * When getCurrentTutorialStepTitle is empty, it fills the values and wires each area of the
	 * top bar to its screen; during a step the whole top bar is hidden instead. Either way, a root
	 * DrawerLayout, if present, gets the listener below.
	 */
	public void setupTopMenu(){
 	 	if(getCurrentTutorialStepTitle().equals("")){
 	 		renderTopMenuValues();
 			findViewById(R.id.top_menu_back_button).setOnClickListener(new OnClickListener(){
 				@Override
 				public void onClick(View v) {
 					onBackPressed();
 				}
 			});

		    findViewById(R.id.top_menu_finances_wrap).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					gotoOwnFinances();
				}
			});

			// The musketeer badge and the level bar further down both open the musketeer page,
			// passing this screen's class name as referral.
			findViewById(R.id.top_menu_musky_wrap).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					gotoMusketeerPage(getLocalClassName());
				}
			});

			/* Hide the top menu help button */
			findViewById(R.id.new_header_header_help_button).setVisibility(View.GONE);
			
 		 	findViewById(R.id.top_menu_achievement_wrap).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					gotoDashboard();
				}
			});

 		 	findViewById(R.id.top_menu_credits_wrap).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					gotoCredits(getLocalClassName());
				}
			});

			findViewById(R.id.top_menu_mrp_wrap).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					gotoMusketeerPage(getLocalClassName());
				}
			});
 	 	}
 	 	else{
 	 		findViewById(R.id.top_menu).setVisibility(View.GONE);
 	 	}
		// The drawer listener replaces any earlier one; only onDrawerClosed does any work.
		DrawerLayout drawer_layout=(DrawerLayout) findViewById(R.id.root_layout);
		if(drawer_layout!=null){
			drawer_layout.setDrawerListener(new DrawerLayout.DrawerListener(){
				@Override
				public void onDrawerClosed(View drawerView) {
					// Closing the drawer also closes any bottom sub menu and restores the page's
					// highlight; before setupBottomMenu has run there is nothing to close.
					emptyBottomMenuPlaceholder(true);
				}
				@Override
				public void onDrawerOpened(View drawerView) {
				}
				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {
				}
				@Override
				public void onDrawerStateChanged(int newState) {
				}
			});
		}
	}

	/**
	 * Finds the views the sub menus need. When getCurrentTutorialStepTitle is empty, it then sets
	 * the notification badge and wires the five buttons: home and auction navigate at once, while
	 * your team (1), world (2) and more (3) go through handleBottomMenuOpenerClick. During a step
	 * the bar is only dimmed to half alpha and gets no listeners.
	 */
	public void setupBottomMenu(){
		main_container=(RelativeLayout) findViewById(R.id.root_relative_wrapped_layout);
		shadow_view=findViewById(R.id.shadow_view);
		bottom_menu_placeholder=(LinearLayout) findViewById(R.id.bottom_menu_placeholder);
		// Made clickable so taps on empty areas of an open sub menu are consumed by the
		// placeholder and do not fall through to the views behind it.
		bottom_menu_placeholder.setClickable(true);
 	 	if(getCurrentTutorialStepTitle().equals("")){
 	 		// The badge shows "!" when notification_counter plus popup_notifications_counter is
 	 		// above zero, e.g. 0 + 2; without user data it stays hidden.
 	 		if(authUtil!=null && authUtil.current_user_data !=null && (authUtil.current_user_data.notification_counter+authUtil.current_user_data.popup_notifications_counter)>0)
 	 			 ((TextView) findViewById(R.id.bottom_menu_notification_counter)).setVisibility(View.VISIBLE);
 	 		else
 	 			((TextView) findViewById(R.id.bottom_menu_notification_counter)).setVisibility(View.GONE);

 	 		if(authUtil!=null && authUtil.current_user_data !=null && (authUtil.current_user_data.notification_counter+authUtil.current_user_data.popup_notifications_counter)>0)
 	 			((TextView) findViewById(R.id.bottom_menu_notification_counter)).setText("!");
 	 		else
 	 			((TextView) findViewById(R.id.bottom_menu_notification_counter)).setVisibility(View.GONE);

			// Home opens the dashboard with the Dashboard.FIRST_TIME_DASHBOARD extra rather than
			// calling gotoDashboard().
			findViewById(R.id.bottom_menu_home_button).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					gotoDashboard(Dashboard.FIRST_TIME_DASHBOARD);
				}
			});

 		 	findViewById(R.id.bottom_menu_your_team_button).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
 		 			handleBottomMenuOpenerClick(v, 1);
				}
			});

			findViewById(R.id.bottom_menu_auction_button).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					gotoAuctionCenter();
				}
			});

 		 	findViewById(R.id.bottom_menu_hw_world_button).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
 		 			handleBottomMenuOpenerClick(v, 2);
				}
			});

 		 	findViewById(R.id.bottom_menu_more_button).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
 		 			handleBottomMenuOpenerClick(v, 3);
				}
			});
 	 	}
 	 	else{
 	 		findViewById(R.id.bottom_menu).setAlpha(0.5f);
 	 	}

	}

	/**
	 * Toggles a sub menu. Clicking a different opener closes whatever is open without restoring
	 * the page's highlight, highlights the clicked button, inflates that menu once and slides it
	 * in. Clicking the open one again closes it and restores the page's own highlight.
	 * clickedIndex must be 1 to 3, since it also indexes the cache at index minus one.
	 */
	public void handleBottomMenuOpenerClick(View clickedView, int clickedIndex){
 	 	 if(currently_open_menu_index!=clickedIndex){
 	 	 	//Reset any existing sub menu
 	 	 	emptyBottomMenuPlaceholder(false);

 	 	 	//Re-attach the visual change of the button clicked
			clickedView.setBackgroundResource(R.drawable.new_bottom_menu_selected_bg);
  	 	 	
 	 	 	// Inflated only on first use; later opens reuse the cached layout with its listeners.
 	 	 	if(bottom_sub_menu_container_layouts.get(clickedIndex-1)==null)
 	 	 		inflateBottomSubMenuContainerLayout(clickedIndex);

 	  	 	displayBottomSubMenu(clickedIndex);

 	  	 	// Recorded after display, so a second click on the same button takes the close branch.
 	  	 	currently_open_menu_index=clickedIndex;
 	 	 }else{
 	 	 	emptyBottomMenuPlaceholder(true);
 	 	 	// -1 means no sub menu is open, so the next click on any opener opens it.
 	 	 	currently_open_menu_index=-1;
 	 	 }
	}


	/**
	 * Hook called when the slide-in animation ends, with the opened menu's index; empty here.
	 */
	public void bottomSubMenuOpened(int clickedIndex){
	}

	/**
	 * Inflates one of the three sub menu layouts and wires each item to its screen. The cache is
	 * written only when a layout was made, so during a tutorial step, or for an index outside 1 to
	 * 3, nothing is stored.
	 */
	private void inflateBottomSubMenuContainerLayout(int clickedIndex) {
		LinearLayout container = null;
		if (getCurrentTutorialStepTitle().equals("")) {
			if (clickedIndex == 1) {
				// Inflated against the placeholder for its layout params but not attached;
				// displayBottomSubMenu adds it when the menu opens.
				container = (LinearLayout) getLayoutInflater().inflate(R.layout.bottom_your_team_menu, bottom_menu_placeholder, false);
				container.findViewById(R.id.bottom_menu_my_team_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoOwnTeam();
					}
				});
				container.findViewById(R.id.bottom_menu_league_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoOwnLeague();
					}
				});
				container.findViewById(R.id.bottom_menu_players_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoOwnPlayers();
					}
				});

				container.findViewById(R.id.bottom_menu_matches_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoOwnMatches();
					}
				});

				container.findViewById(R.id.bottom_menu_training_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoOwnTraining();
					}
				});

				container.findViewById(R.id.bottom_menu_youth_scout_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoOwnYouthScout();
					}
				});

				container.findViewById(R.id.bottom_menu_stadium_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoOwnStadium();
					}
				});
				container.findViewById(R.id.bottom_menu_musketeer_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoMusketeerPage(getLocalClassName());
					}
				});

				container.findViewById(R.id.bottom_menu_alliance_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoOwnAlliance();
					}
				});
			} else if (clickedIndex == 2) {
				container = (LinearLayout) getLayoutInflater().inflate(R.layout.bottom_hw_world_menu, bottom_menu_placeholder, false);
				container.findViewById(R.id.bottom_menu_u20_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoFreshersLeague();
					}
				});
				container.findViewById(R.id.bottom_menu_word_cup_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoF5Pool();
					}
				});
				container.findViewById(R.id.bottom_menu_unofficial_tournament_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoTourMap();
					}
				});
				container.findViewById(R.id.bottom_menu_world_conquest_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoWorldConquest(0);
					}
				});
				container.findViewById(R.id.bottom_menu_forum_hw_world).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoForumCategory(ForumCategory.EVRIRA_WORLD_CATEGORY);
					}
				});
				container.findViewById(R.id.bottom_menu_hw_world_hw_social_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The first tap reads the flag's default true and opens the dashboard on
						// the communities screen with a _new_button marker. The flag is stored
						// false before branching, so every later tap opens the social forum
						// category instead.
						SharedPreferences pref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
						Boolean country_communities_button_tooltip = pref.getBoolean("country_communities_button_new_to_update", true);

						SharedPreferences.Editor editor = pref.edit();
						editor.putBoolean("country_communities_button_new_to_update", false).apply();

						if(country_communities_button_tooltip == true) {
							Intent country_community = new Intent(BaseActivity.this, UserDashboardActivity.class);
							country_community.putExtra(Communities.COMMUNITIES+"_new_button", 1);
							country_community.putExtra(Communities.COMMUNITIES, 1);
							startActivity(country_community);
						}
						else {
							gotoForumCategory(ForumCategory.HW_OUT_OF_THE_FOREST_SOCIAL_CATEGORY);
						}
					}
				});
				// League talk and global chat both open the forum list without a category.
				container.findViewById(R.id.bottom_menu_league_talk_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoForum();
					}
				});
				container.findViewById(R.id.bottom_menu_global_chat_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoForum();
					}
				});
				// Friends and the earn credits item in the more menu both go through
				// gotoInvitationPage, which also logs this screen's class name on the server.
				container.findViewById(R.id.bottom_menu_fb_friends_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoInvitationPage(getLocalClassName());
					}
				});

			} else if (clickedIndex == 3) {
				container = (LinearLayout) getLayoutInflater().inflate(R.layout.bottom_more_menu, bottom_menu_placeholder, false);
				container.findViewById(R.id.bottom_menu_game_manual_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoGameManual();
					}
				});

				container.findViewById(R.id.bottom_menu_search_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoSearch();
					}
				});
				container.findViewById(R.id.bottom_menu_settings_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoSettings();
					}
				});

				container.findViewById(R.id.bottom_menu_more_earn_credits_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoInvitationPage(getLocalClassName());
					}
				});
				container.findViewById(R.id.bottom_menu_statistics_center_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						goToStatisticsCenter();
					}
				});

				container.findViewById(R.id.bottom_menu_feedback_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						getoFeedbackPage(getLocalClassName());

					}
				});

				// The exit item starts the rating flow through openRateDialog.
				container.findViewById(R.id.bottom_menu_exit_button).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						openRateDialog();
					}
				});
			}
		}
		if(container!=null)
			bottom_sub_menu_container_layouts.set(clickedIndex-1, container); 
	}


	/**
	 * Closes any open sub menu: it clears the placeholder, removes the tap-to-close view, shrinks
	 * the placeholder to 1 px high and shows the shadow again. The button backgrounds are reset on
	 * every call once setupBottomMenu has run, even when nothing was open.
	 */
	public void emptyBottomMenuPlaceholder(boolean should_reload_drawer){
		// Returns at once when setupBottomMenu never ran (show_bottom_menu false), e.g. when the
		// drawer closes on such a screen.
		if(bottom_menu_placeholder==null)
			return;
 	 	// A non-empty placeholder means a sub menu is showing; only then are the overlay, the sub
 	 	// menu and the arrow removed.
 	 	if(bottom_menu_placeholder.getChildCount()!=0){
 	 		bottom_menu_placeholder.removeAllViews();
 	 		main_container.removeView(empty_view);
 	 		empty_view=null;
 	 		// Fresh params replace the square ones set by displayBottomSubMenu, dropping its ABOVE
 	 		// rule and collapsing the height to 1 px.
 	 		bottom_menu_placeholder.setLayoutParams( new RelativeLayout.LayoutParams(  RelativeLayout.LayoutParams.MATCH_PARENT, 1));
 	 		shadow_view.setVisibility(View.VISIBLE);

 	 		if(checklist_arrow_view!=null){
				checklist_arrow_view.hide();
 	 			checklist_arrow_view=null;
 	 		}
 	 	}


 	 		// All five buttons go back to their normal backgrounds (the last one to its own
 	 		// last-item style) before any selection is reapplied.
 	 		findViewById(R.id.bottom_menu_home_button).setBackgroundResource(R.drawable.new_bottom_menu_middle_item_normal_bg);
 	 		findViewById(R.id.bottom_menu_your_team_button).setBackgroundResource(R.drawable.new_bottom_menu_middle_item_normal_bg);
 	 		findViewById(R.id.bottom_menu_hw_world_button).setBackgroundResource(R.drawable.new_bottom_menu_middle_item_normal_bg);
 	 		findViewById(R.id.bottom_menu_auction_button).setBackgroundResource(R.drawable.new_bottom_menu_middle_item_normal_bg);
 	 		findViewById(R.id.bottom_menu_more_button).setBackgroundResource(R.drawable.new_bottom_menu_last_item_normal_bg);


 		// should_reload_drawer restores the page's own selection from bottom_menu_index_select.
 		// handleBottomMenuOpenerClick passes false because it highlights the clicked opener itself
 		// right after.
 		if(should_reload_drawer){
	 		if(bottom_menu_index_select==1)
	 			findViewById(R.id.bottom_menu_home_button).setBackgroundResource(R.drawable.new_bottom_menu_selected_bg);
	 		else if(bottom_menu_index_select==2)
	 			findViewById(R.id.bottom_menu_auction_button).setBackgroundResource(R.drawable.new_bottom_menu_selected_bg);
	 		
 		}

	}


	/**
	 * Shows the cached menu for clickedIndex. The placeholder becomes a square as wide as
	 * main_container above the bottom bar, the menu rises into it, the shadow is hidden and an
	 * overlay is added so any outside tap closes the menu. The menu must already be inflated.
	 */
	private void displayBottomSubMenu(final int clickedIndex) {
 	 	LinearLayout container=bottom_sub_menu_container_layouts.get(clickedIndex-1);

 	 	main_container_width=main_container.getWidth();
 	 	RelativeLayout.LayoutParams coordinates=new RelativeLayout.LayoutParams(main_container_width, main_container_width);
 	 	coordinates.addRule(RelativeLayout.ABOVE , R.id.bottom_menu);
 	 	bottom_menu_placeholder.setLayoutParams(coordinates);
 	 	bottom_menu_placeholder.addView(container);
 	 	// The menu starts 24 px short of the square's bottom edge and animates up to 0 over 450
 	 	// ms; in a 1080 px wide container it starts at y = 1056.
 	 	container.setY(main_container_width-24);
 	 	// When the slide finishes, bottomSubMenuOpened is told which menu opened.
 	 	container.animate().translationY(0).setDuration(450).setListener(new Animator.AnimatorListener(){
			@Override
			public void onAnimationCancel(Animator arg0) {}
			@Override
			public void onAnimationEnd(Animator arg0) {
				bottomSubMenuOpened(clickedIndex);
			}
			@Override
			public void onAnimationRepeat(Animator arg0) {}
			@Override
			public void onAnimationStart(Animator arg0) {
			}
 	 	});

 	 	shadow_view.setVisibility(View.GONE);


 	 	RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Sized to fill main_container above the placeholder and clickable, so a tap anywhere on
		// the page outside the menu closes it with the page's highlight restored.
		empty_view=new View(this);
		params.addRule(RelativeLayout.ABOVE , R.id.bottom_menu_placeholder);
		empty_view.setLayoutParams(params);
		empty_view.setClickable(true);
		empty_view.setOnClickListener(new OnClickListener(){
 			@Override
			public void onClick(View v) {
				emptyBottomMenuPlaceholder(true);
			}
		});
		// Added last, so it is drawn above the earlier children of main_container and receives
		// their taps first.
		main_container.addView(empty_view);

    }

    /**
     * The interstitial_ad_network preference picks the network: FAN, which is also the default and
     * the null case, goes to displayFANInterstitial; any other value goes to AdMob. Each call
     * creates and loads a new ad that shows itself once loaded.
     */
    public void displayInterstitialAd(){
		SharedPreferences pref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
		String network = pref.getString("interstitial_ad_network", "FAN");
		if(network != null){
			if(!network.equals("FAN"))
				displayAdMobInterstitial();
			else
				displayFANInterstitial();
		}
		else{
			displayFANInterstitial();
		}
	}

	/**
	 * The new o is kept in fb_interstitial, where fb_ad_listener finds it; the listener is
	 * attached before a() is called.
	 */
	public void displayFANInterstitial(){
		fb_interstitial = new o(this, "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID");
		fb_interstitial.a(fb_ad_listener);
		fb_interstitial.a();
	}

	/**
	 * The ad is shown from onAdLoaded, so a failed load simply shows nothing.
	 */
	public void displayAdMobInterstitial(){
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
		interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

  	/**
  	 * Picks a banner at random from a list of types. network_ad is listed twice, so it comes up
  	 * twice as often as each in-house promo; musketeers get a list without muskee_ad. This reads
  	 * the activity field current_user_data, which fetchCurrentUserdataAndUpdateViews fills only
  	 * from a reply that carried it. Until then an empty View is returned.
  	 */
  	public View getBannerAdView(){
  		View ad_view = null;
  		if(current_user_data!=null){
	  		List<String> ad_types = Arrays.asList("muskee_ad", "credits_ad", "network_ad", "network_ad");
	  		if(current_user_data.is_musketeer)
	  			ad_types = Arrays.asList("credits_ad", "network_ad", "network_ad");

	  		String ad_type_to_show = ad_types.get(ApplicationHelper.getRandomInt(0, ad_types.size()-1));
	  		if(ad_type_to_show.equals("muskee_ad"))
	  			ad_view = getInHouseBannerAd("muskee_ad");
	  		else if(ad_type_to_show.equals("credits_ad"))
	  			ad_view = getInHouseBannerAd("credits_ad");
			else 
				ad_view = getNetworkBannerAdView();
		}
		else{
			ad_view = new View(this);
		}

		return ad_view;  
  	}

	/**
	 * Inflates the in-house banner with no parent, since the caller attaches it, loads the
	 * matching image with Picasso and sends a tap to the musketeer or credits page. The type is
	 * matched ignoring case; any other type leaves the image empty and the tap does nothing.
	 */
	public View getInHouseBannerAd(final String muskee_ad){
		View inflater = getLayoutInflater().inflate(R.layout.in_house_banner_ad, null, false);
		ImageView ad = (ImageView) inflater.findViewById(R.id.in_house_banner_ad);
		if(muskee_ad.equalsIgnoreCase("muskee_ad")){
			Picasso.with(this)
					.load("http://cdn.example/images/android/" + ApplicationHelper.addImageSuffix("muskee_banner", getApplicationContext()) + ".png")
					.into(ad);
		}
		else if(muskee_ad.equalsIgnoreCase("credits_ad")){
			Picasso.with(this)
					.load("http://cdn.example/images/android/" + ApplicationHelper.addImageSuffix("credits_banner", getApplicationContext()) + ".png")
					.into(ad);
		}
		ad.setOnClickListener(new OnClickListener(){
  			@Override
  			public void onClick(View v) {
				if(muskee_ad.equalsIgnoreCase("muskee_ad"))
					gotoMusketeerPage(getLocalClassName());
				else if(muskee_ad.equalsIgnoreCase("credits_ad"))
					gotoCredits(getLocalClassName());
  			}
  		});
		return inflater;
	}

	/**
	 * Only the exact value ADMOB selects AdMob; FAN, any other value or a missing key gives the l
	 * banner.
	 */
	public View getNetworkBannerAdView(){
		String network = "FAN";
		SharedPreferences pref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
		if(pref != null){
			network = pref.getString("banner_ad_network", "FAN");
		}
		if(network != null && network.equals("ADMOB")){
			return getAdmobBannerAdView();
		}
		else{
			return getFANBannerAdView();
		}
	}



  	/**
  	 * Each banner made here is tracked in fan_banner_ad_views so onDestroy can call b() on it; a()
  	 * is called before it is returned.
  	 */
  	public l getFANBannerAdView(){
  		l fb_ad = new l(this, "YOUR_FAN_BANNER_PLACEMENT_ID", k.BANNER_320_50);
  		fb_ad.a();
  		fan_banner_ad_views.add(fb_ad);
  		return fb_ad;
  	}

  	/**
  	 * Builds a standard-size AdView, starts its request through a(adRequest) and gives it full
  	 * width with 5 dp margins above and below. The params are LinearLayout params, so the caller
  	 * is expected to place it in a LinearLayout.
  	 */
  	public AdView getAdmobBannerAdView(){
		AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.a(adRequest);
        // Descendants of the ad view cannot take focus.
        mAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout.LayoutParams admob_params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        // 5 dp is 10 px at density 2 and 15 px at density 3.
        int px_5 = getPxFromDp(5);

        admob_params.setMargins(0, px_5, 0, px_5);
        mAdView.setLayoutParams(admob_params);
        return mAdView; 
  	}
 	
	// Drawer related code
	public void setupDrawers(){
		// Does nothing during a tutorial step. Otherwise the right drawer is emptied and rebuilt
		// on every call; updateViewsFromCurrentUserData calls this again after each reply carrying
		// user data.
		if(getCurrentTutorialStepTitle().equalsIgnoreCase("")){
			LinearLayout drawer_layout=(LinearLayout) findViewById(R.id.right_drawer);
			drawer_layout.removeAllViews();

 	 		View match_tracker=getLayoutInflater().inflate(R.layout.match_tracker_layout, drawer_layout, false);
 	 		SpannableString content = new SpannableString("MATCH TRACKER");
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			((TextView) match_tracker.findViewById(R.id.match_tracker_heading)).setText(content);

			drawer_layout.addView(match_tracker);
			// Users with an active tour see "Tour Matches" on the play now button.
			if(userHasActiveTour()) {
				TextView play_now_text_view=(TextView) findViewById(R.id.top_menu_play_now_button);
				play_now_text_view.setText("Tour Matches");
			}
		
			// Before navigating, the click also clears the animation on the play now animation
			// view.
			findViewById(R.id.top_menu_play_now_button).setOnClickListener(new OnClickListener(){
		          @Override
		          public void onClick(View view){
		          	findViewById(R.id.top_menu_play_now_animation).clearAnimation();
		          	gotoPlayNowOpponentSelection(ApplicationHelper.LOG.EVENT.PLAY_NOW_BUTTON_POSITION_3_CLICK);
		          }
		     });
		}
	}


	/**
	 * Asks for the vip box under the cache name summaries when overall standings are wanted, or
	 * vipBox otherwise. The right drawer is shown only when the reply succeeded with a non-null
	 * match list; a failure leaves it as it was.
	 */
	public void addMatchTrackers(Boolean show_overall_standings){
		final LinearLayout drawer_layout=(LinearLayout) findViewById(R.id.right_drawer);
		String evrira_server_response_cache_file_localname;
		if(show_overall_standings)
			evrira_server_response_cache_file_localname="summaries";
		else
			evrira_server_response_cache_file_localname="vipBox";

		application.getApiService().getVipBox(evrira_server_response_cache_file_localname, new Callback<EvriraScheduledMatches>(){
			@Override
			public void failure(RetrofitError retrofitError) { }

			@Override
			public void success(EvriraScheduledMatches response, retrofit.client.Response response2) {
				if(response!=null && response.success && response.vip_box!=null && response.vip_box.matches!=null)
					drawer_layout.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onStart(){
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics records each start and stop of
		// this screen.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop(){
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

    @Override
    protected void onDestroy() {
		super.onDestroy();
		for(l fan_banner_view : fan_banner_ad_views){
			fan_banner_view.b();
		}
    }

	@Override
	protected void onResume(){
		super.onResume();
		
		// When from_exit is set, onResume only opens LandingActivity. Otherwise it rechecks Play
		// services, which finishes the screen for an error the user cannot fix, checks the
		// connection and reports app activation to Facebook.
		if(from_exit)
			goToLandingActivity(); 
		else{
			// Runs on every resume, so the fix-it dialog can appear again until the problem is
			// solved.
			checkPlayServices();
			ConnectionHelper.checkInternet(this);
 			com.facebook.appevents.AppEventsLogger.activateApp(this, getResources().getString(R.string.fbApplicationId));
		}
	}

	/**
	 * During a tutorial step, back does not go back: a Yes/No dialog asks first, and Yes leaves
	 * the app through exitFromApp. Outside a step the normal back behaviour applies.
	 */
	@Override
    public void onBackPressed(){		
		if(!getCurrentTutorialStepTitle().equals("")){
			new AlertDialog.Builder(this).setTitle("Leave Evrira").setMessage("Are you sure you want to exit?").setNegativeButton("No",null).setPositiveButton("Yes",new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog,final int which){
					exitFromApp();
				}
			}).create().show();
		}else
			super.onBackPressed();
	}

	/**
	 * Only league_gothic_font is loaded here, from onCreate; signerica and fontawesome are loaded
	 * by their own methods when asked for.
	 */
	public void setFonts(){
	 	league_gothic_font=Typeface.createFromAsset(getAssets(),"league_gothic.ttf");
	}

	public void setSignericaFont(){
		signerica = Typeface.createFromAsset(getAssets(), "Signerica_Medium.ttf");
	}

	/**
	 * Loads the asset on the first call and returns the cached Typeface after that.
	 */
	public Typeface getFontawesome(){
		if( fontawesome!=null){
			return this.fontawesome;
		}else{
			this.fontawesome=Typeface.createFromAsset(getAssets(),"fontawesome-webfont.ttf");
			return fontawesome;
		}
	}

	/**
	 * Levels below 6 count as new, training unlocks at 4 and youth scout at 5, so levels 4 and 5
	 * are both new and eligible. Each of these checks returns false without user data.
	 */
	public boolean isUserNewBie(){
    	return authUtil!=null && authUtil.current_user_data!=null && authUtil.current_user_data.manager_level<6; 
	}

	public boolean isEligibletoUnlockTraining(){
    	return authUtil!=null && authUtil.current_user_data!=null && authUtil.current_user_data.manager_level>=4; 
	}

    public boolean isEligibletoUnlockYouthScout(){
        return authUtil!=null && authUtil.current_user_data!=null && authUtil.current_user_data.manager_level>=5; 
    }

	public boolean userHasActiveTour(){
        return authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.user_has_active_tour;
    }

    public boolean isUserLeagueQualificationPending(){
    	return authUtil!=null && authUtil.current_user_data !=null && authUtil.current_user_data.league_qualification_pending;
    }

	/**
	 * Finishes this screen and starts the home launcher in a new task.
	 */
	public void exitFromApp(){
		finish();
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Set before startActivity, so if this instance resumes again onResume goes to
		// LandingActivity.
		from_exit=true;
		startActivity(i);
	}

	/**
	 * Same dialog as the tutorial back press, but after exiting it also logs QUIT_APPLICATION on
	 * the server, only when user data exists.
	 */
	public void showExitApplicationAlert(){
		final BaseActivity this_activity=this;
		new AlertDialog.Builder(this_activity).setTitle("Leave Evrira").setMessage("Are you sure you want to exit?").setNegativeButton("No",null).setPositiveButton("Yes",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog,final int which){
				this_activity.exitFromApp();
				/*Quit application event*/
				if(this_activity.authUtil !=null && this_activity.authUtil.current_user_data !=null){
					this_activity.logEventOnServer(ApplicationHelper.LOG.EVENT.QUIT_APPLICATION);
				}

			}
		}).create().show();
	}

  	/**
  	 * Opens the screen on top of this one, which stays in the back stack.
  	 */
  	public void addToStackAndChangeActivity(Intent i){
  		startActivity(i);
  	}

  	/**
  	 * Callback of a screen that exists for one call: a SUCCESS toasts success_message (the server's
  	 * message when null) and answers the caller with RESULT_OK; the screen closes either way.
  	 */
  	public Callback<com.google.gson.JsonObject> getCallAndCloseCallback(final String success_message){
  		return new Callback<com.google.gson.JsonObject>() {
  			@Override
  			public void success(com.google.gson.JsonObject json, retrofit.client.Response response) {
  				dismissLoadingDialog();
  				// processServerResponse runs first, so user data and the interstitial are handled
  				// whatever the status.
  				processServerResponse(json, true, null);
  				// Only a status of exactly SUCCESS toasts and sets RESULT_OK; any other status
  				// skips both.
  				if (json.get("status").getAsString().equals("SUCCESS")) {
  					Toast.makeText(getApplicationContext(), success_message != null ? success_message : json.get("message").getAsString(), Toast.LENGTH_LONG).show();
  					setResult(RESULT_OK);
  				}
  				// finish runs for every status, so the caller gets RESULT_OK only on SUCCESS and
  				// the default RESULT_CANCELED otherwise.
  				finish();
  			}

  			@Override
  			public void failure(RetrofitError error) {
  				dismissLoadingDialog();
  				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
  				finish();
  			}
  		};
  	}

  	/** Dialog button that closes a screen which exists only for its dialog. */
  	public DialogInterface.OnClickListener getFinishOnClick(){
  		return new DialogInterface.OnClickListener() {
  			@Override
  			public void onClick(DialogInterface dialog, int which) {
  				finish();
  			}
  		};
  	}

  	/**
  	 * CLEAR_TOP closes every screen above an existing LandingActivity in this task instead of
  	 * stacking a new copy on top.
  	 */
  	public void goToLandingActivity(){
		Intent i=new Intent(this, LandingActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
  		startActivity(i);
  	}

  	/**
  	 * The screen name is used as the extra key with value 1, so the key that is present tells
  	 * UserDashboardActivity which screen was asked for.
  	 */
  	public void gotoDashboard(final String screen){
  		Intent i=new Intent(this, UserDashboardActivity.class);
  		i.putExtra(screen, 1);
  		startActivity(i);
  	}

  	public void gotoMatch(final int id){
	 	Intent i=new Intent(this, MatchViewActivity.class);
  		i.putExtra("id", id);
  		startActivity(i);
  	}

  	/**
  	 * league_name travels under the key type and pitch_name under pitch_type.
  	 */
  	public void gotoMatch(final int id, String home_team_name, String away_team_name, String league_name, String pitch_name){
  		Intent i=new Intent(this, MatchViewActivity.class);
  		i.putExtra("id", id);
  		i.putExtra("home_team_name", home_team_name);
  		i.putExtra("away_team_name", away_team_name);
  		i.putExtra("type", league_name);
  		i.putExtra("pitch_type", pitch_name);
  		startActivity(i);
  	}

  	public void gotoSetOrder(final int id){
		gotoSetOrder(id, false);
	}

	/**
	 * Unless forced, users with id up to 505000 get KickassMatchSetOrderActivity whenever
	 * new_set_lineup_for_old_users is not ENABLED. The default is ENABLED, so that needs the key
	 * stored with another value. Everyone else, and every forced call, gets MatchSetOrderActivity.
	 */
	public void gotoSetOrder(final int id, boolean forced) {
		// Old users get the Kickass set lineup page unless the new set lineup is enabled for them.
		Intent i = null;
		// Example: user 400000 with the key stored as DISABLED and forced false gets the Kickass
		// page; user 600000 always gets MatchSetOrderActivity.
		if(!forced && authUtil !=null && authUtil.current_user_data !=null && authUtil.current_user_data.user_id <= 505000 && !isEnabledInPreference("new_set_lineup_for_old_users", true)) {
			i = new Intent(this, KickassMatchSetOrderActivity.class);
		} else {
	  		i = new Intent(this, MatchSetOrderActivity.class);
		}
	  	i.putExtra("id", id);
	  	startActivity(i);
	}

	public void gotoCredits(final String referral){
  		Intent i=new Intent(this, CreditsActivity.class);
  		i.putExtra("referral", referral);
  		startActivity(i);
  	}

	public void gotoTeam(final int id){
	 	Intent i=new Intent(this, TeamViewActivity.class);
	 	i.putExtra("id", id);
	 	startActivity(i);
	 }

	public void gotoTeamWithReferral(final int id, final String referral){
		Intent i=new Intent(this, TeamViewActivity.class);
		i.putExtra("id", id);
		i.putExtra("referral", referral);
		startActivity(i);
	}

	public void gotoRegion(final int id){
	  	Intent i=new Intent(this, RegionActivity.class);
	  	i.putExtra("id", id);
	  	startActivity(i);
	}

	public void gotoWorldConquest(final int id){
	  	Intent i=new Intent(this, WorldConquestViewActivity.class);
	  	i.putExtra("id", id);
	  	startActivity(i);
	}

	public void goToStatisticsCenter() {
		Intent i = new Intent(this, StatisticsCenterViewActivity.class);
		startActivity(i);
	}

	public void gotoTeam(final int id, final String default_tab){
		Intent i=new Intent(this, TeamViewActivity.class);
		i.putExtra("id", id);
		i.putExtra("DEFAULT_TAB", default_tab);
		startActivity(i);
	}

	public void gotoPlayer(final int id){
	  	Intent i=new Intent(this, PlayerViewActivity.class);
	  	i.putExtra("id", id);
	  	startActivity(i);
	}

	public void gotoFreshersLeague(){
	  	Intent i=new Intent(this, FreshersLeagueViewActivity.class);
		startActivity(i);	  	
	}

	public void gotoLeague(final int id){
	  	Intent i=new Intent(this, LeagueViewActivity.class);
	  	i.putExtra("id", id);
	  	startActivity(i);
	}

	/**
	 * Sends id as a String extra, unlike the int overload, so the receiving screen must read it
	 * with the String getter.
	 */
	public void gotoLeague(final String id){
		Intent i=new Intent(this, LeagueViewActivity.class);
	 	i.putExtra("id", id);
	 	startActivity(i);
	}

	public void gotoFullLeagueTable(final String id){
		Intent i=new Intent(this, LeagueStandingsActivity.class);
	 	i.putExtra("id", id);
	 	startActivity(i);
	}

	public void gotoAlliance(final int id){
	  	Intent i=new Intent(this, AllianceViewActivity.class);
	  	i.putExtra("id", id);
	  	startActivity(i);
	}

	/**
	 * This overload sends a referral, not an id; gotoAlliance(int) is the one that sends the
	 * alliance id.
	 */
	public void gotoAlliance(final String referral){
		Intent i=new Intent(this, AllianceViewActivity.class);
		i.putExtra("referral", referral);
	  	startActivity(i);
	}

	public void gotoAlliance(){
  		Intent i=new Intent(this, AllianceViewActivity.class);
  		startActivity(i);
  	}

	public void gotoOwnLeague(){
		Intent i =new Intent(this, LeagueViewActivity.class);
		startActivity(i);
	}

	public void gotoOwnLeague(final String referral){
		Intent i =new Intent(this, LeagueViewActivity.class);
		i.putExtra("referral", referral);
		startActivity(i);
	}

	public void gotoOwnQualifierLeague(){
		Intent i =new Intent(this, QualifierLeagueViewActivity.class);
		startActivity(i);
	}

	public void gotoOwnQualifierLeague(final String referral){
		Intent i =new Intent(this, QualifierLeagueViewActivity.class);
		i.putExtra("referral", referral);
		startActivity(i);
	}

	public void gotoOwnTeam(){
  		Intent i=new Intent(this, TeamViewActivity.class);
  		startActivity(i);
  	}

  	public void gotoOwnTeam(final String default_tab){
  		 Intent i=new Intent(this, TeamViewActivity.class);
		 i.putExtra("DEFAULT_TAB", default_tab);
		 startActivity(i);
  	}

  	public void gotoF5Pool(){
  		Intent i=new Intent(this, F5PoolActivity.class);
  		startActivity(i);
  	}

	public void gotoF5Pool(String referral){
		Intent i=new Intent(this, F5PoolActivity.class);
		i.putExtra("referral", referral);
		startActivity(i);
	}

	public void gotoTicketGooseCenter(){
		Intent i=new Intent(this, TicketGooseCenterViewActivity.class);
  		startActivity(i);
	}

	public void gotoOwnPlayers(){
  		Intent i=new Intent(this, TeamPlayersActivity.class);
  		startActivity(i);
  	}

	public void gotoPlayersStatistics(int team_id){
		Intent i = new Intent(this, TeamPlayersStatisticsViewActivity.class);
		i.putExtra("team_id",team_id);
		startActivity(i);
	}

	public void gotoOwnMatches(){
  		Intent i=new Intent(this, TeamMatchesActivity.class);
  		startActivity(i);
  	}

	public void gotoTourMap(){
  		Intent i=new Intent(this, TourMapActivity.class);
  		startActivity(i);
  	}

	public void gotoTourMap(String referral){
		Intent i=new Intent(this, TourMapActivity.class);
		i.putExtra("referral", referral);
		startActivity(i);
	}

  	public void gotoOwnTraining(){
  		Intent i=new Intent(this, TeamTrainingActivity.class);
  		startActivity(i);
  	}

  	public void gotoOwnTraining(final String default_tab){
		Intent i=new Intent(this, TeamTrainingActivity.class);
		i.putExtra("DEFAULT_TAB", default_tab);
		startActivity(i);
	}

  	public void gotoOwnYouthScout(){
  		Intent i=new Intent(this, TeamYouthScoutActivity.class);
  		startActivity(i);
   }

   	public void goToNewBieRestrictionMessageActivity(String header){
		Intent i=new Intent(this, NewBieRestrictionMessageActivity.class);
		i.putExtra("heading", header);
  		startActivity(i);
   }

   	public void goToNewBieRestrictionMessageActivity(String header, String level){
		Intent i=new Intent(this, NewBieRestrictionMessageActivity.class);
		i.putExtra("manager_level_name", level);
		i.putExtra("heading", header);
		startActivity(i);
   }

  	public void gotoOwnStadium(){
  		Intent i=new Intent(this, TeamStadiumActivity.class);
  		startActivity(i);
  	}

	public void gotoOwnFinances(){
  		Intent i=new Intent(this, TeamFinancesActivity.class);
  		startActivity(i);
  	}

	public void gotoForum(){
  		Intent i=new Intent(this, ForumListActivity.class);
  		startActivity(i);
  	}

	public void gotoForumCategory(int category_id){
  		Intent i=new Intent(this, ForumListActivity.class);
		i.putExtra("category_id", category_id);
  		startActivity(i);
  	}

	public void gotoAuctionCenter(){
  		Intent i=new Intent(this, AuctionCenterActivity.class);
  		startActivity(i);
  	}

	public void gotoTourAuctionActivity(){
		Intent i=new Intent(this, TourAuctionViewActivity.class);
		startActivity(i);
	}

	public void gotoSettings(){
  		Intent i=new Intent(this, SettingsActivity.class);
  		startActivity(i);
  	}

  	public void gotoSettings(int default_tab){
		Intent i=new Intent(this, SettingsActivity.class);
		i.putExtra("default_tab_index", default_tab);
		startActivity(i);
	}

  	public void gotoSearch(){
  		Intent i=new Intent(this, SearchActivity.class);
  		startActivity(i);
  	}

	public void gotoGameManual(){
  		Intent i=new Intent(this, GameManualActivity.class);
  		startActivity(i);
  	}  

  	/**
  	 * Builds the same intent as gotoAlliance() with no arguments.
  	 */
  	public void gotoOwnAlliance(){
	  	Intent i=new Intent(this, AllianceViewActivity.class);
	  	startActivity(i); 
  	}



	/**
	 * The referral string itself is logged as the server event before the page opens.
	 */
	public void gotoInvitationPage(String referral){
		Intent i=new Intent(this, InvitationPageActivity.class);
		logEventOnServer(referral);
		i.putExtra("referral", referral);
		startActivity(i);
	}

	public void gotoMusketeerPage(String referral){
		Intent i=new Intent(this, MusketeerViewActivity.class);
		i.putExtra("referral", referral);
		startActivity(i);
	}

	/**
	 * Returns null unless the stored invitation link has a token query parameter; that token
	 * becomes the utm_campaign value of the returned link.
	 */
	public String getInvitationFBMEUrl(){		
	    if(authUtil !=null && authUtil.current_user_data !=null && authUtil.current_user_data.invitation_link!=null){
	    	Uri uri= Uri.parse(authUtil.current_user_data.invitation_link);
	    	if(uri!=null && uri.getQueryParameter("token")!=null)
	    		return  "https://fb.me/YOUR_APP_LINK_ID?utm_source=invitation&utm_medium=android_fb_challenge_invite&utm_campaign="+uri.getQueryParameter("token");
	    }
	    return null;
	}

	/**
	 * Shares the invitation link, with the first share option getting the link plus
	 * &medium=whatsapp, which relies on the link already having a query string. With no file,
	 * share goes straight to shareLink. Nothing happens without user data.
	 */
	public void openInvitationPopup(String referral){
		if(authUtil !=null && authUtil.current_user_data !=null){
			share(authUtil.current_user_data.invitation_link, authUtil.current_user_data.invitation_link+"&medium=whatsapp", "Play Evrira",
					"The World's Biggest Cricket Management Game, Evrira is now on Android! Try it out:", null, referral);
		}
	}

	/**
	 * The token query parameter of the invitation link after a fixed prefix, or "" without user
	 * data.
	 */
	public String getFireBaseInviteString(){
		return authUtil !=null && authUtil.current_user_data !=null ? "Evrira_Firebase_Invitation_Token_"+(Uri.parse(authUtil.current_user_data.invitation_link).getQueryParameter("token")) : "";
	}

	public void gotoPlayNowOpponentSelection(){
		Intent i=new Intent(this, PlayNowOpponentSelectionActivity.class);
		startActivity(i);
	}

	public void gotoPlayNowOpponentSelection(String referral){
		Intent i=new Intent(this, PlayNowOpponentSelectionActivity.class);
		i.putExtra("referral", referral);
		startActivity(i);
	}

	public void gotoChallenge(final int id){
		Intent i=new Intent(this, TeamChallengeActivity.class);
		i.putExtra("challenged_team_id", id); 
		startActivity(i);
  	}

	public void gotoExhibitionChallenge(final int id){
		Intent i=new Intent(this, TeamExhibitionChallengeActivity.class);
		i.putExtra("challenged_team_id", id); 
		startActivity(i);
  	}

  	public void gotoForumPost(final int topic_id){
  		gotoForumPost(topic_id, null);
  	}

    /**
     * scroll_bottom is always true here.
     */
    @SuppressLint("NewApi")
	public void gotoForumPost(final int topic_id, Bundle animation_bundle){
	  	Intent i=new Intent(this, ForumViewActivity.class);
	  	i.putExtra("id", topic_id); 
	  	i.putExtra("scroll_bottom", true); 
	  	// startActivity(Intent, Bundle) exists from Jelly Bean on, so only those versions receive
	  	// the animation bundle, which may be null.
	  	if(ApplicationHelper.getCurentApiVersion() >= Build.VERSION_CODES.JELLY_BEAN)
	  		startActivity(i, animation_bundle);
	  	else
	  		startActivity(i);
  	}

	public void gotoDashboard(){
  		Intent i=new Intent(this, UserDashboardActivity.class);
  		startActivity(i);
  	}


	/**
	 * Asks the server for the rating popup with source BOTTOM_MENU. When the request fails, or a
	 * cool-down is still running, the user goes straight to the store page.
	 */
	public void  openRateDialog(){
		showLoadingDialog("Loading...");
		application.getApiService().ratePopup("BOTTOM_MENU", new Callback<RatingDialogData.RatingDialogResponse>() {
			@Override
			public void success(RatingDialogData.RatingDialogResponse rating_dialog_data, retrofit.client.Response response) {
				dismissLoadingDialog();
				if(rating_dialog_data == null){
					Toast.makeText(getApplicationContext(), ApplicationHelper.generic_error_message, Toast.LENGTH_LONG).show();
					return;
				}
				if(rating_dialog_data.success){
					// cool_down_time is compared with System.currentTimeMillis, so it is in epoch
					// milliseconds. Null or a past value shows the first dialog if the reply
					// carries it, and logs the popup event either way.
					if(rating_dialog_data.cool_down_time == null || rating_dialog_data.cool_down_time < System.currentTimeMillis()){
						if(rating_dialog_data.rating_dialog1_data != null)
							showRatingDialogOne(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP, rating_dialog_data.rating_dialog1_data);
						logEventOnServer(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP);
					}
					else{
						gotoAppPlayStore();
					}
				}
				else{
					Toast.makeText(getApplicationContext(), rating_dialog_data.error, Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				dismissLoadingDialog();
				gotoAppPlayStore();
			}
		});
	}

	/**
	 * Both buttons log the happy event with the referral and report the dialog as closed. The
	 * negative button logs the cool-down as NA and only closes; the positive one logs
	 * j1_cool_down_end_date_string and opens the store page.
	 */
	public void showRatingDialogOne(final String referral, final RatingDialogData rating_dialog_data) {
	    AlertDialog.Builder builder=new AlertDialog.Builder(this);

	    //Add buttons and listeners to it
	    builder.setTitle(rating_dialog_data.popup_1_title).
				setMessage(Html.fromHtml(rating_dialog_data.popup_1_message));
	    builder.setNegativeButton(rating_dialog_data.popup_1_negative_button_label, new DialogInterface.OnClickListener(){
	        @Override
	        public void onClick(DialogInterface dialog, int which){
				logEventOnServer(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP_HAPPY+"_"+referral);
				logEventOnServer(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP_COOL_DOWN_TIME+"_NA");
	    		 dialog.dismiss();
	    		 goto_play_store_dialog=null;
				 notifyServerForRating(-1, true, false,"");
	        }
	    });

	    builder.setPositiveButton(rating_dialog_data.popup_1_positive_button_label, new DialogInterface.OnClickListener(){
	        @Override
	        public void onClick(DialogInterface dialog, int which){
				logEventOnServer(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP_HAPPY+"_"+referral);
				logEventOnServer(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP_COOL_DOWN_TIME+"_"+rating_dialog_data.j1_cool_down_end_date_string);
	    		gotoAppPlayStore();
	    		rate_dialog=null;
				notifyServerForRating(-1, true, false,"");
	        }
	    });
	    // Not cancelable, so the dialog closes only through one of its buttons.
	    builder.setCancelable(false);
	    goto_play_store_dialog=builder.show();
	}

	/**
	 * Custom-view dialog built from the popup_2 fields: both buttons log the not-happy event and
	 * report close as false. The negative button also logs the feedback cool-down as NA and
	 * closes; the positive one opens the feedback page for this screen.
	 */
	public void showRatingDialogTwo(final String referral, final RatingDialogData rating_dialog_data) {
	    AlertDialog.Builder builder=new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			View rate_view=inflater.inflate(R.layout.rate_dialog, null);
			((TextView) rate_view.findViewById(R.id.rate_description)).setText(Html.fromHtml(rating_dialog_data.popup_2_message));
			Picasso.with(this)
					.load(rating_dialog_data.popup_2_image_url)
					.into((ImageView) rate_view.findViewById(R.id.rate_dialog_image));

		    //Add buttons and listeners to it
		    builder.setView(rate_view);
		    builder.setTitle(rating_dialog_data.popup_2_title);
		    builder.setNegativeButton(rating_dialog_data.popup_2_negative_button_label, new DialogInterface.OnClickListener(){
		        @Override
		        public void onClick(DialogInterface dialog, int which){
					logEventOnServer(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP_NOT_HAPPY+"_"+referral);
					logEventOnServer(ApplicationHelper.LOG.EVENT.ENJOYING_FEEDBACK_POPUP_COOL_DOWN_TIME+"_NA");
					dialog.dismiss();
					feedback_dialog=null;
					notifyServerForRating(-1, false, false,"");
		        }
		    });

		    builder.setPositiveButton(rating_dialog_data.popup_2_positive_button_label, new DialogInterface.OnClickListener(){
		        @Override
		        public void onClick(DialogInterface dialog, int which){
					logEventOnServer(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP_NOT_HAPPY+"_"+referral);
					getoFeedbackPage(getLocalClassName());
		    		rate_dialog=null;
					notifyServerForRating(-1, false, false,"");
		        }
		    });
		    builder.setCancelable(false);
		    rate_dialog=builder.show();
	}
	/**
	 * Same request with source CENTURY_USER_PN, but with no cool-down check and no store fallback:
	 * a failure only shows the generic error.
	 */
	public void openRateDialogForCenturyUser(){
		showLoadingDialog("Loading...");
		application.getApiService().ratePopup("CENTURY_USER_PN", new Callback<RatingDialogData.RatingDialogResponse>() {
			@Override
			public void failure(RetrofitError retrofitError) {
				dismissLoadingDialog();
				Toast.makeText(getApplicationContext(), ApplicationHelper.generic_error_message, Toast.LENGTH_LONG).show();
			}

			@Override
			public void success(RatingDialogData.RatingDialogResponse rating_dialog_data, retrofit.client.Response response) {
				dismissLoadingDialog();
				if(rating_dialog_data == null){
					Toast.makeText(getApplicationContext(), ApplicationHelper.generic_error_message, Toast.LENGTH_LONG).show();
					return;
				}
				if(rating_dialog_data.success){
					if(rating_dialog_data.rating_dialog1_data != null)
						showRatingDialogOne(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP_CENTURY_USER, rating_dialog_data.rating_dialog1_data);
					logEventOnServer(ApplicationHelper.LOG.EVENT.PLAYSTORE_POPUP_CENTURY_USER);
				}
				else{
					Toast.makeText(getApplicationContext(), rating_dialog_data.error, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Booleans go to the server as 1 or 0 and the device model as a string; e.g. (−1, true, false,
	 * "") sends cool-down −1, close 1, rating 0 and empty feedback. The reply is ignored.
	 */
	public void notifyServerForRating(int cool_down_time, boolean close, boolean rating, String feedback){
		String device_model = "" + android.os.Build.MODEL;
		int cool_down_time_live = cool_down_time;
		int close_live = close==true? 1:0;
		int rating_live = rating==true? 1:0;
		String feedback_live = feedback;

		application.getApiService().notifyForRating(cool_down_time_live, close_live, rating_live, feedback_live, device_model, ApplicationHelper.getEmptyRetrofitCallback());
	}

	/**
	 * Tries the market: scheme first, which needs an installed store app, and falls back to the
	 * web listing when no activity handles it.
	 */
	public void gotoAppPlayStore(){
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.hitwicketcricketgame")));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.hitwicketcricketgame")));
		}
	}

	public void gotoInstantChallenge(int match_id, int challenged_team_id, String challenged_team_name){
		Intent i=new Intent(this, InstantChallengeActivity.class);
		i.putExtra("lineup_match_id", match_id);
		i.putExtra("challenged_team_id", challenged_team_id);
		i.putExtra("team_name", challenged_team_name);
		startActivity(i);
	}

	/**
	 * The team id is sent under the key match_id.
	 */
	public void gotoRevengeChallenge(int challenged_team_id){
		Intent i=new Intent(this, RevengeChallengeActivity.class);
		i.putExtra("match_id", challenged_team_id);
		startActivity(i);
	}

	public void gotoAllStarInstantChallenge(int league_team_id){
		Intent i=new Intent(this, AllStarInstantChallengeActivity.class);
		i.putExtra("challenged_team_id", league_team_id);
		startActivity(i);
	}

	/**
	 * referral is sent as the type extra.
	 */
	public void getoFeedbackPage(String referral){
		final Intent i=new Intent(this, FeedbackActivity.class);
		i.putExtra("type", referral);
		startActivity(i);
	}

	/**
	 * Central handler for JSON replies. The raw reply text goes to
	 * ApplicationHelper.processOtherServerResponse first. Any current_user_data then replaces the
	 * stored data and redraws the drawer and top menu. show_interstitial_ad true starts an
	 * interstitial unless the screen has opted out. A null reply skips all of this.
	 */
	public void processServerResponse(com.google.gson.JsonObject result, Boolean dismiss_loading_dialog, TextView gotoLayout, Boolean click_handler_disabled){
 		if(result!=null){
 			ApplicationHelper.processOtherServerResponse(result.toString(), this, dismiss_loading_dialog, gotoLayout, authUtil);
			fetchCurrentUserdataAndUpdateViews(result);
			//Check for and show interstitial ad
			if(result.has("show_interstitial_ad") && result.get("show_interstitial_ad").getAsBoolean()){
			    if(!dont_show_interstitial_ads)
					displayInterstitialAd();
			}
		}
		// click_handler_disabled decides whether the loading dialog is dismissed here, even for a
		// null reply.
		if(click_handler_disabled)
			dismissLoadingDialog();
	 }

    /**
     * The three-argument form always dismisses the loading dialog at the end.
     */
    public void processServerResponse(com.google.gson.JsonObject result, Boolean dismiss_loading_dialog, TextView gotoLayout){
    	processServerResponse(result, dismiss_loading_dialog, gotoLayout, true);
    }

    /**
     * Form with a message instead of an error view: a String is toasted when the reply is a
     * SUCCESS. Typed Object so that a plain null still picks the TextView form.
     */
    public void processServerResponse(com.google.gson.JsonObject result, Boolean dismiss_loading_dialog, Object success_message){
    	// Casting null to TextView selects the TextView overload, which also dismisses the loading
    	// dialog.
    	processServerResponse(result, dismiss_loading_dialog, (TextView) null);
    	if(success_message instanceof String && result!=null && result.has("status") && result.get("status").getAsString().equals("SUCCESS"))
    		Toast.makeText(getApplicationContext(), (String) success_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Parses current_user_data with Gson, keeps it in the field and pushes it into authUtil before
     * redrawing, so the redraw reads the new values through authUtil. result must not be null.
     */
    public void fetchCurrentUserdataAndUpdateViews(com.google.gson.JsonObject result){
	    if(result.has("current_user_data")){
	    	current_user_data = new Gson().fromJson(result.get("current_user_data"), CurrentUserData.class);
	    	authUtil.updateCurrentUserData(current_user_data);
	    	updateViewsFromCurrentUserData();
	    }
    }

    /**
     * Skipped while the screen is finishing, because showing a dialog on a closing window leaks
     * it; otherwise a new dialog replaces the field each call.
     */
    public void showLoadingDialog(String status_text){
		if(!isFinishing()){
			loading_dialog=new ProgressDialog(this);
			ApplicationHelper.showLoadingDialog(status_text, loading_dialog);
		}
    }

    public void showLoadingDialog(){
    	showLoadingDialog("Loading...");
    }

    /**
     * Does nothing when no dialog was created or the last one is already closed.
     */
    public void dismissLoadingDialog(){
		if(loading_dialog!=null && loading_dialog.isShowing())
			loading_dialog.dismiss();
    }

    /**
     * Needs user data in authUtil and redraws only the parts this screen shows; setupDrawers
     * rebuilds the whole drawer content.
     */
    public void updateViewsFromCurrentUserData(){
    	// Refresh the drawers and the top menu with the latest user data
    	if (authUtil != null && authUtil.current_user_data != null){
    		if(show_drawers)
	    		setupDrawers();
	    	if(show_top_menu)
	    		renderTopMenuValues();
		}
    }

 	/**
 	 * Inflated with no parent, so the root's layout_* attributes only take effect once the view is
 	 * added to a container.
 	 */
 	public View getActivityInflater(int layout_resource_id){
	 	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layout_resource_id, null, false);
  	}

    /**
     * Needs the plain frame layout, where onCreate set main_layout and main_loader, and an
     * activity_layout from the subclass. It adds the content, hides the loader and shows the
     * container.
     */
    public void showContentLayout(){
     	main_layout.addView(activity_layout);
     	main_loader.setVisibility(View.GONE);
     	main_layout.setVisibility(View.VISIBLE);
     }


     /**
      * Like showContentLayout, but first removes the match_main_inflator_wrap child from
      * main_layout so activity_layout takes its place.
      */
     public void replaceMainInflatorForMatch(){
     	View match_lineup_supposed_to_replace = main_layout.findViewById(R.id.match_main_inflator_wrap);
     	main_layout.removeView(match_lineup_supposed_to_replace);
     	main_layout.addView(activity_layout);
     	main_loader.setVisibility(View.GONE);
     	main_layout.setVisibility(View.VISIBLE);
     }

	/**
	 * Ignored when show_top_menu is off.
	 */
	public void renderNewPageHeader(String text){ 
		if(show_top_menu){
			((TextView) findViewById(R.id.new_header_header_text)).setText(text);
		}
	}

	/**
	 * -1 means no net worth and leaves the header untouched. Any other value hides the help button
	 * and shows the net worth in M/K form, opening finances on tap.
	 */
	public void renderNetworth(final int netWorth) {

		if(netWorth != -1){
			((LinearLayout) findViewById(R.id.new_header_header_help_button)).setVisibility(View.GONE);
			LinearLayout networth = (LinearLayout)findViewById(R.id.networth_header);
			networth.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.sub_head)).setText(ApplicationHelper.getMoneyInMOrK(netWorth));

			networth.setOnClickListener(new OnClickListener(){
	 			@Override
				public void onClick(View v){
					gotoOwnFinances();
				}
			});
		}
	}

	/**
	 * Hides the generic page header and shows the team header with the position and the team name
	 * in League Gothic; league_header ends up hidden.
	 */
	public void renderFreshersLeaguePageHeader(String team_name, int position){
		findViewById(R.id.page_header).setVisibility(View.GONE);
		((TextView) findViewById(R.id.page_header)).setTypeface(league_gothic_font);

		findViewById(R.id.team_header).setVisibility(View.VISIBLE);
		findViewById(R.id.league_header).setVisibility(View.VISIBLE);

		findViewById(R.id.league_header).setVisibility(View.GONE);
		((TextView) findViewById(R.id.league_position_header)).setText(""+position);
		((TextView) findViewById(R.id.team_name_header)).setText(team_name);
		((TextView) findViewById(R.id.team_name_header)).setTypeface(league_gothic_font);
	}

	/**
	 * Only team_name reaches the header text.
	 */
	public void renderTeamPageHeader(final int id, String header, String team_name){
		renderNewPageHeader(team_name);
	}

	/**
	 * Gets the current registration id for application on GCM service.
	 * <p>
	 * If result is empty, the registration has failed.
	 *
	 * @return registration id, or empty string if the registration is not
	 *         complete.
	 */
	private String getRegistrationId() {
	    final String registrationId = authUtil.registrationId;
	    if (registrationId == null || registrationId.isEmpty()) {
	        return "";
	    }

	    // Check if app was updated; if so, it must clear the registration id
	    // since the existing regID is not guaranteed to work with the new
	    // app version.
	    if (authUtil.appVersion != application.getAppVersion()) {
	        return "";
	    }
	    return registrationId;
	}

	/**
	 * Registers with GCM on an AsyncTask worker. During onboarding the id is kept in
	 * initial_onboarding_regid, persisted through authUtil and sent to the server with step 0 and
	 * the device name. Otherwise authUtil.registerGcmId stores it for the user.
	 */
	public void registerInBackground(final boolean is_onboarding) {
	    new AsyncTask<Object, Void, Object>() {
	        @Override
	        protected Object doInBackground(Object... params) {
                String msg = "";
                try {
                    if (gcm == null)
                        gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(currentContext);
                    // register blocks on network I/O, which is why it runs on the worker thread.
                    regid = gcm.register(SENDER_ID);

					if (is_onboarding) {
						initial_onboarding_regid = regid;
						authUtil.persistAllExistingToPreference(regid, is_onboarding);
                        //To register the notification with current user
                        application.getApiService().updateInitialOnboardingStep(deviceId, 0, getDeviceName(), regid, new Callback<OnboardingUpdateResponse>() {
                            @Override
                            public void failure(RetrofitError retrofitError) {

                            }

                            @Override
                            public void success(OnboardingUpdateResponse result, retrofit.client.Response response) {}
                        });
					} else {
						authUtil.registerGcmId(regid, getApplicationContext());
					}
	            } catch (IOException ex) {
	                // Only a message is built, and onPostExecute ignores it, so a failed attempt
	                // leaves the stored id unchanged.
	                msg = "Error :" + ex.getMessage();
	                // If there is an error, don't just keep trying to register.
	                // Require the user to click a button again, or perform
	                // exponential back-off.
	            }
	            return msg;
	        }

	        @Override
	        protected void onPostExecute(Object msg) { }
	    }.execute(null, null, null);
 	}

	/**
	 * Returns true only when Play services report success (code 0). A problem the user can fix
	 * shows the platform's fix-it dialog and returns false; any other problem finishes this screen
	 * and returns false.
	 */
	protected boolean checkPlayServices() {
		int result_code = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (result_code != 0) {
			if (com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError(result_code))
				com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(result_code, this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			else
				finish();
			return false;
		}
		return true;
	}

	/**
	 * Empty hook for subclasses.
	 */
	public void renderLockedpage(String heading, int image_id, String text){
	}

	/**
	 * Replaces activity_layout with the musketeer locked page, sets the header and its tooltip and
	 * calls showContentLayout, so it needs the plain frame layout. The buy button opens the
	 * musketeer page with the given referral.
	 */
	public void renderFeatureLockedpage(String header, String image_url, final String referral) {
		activity_layout=getActivityInflater(R.layout.musketeer_feature_locked);
		Picasso.with(this)
				.load(image_url)
				.into((ImageView) activity_layout.findViewById(R.id.feature_screenshot));

		activity_layout.findViewById(R.id.buy_musketeer).setOnClickListener(new OnClickListener(){
 			@Override
			public void onClick(View v){
				gotoMusketeerPage(referral);
			}
		});
		activity_layout.findViewById(R.id.page_text_header).setVisibility(View.VISIBLE);
		((TextView) activity_layout.findViewById(R.id.page_text_header)).setText("You need to be a musketeer to access this feature!");
  		
  		renderNewPageHeader(header);
		headerTooltip("For as little as Rs 100 a month (~1.50 US$) you can unlock 30 exclusive features and help us run the game you love!");
		showContentLayout();
 	
	}

	/**
	 * Tab variant: the locked page is appended to the given container (a parameter that shadows
	 * the activity_layout field) instead of main_layout. header becomes the page text, and the buy
	 * button logs LOCKED_PAGE_MUSKETEER_BUTTON plus the referral before opening the musketeer
	 * page.
	 */
	public void renderFeatureLockedPageInsideTab(LinearLayout activity_layout, String header, String image_url, final String referral){
 		View activity_container_layout=getLayoutInflater().inflate(R.layout.musketeer_feature_locked, activity_layout, false);

		activity_container_layout.findViewById(R.id.page_text_header).setVisibility(View.VISIBLE);
		((TextView) activity_container_layout.findViewById(R.id.page_text_header)).setText(header);
		Picasso.with(this)
				.load(image_url)
				.into((ImageView) activity_container_layout.findViewById(R.id.feature_screenshot));

		activity_container_layout.findViewById(R.id.buy_musketeer).setOnClickListener(new OnClickListener(){
 			@Override
			public void onClick(View v){
				logEventOnServer(ApplicationHelper.LOG.EVENT.LOCKED_PAGE_MUSKETEER_BUTTON+referral);
				gotoMusketeerPage(referral);
			}
		});
  		activity_layout.addView(activity_container_layout);
	}

	/**
	 * is_musketeer false gets the sub-level explanation with a single Got it button and cannot be
	 * cancelled. true gets the Sub-Skills dialog with Be a Musketeer and Later.
	 */
	public void playerCardSubSkillIndicatorCallback(boolean is_musketeer){
		if(!is_musketeer){
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			View rate_view=inflater.inflate(R.layout.rate_dialog, null);
			((TextView) rate_view.findViewById(R.id.rate_description)).setText("Between any two skill levels in Evrira, say between Accomplished and Remarkable, there exist multiple sub-levels.\n" +
					"Eg: The graphic above indicates from Very Low sub-level to Very High sub-level of Accomplished."
			);
			((ImageView) rate_view.findViewById(R.id.rate_dialog_image)).setImageResource(R.drawable.sub_skills_help);

			//Add buttons and listeners to it
			builder.setView(rate_view);
			builder.setTitle("Sub-Skill Levels");
			builder.setPositiveButton("Got it!", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which){}
			});
			builder.setCancelable(false);
			builder.show();
		}
		else {
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			View rate_view=inflater.inflate(R.layout.rate_dialog, null);
			((TextView) rate_view.findViewById(R.id.rate_description)).setText("Sub skill level of players are only visible to Musketeers.\nBe a Musketeer to use this feature.");
			((ImageView) rate_view.findViewById(R.id.rate_dialog_image)).setImageResource(R.drawable.sub_skills_help);

			//Add buttons and listeners to it
			builder.setView(rate_view);
			builder.setTitle("Sub-Skills");
			builder.setPositiveButton("Be a Musketeer", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which){
					gotoMusketeerPage(getLocalClassName());
				}
			});
			builder.setNegativeButton("Later", null);
			builder.show();
		}
	}

	/**
	 * Makes the view visible and replaces its click listener with one that shows the tooltip
	 * anchored to it.
	 */
	public void showButtonAndAttachToolTipOnClick(final View view, final CharSequence tip_string, final it.sephiroth.android.library.tooltip.TooltipManager.Gravity tool_tip_position){
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new OnClickListener(){
  			@Override
			public void onClick( View v){
				showTooltip(view, tip_string, tool_tip_position);
			}
  		});
	}

	/**
	 * Every tooltip from here uses id 100, closes on an outside touch with a 60000 ms (one minute)
	 * close timeout and has an 800 ms activate delay.
	 */
	public void showTooltip(View view, CharSequence tip_string, it.sephiroth.android.library.tooltip.TooltipManager.Gravity tool_tip_position){
		it.sephiroth.android.library.tooltip.TooltipManager
				.getInstance(BaseActivity.this)
				.create(100)
				.anchor(view, tool_tip_position)
				.closePolicy(it.sephiroth.android.library.tooltip.TooltipManager.ClosePolicy.TouchOutside, 60000L)
				.activateDelay(800L)
				.text(tip_string)
				.withStyleId(R.style.ToolTipLayoutCustomStyle)
				.show();
	}


	public void showBlitzModeHelpPopup(final View view){
		showTooltip(view, "If Blitz mode is set, the whole match will be played much faster, ~ 70 min",
				it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
	}

	public void showSetLineupHelpPopup(final View view, final CharSequence tip_string){
		showTooltip(view, tip_string, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.BOTTOM);
	}

	//Popover view related
	public void showSkillsPopover(View v){
		// v must be a TextView holding a skill name; its text picks the highlighted row, compared
		// ignoring case.
		String player_skill_string=((TextView) v).getText().toString();
		LayoutInflater inflater = (LayoutInflater ) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ScrollView content_view=(ScrollView) inflater.inflate(R.layout.skills_popover, null, false);
        TableLayout skills_poppver_table=(TableLayout) content_view.findViewById(R.id.skills_poppver_table);

        int row_number=0;
        // The 21 level names are listed in a fixed order and numbered 0 to 20; each row is
        // coloured by Player.getPrimarySkillColor for its name.
        for(String skill_level:new String[]{"Non-existent", "Horrible", "Hopeless", "Useless", "Mediocre", "Average", "Reliable", "Accomplished", "Remarkable"
				,"Brilliant", "Exemplary", "Prodigious", "Fantastic", "Magnificent", "Masterful", "Supreme", "Magical", "Legendary", "Wonderous", "Demigod", "Titan"})  {

  	 		TableRow row=(TableRow) inflater.inflate(R.layout.skills_popover_table_row, null, false);

  	 		int this_skill_color=Color.parseColor(Player.getPrimarySkillColor(skill_level));

  	 		((TextView) row.findViewById(R.id.skills_poppver_table_row_number)).setText(row_number+".");
  	 		((TextView) row.findViewById(R.id.skills_poppver_table_row_number)).setTextColor(this_skill_color);
  	 		((TextView) row.findViewById(R.id.skills_poppver_table_row_name)).setText(skill_level);
  	 		((TextView) row.findViewById(R.id.skills_poppver_table_row_name)).setTextColor(this_skill_color);
  	 		// Only the matching row's name cell gets the pale yellow background.
  	 		if(player_skill_string.equalsIgnoreCase(skill_level)){
  	 			row.findViewById(R.id.skills_poppver_table_row_name).setBackgroundColor(Color.parseColor("#FFFFCC"));

	  	 		// A match at row 10 or later (Exemplary onward) scrolls the popover to its end.
	  	 		// post defers that until after this loop, when every row has been added.
	  	 		if(row_number>=10)
		  			content_view.post(new Runnable(){
						@Override
						public void run() {
						    content_view.fullScroll(ScrollView.FOCUS_DOWN);
						}
					});
	  	 	}
	  	 	skills_poppver_table.addView(row);
  	 	    row_number++;
  	 	}
        // The popover content is 400×600 and is shown from root_relative_wrapped_layout, pointing
        // at v's frame, with this activity as delegate.
        PopoverView popoverView=new PopoverView(this, content_view);
        popoverView.setContentSizeForViewInPopover(new Point(400, 600));
        popoverView.setDelegate(this);
        popoverView.showPopoverFromRectInViewGroup((ViewGroup) findViewById(R.id.root_relative_wrapped_layout), PopoverView.getFrameForView(v), 15, true);
	}

	/**
	 * The four popover delegate callbacks are empty.
	 */
	public void popoverViewWillShow(PopoverView view) {
	}

	public void popoverViewDidShow(PopoverView view) {
	}

	public void popoverViewWillDismiss(PopoverView view) {
	}

	public void popoverViewDidDismiss(PopoverView view) {
	}

	/**
	 * Convenience forms with no first-option URL and an empty referral; this one also passes no
	 * file, so it goes straight to shareLink.
	 */
	public void share(String link, String subject, String message_text){
		share(link,null, subject, message_text, null,"");
	}

	public void share(String link, String subject, String message_text, File file){
		share(link, null, subject, message_text, file,"");
	}


	/**
	 * With a file, the user first picks Share Screenshot or Share Link; without one the link
	 * options open directly.
	 */
	public void share(final String link, final String first_share_option_url, final String subject, final String message_text, final File file, final String referral){

		if(file!=null){
			final CharSequence[] items = { "Share Screenshot", "Share Link" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Share");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {
					if(items[item].equals("Share Link"))
						shareLink(link, first_share_option_url, subject, message_text, referral);
					else if(items[item].equals("Share Screenshot")){
						// shareScreenshot receives the literal text "Share Link" when link is
						// null.
						shareScreenshot(link==null?"Share Link":link, file);
					}
				}
			});
			builder.show();
		}
		else{
			shareLink(link, first_share_option_url, subject, message_text, referral);
		}
	}

	/**
	 * Sends the file through the system chooser with the link as text, and also copies the link to
	 * the clipboard and tells the user it can be pasted.
	 */
	public void shareScreenshot(String link, File file){
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
		intent.setType("image/*");
		Uri uri = Uri.fromFile(file);
		intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);	
		intent.putExtra(android.content.Intent.EXTRA_TEXT, link);
		startActivity(Intent.createChooser(intent, "Share via"));

		// Copying runs right after the chooser is started, whichever target the user picks.
		ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("Link url", link);
		clipboard.setPrimaryClip(clip);

		Toast.makeText(getApplicationContext(), "Link copied, you can paste it to add link to the share", Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds the option list: WhatsApp and Messenger only when installed, shown with their own
	 * icons, plus Facebook, Twitter, Copy and More always. Each choice runs its share and then
	 * closes share_dialog.
	 */
	public void shareLink(final String link, final String first_share_option_url, final String subject, final String message_text, final String referral){

		//Check if applications are installed or not and add them to the list
		PackageManager pm = getPackageManager();
		final List<ShareOption> options = new ArrayList();
		if(isAppInstalled("com.whatsapp")){
			try{
				Drawable icon = pm.getApplicationIcon("com.whatsapp");
				options.add(new ShareOption("WHATSAPP", "WhatsApp", icon));
			}catch (PackageManager.NameNotFoundException e) {}
		}
		options.add(new ShareOption("FACEBOOK", "Facebook", getResources().getDrawable(R.drawable.facebook)));
	    if(isAppInstalled("com.facebook.orca")) {
			try {
		        Drawable icon = pm.getApplicationIcon("com.facebook.orca");
				options.add(new ShareOption("MESSENGER", "Messenger", icon));
		    } catch (PackageManager.NameNotFoundException e) {}
	    }
		options.add(new ShareOption("TWITTER", "Twitter", getResources().getDrawable(R.drawable.twitter)));
		options.add(new ShareOption("COPY", "Copy to Clipboard", getResources().getDrawable(R.drawable.clipboard)));
		options.add(new ShareOption("MORE", "More", getResources().getDrawable(R.drawable.more_options)));

		//Add the list the Dialog
		ListView options_listview = new ListView(this);
		options_listview.setAdapter(new ShareOptionsListAdapter(this, options));

		//Add the buttons
		options_listview.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id){
				ShareOption option_clicked=options.get(position);
				String first_option;
				// first_option is the link, or message_text when link is null, followed by three
				// line breaks and first_share_option_url when one is given; link L and URL U give
				// "L\n\n\nU". Only WhatsApp and Twitter use it.
				if(first_share_option_url!=null)
					first_option=(link==null?message_text:link)+"\n\n\n"+first_share_option_url;
				else
					first_option=(link==null?message_text:link);

				// More sends message_text plus the link, or a default play line when link is null,
				// as plain text to any app through ACTION_SEND without a chooser.
				if(option_clicked.network.equals("MORE")) {
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, message_text + "\n\n" + (link == null ? "Play at http://www.game.example" : link));
					sendIntent.setType("text/plain");
					startActivity(sendIntent);
					dismissShareDialog();
				}
				else if(option_clicked.network.equals("WHATSAPP")){
				    shareOnWhatsApp(first_option, subject);
					dismissShareDialog();
				}
				else if(option_clicked.network.equals("FACEBOOK")){
				    shareOnFacebook(link, subject, message_text);
					dismissShareDialog();
				}
				else if(option_clicked.network.equals("MESSENGER")){
					shareOnMessenger(link, subject, message_text);
					dismissShareDialog();
				}
				else if(option_clicked.network.equals("TWITTER")){
				    shareOnTwitter(first_option, subject);
					dismissShareDialog();
				}
				else if(option_clicked.network.equals("COPY")){
					ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Link url", link);
					clipboard.setPrimaryClip(clip);
					Toast.makeText(getApplicationContext(), "Link copied, you can paste it to add link to the share", Toast.LENGTH_LONG).show();
					dismissShareDialog();
				}
 			}
 		});

		//Create and show the alert dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Share via");
		builder.setView(options_listview);
        // Kept in share_dialog so item clicks can close it through dismissShareDialog.
        share_dialog = builder.show();
	}

	/**
	 * Does nothing when no share dialog was opened or it is already closed.
	 */
	public void dismissShareDialog(){
		if(share_dialog!=null && share_dialog.isShowing()){
			share_dialog.dismiss();
		}
	}

	/**
	 * getPackageInfo either finds the package or throws NameNotFoundException, which is read as
	 * not installed.
	 */
	public boolean isAppInstalled(String package_name) {
	    PackageManager pm = getPackageManager();
	    boolean app_installed;
	    try {
	        pm.getPackageInfo(package_name, PackageManager.GET_ACTIVITIES);
	        app_installed = true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	        app_installed = false;
	    }
	    return app_installed;
	}

	// Whatsapp share
	public void shareOnWhatsApp(String link, String subject){
		// Targets WhatsApp's contact picker component directly; shareLink offers this option only
		// when the app is installed.
		ComponentName cn = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
		Intent sendIntent = new Intent();
		sendIntent.setComponent(cn);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, link);
		startActivity(sendIntent);
	}

	/**
	 * Sends message_text and link as one text, together with the Messenger protocol version and
	 * this app's Facebook application id, started for a result with request code 1.
	 */
	public void shareOnMessenger(String link, String subject, String message_text) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setPackage("com.facebook.orca");
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, message_text + "\n"+ link);

		intent.putExtra("com.facebook.orca.extra.PROTOCOL_VERSION", 20150314);//version of api which intent will pass message on facebook messenger
		intent.putExtra("com.facebook.orca.extra.APPLICATION_ID", getString(R.string.fbApplicationId));
		startActivityForResult(intent, 1);// numeric constant greater than 0

	}

	/**
	 * Uses the Facebook share dialog with the link as content URL; when the dialog cannot show
	 * link content nothing happens. link must not be null, as Uri.parse rejects null.
	 */
	public void shareOnFacebook(String link, String subject, String message_text){
		ShareLinkContent content= new ShareLinkContent.Builder()
			.setContentUrl(Uri.parse(link))
			.setContentTitle(subject)
			.setContentDescription(message_text)
			.build();
		com.facebook.share.widget.ShareDialog shareDialog=new com.facebook.share.widget.ShareDialog(this);
		if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class))
			shareDialog.show(content);
	}

	/**
	 * Builds the tweet intent URL with url and text query parameters. The intent is restricted to
	 * the official Twitter app when it is installed; otherwise any handler, such as a browser, can
	 * open it.
	 */
	public void shareOnTwitter(String link, String subject){
		Uri.Builder uriBuilder = new Uri.Builder();
		uriBuilder.scheme("http")
				.authority("twitter.com")
				.appendPath("intent")
				.appendPath("tweet")
				.appendQueryParameter("url", link)
				.appendQueryParameter("text", subject);
		Intent tweet_intent=new Intent(Intent.ACTION_VIEW);
		tweet_intent.setData(Uri.parse(uriBuilder.build().toString()));

		// Narrow down to official Twitter app, if available:
		if (isAppInstalled("com.twitter.android"))
		    tweet_intent.setPackage("com.twitter.android");

		startActivity(tweet_intent);
	}

	// Other utils
	public void setLeagueGothicForViews(ArrayList<Integer> text_ids, View view){
    	// Each id must name a TextView inside view; the font is the one setFonts loaded.
    	for(Integer text_id:text_ids)
			((TextView) view.findViewById(text_id)).setTypeface(league_gothic_font);
	}

	/**
	 * Scales by screen density and truncates: 10 dp is 10 px at density 1, 15 px at 1.5 and 30 px
	 * at 3.
	 */
	public int getPxFromDp(int dp) {
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * Even indexes get the black legibility background and odd ones the alternate dark row, so
	 * rows 0, 2, 4 alternate with 1, 3.
	 */
	public void setZebraStyle(int index, View upper_layout_wraper){
		setZebraStyle(index, upper_layout_wraper, false);
	}

	public void setZebraStyle(int index, View upper_layout_wraper, boolean clickable){
		 if((index)%2==0)
		 	upper_layout_wraper.setBackgroundResource(R.drawable.legibility_content_black);  
		 else	
		 	upper_layout_wraper.setBackgroundResource(R.drawable.default_table_dark_row_background_alternate);
	}

	/**
	 * clickable swaps both backgrounds for their clickable versions.
	 */
	public void setDarkZebraStyle(int index, View upper_layout_wraper, boolean clickable){
		int even_row_style=R.drawable.default_table_dark_row_background;
		int odd_row_style=R.drawable.default_table_dark_row_background_alternate;
		if(clickable){
			even_row_style=R.drawable.default_table_row_background_clickable;
			odd_row_style=R.drawable.default_table_row_background_alternate_clickable;
		}

		// A negative odd index gives −1 from %, which is not 0, so it still takes the odd branch.
		if((index)%2==0)
			upper_layout_wraper.setBackgroundResource(even_row_style);
		else
			upper_layout_wraper.setBackgroundResource(odd_row_style);
	}

	/**
	 * Picks the same pair of backgrounds as setZebraStyle.
	 */
	public void setLegibleZebraStyle(int index, View upper_layout_wraper){
		 if((index)%2==0)
		 	upper_layout_wraper.setBackgroundResource(R.drawable.legibility_content_black);  
		 else	
		 	upper_layout_wraper.setBackgroundResource(R.drawable.default_table_dark_row_background_alternate);
	}

	/**
	 * Only affects a scroll_layout view in the current content, which must be an
	 * ObservableScrollView.
	 */
	public void setScrollLayout(boolean shouldScroll) {
		if(findViewById(R.id.scroll_layout)!=null){
	    	((ObservableScrollView) findViewById(R.id.scroll_layout)).setIsScrollable(shouldScroll);
		}
	}

	/**
	 * Serves the pre-built tab_views instead of inflating pages. instantiateItem adds the stored
	 * view to the pager and returns that view as the page key, which is why isViewFromObject is an
	 * identity check. destroyItem only detaches the view, so it can be added again later with its
	 * state intact.
	 */
	class TabsAdapter extends PagerAdapter{
		 @Override
		 public int getCount(){
			return tab_titles.size();
		 }

		 @Override
		 public boolean isViewFromObject(View view, Object object){
			return object == view;
		}

		@Override
		public CharSequence getPageTitle(int position){
			return tab_titles.get(position);	
		}

		/**
		 * The view must not already have a parent; destroyItem removes it before the pager asks
		 * for it again.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position){
			View returned_view=getViewForindex(position);
			 container.addView(returned_view);
			 return returned_view;
		}

		public View getViewForindex(int position){
			return tab_views.get(position);
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object){
			 container.removeView((View) object);
		}
	}

	/**
	 * When Play services are available and no onboarding id is stored in preferences, registration
	 * starts in the background.
	 */
	public void updateInitialOnboardingStep(int step){
		if(checkPlayServices()){
			gcm = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);
			initial_onboarding_regid = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getString("initial_onboarding_regid", "");
			if(initial_onboarding_regid.isEmpty())
				registerInBackground(true);
        }

		// The step is sent right away either way, so it does not wait for the registration id.
		application.getApiService().updateInitialOnboardingStep(deviceId, step, new Callback<OnboardingUpdateResponse>(){
			@Override
			public void failure(RetrofitError retrofitError){}

			@Override
			public void success(OnboardingUpdateResponse result, retrofit.client.Response response){}
		});
	}
	/**
	 * Avoids repeating the brand: when the model text already starts with the manufacturer text
	 * (case-sensitive), only the model is used; otherwise the result is the manufacturer, a space
	 * and the model. Both paths go through ApplicationHelper.capitalizeString.
	 */
	public String getDeviceName() {
 	   String manufacturer = Build.MANUFACTURER;
	   String model = Build.MODEL;
	   if (model.startsWith(manufacturer)) {
	     return ApplicationHelper.capitalizeString(model);
	   } else {
	     return ApplicationHelper.capitalizeString(manufacturer) + " " + model;
	   }
 	 }

	/**
	 * -1 means no tutorial action id is stored.
	 */
	public void updateOnboardingStep(String step){
		updateOnboardingStep(step, -1);
    }
    /**
     * Stores the step title, and the action id when it is not −1, in preferences before calling
     * the server, so the local values change even when the call fails.
     */
    public void updateOnboardingStep(final String step, int tutorial_action_fixed_id){

		getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putString("current_tutorial_step_title", step).apply();
		if(tutorial_action_fixed_id!=-1){
			getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putInt("tutorial_step_action_id", tutorial_action_fixed_id).apply();
		}

		application.getApiService().updateOnboardingStep(step, tutorial_action_fixed_id, new Callback<OnboardingUpdateResponse>(){
			@Override
			public void failure(RetrofitError retrofitError){
 				Toast.makeText(getApplicationContext(), ApplicationHelper.generic_error_message, Toast.LENGTH_LONG).show();
 			}

			@Override
			public void success(OnboardingUpdateResponse result, retrofit.client.Response response){
				// A successful reply whose current step is END sends the user to the first-time
				// dashboard, unless STATIC_DATA.PREFER_SCREENSHOT_MODE is set.
				if(result!=null && result.success){ 
 
 					//If tutorial is completed then send the user to the welcome page
					if(result.current_onboarding_step.equals("END") && !STATIC_DATA.PREFER_SCREENSHOT_MODE) 
		    			gotoDashboard(Dashboard.FIRST_TIME_DASHBOARD);
				}else{
					// The server's own error text is preferred; without one the generic message is
					// shown.
					if(result!=null && result.error !=null)
		    			Toast.makeText(getApplicationContext(), result.error, Toast.LENGTH_LONG).show();
		    		else
		    			Toast.makeText(getApplicationContext(), ApplicationHelper.generic_error_message, Toast.LENGTH_LONG).show();
				}
 			}
 		});
	}

	/**
	 * An empty result is what every caller in this class treats as no tutorial step in progress.
	 */
	public String getCurrentTutorialStepTitle(){
		return ApplicationHelper.getCurrentTutorialStepTitle(authUtil, this);
	}

	/**
	 * Hides and drops the coach mark, so a second call does nothing.
	 */
	public void removeCoachMarkView(){
		if(coach_mark_view != null){
			coach_mark_view.hide();
			coach_mark_view = null;
		}	
	}

	/**
	 * The event is sent with an empty callback, so its result is ignored.
	 */
	public void logEventOnServer(String event_data){
		application.getApiService().logEvent(event_data, ApplicationHelper.getEmptyRetrofitCallback());
    }

    /**
     * Shows and wires the header help button only when the top menu exists.
     */
    public void headerTooltip(final String tooltip_string){
		if(this.show_top_menu){
			findViewById(R.id.new_header_header_help_button).setVisibility(View.VISIBLE);
			showButtonAndAttachToolTipOnClick(findViewById(R.id.new_header_header_help_button), tooltip_string, it.sephiroth.android.library.tooltip.TooltipManager.Gravity.BOTTOM);
		}
    }

	/**
	 * Shows the help button and replaces its click listener with an empty one.
	 */
	public void headerHelpButtonTriggerFAQ(final int faq_id){
		if(this.show_top_menu){
	 		findViewById(R.id.new_header_header_help_button).setVisibility(View.VISIBLE);
			findViewById(R.id.new_header_header_help_button).setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v){
				}
			});
		}
	}

	/**
	 * Hook run after a credited video reply; it receives the MRP_VIDEO_WATCH_MRP_EARNED event
	 * name, not the network. Empty here.
	 */
	public void afterVideoWatchActions(String network){}

	/**
	 * Called from each network's reward callback with that network's name. It hides the watch
	 * button spinner if the screen has one and reuses an open loading dialog or opens a new one.
	 * Then it asks the server to credit the video.
	 */
	public void giveMRPForVideoWatch(String network){
		if(findViewById(R.id.watch_video_earn_mrp_button_loading)!=null)
			findViewById(R.id.watch_video_earn_mrp_button_loading).setVisibility(View.GONE);
		// An open dialog only gets its message changed, so only one loading dialog is ever
		// showing.
		if(loading_dialog!=null && loading_dialog.isShowing()){
		    loading_dialog.setMessage("Collecting MRP!");
          }
		else{
			showLoadingDialog("Collecting MRP!");
		}
		application.getApiService().collectMRPForVideoWatch(network, new Callback<com.google.gson.JsonObject>(){
			@Override
			public void failure(RetrofitError retrofitError){
  			 	Toast.makeText(getApplicationContext(), ApplicationHelper.generic_error_message, Toast.LENGTH_LONG).show();
				dismissLoadingDialog();
			}

			@Override
			public void success(com.google.gson.JsonObject result, retrofit.client.Response response){
				if(result != null){
					// The null third argument selects the TextView overload, which dismisses the
					// dialog; the explicit dismiss below also covers a null reply.
					processServerResponse(result, false, null);
					afterVideoWatchActions(ApplicationHelper.LOG.EVENT.MRP_VIDEO_WATCH_MRP_EARNED);
				}
				dismissLoadingDialog();
			}
		});
  	}

	/**
	 * Logs the button name, then asks Chartboost for a rewarded video at the Achievements
	 * location.
	 */
	public void callChartboost(String button_name){
		logEventOnServer(button_name);
		Chartboost.showRewardedVideo("Achievements");
	}

	/**
	 * Logs the button name, configures AdColony, shows a V4VC ad with adcoloy_listener and then
	 * adds listener, the one that credits the reward.
	 */
	public void callAdcolony(String btn_name){
		logEventOnServer(btn_name);
		com.jirbo.adcolony.AdColony.configure(this, "", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
		AdColonyV4VCAd ad = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID" );
		ad.withListener(adcoloy_listener);
		ad.show();
		//Register the AdColony listener
		com.jirbo.adcolony.AdColony.addV4VCListener(listener);
	}

	/**
	 * Only initialises Unity Ads with unity_listener; the video is shown from onFetchCompleted
	 * once the fetch ends.
	 */
	public void callUnity(String btn_name){
		logEventOnServer(btn_name);
		String gameId = "YOUR_UNITY_GAME_ID";
		UnityAds.init(this, gameId, unity_listener);
		UnityAds.setListener(unity_listener);
	}

	/**
	 * Picks one network. Chartboost is used when it is the top_priority_video_network (also the
	 * default) and enabled; AdColony when it is the priority and enabled; otherwise Unity if
	 * enabled. If none qualifies, nothing happens. E.g. priority ADCOLONY with
	 * video_network_adcolony stored as DISABLED falls through to Unity.
	 */
	public void initiateVideoAdCaching(){
		SharedPreferences pref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
		if(pref != null){
			String network = pref.getString("top_priority_video_network", "CHARTBOOST");
			if(isEnabledInPreference("video_network_chartboost", pref, true) && (network.equals("CHARTBOOST"))){
				callChartboost("CHARTBOOST_CALLED");
			}
			else if(isEnabledInPreference("video_network_adcolony", pref, true) && network.equals("ADCOLONY")){
				callAdcolony("ADCOLONY_CALLED");
			}
			else if(isEnabledInPreference("video_network_unity", pref, true)){
				callUnity("UNITY_CALLED");
			}
		}
	}

	/**
	 * Reads a stored boolean, unlike isEnabledInPreference, which reads a string.
	 */
	public boolean isBooleanEnabledInPreference(String val, boolean default_val){
		boolean bool_value = default_val;
		SharedPreferences pref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
		if(pref != null){
			bool_value = pref.getBoolean(val, default_val);
		}
		return bool_value;
	}

	/**
	 * Delegates to the three-argument form with the "com.evrira" preferences.
	 */
	public boolean isEnabledInPreference(String channel, boolean default_val){
		boolean channel_status = default_val;
		SharedPreferences pref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
		if(pref != null){
			return isEnabledInPreference(channel, pref, default_val);
		}
		return channel_status;
	}

	public boolean isEnabledInPreference(String channel, SharedPreferences pref, boolean default_val){
		// Switches are stored as strings and only the exact text ENABLED counts as on, so
		// "enabled" in lower case is off. A missing key follows default_val: true acts as ENABLED,
		// false as DISABLED.
		String status = pref.getString(channel, (default_val ? "ENABLED" : "DISABLED"));
		return status.equals("ENABLED");
	}

    /**
     * Defaults to the match_native_ad layout with the call to action shown.
     */
    public void renderFbNativeAd(String ad_id, ViewGroup wrapper){
    	renderFbNativeAd(ad_id, wrapper, R.layout.match_native_ad);
    }

    public void renderFbNativeAd(String ad_id, ViewGroup wrapper, int layout_id){
    	renderFbNativeAd(ad_id, wrapper, layout_id, false);
    }

    /**
     * Requests a w for ad_id. When it loads, the wrapper's contents are replaced by layout_id
     * filled from f(), g() and j() into the title, description and call-to-action views, plus the
     * icon, and the wrapper is made visible. An error leaves the wrapper as it was.
     */
    public void renderFbNativeAd(String ad_id, final ViewGroup wrapper, final int layout_id, final boolean hide_like_cta){
    	 //Request native ad for match page
    	 final w match_native_ad=new w(BaseActivity.this, ad_id);
    	 match_native_ad.a(new com.facebook.ads.f(){
			@Override
			public void onError(com.facebook.ads.a ad, com.facebook.ads.AdError error){}

			@Override
			public void onAdLoaded(com.facebook.ads.a ad){
				//Replace the wrapper contents with the loaded native ad layout
				wrapper.removeAllViews();
				LinearLayout match_ad_wrapper=(LinearLayout) getLayoutInflater().inflate(layout_id, wrapper, false);
		        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		        match_ad_wrapper.setLayoutParams(params);
				wrapper.addView(match_ad_wrapper);
				wrapper.setVisibility(View.VISIBLE);

				//Assign values to various views of the native ad
	  		    ((TextView) match_ad_wrapper.findViewById(R.id.native_ad_title)).setText(match_native_ad.f());
	  		    ((TextView) match_ad_wrapper.findViewById(R.id.native_ad_description)).setText(match_native_ad.g());
	  		    if(!hide_like_cta)
	  		    	((Button) match_ad_wrapper.findViewById(R.id.native_ad_call_to_action)).setText(match_native_ad.j());

	  		    // The icon is 100 dp square beside the call-to-action button. LEFT_OF is used
	  		    // before API 17 and START_OF from 17, the version that added the start-relative
	  		    // rule.
	  		    RelativeLayout.LayoutParams params_icon=new RelativeLayout.LayoutParams(getPxFromDp(100), getPxFromDp(100)); 
		        if(Build.VERSION.SDK_INT < 17)
	 			    params_icon.addRule(RelativeLayout.LEFT_OF, R.id.native_ad_call_to_action);
	 		    else
	 			    params_icon.addRule(RelativeLayout.START_OF, R.id.native_ad_call_to_action);
			    params_icon.addRule(RelativeLayout.CENTER_VERTICAL);
			    params_icon.setMargins(getPxFromDp(10), 0, 0, 0);
	 		    ((ImageView) match_ad_wrapper.findViewById(R.id.native_ad_icon)).setLayoutParams(params_icon); 
 	  		    Picasso.with(getApplicationContext())
	  		    		.load(match_native_ad.c().a())
	  		    		.placeholder(R.drawable.native_ad_image)
	  		    		.into((ImageView) match_ad_wrapper.findViewById(R.id.native_ad_icon));

		  		// With the call to action hidden, the whole ad layout is passed to a(view) instead
		  		// of just the button.
		  		if(!hide_like_cta){
		  		  	//Register clicks
		  			match_native_ad.a(match_ad_wrapper.findViewById(R.id.native_ad_call_to_action));
		  		}else
		  			match_native_ad.a(match_ad_wrapper);
			}
		});
		// a() is called only after the listener is attached, so the load result cannot be missed.
		match_native_ad.a();
    }

    /**
     * Falls back to "Rs ", with a trailing space, when there is no user data or no currency
     * string.
     */
    public String getCurrentUserCurrencyString(){
    	return authUtil!=null && authUtil.current_user_data!=null && authUtil.current_user_data.currency_string!=null ? authUtil.current_user_data.currency_string : "Rs ";
    }

 	/**
 	 * Appends a message view to the given container; the parameter shadows the activity_layout
 	 * field.
 	 */
 	public void renderTourNotAvailableYetTab( LinearLayout activity_layout, String message){
 		View activity_container_layout=getLayoutInflater().inflate(R.layout.display_message, activity_layout, false);

		activity_container_layout.findViewById(R.id.message).setVisibility(View.VISIBLE);
		((TextView) activity_container_layout.findViewById(R.id.message)).setText(message);
  		activity_layout.addView(activity_container_layout);
 	}

	/**
	 * The dialog is built on the given context, but its view is inflated with this activity's
	 * inflater.
	 */
	public void showBookmarkBuyMusketeerDialog(Context context, final String referral){
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		LayoutInflater inflater = getLayoutInflater();
		View rate_view=inflater.inflate(R.layout.be_musketeer_dialog, null);
		((TextView) rate_view.findViewById(R.id.rate_description)).setText("You need to be a musketeer to unlock this feature!");
		((ImageView) rate_view.findViewById(R.id.rate_dialog_image)).setImageResource(R.drawable.bookmark_sneak_peek);

		//Add buttons and listeners to it
		builder.setView(rate_view);
		builder.setTitle("Player Bookmark");
		builder.setPositiveButton("Be a Musketeer", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				gotoMusketeerPage(referral);
			}
		});
		builder.setNegativeButton("Later", null);
		builder.show();
	}

	/**
	 * False without user data.
	 */
	public boolean showFakeMatch(){
		return this.authUtil!=null && this.authUtil.current_user_data!=null && this.authUtil.current_user_data.show_fake_match;
	}

	/**
	 * Fixed to false, so isTutorialTypeB always returns true.
	 */
	public boolean isTutorialTypeA(){
		return false;
	}
	
	public boolean isTutorialTypeB(){
		return !isTutorialTypeA();
	}

	/**
	 * The reply goes through processServerResponse, so updated user data redraws the drawer and
	 * top menu; a failure only shows the generic error.
	 */
	public void rewardPoints(String reward_type){
		application.getApiService().rewardPoints(reward_type, new Callback<com.google.gson.JsonObject>(){
			@Override
			public void failure(RetrofitError retrofitError){
  			 	Toast.makeText(getApplicationContext(), ApplicationHelper.generic_error_message, Toast.LENGTH_LONG).show();
			}

			@Override
			public void success(com.google.gson.JsonObject result, retrofit.client.Response response){
				if(result!=null){
					processServerResponse(result, false, null);
				}
			}
		});
	}

    /**
     * False without user data.
     */
    public boolean userIsAllowedForTourActions(){
 	return authUtil!=null && authUtil.current_user_data!=null && authUtil.current_user_data.is_allowed_for_tour_actions;
    }

    /**
     * These three finish this screen before starting the next, so it is not kept in the back
     * stack.
     */
    public void gotoNetSession() {
 	   Intent i = new Intent(this, NetSessionActivity.class);
 	   this.finish();
 	   startActivity(i);
    }

    public void gotoSquadSelection() {
 	   Intent i = new Intent(this, SquadSelectionActivity.class);
 	   this.finish();
 	   startActivity(i);
    }

    public void gotoFillerBeforeNetSession() {
 	   Intent i = new Intent(this, FillerBeforeNetSessionActivity.class);
 	   this.finish();
 	   startActivity(i);
    }

	/**
	 * Requires float_ad_enabled stored as ENABLED, an agent and an active campaign. When the
	 * bitmap for the fixed resource id exists, a one-shot layout listener layers it over the white
	 * popup background. ad_wrapper must sit in a RelativeLayout, since its params are cast.
	 */
	public void renderGreedyBubble(final View ad_wrapper){
		if(isEnabledInPreference("float_ad_enabled", false) && application.getGGAgent() != null && application.getGGAgent().activeCampaign() != null ){
			final Bitmap bmp = application.getGreedyBitmapByResId("float-1262");
        	if(bmp != null){
	            ad_wrapper.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
	                @Override
	                public void onGlobalLayout() {
	                    // The listener removes itself first, so the background is built once,
	                    // after the first layout has given the view its size and position.
	                    ad_wrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						Drawable d = ad_wrapper.getResources().getDrawable(R.drawable.default_popup_white_background);
						ad_wrapper.setBackgroundDrawable(new LayerDrawable(new Drawable[]{d, new BitmapDrawable(bmp)}));

						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ad_wrapper.getLayoutParams();
						params.setMargins(10, ad_wrapper.getTop(), 0, 0);
						ad_wrapper.setLayoutParams(params);
	                }
	            });
        	}
		}
	}

	/**
	 * Also needs show_ads for the user and a bitmap for ad_unit_id. The wrapper is made visible,
	 * then after its first layout gets a layered background (gradient mask, white background,
	 * banner bitmap, arrow) and a height fitted to the bitmap. The campaign is resumed at the end.
	 */
	public void renderGreedyBanner(final ViewGroup ad_wrapper, final int campaign_count, final String ad_unit_id){
		if(authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.show_ads && isEnabledInPreference("float_ad_enabled", false) && application.getGGAgent() != null && application.getGGAgent().activeCampaign() != null){
			final Bitmap bmp = application.getGreedyBitmapByResId(ad_unit_id);
        	if(bmp != null){
				if(ad_wrapper.getVisibility() != View.VISIBLE)
					ad_wrapper.setVisibility(View.VISIBLE);
	            ad_wrapper.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
	                @Override
	                public void onGlobalLayout() {
	                    ad_wrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						// The height scales the bitmap to the wrapper width and divides by
						// campaign_count: a 600×200 bitmap in a 1080 px wrapper gives 200 × 1.8 =
						// 360 px with one campaign and 180 px with two.
						int new_height = (int) ((bmp.getHeight()*((double)ad_wrapper.getWidth()/bmp.getWidth()))/campaign_count);
                        // A width of 0 gives 0 here, so the screen width is used instead.
                        if (new_height <= 0)
                            new_height = (int) ((bmp.getHeight() * ((double) ad_wrapper.getResources().getDisplayMetrics().widthPixels / bmp.getWidth())) / campaign_count);
	                    ShapeDrawable mask = new ShapeDrawable();
	                    mask.setShape(new RectShape());
	                    // With more than one campaign the gradient starts at y −20 and the first
	                    // three layers are inset 20 px from the top and left; a single campaign
	                    // uses no offset.
	                    int temp = campaign_count != 1 ? -20 : 0;
		                Paint paint = mask.getPaint();
		                paint.setShader(new LinearGradient(0f, temp, 600f, new_height, Color.rgb(18,110,90), Color.rgb(60,183,153), Shader.TileMode.MIRROR));
	                    Drawable d = new BitmapDrawable(bmp);
	                    Drawable[] layers = new Drawable[4];
	  	                layers[0] = mask;
	  	                layers[1] = ad_wrapper.getResources().getDrawable(R.drawable.default_popup_white_background);
	  	                layers[2] = d;
	  	                layers[3] = ad_wrapper.getResources().getDrawable(R.drawable.dark_green_right_arrow);
	  	                LayerDrawable ld = new LayerDrawable(layers);
	  	                // Layers 0 to 2 share the same inset so the mask, background and bitmap
	  	                // line up.
	  	                ld.setLayerInset(0, campaign_count == 1 ? 0 : 20, campaign_count == 1 ? 0 : 20, 0, 0);
	                    ld.setLayerInset(1, campaign_count == 1 ? 0 : 20, campaign_count == 1 ? 0 : 20, 0, 0);
	                    ld.setLayerInset(2, campaign_count == 1 ? 0 : 20, campaign_count == 1 ? 0 : 20, 0, 0);
	                    // The arrow is inset to the right edge minus arrow_offset and centred
	                    // vertically: height 360 with an offset of 40 gives a top inset of (360 −
	                    // 40) / 2 = 160.
	                    ld.setLayerInset(3, ad_wrapper.getWidth() - ad_wrapper.getResources().getDimensionPixelOffset(R.dimen.arrow_offset), (new_height - ad_wrapper.getResources().getDimensionPixelOffset(R.dimen.arrow_offset)) / 2, 0, 0);
	                    ad_wrapper.setBackgroundDrawable(ld);
						RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ad_wrapper.getLayoutParams();
						params.height = new_height;
						ad_wrapper.setLayoutParams(params);
						// The campaign is resumed only after its banner has been drawn into the
						// wrapper.
						application.getGGAgent().resumeCampaign(ad_unit_id);
	                }
	            });
        	}
		}
	}
}
