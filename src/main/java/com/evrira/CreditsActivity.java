/*
 * Builds a three-tab credits screen: a store tab drawn once the server reports the user's credit
 * status, a features tab built from fixed text, and a usage tab fetched from the server the first
 * time it is selected. onCreate sets the tab configuration before calling super.onCreate and then
 * requests the store data. On success, renderStore builds the store, binds the purchase buttons,
 * sets up the Tapjoy offerwall through initTapJoy and starts billing with initIab;
 * updateViewsFromInventoryData and getSuccessMessageForSku are overrides that supply prices and
 * purchase messages. Lazily built tabs are recorded in tab_pages_is_rendered so that
 * onPageSelected builds each of them only once. Tapjoy is told about activity start and stop
 * through onStart and onStop.
 */
package com.evrira;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.billing_util.Inventory;
import com.evrira.models.CreditsLog;
import com.evrira.models.Feature;
import com.evrira.models.UserCreditsData;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Credits screen built on IabActivity, whose tab fields (tab_views, tab_pages_is_rendered,
 * skus_list) and purchase helpers this class fills and calls.
 */
public class CreditsActivity extends IabActivity {

  /**
   * Filled by renderFeaturesList and read by renderFeaturesTab. Entries are appended, never
   * cleared.
   */
  public List<Feature> features_list = new ArrayList<Feature>();
  /**
   * Set from the usage response in handleCreditsDisplayData and read only by renderCreditsDataTab,
   * which runs after both lists are assigned.
   */
  public List<UserCreditsData> current_credits_data;
  public List<CreditsLog> credits_logs;

  /**
   * Boxed value from the store response. initTapJoy reads it, and it is only reached after the
   * success path has assigned it.
   */
  public Boolean has_exceeded_free_credits_limit;
  /**
   * Chooses which entry pack renderStore leaves visible: the four-credit starter pack when true,
   * the two-credit pack when false.
   */
  public boolean can_purchase_four_credits_starter_pack;
  /**
   * Expected to hold at least five labels. Positions 0 to 4 map to the two, seven, twenty-four,
   * fifty and one-ten credit "last seen" texts.
   */
  public List<String> last_sold_data = new ArrayList<String>();
  /**
   * Store layout inflated in renderStore. It is null before then, and every price label and buy
   * button is looked up inside it.
   */
  public View credits_store_tab;
  /**
   * True while the usage tab request is in flight, so selecting the tab again does not start a
   * second one.
   */
  private boolean credits_display_data_loading = false;
  /**
   * Taken from the launching intent and passed unchanged to each purchaseItem call.
   */
  public String referral;

  // SKUs for the credit packs
  static final String SKU_TWO_CREDITS = "two_credits";
  /**
   * These values match the strings placed in skus_list in renderStore, so inventory lookups and
   * success messages use the same keys.
   */
  static final String SKU_FOUR_CREDITS_STARTER_PACK = "four_credits_starter_pack";
  static final String SKU_SEVEN_CREDITS = "seven_credits";
  static final String SKU_TWENTY_FOUR_CREDITS = "twenty_four_credits";
  static final String SKU_FIFTY_CREDITS = "fifty_credits";
  static final String SKU_ONE_TEN_CREDITS = "one_ten_credits";


