/*
 * Runs the player auction screen as a tabbed page. Its first tab lists transfers fetched from the
 * API, loads more as the user scrolls, and offers a filter popup and a swipeable player detail
 * dialog. The other tabs hold Transfer Guru saved search criteria, an auction tracker and an FAQ.
 * onCreate picks three or four tab titles from a newbie and musketeer test, then requests the
 * first page; handleData stores the list, filters and regions in fields and calls render to fill
 * tab 0. The other tabs are built the first time each is selected in onPageSelected, guarded by
 * tab_pages_is_rendered. Each network result arrives through a Retrofit Callback and goes through
 * processServerResponse before its status is checked, and popupWindow holds whichever popup was
 * opened last.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.ActiveTransfer;
import com.evrira.models.AuctionCenterFiltersList;
import com.evrira.models.FavoriteTransferCriteria;
import com.evrira.models.Player;
import com.evrira.models.Region;
import com.evrira.models.Transfer;
import com.evrira.views.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuctionCenterActivity extends BaseActivity {

    /**
     * Market results shown in tab 0. The initial load and each applied filter replace it,
     * loadMorePlayers extends it in place, and it is the page source for the player detail dialog
     * when that dialog is opened from a market row.
     */
    public List<Transfer> transfers;
    /**
     * Results for the selected Transfer Guru criteria; the detail dialog pages through this list
     * instead when it is opened from a guru row.
     */
    public List<Transfer> current_favorite_transfers;
    /**
     * Criteria returned with the guru results. Its criteria_id is sent back when guru filters are
     * updated or the guru is stopped, and its status decides whether the stop button is shown. It
     * stays null until the guru tab's first load succeeds.
     */
    public FavoriteTransferCriteria current_favorite_transfer_criteria;

    /**
     * Region choices for the filter popups; handleData inserts an ANY REGION entry with id 0 at
     * index 0.
     */
    public List<Region> regions;
    public Spinner criteria_spinner;

    public View activity_auction_center;
    public View activity_transfer_guru;
    public LinearLayout transfer_guru_tab_view;

    public PlayerViewHelper player_view_helper;
    /**
     * Market filter state. It is recreated on each initial load and on reset, and its params map
     * is sent with every filter and paging request, so later pages keep the applied filters.
     */
    public AuctionCenterFiltersList filter_list;
    /**
     * Guru filter state, kept apart from filter_list so the two popups don't overwrite each other.
     * Its params map is built with true where the market one uses false.
     */
    public AuctionCenterFiltersList transfer_guru_filter_list = new AuctionCenterFiltersList();
    /**
     * Taken from has_more_players in each market response; loadMorePlayers does nothing while it
     * is false.
     */
    public Boolean has_more_players = false;
    /**
     * Set while a paging request is in flight so repeated scroll events send no duplicate
     * requests; both the success handler and the failure callback clear it.
     */
    public Boolean loading_more_players = false;
    /**
     * Decides whether render shows filter_on_text.
     */
    public boolean transfer_filter_applied ;
    /**
     * Criteria the server reports for the market list; showFilters preselects the popup from it
     * when it is present and its criteria_id is not -1.
     */
    public FavoriteTransferCriteria transfer_filter_criteria = null;
    /**
     * Selected region from the last market response; 0 matches the ANY REGION entry.
     */
    public int region_id = 0;
    /**
     * Shared by the first-time help popup and both filter popups. Each new popup replaces the
     * reference, and onBackPressed dismisses whichever one it holds.
     */
    public PopupWindow popupWindow;
    private Bitmap greedy_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base class settings are assigned before super.onCreate. intiate_tabs is false, so
        // the tabs are built by the explicit initiateTabs() call below, after tab_titles has been
        // chosen.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        bottom_menu_index_select = 2;
        super.onCreate(savedInstanceState);
        // Newbies without musketeer status get three tabs and no Transfer Guru, so positions 1 and
        // 2 are the tracker and the FAQ; everyone else gets four tabs, which moves those to 2 and
        // 3. onPageSelected repeats this same test to map positions to tabs.
        if( isUserNewBie() && !authUtil.current_user_data.is_musketeer ) {
            tab_titles = Arrays.asList(new String[]{"Transfer Market", "Auction Tracker", "FAQ"});
            headerHelpButtonTriggerFAQ(1);
        } else {
            tab_titles = Arrays.asList(new String[]{"Transfer Market", "Transfer Guru", "Auction Tracker", "FAQ"});
            headerHelpButtonTriggerFAQ(2);
        }
        initiateTabs();
        renderNewPageHeader("Player Auction");
        findViewById(R.id.bottom_menu_auction_button).setBackgroundResource(R.drawable.new_bottom_menu_selected_bg);

            // Only a failure shows a toast; the loader in tab 0 stays until a successful response
            // is rendered.
            Callback<JsonObject> auction_callback =  new Callback<JsonObject>(){
                @Override
                public void success(JsonObject json, Response response) {
                    handleData(json);
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
                }
            };

        // Requests page 1 of the market; handleData processes the response.
        application.getApiService().auctionCenterActivity(1,auction_callback);

    }

    /**
     * Parses the initial market response into fields and renders tab 0 on SUCCESS. On
     * REDIRECT_TOUR the activity finishes and the tour screen opens. Any other status changes
     * nothing and leaves the loader showing.
     */
    public void handleData(JsonObject json) {
        processServerResponse( json, true, null);
        if ( json.get("status").getAsString().equals("SUCCESS") ) {
            transfers = new Gson().fromJson( json.get("transfers"), new TypeToken<List<Transfer>>() {}.getType());
            // A fresh list with default values; initializeFilters has to run before the list
            // builds a popup layout or request params.
            filter_list = new AuctionCenterFiltersList();
            filter_list.initializeFilters();
            has_more_players = json.get("has_more_players").getAsBoolean();

            transfer_filter_criteria = new Gson().fromJson( json.get("transfer_filter_criteria"), new TypeToken<FavoriteTransferCriteria>() {}.getType() );
            transfer_filter_applied = json.get("transfer_filter_applied").getAsBoolean();
            player_view_helper = PlayerViewHelper.helper(AuctionCenterActivity.this);
            regions = new Gson().fromJson( json.get("regions"),new TypeToken<List<Region>>() {}.getType() );
            region_id = json.get("region_id").getAsInt();
            // Prepends a region with id 0 so the region filter can mean no restriction. For
            // example, a server list [A, B] becomes [ANY REGION, A, B]. The response must contain
            // regions, because add is called on the parsed list.
            Region r= new Region();
            r.id=0;
            r.name = "ANY REGION";
            regions.add(0,r);
            // Runs last because render reads transfers, transfer_filter_applied and regions, which
            // are set above.
            render();


        } else if( json.get("status").getAsString().equals("REDIRECT_TOUR") ){
            finish();
            gotoTourAuctionActivity();
        }
    }

    /**
     * Builds tab 0 from the parsed fields. It removes the loader, inflates the market layout
     * without attaching it, fills the list and the filter indicator, and only then adds the layout
     * and marks tab 0 as rendered.
     */
    public void render() {
        LinearLayout layout_container = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        layout_container.removeView( layout_container.findViewById(R.id.initial_loader));
        activity_auction_center = getLayoutInflater().inflate(R.layout.activity_auction_center,
                        layout_container,
                        false);
        // Appends rows with new_results false, since the freshly inflated list is still empty.
        addTransferPlayerInList(transfers, false);
        activity_auction_center.findViewById(R.id.show_filters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilters();
            }
        });

        if(transfer_filter_applied)
        {
            activity_auction_center.findViewById(R.id.filter_on_text).setVisibility(View.VISIBLE);
        }
        else {
            activity_auction_center.findViewById(R.id.filter_on_text).setVisibility(View.GONE);
        }

        // The first-time auction popup is offered only when user data is present, the user id is
        // at least 500000, and the preference flag has not yet been saved.
        if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.user_id >= 500000){
            SharedPreferences shared_preferences = getSharedPreferences("com.evrira", MODE_PRIVATE);
            boolean auction_first_time_popup_shown = shared_preferences.getBoolean("auction_first_time_popup_shown",false);
            if(!auction_first_time_popup_shown)
            {
                showFirstTimePopup();
            }
        }


        layout_container.addView(activity_auction_center);
        // onPageSelected checks this flag before it builds tab 1, so the second tab is not built
        // before this point.
        tab_pages_is_rendered.set(0, true);
        renderGreedyBubble(activity_auction_center.findViewById(R.id.advanced_button_wrap));

    }

    /**
     * Shows a full-screen tutorial popup; -1 for width and height is MATCH_PARENT. The shown flag
     * is saved only when Okay is tapped. If the back button closes the popup instead,
     * onBackPressed dismisses it without saving, so it appears again on the next render.
     */
    public void showFirstTimePopup()
    {
        LinearLayout view = (LinearLayout)getLayoutInflater().inflate(R.layout.tutorial_full_screen_help_layout, null, false);
        this.popupWindow = new PopupWindow(view, -1, -1, true);

        TextView message = (TextView)view.findViewById(R.id.tutorial_full_screen_help_message);
        String text = "Boss, we can make our team stronger by buying good players. Place a bid on any player you like. " +
                "Remember, if another team outbids us, we need to raise our bid before the deadline.";

        message.setText(text);
        ((TextView)view.findViewById(R.id.tutorial_full_screen_close_button)).setText("Okay");

        ((TextView)view.findViewById(R.id.tutorial_full_screen_close_button)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {

                if (AuctionCenterActivity.this.popupWindow != null)
                {
                    AuctionCenterActivity.this.popupWindow.dismiss();
                }
                SharedPreferences shared_preferences = getSharedPreferences("com.evrira", MODE_PRIVATE);
                shared_preferences.edit().putBoolean("auction_first_time_popup_shown", true).apply();

            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the market filter popup. The inflated view sits in a one-element array because the
     * reset listener is an anonymous class that can only capture final locals, and it must be able
     * to replace the reference after rebuilding the layout.
     */
    public void showFilters() {
        final View[] view = {((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.auction_center_filters, null)};
        view[0].findViewById(R.id.reset_filters).setVisibility(View.VISIBLE);
        // Preselects the popup from the server's criteria, unless there are none or criteria_id is
        // -1.
        if( transfer_filter_criteria != null && transfer_filter_criteria.criteria_id != -1 )
            filter_list.setupTransferGuruFiltersSelections(transfer_filter_criteria, false);
        // initializeFiltersLayout and setupFilterListeners each return the view to use next, so
        // each result replaces view[0].
        view[0] = filter_list.initializeFiltersLayout(AuctionCenterActivity.this, view[0], regions, region_id,authUtil.current_user_data.is_musketeer);
        view[0] = filter_list.setupFilterListeners(AuctionCenterActivity.this, view[0]);
        popupWindow = new PopupWindow(view[0], -1, -1, true);
        view[0].findViewById(R.id.auction_filters_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }
        });
        // Captured once for the Apply listener, which reads the spinner values from this layout.
        final View filtersLayout = view[0];
        view[0].findViewById(R.id.apply_filters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spinner values are copied into filter_list before the popup closes, and
                // applyFilters then builds its request from filter_list.
                filter_list.fetchAndSaveValuesFromSpinnerFilters(filtersLayout, false);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
                applyFilters();
            }
        });
        view[0].findViewById(R.id.reset_filters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // Reset swaps in a new default filter list and rebuilds the popup layout from it.
                // Nothing is sent to the server until Apply is tapped.
                filter_list = new AuctionCenterFiltersList();
                filter_list.initializeFilters();
                view[0] = filter_list.initializeFiltersLayout(AuctionCenterActivity.this, view[0], regions, region_id,authUtil.current_user_data.is_musketeer);
                view[0] = filter_list.setupFilterListeners(AuctionCenterActivity.this, view[0]);
            }
        });
        // A background drawable is set together with outside touchability so that a tap outside
        // the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Anchored to the market layout, so render must have run before this popup can open.
        popupWindow.showAtLocation(activity_auction_center, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens the guru filter popup. It reuses the market filter layout with a new title and with
     * the sort and region sections hidden. Selections start from
     * current_favorite_transfer_criteria, so the guru tab's initial data must have loaded first.
     */
    public void showTransferGuruFilter() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.auction_center_filters, null);
        view.findViewById(R.id.auction_sort_by_container).setVisibility(View.GONE);
        view.findViewById(R.id.auction_region_container).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.auction_filters_title)).setText("Transfer Guru Filters");
        transfer_guru_filter_list.setupTransferGuruFiltersSelections(current_favorite_transfer_criteria, false);
        view = transfer_guru_filter_list.initializeFiltersLayout(AuctionCenterActivity.this, view, regions, region_id,authUtil.current_user_data.is_musketeer);
        final View popupView = transfer_guru_filter_list.setupFilterListeners(AuctionCenterActivity.this, view);
        this.popupWindow = new PopupWindow(popupView, -1, -1, true);
        popupView.findViewById(R.id.auction_filters_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                popupWindow = null;
            }
        });
        popupView.findViewById(R.id.apply_filters).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true reads the values for the guru variant; updateTransferGuruFilters
                // then sends them.
                transfer_guru_filter_list.fetchAndSaveValuesFromSpinnerFilters(popupView, true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                AuctionCenterActivity.this.popupWindow = null;
                AuctionCenterActivity.this.updateTransferGuruFilters();
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity_transfer_guru, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the guru filters together with the current criteria_id. On SUCCESS the returned
     * transfers and criteria replace both fields and the results are redrawn from scratch. On any
     * other status only the loading dialog is closed.
     */
    public void updateTransferGuruFilters() {
        showLoadingDialog("Sending criteria to Transfer Guru... ");
        Callback<JsonObject> callback=new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                if (json.get("status").getAsString().equals("SUCCESS")) {
                    dismissLoadingDialog();
                    current_favorite_transfers = (List)new Gson().fromJson(json.get("favorite_transfers"), new TypeToken<List<Transfer>>() {}.getType());
                    current_favorite_transfer_criteria = (FavoriteTransferCriteria)new Gson().fromJson(json.get("favorite_transfer_criteria"), new TypeToken<FavoriteTransferCriteria>() {}.getType());
                    AuctionCenterActivity.this.displayTransferGuruResults(current_favorite_transfers, true);
                    Toast.makeText(getApplicationContext(), "Your request was accepted.", Toast.LENGTH_LONG).show();
                    return;
                }
                dismissLoadingDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        };
        application.getApiService().updateTransferGuruFilters(transfer_guru_filter_list.getFiltersAsParamsMap(true), current_favorite_transfer_criteria.criteria_id,callback);
    }

    /**
     * Adds one mini row per transfer to the market list. With new_results true the list is cleared
     * first, and an empty list gets a no-results message. With false the rows are appended, which
     * is how paging uses it.
     */
    public void addTransferPlayerInList(List<Transfer> transfer_list, Boolean new_results) {
        LinearLayout layout_container = (LinearLayout) activity_auction_center.findViewById(R.id.auction_results_list);
        if( new_results ) {
            layout_container.removeAllViews();
            if( transfer_list.size() == 0 ){
                TextView no_results_text_view = new TextView(AuctionCenterActivity.this);
                no_results_text_view.setText("No player found fitting your criteria. Try with lower expectations..");
                layout_container.addView(no_results_text_view);
            }
        }
        // counter is local, so the ad slot counts from the start of each call. A first page of 10
        // gets one ad and a later page of 10 gets another within its own rows, while a call with
        // fewer than three transfers adds none.
        int counter = 0;
        for( final Transfer transfer : transfer_list ) {
            renderTransferMiniRow( transfer, getCurrentUserCurrencyString(), layout_container, false );
            ++counter;
            // a native ad is placed after the third row
            if( counter == 3 && current_user_data!=null && current_user_data.show_ads ){
                ViewGroup show_ad_container = (ViewGroup) getLayoutInflater().inflate(R.layout.native_ad_container, layout_container, false);
                layout_container.addView(show_ad_container);
                renderFbNativeAd(
                        "YOUR_FB_PLACEMENT_ID",
                        show_ad_container,
                        R.layout.play_now_pool_native_ad,
                        true);
            }
        }
    }

    /**
     * Inflates one mini player card and appends it to layout_container. value records which list
     * the row came from, false for the market transfers and true for Transfer Guru results. It is
     * passed on to showPlayerPopupSkills so the detail dialog pages through the matching list.
     */
    public void renderTransferMiniRow(final Transfer transfer, String currency_string, LinearLayout layout_container, final Boolean value) {
        final Player player = transfer.player;
        View player_view = getLayoutInflater().inflate( R.layout.mini_auction_player_card, layout_container, false );
        setPlayerStars(player_view, player);

        // getIdentifier returns 0 when no drawable matches the flag name. Any exception here is
        // swallowed, so a missing flag leaves the image as inflated and the row still renders.
        try {
            int resourceId = getResources().getIdentifier(transfer.player.getFlagName(), "drawable", getPackageName());
            ((ImageView)player_view.findViewById(R.id.country_flag)).setImageResource(resourceId);
        } catch (Exception e) {}

        ((TextView)player_view.findViewById(R.id.player_name)).setText(player.getDisplayName());
        player_view.findViewById(R.id.player_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionCenterActivity.this.showPlayerPopupSkills(transfer,value);
                    Log.i("value minirow",""+String.valueOf(value));
            }
        });
        player_view.findViewById(R.id.player_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionCenterActivity.this.showPlayerPopupSkills(transfer,value);
            }
        });
        // The numeric form and fitness levels pick the icons, while the help text shown on tap
        // uses the raw player.form and player.fitness fields.
        int mini_form = player.getFormValue();
        int mini_fitness = player.getFitnessValue();
        ((ImageView)player_view.findViewById(R.id.form_icon)).setImageResource(getNewFormDrawable(mini_form));
        ((ImageView)player_view.findViewById(R.id.fitness_icon)).setImageResource(getNewFitnessDrawable(mini_fitness));

        player_view.findViewById(R.id.form_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionCenterActivity.this.showSetLineupHelpPopup(view, player.form + " form");
            }
        });
        player_view.findViewById(R.id.fitness_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionCenterActivity.this.showSetLineupHelpPopup(view, player.fitness + " fitness");
            }
        });

        // The bid button only opens the player screen; no bid is placed from this row.
        player_view.findViewById(R.id.bid_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionCenterActivity.this.gotoPlayer(player.id);
            }
        });

        // Without a current bid, the asking price is shown in the default text color. Once a bid
        // exists, its amount is shown instead and the text is recolored.
        TextView transfer_bidding_value_view = (TextView) player_view.findViewById(R.id.transfer_bidding_value);
        if(transfer.current_bid == null)
            ((TextView) player_view.findViewById(R.id.transfer_bidding_value)).setText( currency_string + ApplicationHelper.formatNumber(transfer.asking_price) );
        else{
            transfer_bidding_value_view.setText( getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(transfer.current_bid.amount) );
            transfer_bidding_value_view.setTextColor(Color.parseColor("#02c002"));
        }

        ((TextView) player_view.findViewById(R.id.transfer_deadline_string)).setText(transfer.getMiniDeadlineString());
        layout_container.addView(player_view);
    }

    /**
     * Fills a card's star, age, skill index and style fields by classification. BATSMAN shows
     * batting stars and hides the second stat. BOWLER shows bowling stars in the first slot with
     * the bowling icon and hides the second. ALL_ROUNDER shows batting then bowling stars, and
     * WICKET_KEEPER shows batting then keeping stars with a glove icon. Other classifications
     * leave the star views as inflated. Age is split with / and % by 70: for example, age 145
     * shows 2 in the years field and 5 in the days field.
     */
    public void setPlayerStars(View player_view, Player player) {
        TextView batting_stars_text = ((TextView) player_view.findViewById(R.id.batting_power_value));
        // Clears both short style strings on the Player object itself before
        // getBattingStyleShortForm and getBowlingStyleShortForm are called below.
        player.short_bowling_style = null;
        player.short_batting_style = null;

        if(player.getClassification().equals("BATSMAN")) {
            batting_stars_text.setText(player.batting_stars + "");
            player_view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionCenterActivity.this.showSetLineupHelpPopup(view, "Stars as per sporting pitch and decent form");
                }
            });
            player_view.findViewById(R.id.bowling_image).setVisibility(View.INVISIBLE);
            player_view.findViewById(R.id.bowling_power_value).setVisibility(View.INVISIBLE);
            ((TextView) player_view.findViewById(R.id.player_type)).setText("(" + player.getBattingStyleShortForm() + "/" + player.getBowlingStyleShortForm() + ")");
        } else if(player.getClassification().equals("BOWLER")) {
            batting_stars_text.setText(player.bowling_stars + "");
            player_view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionCenterActivity.this.showSetLineupHelpPopup(view, "Stars as per sporting pitch and decent form");
                }
            });
            ((ImageView) player_view.findViewById(R.id.batting_image)).setImageResource(R.drawable.player_classification_2_1);
            player_view.findViewById(R.id.bowling_image).setVisibility(View.INVISIBLE);
            player_view.findViewById(R.id.bowling_power_value).setVisibility(View.INVISIBLE);

        } else if(player.getClassification().equals("ALL_ROUNDER")) {
            batting_stars_text.setText(player.batting_stars + "");
            player_view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionCenterActivity.this.showSetLineupHelpPopup(view, "Stars as per sporting pitch and decent form");
                }
            });
            ((TextView) player_view.findViewById(R.id.bowling_power_value)).setText(player.bowling_stars + "");
            player_view.findViewById(R.id.bowling_power_value).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionCenterActivity.this.showSetLineupHelpPopup(view, "Stars as per sporting pitch and decent form");
                }
            });

        } else if(player.getClassification().equals("WICKET_KEEPER")) {
            batting_stars_text.setText(player.batting_stars + "");
            player_view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionCenterActivity.this.showSetLineupHelpPopup(view, "Stars as per sporting pitch and decent form");
                }
            });
            ((ImageView) player_view.findViewById(R.id.bowling_image)).setImageResource(R.drawable.glove_new);
            ((TextView) player_view.findViewById(R.id.bowling_power_value)).setText(player.wicket_keeping_stars + "" );
            player_view.findViewById(R.id.bowling_power_value).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AuctionCenterActivity.this.showSetLineupHelpPopup(view, "Stars as per sporting pitch and decent form");
                }
            });
        }
        ((TextView) player_view.findViewById(R.id.player_age_yrs)).setText(player.age/70 + "");
        ((TextView) player_view.findViewById(R.id.player_age_days)).setText(player.age%70 + "");
        ((TextView) player_view.findViewById(R.id.player_si)).setText(ApplicationHelper.formatNumber(player.skill_index) + "");
        ((TextView) player_view.findViewById(R.id.player_type)).setText("(" + player.getBattingStyleShortForm() + "/" + player.getBowlingStyleShortForm() + ")");
    }

    /**
     * Levels 1 to 5 map to their own drawables; every other value returns superb_fitness.
     */
    public int getNewFitnessDrawable(int fitness) {
        int fitness_drawable = R.drawable.superb_fitness;
        if(fitness == 1) {
            fitness_drawable = R.drawable.hopeless_fitness;
        } else if(fitness == 2) {
            fitness_drawable = R.drawable.poor_fitness;
        } else if(fitness == 3) {
            fitness_drawable = R.drawable.unreliable_fitness;
        } else if(fitness == 4) {
            fitness_drawable = R.drawable.decent_fitness;
        } else if(fitness == 5) {
            fitness_drawable = R.drawable.good_fitness;
        }
        return fitness_drawable;
    }

    /**
     * Levels 2 to 5 map to their own drawables; every other value returns superb_form.
     */
    public int getNewFormDrawable(int form) {
        int form_drawable = R.drawable.superb_form;
        if(form == 2) {
            form_drawable = R.drawable.poor_form;
        } else if(form == 3) {
            form_drawable = R.drawable.unreliable_form;
        } else if(form == 4) {
            form_drawable = R.drawable.decent_form;
        } else if(form == 5) {
            form_drawable = R.drawable.good_form;
        }
        return form_drawable;
    }

    /**
     * Shows a dialog with a ViewPager over the whole list the tapped row came from, opened at that
     * transfer, so the user can swipe or use the arrows through neighbouring players.
     * fromFavorites picks current_favorite_transfers when true and transfers when false. getCount
     * and instantiateItem read that list each time they run.
     */
    public void showPlayerPopupSkills(final Transfer current_transfer,Boolean fromFavorites) {
        Log.i("value showpopup",""+String.valueOf(fromFavorites));

        View view = getLayoutInflater().inflate(R.layout.match_set_order_player_details_popup, null, false);
        final ViewPager viewPager = (ViewPager)view.findViewById(R.id.banner_pager);
        // Fixed pager height of 290 dp converted to pixels, because a ViewPager does not size
        // itself to its pages.
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(-1, getPxFromDp(290)));
        final Boolean value = fromFavorites;

        viewPager.setAdapter(new PagerAdapter(){
            @Override
            public int getCount() {
                if(!value)
                    return transfers.size();
                else
                    return current_favorite_transfers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page object is its own view, so instantiateItem returns the view it added
                // and destroyItem removes that same view.
                return o == view;
            }

            @Override
            public Object instantiateItem(ViewGroup collection, int position) {

                final Transfer transfer;
                if(!value) {
                    transfer = transfers.get(position);
                }
                else
                    transfer = current_favorite_transfers.get(position);
                ViewGroup sub_view = (ViewGroup)getLayoutInflater().inflate(R.layout.batting_order_player_card, null, false);
                PlayerViewHelper.renderPlayerPopup(sub_view, transfer.player);
                sub_view.findViewById(R.id.player_name_wrap).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuctionCenterActivity.this.gotoPlayer(transfer.player.id);
                    }
                });
                sub_view.findViewById(R.id.auction_deadline_goto_player).setVisibility(View.VISIBLE);
                ((TextView)sub_view.findViewById(R.id.player_deadline)).setText(transfer.getMiniDeadlineString());

                TextView transfer_bidding_value_view = (TextView) sub_view.findViewById(R.id.transfer_bidding_value);

                // Same price rule as the mini row: asking price until a bid exists, then the bid
                // amount in the recolored text.
                if(transfer.current_bid == null)
                    ((TextView) sub_view.findViewById(R.id.transfer_bidding_value)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(transfer.asking_price));
                else {
                    transfer_bidding_value_view.setText( getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(transfer.current_bid.amount) );
                    transfer_bidding_value_view.setTextColor(Color.parseColor("#02c002"));
                }

                sub_view.findViewById(R.id.goto_player).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuctionCenterActivity.this.gotoPlayer(transfer.player.id);
                    }
                });
                collection.addView(sub_view);
                return sub_view;
            }

            @Override
            public void destroyItem(ViewGroup collection, int position, Object view){
                collection.removeView((View) view);
            }
        });
        // indexOf compares Transfer objects with equals. If it returns -1, ViewPager clamps the
        // position to the first page.
        if(!value)
            viewPager.setCurrentItem(transfers.indexOf(current_transfer));
        else
            viewPager.setCurrentItem(current_favorite_transfers.indexOf(current_transfer));

        view.findViewById(R.id.previous_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ViewPager clamps positions past either end, so the arrows stop at the first and
                // last page.
                viewPager.setCurrentItem( viewPager.getCurrentItem() - 1 );
            }
        });
        view.findViewById(R.id.next_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem( viewPager.getCurrentItem() + 1 );
            }
        });
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(AuctionCenterActivity.this);
        mBuilder.setView(view);
        final AlertDialog dialog = mBuilder.create();
        // Tapping outside closes the dialog. popupWindow does not track it, so onBackPressed does
        // not dismiss it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onDownMotionEvent(ObservableScrollView scrollView) {
        // Only the market tab loads more rows. When the content is exactly as tall as the scroll
        // view, there is nothing to scroll and no scroll can end, so a touch-down triggers loading
        // instead.
        if( tabs_pager.getCurrentItem() == 0 ) {
            if( scrollView.getChildAt(0).getHeight() == scrollView.getHeight() )
                loadMorePlayers();
        }
    }

    /**
     * The end of a scroll on the market tab asks for the next page. loadMorePlayers drops the call
     * itself when no more players exist or a request is pending.
     */
    @Override
    public void onScrollEnded(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        if( tabs_pager.getCurrentItem() == 0 )
            loadMorePlayers();
    }

    /**
     * Sends the market filters, and handleFiltersResponse replaces the list with the result. The
     * loading dialog closes before the response is parsed.
     */
    public void applyFilters() {
        showLoadingDialog("Loading..");
        Callback<JsonObject> callback = new Callback<JsonObject>(){
            @Override
            public void success(JsonObject json, Response response) {
                dismissLoadingDialog();
                handleFiltersResponse(json);
            }
            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
            }
        };
        application.getApiService().auctionCenterFilters(filter_list.getFiltersAsParamsMap(false),callback);
    }

    /**
     * Replaces transfers and the paging and filter fields with the filtered result, then redraws
     * the list from scratch. filter_list keeps the values set in the popup, so later paging sends
     * the same filters.
     */
    public void handleFiltersResponse(JsonObject json) {
        processServerResponse( json, true, null);
        if ( json.get("status").getAsString().equals("SUCCESS") ) {
            transfers = new Gson().fromJson( json.get("transfers"), new TypeToken<List<Transfer>>() {}.getType());
            has_more_players = json.get("has_more_players").getAsBoolean();
            transfer_filter_criteria = new Gson().fromJson( json.get("transfer_filter_criteria"), new TypeToken<FavoriteTransferCriteria>() {}.getType() );
            transfer_filter_applied = json.get("transfer_filter_applied").getAsBoolean();
            region_id = json.get("region_id").getAsInt();
            addTransferPlayerInList(transfers, true);
        }
    }

    /**
     * Requests the next page, using the current list size as the offset. For example, with 20
     * transfers shown, 20 is sent and the returned rows are appended. The shared loader view stays
     * visible until either callback hides it.
     */
    public void loadMorePlayers() {
        if( has_more_players && !loading_more_players ) {
            loading_more_players = true;

            findViewById(R.id.loader).setVisibility(View.VISIBLE);
            Callback<JsonObject> callback = new Callback<JsonObject>(){
                @Override
                public void success(JsonObject json, Response response) {
                    handleMorePlayersResponse(json);
                }
                @Override
                public void failure(RetrofitError error) {
                    loading_more_players = false;
                    findViewById(R.id.loader).setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
                }
            };
            application.getApiService().loadMorePlayers(transfers.size(),filter_list.getFiltersAsParamsMap(false),callback);
        }
    }

    public void handleMorePlayersResponse(JsonObject json) {
        processServerResponse( json, true, null);
        // The guard and the loader are reset before the status check, so a non-SUCCESS response
        // still allows a later retry.
        loading_more_players = false;
        findViewById(R.id.loader).setVisibility(View.GONE);
        if ( json.get("status").getAsString().equals("SUCCESS") ) {
            List<Transfer> new_transfers = new Gson().fromJson( json.get("transfers"), new TypeToken<List<Transfer>>(){}.getType());
            // Both the field list and the view grow, which keeps the next offset and the pager
            // source in step with what is shown.
            transfers.addAll( new_transfers );
            has_more_players = json.get("has_more_players").getAsBoolean();
            addTransferPlayerInList(new_transfers, false);
        }
    }

    /**
     * Back first closes whichever popup popupWindow holds. Only when none is showing does the
     * activity handle back as usual.
     */
    @Override
    public void onBackPressed() {
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Builds each tab the first time it is selected, using the same newbie test as onCreate. With
     * three tabs, position 1 is the tracker and 2 is the FAQ; with four, 1 is Transfer Guru, 2 is
     * the tracker and 3 is the FAQ. Tab 0 is built by render, not here.
     */
    @Override
    public void onPageSelected(int position){
        super.onPageSelected(position);
        if(!tab_pages_is_rendered.get(position)){
            // Tab 1 is built only once tab 0 exists. If it is selected earlier, it stays unbuilt
            // until it is selected again after render.
            if( position == 1 && tab_pages_is_rendered.get(0) ){
                if(isUserNewBie() && !authUtil.current_user_data.is_musketeer) {
                    renderAuctionTracker(position);
                } else {
                    // Marked as rendered before the data request, so selecting the tab again does
                    // not build it twice.
                    tab_pages_is_rendered.set(1, true);

                    transfer_guru_tab_view = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
                    transfer_guru_tab_view.removeView( transfer_guru_tab_view.findViewById(R.id.initial_loader));
                    activity_transfer_guru = getLayoutInflater().inflate(R.layout.transfer_guru_overview, transfer_guru_tab_view, false);
                    // Musketeers get the guru layout, added at once and filled when the
                    // getTransferGuruInitialData response arrives. Everyone else gets a
                    // locked-feature page, and activity_transfer_guru is inflated but never added.
                    if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.is_musketeer) {
                        getTransferGuruInitialData();
                        transfer_guru_tab_view.addView(activity_transfer_guru);
                    } else {
                        renderFeatureLockedPageInsideTab( transfer_guru_tab_view, "You need to be a musketeer to unlock this feature!", "http://game.example/images/android/muski_transfer_guru.png", "Transfer Guru");
                    }
                }
            } else if( position == 2 ) {
                if(isUserNewBie() && !authUtil.current_user_data.is_musketeer){
                    renderFAQTab( position );
                } else {
                    renderAuctionTracker(position);
                }

            } else if( position == 3 ) {
                renderFAQTab( position );
            }
        }
    }

    /**
     * Fills an FAQ tab and marks it as rendered so it is built only once.
     */
    public void renderFAQTab( int position ){
        LinearLayout faq_tab_view = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        FaqHelper.renderFaqTab( faq_tab_view, AuctionCenterActivity.this, 10);
        tab_pages_is_rendered.set(position, true);
    }

    /**
     * Loads guru results for criteria index 0, which matches the spinner's initial selection. The
     * initial-load flag makes the response build the whole guru tab.
     */
    public void getTransferGuruInitialData() {

        Callback<JsonObject> callback=new Callback<JsonObject>(){
            @Override
            public void success(JsonObject json, Response response) {
                handleTransferGuruInitialData(json, true);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
            }
        };
        application.getApiService().getTransferGuruInitialData(0,true,callback);
    }

    /**
     * Parses guru results into the two current_favorite fields. On the initial load it resets the
     * guru filters to defaults and wires the whole tab through renderTransferGuru. On later loads,
     * triggered from the criteria spinner, only the results list is redrawn. A non-SUCCESS
     * response changes nothing.
     */
    public void handleTransferGuruInitialData(JsonObject json, boolean is_initial_load) {
        processServerResponse(json, true, null);
        if ( json.get("status").getAsString().equals("SUCCESS") ) {
            if( is_initial_load )
                transfer_guru_filter_list.initializeFilters();
            current_favorite_transfers = new Gson().fromJson(json.get("favorite_transfers"), new TypeToken<List<Transfer>>() {}.getType());
            current_favorite_transfer_criteria = new Gson().fromJson(json.get("favorite_transfer_criteria"), new TypeToken<FavoriteTransferCriteria>() {}.getType());
            if( is_initial_load )
                renderTransferGuru();
            else
                displayTransferGuruResults( current_favorite_transfers, true );
        }
    }

    /**
     * Wires the guru tab's help tooltip, filter button, criteria spinner and stop button, then
     * draws the first results. It relies on activity_transfer_guru and both current_favorite
     * fields already being set.
     */
    public void renderTransferGuru() {
        activity_transfer_guru.findViewById(R.id.setorder_help_tooltip_transfer_guru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionCenterActivity.this.showSetLineupHelpPopup(view, "Transfer Guru Can Look Through The Player Auction Regularly And Inform You If A Player We Need Has Been Listed For Sale.");
            }
        });
        activity_transfer_guru.findViewById(R.id.filters_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionCenterActivity.this.showTransferGuruFilter();
            }
        });
        criteria_spinner = (Spinner) activity_transfer_guru.findViewById(R.id.criteria_spinner);

        // The spinner position is sent as the criteria index, so picking Criteria 2 requests index
        // 1.
        List<String> category = Arrays.asList(new String[] {"Criteria 1", "Criteria 2", "Criteria 3"});

        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, category);
        criteria_spinner.setAdapter(dataAdapter);
        criteria_spinner.setSelection(0);
        criteria_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // the first callback comes from the initial selection and is skipped
            int count = 0;

            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                // Requests the chosen criteria's results and redraws them; the loading dialog
                // closes after the response has been handled.
                if (count >= 1) {
                    showLoadingDialog("Receiving data ....");
                    Callback<JsonObject> callback=new Callback<JsonObject>(){
                        @Override
                        public void success(JsonObject json, Response response) {
                            handleTransferGuruInitialData(json, false);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dismissLoadingDialog();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
                        }
                    };
                    application.getApiService().getTransferGuruInitialData(i,false,callback);
                }
                count++;
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Draws the results that the initial request already fetched.
        displayTransferGuruResults( current_favorite_transfers, true );
        activity_transfer_guru.findViewById(R.id.stop_looking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the guru sends only criteria_id. On SUCCESS, status is set to 0 locally
                // and the list is redrawn, and that check in displayTransferGuruResults hides the
                // stop button.
                showLoadingDialog("Submitting ...");
                Callback<JsonObject> callback=new Callback<JsonObject>(){
                    @Override
                    public void success(JsonObject json, Response response) {
                        processServerResponse(json, true, null);
                        dismissLoadingDialog();
                        if ( json.get("status").getAsString().equals("SUCCESS") ) {
                            current_favorite_transfer_criteria.status = 0;
                            displayTransferGuruResults( current_favorite_transfers, true );
                            Toast.makeText(getApplicationContext(), "Your request was accepted." , Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
                    }
                };
                application.getApiService().disableGuru(current_favorite_transfer_criteria.criteria_id,callback);
            }
        });
    }

    /**
     * Draws guru result rows into the guru container; the parameter hides the field of the same
     * name. With new_results true the container is cleared. An empty list then shows a prompt to
     * apply a filter when criteria_id is 0, or a no-results message otherwise.
     */
    public void displayTransferGuruResults(List<Transfer> current_favorite_transfers, Boolean new_results) {
        LinearLayout layout_container = (LinearLayout) activity_transfer_guru.findViewById(R.id.transfer_guru_results_container);
        if (new_results) {
            layout_container.removeAllViews();
            if (current_favorite_transfers.size() == 0) {
                TextView no_results_text_view = new TextView(AuctionCenterActivity.this);
                if (current_favorite_transfer_criteria.criteria_id == 0) {
                    no_results_text_view.setText("Please apply filter to search for players.");
                    no_results_text_view.setTextColor(Color.parseColor("#eeeeee"));
                } else {
                    no_results_text_view.setText("No player found fitting your criteria. Try with lower expectations..");
                    no_results_text_view.setTextColor(Color.parseColor("#eeeeee"));
                }
                // The message fills the width, has 10 px side margins and is centered.
                LinearLayout.LayoutParams lay_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
                lay_param.setMargins(10, 0, 10, 0);
                no_results_text_view.setLayoutParams(lay_param);
                no_results_text_view.setGravity(Gravity.CENTER);
                layout_container.addView(no_results_text_view);
            }
        }
        // Rows are rendered with value true so that their detail dialogs page through the guru
        // results.
        for (Transfer transfer : current_favorite_transfers) {
            renderTransferMiniRow( transfer, getCurrentUserCurrencyString(), layout_container, true );
        }
        // The stop button shows only while status is not 0 and the result count is not exactly 20.
        // For example, status 1 with 5 results shows it, while status 0, or exactly 20 results,
        // hides it.
        if( current_favorite_transfer_criteria.status != 0 && current_favorite_transfers.size()!=20)
            activity_transfer_guru.findViewById(R.id.stop_looking).setVisibility(View.VISIBLE);
        else
            activity_transfer_guru.findViewById(R.id.stop_looking).setVisibility(View.GONE);
    }

    /**
     * Builds the auction tracker tab from one request. Active and raised bids share one container
     * with different row backgrounds, followed by bookmarks and, when any exist, active sales.
     * Empty bid and bookmark sections swap their headers for no-results texts, and non-musketeers
     * see a different bid label and upsell texts.
     */
    public void renderAuctionTracker(final int position) {
        final LinearLayout tab_view = (LinearLayout) tab_views.get( position ).findViewById(R.id.scrollview_tab_content_box);
        final View auction_active_transfer_tab = getLayoutInflater().inflate(R.layout.auction_active_tranfer_tab, null);
        Callback<JsonObject> callback=new Callback<JsonObject>(){
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                // The loader is removed only on success. On failure it stays, and the tab is not
                // requested again because it is already marked as rendered.
                tab_view.removeView( tab_view.findViewById(R.id.initial_loader));
                LinearLayout active_bids_container = (LinearLayout) auction_active_transfer_tab.findViewById(R.id.active_bids_container);
                LinearLayout active_bookmarks_container = (LinearLayout) auction_active_transfer_tab.findViewById(R.id.active_bookmarks_container);
                LinearLayout active_sales_container = (LinearLayout) auction_active_transfer_tab.findViewById(R.id.active_sales_container);
                ArrayList<ActiveTransfer> active_bid_transfers = new Gson().fromJson(json.get("active_bid_transfers"), new TypeToken<List<ActiveTransfer>>() {}.getType());
                ArrayList<ActiveTransfer> raised_bid_transfers = new Gson().fromJson(json.get("raised_bid_transfers"), new TypeToken<List<ActiveTransfer>>() {}.getType());
                ArrayList<ActiveTransfer> bookmarked_auction_players_data = new Gson().fromJson(json.get("bookmarked_auction_players_data"), new TypeToken<List<ActiveTransfer>>() {}.getType());
                ArrayList<ActiveTransfer> active_sales_transfers = new Gson().fromJson(json.get("active_sales_transfers"), new TypeToken<List<ActiveTransfer>>() {}.getType());
                Boolean has_hidden_active_transfers = json.get("has_hidden_active_transfers").getAsBoolean();

                if( ! authUtil.current_user_data.is_musketeer )
                    ((TextView) auction_active_transfer_tab.findViewById(R.id.active_bids_label)).setText("Latest Bid");

                // The no-bids text appears only when both bid lists are empty; for example, 0
                // active and 2 raised bids keeps the header.
                if( (active_bid_transfers.size() + raised_bid_transfers.size()) == 0 ){
                    auction_active_transfer_tab.findViewById(R.id.active_bids_header).setVisibility(View.GONE);
                    auction_active_transfer_tab.findViewById(R.id.no_active_bids_text).setVisibility(View.VISIBLE);
                }
                for( ActiveTransfer active_bid : active_bid_transfers ) {
                    LinearLayout active_bid_container = (LinearLayout) getLayoutInflater().inflate(R.layout.auction_active_transfer_row, active_bids_container, false);
                    renderActiveTransfer( active_bid, active_bid_container );
                    active_bid_container.setBackgroundColor(Color.parseColor("#2a5740"));
                    active_bids_container.addView(active_bid_container);
                }
                for( ActiveTransfer raised_bid : raised_bid_transfers ) {
                    LinearLayout raised_bid_container = (LinearLayout) getLayoutInflater().inflate(R.layout.auction_active_transfer_row, active_bids_container, false);
                    renderActiveTransfer(raised_bid, raised_bid_container);
                    raised_bid_container.setBackgroundColor(Color.parseColor("#452422"));
                    active_bids_container.addView(raised_bid_container);
                }
                if( has_hidden_active_transfers )
                    auction_active_transfer_tab.findViewById(R.id.has_hidden_active_transfers).setVisibility(View.VISIBLE);

                if( bookmarked_auction_players_data.size() == 0){
                    auction_active_transfer_tab.findViewById(R.id.active_bookmarks_header).setVisibility(View.GONE);
                    auction_active_transfer_tab.findViewById(R.id.no_active_bookmarks_text).setVisibility(View.VISIBLE);
                }
                // Non-musketeers see these upsell views however many bookmarks they have.
                if(! authUtil.current_user_data.is_musketeer ){
                    auction_active_transfer_tab.findViewById(R.id.no_active_bookmarks_non_muski_text).setVisibility(View.VISIBLE);
                    auction_active_transfer_tab.findViewById(R.id.auction_tracker_bookmarks_become_musketeer).setVisibility(View.VISIBLE);
                }
                for( ActiveTransfer bookmarked_auction_player_data : bookmarked_auction_players_data ) {
                    LinearLayout active_bookmark_row = (LinearLayout) getLayoutInflater().inflate(R.layout.auction_active_transfer_row, active_bookmarks_container, false);
                    renderActiveTransfer(bookmarked_auction_player_data, active_bookmark_row);
                    active_bookmarks_container.addView(active_bookmark_row);
                }
                if( active_sales_transfers.size() > 0 ){
                    auction_active_transfer_tab.findViewById(R.id.active_sales_label).setVisibility(View.VISIBLE);
                    auction_active_transfer_tab.findViewById(R.id.active_sales_container_wrap).setVisibility(View.VISIBLE);
                }
                for( ActiveTransfer auction_sale_data : active_sales_transfers ) {
                    LinearLayout auction_sale_row = (LinearLayout) getLayoutInflater().inflate(R.layout.auction_active_transfer_row, active_sales_container, false);
                    renderActiveTransfer(auction_sale_data, auction_sale_row);
                    active_sales_container.addView(auction_sale_row);
                }
                auction_active_transfer_tab.findViewById(R.id.auction_tracker_bookmarks_become_musketeer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuctionCenterActivity.this.gotoMusketeerPage("auction_tracker_bookmarks");
                    }
                });
                auction_active_transfer_tab.findViewById(R.id.auction_tracker_more_results_become_musketeer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuctionCenterActivity.this.gotoMusketeerPage("auction_tracker_more_results");
                    }
                });
                tab_view.addView(auction_active_transfer_tab);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!" , Toast.LENGTH_LONG).show();
            }
        };
        // The flag is set right after the request is sent, not when it returns, so switching back
        // to the tab while it loads sends no second request.
        application.getApiService().auctionTracker(callback);
        tab_pages_is_rendered.set(position, true);
    }


    /**
     * Fills one tracker row with the player's name, current bid and deadline; tapping the name
     * opens the player screen.
     */
    public void renderActiveTransfer(final ActiveTransfer transfer, LinearLayout view) {
        ((TextView) view.findViewById(R.id.auction_player_name)).setText(transfer.player.name);
        view.findViewById(R.id.auction_player_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuctionCenterActivity.this.gotoPlayer(transfer.player.id);
            }
        });
        ((TextView) view.findViewById(R.id.auction_player_current_bid)).setText(ApplicationHelper.formatNumber(transfer.current_bid));
        ((TextView) view.findViewById(R.id.auction_player_deadline)).setText(transfer.getDeadlineString());
    }
}