  /**
   * These tab settings are assigned before super.onCreate, so they already hold these values when
   * the base class's onCreate runs.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inflator_layout_resource = R.layout.tabbed_page_inflator;
    tab_titles = Arrays.asList("store", "features", "Usage");
    tab_weights = Arrays.asList(1, 1, 1);
    super.onCreate(savedInstanceState);
    headerTooltip("Check out the various features you can avail through Credits, buy credits and check out the logs here.");
    // Get the referral data
    referral = getIntent().getStringExtra("referral");
    // A missing extra becomes an empty string, so purchaseItem always receives a non-null
    // referral.
    if (referral == null) {
      referral = "";
    }
    renderNewPageHeader("EVRIRA CREDITS");

    // The store tab is only built if this response reports SUCCESS. On any other status it keeps
    // its loader.
    application.getApiService().getCreditsActivity(new Callback<JsonObject>() {
      @Override
      public void success(JsonObject jsonObject, Response response) {
        processServerResponse(jsonObject, true, null);
        // The flags and the last_sold_data labels are read from the response before renderStore,
        // because renderStore and initTapJoy depend on them.
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
          has_exceeded_free_credits_limit = jsonObject
              .get("has_exceeded_free_credits_limit")
              .getAsBoolean();
          can_purchase_four_credits_starter_pack = jsonObject.get(
              "can_purchase_four_credits_starter_pack"
          ).getAsBoolean();
          // A TypeToken carries the generic List<String> type to Gson so the JSON array is turned
          // into a list of strings.
          last_sold_data =
            (List<String>) new Gson().fromJson(
              jsonObject.get("last_sold_data"),
              new TypeToken<List<String>>() {}.getType()
            );
          renderStore();
        }
      }

      @Override
      public void failure(RetrofitError error) {
        // On a network failure only a toast is shown. The store tab is not rendered and keeps its
        // loader.
        Toast
          .makeText(
            getApplicationContext(),
            "Something went wrong, please try again later!",
            Toast.LENGTH_LONG
          )
          .show();
      }
    });

  }

  /**
   * Replaces the store tab's loader with the inflated store layout, fills in the balance and
   * labels, wires the buttons and finally starts billing.
   */
  public void renderStore() {
    LinearLayout scrollview_tab_contentbox = (LinearLayout) tab_views
      .get(0)
      .findViewById(R.id.scrollview_tab_content_box);
    // clear the loader
    scrollview_tab_contentbox.removeView(scrollview_tab_contentbox.findViewById(R.id.initial_loader));

    // Inflated without attaching to the parent. It is added at the end, after its text and
    // listeners are set.
    credits_store_tab = getLayoutInflater().inflate(R.layout.activity_credits, scrollview_tab_contentbox, false);


    // The product list is set here, before initIab runs at the end of this method. The starter
    // pack comes first.
    skus_list =
      Arrays.asList("four_credits_starter_pack","two_credits","seven_credits","twenty_four_credits","fifty_credits","one_ten_credits");

    // The balance line is filled only when user data is loaded. Otherwise the layout's own text
    // stays.
    if (authUtil != null && authUtil.current_user_data != null) {
      TextView credit_balace_text = (TextView) credits_store_tab.findViewById(R.id.credits_balance_text);
      // Html.fromHtml turns the font tag into a colored span, so only the credit count appears in
      // yellow.
      credit_balace_text.setText(Html.fromHtml("You currently have <font color='#ffc926'>" + authUtil.current_user_data.credits + "</font> credits."));
    }
    // These inherited fields point into this tab's layout, which lets the base class switch
    // between the buy options and a processing loader.
    purchase_processing_loader_view =
      credits_store_tab.findViewById(R.id.purchase_processing_loader);
    // Index mapping example: last_sold_data.get(2) fills the twenty-four credit label. The starter
    // pack has no last-seen label.
    buy_options_view = credits_store_tab.findViewById(R.id.buy_options);
    ((TextView) credits_store_tab.findViewById(R.id.two_credits_last_seen))
      .setText(last_sold_data.get(0));
    ((TextView) credits_store_tab.findViewById(R.id.seven_credits_last_seen))
      .setText(last_sold_data.get(1));
    ((TextView) credits_store_tab.findViewById(
          R.id.twentyfour_credits_last_seen
        ))
      .setText(last_sold_data.get(2));
    ((TextView) credits_store_tab.findViewById(R.id.fifty_credits_last_seen))
      .setText(last_sold_data.get(3));
    ((TextView) credits_store_tab.findViewById(
          R.id.one_ten_credits_last_seen
        ))
      .setText(last_sold_data.get(4));


    // Exactly one entry pack stays visible. For example, when the flag is true the two-credit
    // button is hidden and the four-credit starter pack shows.
    if(can_purchase_four_credits_starter_pack) {
      credits_store_tab.findViewById(R.id.buy_two_credits_filters).setVisibility(View.GONE);
    } else {
      credits_store_tab.findViewById(R.id.buy_four_credits_filters).setVisibility(View.GONE);
    }

    // The invite link opens the invitation page with a tag that marks the credits page as the
    // source.
    credits_store_tab
      .findViewById(R.id.invite_link)
      .setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            gotoInvitationPage("INVITATION_PAGE_CREDITS_PAGE");
          }
        }
      );

    // Reveals the free-credits help text and scrolls the store tab down so the newly shown text
    // comes into view.
    credits_store_tab.findViewById(R.id.free_credits_help_button).setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View view) {
            credits_store_tab.findViewById(R.id.free_credits_help).setVisibility(View.VISIBLE);
            ScrollToBottom(tab_views.get(0));
          }
        }
        );

    // The tab is attached only after all of its content and listeners are in place.
    scrollview_tab_contentbox.addView(credits_store_tab);

    bindButtonClickHandlers();

    // Tab 0 is marked rendered before initIab, and credits_store_tab already exists at this point,
    // which updateViewsFromInventoryData needs when it writes prices.
    tab_pages_is_rendered.set(0, true);
    initIab();
  }


  /**
   * Writes the price string from each SKU's details into the matching label. It needs
   * credits_store_tab, which renderStore inflates before calling initIab.
   */
  @Override
  public void updateViewsFromInventoryData(Inventory data) {

    ((TextView) credits_store_tab.findViewById(R.id.four_credits_price))
      .setText(data.getSkuDetails(SKU_FOUR_CREDITS_STARTER_PACK).getPrice());

    ((TextView) credits_store_tab.findViewById(R.id.two_credits_price))
      .setText(data.getSkuDetails(SKU_TWO_CREDITS).getPrice());
    ((TextView) credits_store_tab.findViewById(R.id.seven_credits_price))
      .setText(data.getSkuDetails(SKU_SEVEN_CREDITS).getPrice());

    ((TextView) credits_store_tab.findViewById(R.id.twentyfour_credits_price))
      .setText(data.getSkuDetails(SKU_TWENTY_FOUR_CREDITS).getPrice());

    ((TextView) credits_store_tab.findViewById(R.id.fifty_credits_price))
      .setText(data.getSkuDetails(SKU_FIFTY_CREDITS).getPrice());
    ((TextView) credits_store_tab.findViewById(R.id.one_ten_credits_price))
      .setText(data.getSkuDetails(SKU_ONE_TEN_CREDITS).getPrice());
  }

  /**
   * Starts from the common message and appends one line with the credit count for the matching
   * SKU. For example, "fifty_credits" adds the line "50 credits have been added to your account.",
   * and an unknown SKU returns the common message alone.
   */
  @Override
  public String getSuccessMessageForSku(String SKU) {
    String SuccessMessage = "Congratulations, Your order has been completed.";
    // This check stands apart from the chain below. Because the SKU can equal only one constant,
    // at most one extra line is appended.
    if(SKU.equals(SKU_FOUR_CREDITS_STARTER_PACK)) {
      SuccessMessage += " \n4 credits have been added to your account.";
    }
    if (SKU.equals(SKU_TWO_CREDITS)) {
      SuccessMessage += " \n2 credits have been added to your account.";
    } else if (SKU.equals(SKU_SEVEN_CREDITS)) {
      SuccessMessage += " \n7 credits have been added to your account.";
    } else if (SKU.equals(SKU_TWENTY_FOUR_CREDITS)) {
      SuccessMessage += " \n24 credits have been added to your account.";
    } else if (SKU.equals(SKU_FIFTY_CREDITS)) {
      SuccessMessage += " \n50 credits have been added to your account.";
    } else if (SKU.equals(SKU_ONE_TEN_CREDITS)) {
      SuccessMessage += " \n110 credits have been added to your account.";
    }

    return SuccessMessage;
  }

  /**
   * Binds each of the six buy buttons to its SKU, with the referral and the "Credits" label. Both
   * entry-pack buttons get listeners even though one is hidden. The method then hands off to
   * initTapJoy.
   */
  public void bindButtonClickHandlers() {
    credits_store_tab
      .findViewById(R.id.buy_four_credits_filters)
      .setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
            purchaseItem(
              SKU_FOUR_CREDITS_STARTER_PACK,
              referral,
              "Credits"
            );
          }
        }
      );

    credits_store_tab
      .findViewById(R.id.buy_two_credits_filters)
      .setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
            purchaseItem(
              SKU_TWO_CREDITS,
              referral,
              "Credits"
            );
          }
        }
      );

    credits_store_tab
      .findViewById(R.id.buy_seven_credits_filters)
      .setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
            purchaseItem(
              SKU_SEVEN_CREDITS,
              referral,
              "Credits"
            );
          }
        }
      );

    credits_store_tab
      .findViewById(R.id.buy_twentyfour_credits_filters)
      .setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
            purchaseItem(
              SKU_TWENTY_FOUR_CREDITS,
              referral,
              "Credits"
            );
          }
        }
      );

    credits_store_tab
      .findViewById(R.id.buy_fifty_credits_filters)
      .setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
            purchaseItem(
              SKU_FIFTY_CREDITS,
              referral,
              "Credits"
            );
          }
        }
      );

    credits_store_tab
      .findViewById(R.id.buy_one_ten_credits_filters)
      .setOnClickListener(
        new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
            purchaseItem(
              SKU_ONE_TEN_CREDITS,
              referral,
              "Credits"
            );
          }
        }
      );

    // Tapjoy setup runs as the last step of binding, so it happens once per store render.
    initTapJoy();
  }

  /**
   * The scroll is posted to the ScrollView's queue so that it runs after the pending layout pass,
   * when newly visible content has its height.
   */
  public void ScrollToBottom(View rootView) {
    final ScrollView scrollLayout = (ScrollView) rootView.findViewById(R.id.scroll_layout);
    scrollLayout.post(new Runnable() {
      public void run() {
        scrollLayout.fullScroll(View.FOCUS_DOWN);
      }
    });
  }

  /**
   * Handles two cases. When the free-credit limit is reached, the button stays and only shows a
   * toast. Otherwise the button is hidden until an offerwall placement has content ready.
   */
  public void initTapJoy() {
    // The free-credits button stays visible here, but tapping it shows a message instead of
    // offers.
    if(has_exceeded_free_credits_limit) {// they hit no way to get free credits anymore
      credits_store_tab.findViewById(R.id.free_credits_button)
        .setOnClickListener(new View.OnClickListener() {
          public void onClick(View view) {
            Toast.makeText(CreditsActivity.this,
                "Great job, you have received all of your free credits!",
                Toast.LENGTH_LONG).show();
          }

        });
    } else {// they have some options for free credits
      // Hidden first and shown again only in onContentReady, so the button never appears without
      // content to open.
      credits_store_tab.findViewById(R.id.free_credits_button_wrapper)
        .setVisibility(View.GONE);

      // The app's numeric user id, turned into a string, becomes the Tapjoy user id before the
      // placement is requested.
      Tapjoy.setUserID(Integer.toString(authUtil.current_user_data.user_id));

      // The placement is named "offerwall_unit". Only onContentReady acts. The other listener
      // callbacks are required by TJPlacementListener and are left empty.
      final TJPlacement p = new TJPlacement(this, "offerwall_unit",
                                            new TJPlacementListener() {
        @Override
        public void onRequestSuccess(TJPlacement placement) {
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
        }

        @Override
        public void onContentReady(final TJPlacement placement) {
          // The view changes go through runOnUiThread, so they run on the main thread whichever
          // thread delivers this callback.
          runOnUiThread(new Runnable() {
            public void run() {

              credits_store_tab.findViewById(R.id.free_credits_button_wrapper)
                .setVisibility(View.VISIBLE);
              credits_store_tab.findViewById(R.id.free_credits_button)
                .setOnClickListener(new View.OnClickListener() {
                  public void onClick(View view) {
                    // Opens the content that this placement has already loaded.
                    placement.showContent();
                  }
                });
            }
          });
        }

        @Override
        public void onContentShow(TJPlacement placement) {
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement,
                                      TJActionRequest request, String productId) {
        }

        @Override
        public void onRewardRequest(TJPlacement placement,
                                    TJActionRequest request, String itemId, int quantity) {
        }
      });

      // Starts loading the placement. When content is available, onContentReady above shows the
      // button.
      p.requestContent();
    }
  }

  /**
   * Replaces the usage tab's loader with two sections: the credits currently held and the credit
   * log. Both are drawn from lists set by handleCreditsDisplayData.
   */
  public void renderCreditsDataTab() {
    LinearLayout scrollview_tab_contentbox = (LinearLayout) tab_views
      .get(2)
      .findViewById(R.id.scrollview_tab_content_box);

    // clear the loader
    scrollview_tab_contentbox.removeView(scrollview_tab_contentbox.findViewById(R.id.initial_loader));

    View credits_data_view = getLayoutInflater().inflate(R.layout.currently_owned_credits_tab, scrollview_tab_contentbox, false);


    LinearLayout current_credits_table = (LinearLayout) credits_data_view.findViewById(R.id.current_credits_table);
    // Row numbering for zebra striping starts at 1. It is reset for the log table so that each
    // table is striped on its own.
    int index = 1;
    // An empty list shows the placeholder text instead of rows.
    if (current_credits_data.isEmpty()) {
      current_credits_table.findViewById(R.id.no_credits_text_view).setVisibility(View.VISIBLE);
    } else {
      for (final UserCreditsData user_credits_data : current_credits_data) {
        final LinearLayout user_credits_data_row = (LinearLayout) getLayoutInflater()
          .inflate(R.layout.user_credits_table_row, current_credits_table, false);

        ((TextView) user_credits_data_row
         .findViewById(R.id.user_credits_table_row_expires_at))
          .setText(user_credits_data.expires_at);

        ((TextView) user_credits_data_row
         .findViewById(R.id.user_credits_table_row_credits))
          .setText(user_credits_data.credits);

        // The index is passed and then incremented, so the rows get 1, 2, 3 and so on for
        // alternating styles.
        setLegibleZebraStyle(index++, user_credits_data_row);

        current_credits_table.addView(user_credits_data_row);



      }
    }

    // The held-credits section is added before the logs section is built, which fixes their order
    // on screen.
    scrollview_tab_contentbox.addView(credits_data_view);

    View credits_logs_view =getLayoutInflater().inflate(R.layout.credits_logs_tab, scrollview_tab_contentbox, false);

    LinearLayout credits_logs_table = (LinearLayout) credits_logs_view.findViewById(R.id.credits_logs_table);
    // Restart numbering so the log table's first row gets the same style as the first held-credits
    // row.
    index = 1;
    if (credits_logs.isEmpty()) {
      credits_logs_table.findViewById(R.id.no_credits_logs_text_view).setVisibility(View.VISIBLE);
    } else {
      for (final CreditsLog credits_log : credits_logs) {
        final LinearLayout credits_log_row = (LinearLayout) getLayoutInflater()
          .inflate(R.layout.credits_log_table_row, credits_logs_table, false);
        ((TextView) credits_log_row
         .findViewById(R.id.credits_log_table_row_date))
          .setText(credits_log.date);

        ((TextView) credits_log_row
         .findViewById(R.id.credits_log_table_row_content))
          .setText(credits_log.content);
        // Tapping a log entry's text turns off single-line mode so the full content can wrap. The
        // row reference is final so the listener can reach it.
        credits_log_row.findViewById(R.id.credits_log_table_row_content).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
              ((TextView) credits_log_row
               .findViewById(R.id.credits_log_table_row_content))
                .setSingleLine(false);
            }
          });


        ((TextView) credits_log_row
         .findViewById(R.id.credits_log_table_row_credits))
          .setText(Html.fromHtml(credits_log.credits));

        // Stripe the log row by its position, the same way as the held-credits rows.
        setLegibleZebraStyle(index++, credits_log_row);

        credits_logs_table.addView(credits_log_row);
      }
    }



    scrollview_tab_contentbox.addView(credits_logs_view);




    // Tab 2 is marked rendered only here, after both sections are attached.
    tab_pages_is_rendered.set(2, true);
  }

  /**
   * On SUCCESS, parses both lists with Gson and draws the usage tab. On any other status, nothing
   * is drawn and the tab stays unrendered, so selecting it again sends a new request.
   */
  public void handleCreditsDisplayData(JsonObject jsonObject) {
    processServerResponse(jsonObject, true, null);
    if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
      current_credits_data =
        (List<UserCreditsData>) new Gson()
        .fromJson(
          jsonObject.get("current_credits_data"),
          new TypeToken<List<UserCreditsData>>() {}.getType()
        );

      credits_logs =
        (List<CreditsLog>) new Gson()
        .fromJson(
          jsonObject.get("credits_log_data"),
          new TypeToken<List<CreditsLog>>() {}.getType()
        );
      renderCreditsDataTab();
    }
  }

  /**
   * Tab 0 is not handled here, because the store response in onCreate builds it. Tab 1 is built at
   * once. Tab 2 is fetched and built once its response arrives.
   */
  @Override
  public void onPageSelected(final int position) {
    super.onPageSelected(position);
    if (!tab_pages_is_rendered.get(position)) {
      if (position == 1) {
        renderFeaturesTab();
      }
      if (position == 2 && !credits_display_data_loading) {
        // The flag is set before the request and cleared in both callbacks. A second selection
        // while the request is running is ignored, and a failed load can be retried.
        credits_display_data_loading = true;
        application.getApiService().getCreditsDisplayData(new Callback<JsonObject>() {
          @Override
          public void success(JsonObject jsonObject, Response response) {
            credits_display_data_loading = false;
            handleCreditsDisplayData(jsonObject);
          }

          @Override
          public void failure(RetrofitError error) {
            credits_display_data_loading = false;
            Toast
              .makeText(
                getApplicationContext(),
                "Something went wrong, please try again later!",
                Toast.LENGTH_LONG
              )
              .show();
          }
        });
      }
    }
  }

  /**
   * Builds one colored block per feature. Each block's title takes the next color from the list,
   * and each title and description pair becomes a styled text line in that color.
   */
  public void renderFeaturesTab() {
      final List colors = Arrays.asList("#0CAC80", "#BE8861", "#05AED2", "#FFA54C", "#176D8A",
              "#FF7373", "#BE8861", "#0CAC80");
    LinearLayout scrollview_tab_contentbox = (LinearLayout) tab_views
      .get(1)
      .findViewById(R.id.scrollview_tab_content_box);

    // clear the loader
    scrollview_tab_contentbox.removeView(scrollview_tab_contentbox.findViewById(R.id.initial_loader));
    LinearLayout features_tab_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.features_tab_layout, scrollview_tab_contentbox, false);

    LinearLayout features_table = (LinearLayout) features_tab_layout.findViewById(R.id.feature_list);
      // Fills features_list right before the loop reads it.
      renderFeaturesList();
      // On the first call renderFeaturesList has added six features, so only colors 0 to 5 of the
      // eight are used.
      int index1 = 0;
      for (Feature given_feature : features_list) {
          final FrameLayout feature_title_div = (FrameLayout) getLayoutInflater()
                  .inflate(R.layout.feature_row_layout, features_tab_layout, false);
          String color = (String) colors.get(index1);
          index1++;
          feature_title_div.findViewById(R.id.feature_title).setBackgroundColor(Color.parseColor(color));
          ((TextView) feature_title_div.findViewById(R.id.feature_title)).setText(given_feature.name);
          LinearLayout feature_div = (LinearLayout) feature_title_div.findViewById(R.id.fetaure_wrap);
          // The maps are HashMaps, so the order of entries within a feature follows hashing, not
          // the order in which they were put.
          for(String key:given_feature.title_description_map.keySet()) {
              final TextView title_desc_each = (TextView) getLayoutInflater().inflate(R.layout.feature_description_row, feature_title_div,false);
              SpannableString title_des = new SpannableString(key);
              SpannableString description_value = new SpannableString(given_feature.title_description_map.get(key));
              // The title is colored to match its block, made bold and set to 14 dip. The
              // description is light gray.
              title_des.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, title_des.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              title_des.setSpan(new StyleSpan(Typeface.BOLD), 0, title_des.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              title_des.setSpan(new AbsoluteSizeSpan(14, true), 0, title_des.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
              description_value.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), 0, description_value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              // TextUtils.concat keeps each part's spans, joining the title and the description
              // with spaces.
              title_desc_each.setText(TextUtils.concat(title_des, " ", description_value, " "));
              feature_div.addView(title_desc_each);

          }
          features_table.addView(feature_title_div);
      }
    scrollview_tab_contentbox.addView(features_tab_layout);
    // Tab 1 is marked rendered so later selections of this page do not rebuild it.
    tab_pages_is_rendered.set(1, true);
  }

  /**
   * Appends six Feature entries, each a name plus a map from a title to its description. It adds
   * to features_list rather than replacing it.
   */
  public void renderFeaturesList() {
      Map<String,String> special_matches = new HashMap<String, String>();
      Map<String,String> youth_scout = new HashMap<String, String>();
      Map<String,String> change_league = new HashMap<String, String>();
      Map<String,String> fantasy_league = new HashMap<String, String>();
      Map<String,String> player_renaming = new HashMap<String, String>();
      Map<String,String> custom_pitch = new HashMap<String, String>();
      special_matches.put("Exhibition Match: ", "You can send a challenge to another user and play the match at a pre-defined time and on a pitch type of your choice. Go to any team page and you will see a link 'Exhition Match'.");
      special_matches.put("Instant Match: ", "Waiting for someone to accept your match could be boring, how about choosing an existing match lineup and start playing against it immediately? Go to any match in the last one month and you will see a link, 'Play Instant Match'. The match is scheduled instantly and you will have 15 mins to set your own lineup.");
      special_matches.put("Revenge Match: ", "Lost a match and looking for vengeance? You have 6hrs to play another match with your opponent for just half a credit!");
      special_matches.put("Alliance All Star Match*: ", "Take charge of your Alliance All Star Team and challenge another user's Alliance! Go to any Alliance page and click on 'Challenge' button next to the user you wish to play against.");
      features_list.add(new Feature("Special Matches: ", special_matches));

      youth_scout.put("Select Youth Scout Type: ", "Tired of your Scout finding you Bowlers when you need Batsmen? You can instruct your scout to find the type of player you want. You will be charged only when you sign the player.");
      features_list.add( new Feature("Youth Scout", youth_scout));

      change_league.put("Change League*: ", "Your League seems too tough? Or you want to shift to your Friend's league? Teams in Div III to VII can user credits to switch during the Season Break.");
      features_list.add(new Feature("Change League", change_league));

      fantasy_league.put("Fantasy League*: ", "Take part in the exciting Fantasy League during the Evrira World Cup!");
      features_list.add(new Feature("Fantasy League", fantasy_league));

      player_renaming.put("Rename Player: ", "You can change the name of your players who are less than 21yrs old! Rename them after Friends, Family or Stars!");
      features_list.add(new Feature("Player Renaming", player_renaming));

      custom_pitch.put("Customize Home Pitch: ", "Does your home pitch not help your players enough? Want to boost both your batsmen and bowlers' stars in your home matches? Build a pitch of your choice with customized star boosts for all types of players.");
      features_list.add(new Feature("Custom Pitch", custom_pitch));
  }


  @Override
  protected void onStart() {
    super.onStart();
    // Tapjoy is told when the activity becomes visible, after the platform's own start handling.
    Tapjoy.onActivityStart(this);
  }

  @Override
  protected void onStop() {
    // Tapjoy is told about the stop before super.onStop, the reverse of the order used in onStart.
    Tapjoy.onActivityStop(this);
    super.onStop();
  }
}
