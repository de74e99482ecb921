/*
 * Renders a three-tab subscription screen: a feature overview, a store of subscription packs, and
 * a list of the user's saved bookmarks. onCreate fetches subscription details and, on a SUCCESS
 * status, stores them in fields and builds tab 0 from them. Tabs 1 and 2 are built only when first
 * selected in onPageSelected, and the tab_pages_is_rendered flags keep each tab from being built
 * twice. The store tab registers each pack's SKU with the in-app billing parent. Inventory prices
 * and purchase results then arrive through the overridden callbacks. The bookmarks tab reloads its
 * list from the server on each category change and removes rows or toggles auction reminders in
 * place.
 */
package com.evrira;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.billing_util.Inventory;
import com.evrira.billing_util.Purchase;
import com.evrira.helpers.RoundedTransformation;
import com.evrira.models.Bookmark;
import com.evrira.models.SubscriptionType;
import com.evrira.models.Testimonial;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MusketeerViewActivity extends IabActivity {

       public ViewPager features_pager;

    //features
    public View features_tab_layout;
    /**
     * Maps each pack's google_sku to its inflated buy row, so that inventory callbacks can find
     * the button whose text should become the store price.
     */
    public HashMap<String, LinearLayout> subscription_type_containers = new HashMap<String, LinearLayout>();

    /**
     * Main and sub heading text come from the subscription-details response and are rendered as
     * HTML on the features tab.
     */
    public String main_heading;
    public String sub_heading;
    public Testimonial testimonial;
    /**
     * Read from the response on every SUCCESS, but the features tab only ever hides the free-trial
     * buttons, whatever this holds.
     */
    public boolean can_enable_free_subscription;
    public String free_subscription_error_message;
    /**
     * Filled by Gson from the response; renderSubscriptionTypeBuyOptions iterates it, so it must
     * be set before the store tab is built.
     */
    public List<SubscriptionType> subscription_types;
    /**
     * The offer caption is shown on the store tab only when this is true; offer_description then
     * supplies its text.
     */
    public boolean show_offer_caption = false;
    public String offer_description = "";

    //store
    public  View store_tab_layout;
    /**
     * Referral code passed through to every purchase; it is normalised to "" in onCreate, so
     * purchaseItem never receives null from this screen.
     */
    public String referral;

    //bookmarks
    public List<String> bookmark_categories;
    /**
     * Spinner labels, parallel by index to bookmark_categories, which holds the value sent to the
     * server for the same position.
     */
    public List<String> bookmark_strings;
    /**
     * Stays null until the first bookmarks response, which is why getBookmarkPosition checks for
     * null before scanning.
     */
    public List<Bookmark> bookmarks = null;

    //features
    List<String> auction_titles;
    List<String>  auction_descriptions;
    List<String> premiumAccount_titles;
    List<String>  PremiumAccount_descriptions;
    List<String> statistics_titles;
    List<String>  statistics_descriptions;
    List<String> youthscout_titles;
    List<String>  youthscout_descriptions;
    List<String> training_titles;
    List<String>  training_descriptions;
    List<String> team_titles;
    List<String>  team_descriptions;
    List<String> match_titles;
    List<String>  match_descriptions;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {


        // Both of these fields are assigned before super.onCreate, so they are already in place
        // when the parent's onCreate runs.
        inflator_layout_resource = R.layout.tabbed_page_inflator;

        // The list order fixes the page indices used elsewhere: 0 is features, 1 is the store and
        // 2 is bookmarks, as onPageSelected and the buy buttons assume.
        tab_titles = Arrays.asList("Features", "Buy Musketeer", "Bookmarks");

        super.onCreate(savedInstanceState);

        renderNewPageHeader("Musketeer");

        headerTooltip("For as little as Rs 100 a month (~1.50 US$) you can unlock 30 exclusive features and help us run the game you love!");

        // An absent extra gives null, which is replaced with an empty string just below.
        referral = getIntent().getStringExtra("referral");

        if(referral == null){
            referral = "";
        }

        // Only tab 0 depends on this response; the store and bookmark tabs are built later, on
        // demand.
        application.getApiService().getSubscriptionDetails(
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {

                        processServerResponse(jsonObject, true, null);

                        // The status is read from the parsed object; any value other than SUCCESS
                        // leaves every field unset and the features tab unbuilt.
                        String status = jsonObject.get("status").getAsString();

                        // Every key below is read without a presence check, so a SUCCESS response
                        // has to carry all of them.
                        if (status.equals("SUCCESS")) {
                            main_heading = jsonObject.get("main_heading").getAsString();
                            sub_heading = jsonObject.get("sub_heading").getAsString();
                            Gson gson = new Gson();
                            testimonial = gson.fromJson(jsonObject.get("testimonial"), Testimonial.class);
                            can_enable_free_subscription = jsonObject.get("can_enable_free_subscription").getAsBoolean();
                            free_subscription_error_message = jsonObject.get("free_subscription_error_message").getAsString();

                            // A TypeToken keeps the generic element type, so Gson builds
                            // SubscriptionType objects instead of generic maps.
                            Type listType = new TypeToken<List<SubscriptionType>>() {}.getType();
                            subscription_types =  gson.fromJson(jsonObject.get("subscription_types"), listType);

                            show_offer_caption = jsonObject.get("show_offer_caption").getAsBoolean();
                            offer_description = jsonObject.get("offer_description").getAsString();

                            // Building the tab here, inside the callback, ensures the headings and
                            // testimonial it reads have already been assigned.
                            renderFeaturesTab();

                        }

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // On failure the user only sees a toast; the features tab keeps its
                        // initial loader.
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please try again later!", Toast.LENGTH_LONG)
                                .show();
                    }
                }
        );
    }

    /**
     * Convenience overload that renders a section with no FAQ link target; every call in
     * renderFeaturesTab goes through it.
     */
    public void renderQuestion(LinearLayout features,String question,List<String> answer_tiles, List<String>  answer_descriptions){
        renderQuestion(features, question, answer_tiles, answer_descriptions, null);
    }

    /**
     * Builds one collapsible section: a coloured header named by question, with one
     * title/description row per index. answer_descriptions must have at least as many entries as
     * answer_tiles, because both lists are indexed by i.
     */
    public void renderQuestion(LinearLayout features,final String question,List<String> answer_tiles, List<String>  answer_descriptions, final Intent intent){
        final LinearLayout new_feature = (LinearLayout) getLayoutInflater().inflate(R.layout.muskee_features, features, false);
        TextView heading=(TextView) new_feature.findViewById(R.id.muskee_header);
        heading.setText(question);
        // Logs the number of rows about to be added to this section.
        Log.i("SIze", ""+answer_tiles.size());
        // Titles are set as plain text and descriptions are parsed as HTML. For example, the TEAM
        // lists of five entries give five rows.
        for (int i = 0; i < answer_tiles.size(); i++) {
            LinearLayout title_description =(LinearLayout) getLayoutInflater().inflate(R.layout.muskee_title_description, new_feature,false);
            TextView title=(TextView) title_description.findViewById(R.id.muskee_title);
            title.setText(answer_tiles.get(i).toString());
            TextView description=(TextView) title_description.findViewById(R.id.muskee_description);
            description.setText(Html.fromHtml(answer_descriptions.get(i).toString()));
            // The container is looked up inside new_feature on each pass; every row is appended to
            // the same container.
            LinearLayout description_holder = (LinearLayout) new_feature.findViewById(R.id.maskee_title_description_container);
            description_holder.addView(title_description);

        }

            // The header tint depends on the section name, matched case-insensitively; a name
            // outside these seven keeps the layout's default background.
            if (question.equalsIgnoreCase("TEAM")) {
                heading.setBackgroundColor(Color.parseColor("#B3990000"));
            }
            else if (question.equalsIgnoreCase("TRAINING")){
                heading.setBackgroundColor(Color.parseColor("#B314A82D"));
                // Only the TRAINING section is forced open when built; the others keep the
                // container visibility set by the muskee_features layout.
                LinearLayout description_holder =(LinearLayout) new_feature.findViewById(R.id.maskee_title_description_container);
                description_holder.setVisibility(View.VISIBLE);
            }
            else if (question.equalsIgnoreCase("AUCTION")) {
                heading.setBackgroundColor(Color.parseColor("#B3FFCC00"));
            }
            else if (question.equalsIgnoreCase("YOUTH SCOUT")) {
                heading.setBackgroundColor(Color.parseColor("#B351B2D5"));
            }
            else if (question.equalsIgnoreCase("STATISTICS")) {
                heading.setBackgroundColor(Color.parseColor("#B3D65E13"));
            }
            else if (question.equalsIgnoreCase("MATCHES")) {
                heading.setBackgroundColor(Color.parseColor("#B3ff7373"));
            }
            else if (question.equalsIgnoreCase("PREMIUM ACCOUNT")) {
                heading.setBackgroundColor(Color.parseColor("#B30cac80"));
            }



        // Tapping the header toggles the rows: GONE becomes VISIBLE, and any other state,
        // including INVISIBLE, becomes GONE.
        new_feature.findViewById(R.id.muskee_header).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new_feature.findViewById(R.id.maskee_title_description_container).setVisibility(
                                new_feature.findViewById(R.id.maskee_title_description_container).getVisibility() == View.GONE ? View.VISIBLE : View.GONE
                        );

                    }
                }
        );

        // The FAQ button gets a handler only when an intent is supplied; with null it is left with
        // no click action from this method.
        if (intent != null) {
            new_feature.findViewById(R.id.faq_link_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                }
            });
        }

        // The section is attached last, after its rows and listeners are in place.
        features.addView(new_feature);
    }

    /**
     * Replaces tab 0's loader with the overview layout and fills the seven feature sections in a
     * fixed order. It also sets the buy/renew labels from the user's musketeer status and binds
     * the testimonial. It must run after the subscription-details fields are filled.
     */
    public void renderFeaturesTab(){

        // tab_views index 0 is the Features page, following the order of tab_titles.
        LinearLayout pager_holder = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader_obj = pager_holder.findViewById(
                R.id.initial_loader);

        // The loader is removed before the new content is added, so the two never show together.
        pager_holder.removeView(initial_loader_obj);

        features_tab_layout = getLayoutInflater().inflate(R.layout.activity_musketeer_overview, pager_holder, false);
        final LinearLayout features = (LinearLayout) features_tab_layout.findViewById(R.id.muskee_features_container);

        activity_layout = getActivityInflater(R.layout.activity_musketeer_overview);
        // Every section below is added to this one container, which itself sits inside
        // muskee_features_container.
        final LinearLayout new_feature = (LinearLayout) getLayoutInflater().inflate(R.layout.muskee_features_tab, pager_holder, false);
        features.addView(new_feature);



        ((TextView)features_tab_layout.findViewById(R.id.account_subscription_details))
                .setText(Html.fromHtml(main_heading));
        ((TextView)features_tab_layout.findViewById(R.id.account_subscription_details_subheader))
                .setText(Html.fromHtml(sub_heading));


        // The title and description lists are paired by index, so adding a title without a
        // matching description would make renderQuestion throw.
        training_titles =  new ArrayList<>();
        training_titles.add("Dual Focus");
        training_titles.add("Schedule Training");
        training_titles.add("Sub-level Indicator *");
        training_titles.add("Advanced Training Lab");
        training_titles.add("Fitness Ratio");

        training_descriptions =  new ArrayList<>();

        training_descriptions.add("Like to Train both Batting and Bowling in the same week? You can do that, as long as different players are used.");
        training_descriptions.add("Worried about your players missing Training? or like to plan Training well in advance? Schedule Trianing for the Season in one shot!");
        training_descriptions.add("Know the sub-levels of each skill of your players. Set a more informed match orders and predict skill pops!.");
        training_descriptions.add("What training has your player received in the past? how many training since last skill increase? You can view this data, along with all fitness, experience and form changes of a player.");
        training_descriptions.add("Now keep your players fit throughout the season. You can distribute Training % between Fitness and another Training Focus every week! (Not available for Div-8)");

        // Sections appear in call order: TRAINING, TEAM, AUCTION, YOUTH SCOUT, STATISTICS,
        // MATCHES, PREMIUM ACCOUNT.
        renderQuestion(new_feature, "TRAINING", training_titles, training_descriptions);

        team_titles =  new ArrayList<>();
        team_titles.add("Form Refresh");
        team_titles.add("Jersey Colour and Number");
        team_titles.add("Team Customization");
        team_titles.add("Press Release");
        team_titles.add("Hall of Fame*");

        team_descriptions =  new ArrayList<>();
        team_descriptions.add("Bad form update before an important match? try the 'Form Refresh' option and try for a better update!");
        team_descriptions.add("Assign Jersey numbers to your players");
        team_descriptions.add("Customize your team page with Team Logo and Team Motto");
        team_descriptions.add("Keep your fans/friends updated about the latest happenings about your team with your own press release");
        team_descriptions.add("Make your star player immortal by inducting him in your club's Hall Of Fame");

        renderQuestion(new_feature, "TEAM", team_titles, team_descriptions);

        auction_titles =  new ArrayList<>();
        auction_titles.add("Auto Bidding");
        auction_titles.add("Transfer Guru");
        auction_titles.add("2 Days Transfer");
        auction_titles.add("Player Market Price");
        auction_titles.add("Pre Schedule Transfers");


        auction_descriptions =  new ArrayList<>();
        auction_descriptions.add("You can instruct your Assistant Managers (who is ofcourse online 24/7) to place bids on a player on a your behalf upto a maximum limit.");
        auction_descriptions.add("Trouble finding players? Ask your transfer guru to notify you when a player of a pre-defined criteria is listed for sale.");
        auction_descriptions.add("Don't like waiting 3 days to get your money? List a player with 48hr or 72hr deadline.");
        auction_descriptions.add("Worried about overpaying? or wondering how much you could get for your player? Checkout the selling prices of players of similar skill.");
        auction_descriptions.add("Want to sell your player at peak time but keep forgetting? Musketeers can schedule the Transfer listing of their player!");

        renderQuestion(new_feature, "AUCTION", auction_titles, auction_descriptions);

        youthscout_titles =  new ArrayList<>();
        youthscout_titles.add("Scout Type Preference");
        youthscout_titles.add("+2 International Countries*");

        youthscout_descriptions =  new ArrayList<>();
        youthscout_descriptions.add("Tired of getting a batsman when you really a need bowling trainee? Now you can tell your scout to look for a particular type of player.");
        youthscout_descriptions.add("Two more countries are randomly unlocked for a Musketeer. These countries stay unlocked even after expiry of your Musketeer subscription.");

        renderQuestion(new_feature, "YOUTH SCOUT", youthscout_titles, youthscout_descriptions);

        statistics_titles =  new ArrayList<>();
        statistics_titles.add("Statistics Center");
        statistics_titles.add("Team Records");
        statistics_titles.add("Performance Archive");

        statistics_descriptions =  new ArrayList<>();
        statistics_descriptions.add("Everything you ever wanted to know! Compare managers, players, teams and even leagues.");
        statistics_descriptions.add("Find all the Records by a particular team, their highest run scorers, wicket takers, successful captains, etc.");
        statistics_descriptions.add("Checkout match performances of your star player across the seasons! Notice how your trainee's star rating has increased gradually.");

        renderQuestion(new_feature, "STATISTICS", statistics_titles, statistics_descriptions);

        match_titles =  new ArrayList<>();
        match_titles.add("Bilateral Series*");
        match_titles.add("Match Tracker");
        match_titles.add("Multiple Line-ups");
        match_titles.add("Match Analysis");
        match_titles.add("Match Comments");
        match_titles.add("Match Reschedule");

        match_descriptions =  new ArrayList<>();
        match_descriptions.add("This will consist of 5 back-to-back matches to be played during the season break of each season");
        match_descriptions.add("Now you can track 5 matches at a time in a single window");
        match_descriptions.add("A different default lineup can be set for the first and second league match of the week. Super useful to ensure that all our trainees play!");
        match_descriptions.add("Forgot to save the next match opponent's players page to track form, fitness and experience changes from last week?");
        match_descriptions.add("Voice your pre-match and post-match thoughts.Tip: Taunting is quite fun...");
        match_descriptions.add("A Musketeer can change the match start time of his league match (home or away) anywhere between 3am - 3 am in the same match day. (Not available for Div-8)");

        renderQuestion(new_feature, "MATCHES", match_titles, match_descriptions);

        premiumAccount_titles =  new ArrayList<>();
        premiumAccount_titles.add("Blocks Ads");
        premiumAccount_titles.add("Bookmarks");


        PremiumAccount_descriptions =  new ArrayList<>();
        PremiumAccount_descriptions.add("Ads are important for us to keep the game free. However, as a Musketeer you will have the super power to turn off advertisements.");
        PremiumAccount_descriptions.add("Save Players, Teams, Matches or Forum posts for quick access.");

        renderQuestion(new_feature, "PREMIUM ACCOUNT", premiumAccount_titles, PremiumAccount_descriptions);

        // Both buttons say Renew for a known musketeer. A missing authUtil or missing user data
        // falls through to the Buy label.
        if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.is_musketeer) {
            ((Button) features_tab_layout.findViewById(R.id.renew_muski)).setText("Renew Musketeer ");
            ((Button) features_tab_layout.findViewById(R.id.renew_muski_below)).setText("Renew Musketeer ");
        } else {
            ((Button) features_tab_layout.findViewById(R.id.renew_muski)).setText("Buy Musketeer ");
            ((Button) features_tab_layout.findViewById(R.id.renew_muski_below)).setText("Buy Musketeer ");
        }

        // Without a testimonial in the response, its views keep their layout defaults.
        if (testimonial != null) {
            ((TextView) features_tab_layout.findViewById(R.id.testimonial)).setText(testimonial.answer);
            Picasso.with(this).load(testimonial.user_profile_picture).transform(
                    new RoundedTransformation(5, 0)).placeholder(R.drawable.default_manager_pic)
                    .into((ImageView) features_tab_layout.findViewById(R.id.testimonial_user_image));

            ((TextView) features_tab_layout.findViewById(R.id.testimonial_username)).setText(testimonial.username);
            // A null team name hides the team label rather than showing "(null)".
            if (testimonial.team_name != null) {
                ((TextView) features_tab_layout.findViewById(R.id.testimonial_teamname)).setText("("+testimonial.team_name +")");
            }
            else {
                features_tab_layout.findViewById(R.id.testimonial_teamname).setVisibility(View.GONE);
            }
        }

        // Both buttons only switch the pager to the store page; onPageSelected then builds that
        // tab if it has not been built yet.
        features_tab_layout.findViewById(R.id.renew_muski).setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tabs_pager.setCurrentItem(1);

            }
        });

        features_tab_layout.findViewById(R.id.renew_muski_below).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tabs_pager.setCurrentItem(1);
                    }
                }
        );

        // The free-trial buttons are always hidden here, whatever can_enable_free_subscription
        // holds.
        features_tab_layout.findViewById(R.id.free_trial).setVisibility(View.GONE);
        features_tab_layout.findViewById(R.id.free_trial_below).setVisibility(View.GONE);

        pager_holder.addView(features_tab_layout);
        // Marking page 0 as rendered stops onPageSelected from treating it as unbuilt later.
        tab_pages_is_rendered.set(0, true);
    }

    /**
     * Builds tab 1 once: removes its loader, inflates the pack list, fills it, then marks the page
     * rendered.
     */
    public void renderStoreTab(){

        LinearLayout pager_holder = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        View initial_loader_obj = pager_holder.findViewById(
                R.id.initial_loader);
        pager_holder.removeView(initial_loader_obj);

        store_tab_layout = getLayoutInflater().inflate(R.layout.buy_muskiteer_packs, pager_holder, false);
        // The options are filled before the layout is attached, and this call also starts billing
        // setup through initIab.
        renderSubscriptionTypeBuyOptions(store_tab_layout);
        pager_holder.addView(store_tab_layout);
        // This flag matters: a second run would append the SKUs to skus_list again and call
        // initIab again.
        tab_pages_is_rendered.set(1, true);

    }

    /**
     * Adds one buy row per subscription type, records its SKU for the billing parent, and stores
     * the row by SKU for later price updates. It then hands the loader and options views to the
     * parent and calls initIab.
     */
    public void renderSubscriptionTypeBuyOptions(View frg){

        LinearLayout buy_options = (LinearLayout) frg.findViewById(R.id.buy_options);

        // Row counter passed to setZebraStyle. It starts at 1 here, whereas the bookmark list
        // counts from 0.
        int j=1;

        for (final SubscriptionType type : subscription_types) {

            // skus_list is the parent's list; every SKU is added before initIab runs, below.
            skus_list.add(type.google_sku);

            LinearLayout buy_option = (LinearLayout) getLayoutInflater().inflate(R.layout.buy_option, buy_options, false);

            // STUDENT_PACK takes priority over any discount. Otherwise a discount of 20 gives "You
            // save ~20%", and zero or below hides the label.
            if (type.type.equals("STUDENT_PACK")) {
                ((TextView) buy_option.findViewById(R.id.buy_option_discount)).setText("Student Pack");
            }
            else if (type.discount > 0) {
                ((TextView) buy_option.findViewById(R.id.buy_option_discount)).setText("You save ~" + type.discount+"%");
            }
            else {
                buy_option.findViewById(R.id.buy_option_discount).setVisibility(View.GONE);
            }

            // Allowed types get a working buy button and last-sold text. Disallowed ones lose the
            // button and show their label as the reason.
            if (type.is_allowed) {
                buy_option.findViewById(R.id.buy_option_buy_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // type and referral are captured here, so the click buys exactly this
                        // row's SKU.
                        purchaseItem(type.google_sku, referral, "Subscription");
                    }
                });

                ((TextView) buy_option.findViewById(R.id.buy_option_last_seen)).setText(type.last_sold_string);
            }
            else {
                buy_option.findViewById(R.id.buy_option_buy_button).setVisibility(View.GONE);
                ((TextView) buy_option.findViewById(R.id.buy_option_error_message)).setText(type.label);
                buy_option.findViewById(R.id.buy_option_error_message).setVisibility(View.VISIBLE);
            }

            // Default artwork. An SKU matching none of the four names below keeps this image and
            // the layout's price text.
            int resource= R.drawable.three_months;

            // The SKU decides both the image and the duration text shown in the price field; the
            // real store price is applied to the buy button later.
            if (type.google_sku.equals("student_pack_subscription")) {
                resource=R.drawable.student_pack;
                ((TextView) buy_option.findViewById(R.id.buy_option_price)).setText("10 Days");
            } else if(type.google_sku.equals("three_months_subscription")) {
                ((TextView) buy_option.findViewById(R.id.buy_option_price)).setText("3 Months");
                resource=R.drawable.three_months;
            } else if(type.google_sku.equals("six_months_subscription")) {
                resource=R.drawable.six_months;
                ((TextView) buy_option.findViewById(R.id.buy_option_price)).setText("6 Months");
            } else if(type.google_sku.equals("twelve_months_subscription")) {
                resource=R.drawable.twelve_months;
                ((TextView) buy_option.findViewById(R.id.buy_option_price)).setText("12 Months");
            }

            ImageView img =(ImageView) buy_option.findViewById(R.id.buy_option_image);
            img.setImageResource(resource);

            // With a duplicated SKU, the later row replaces the earlier one in this map, so only
            // that row receives the price.
            subscription_type_containers.put(type.google_sku, buy_option);

            setZebraStyle(j, buy_option);
            buy_options.addView(buy_option);
            j++;
        }

        // The caption view is searched inside buy_options, so it must be a descendant of that
        // layout.
        if (show_offer_caption) {
            buy_options.findViewById(R.id.offer_description).setVisibility(View.VISIBLE);
            ((TextView) buy_options.findViewById(R.id.offer_description)).setText(offer_description);
        }

        // These parent fields are assigned before initIab, so the billing code can show the
        // processing loader and the options.
        purchase_processing_loader_view = frg.findViewById(
                R.id.purchase_processing_loader);

        buy_options_view = buy_options;

        // Called last, once skus_list is complete.
        initIab();
    }

    /**
     * Billing callback: copies each SKU's localized store price onto the buy button of the row
     * stored for it.
     */
    @Override
    public void updateViewsFromInventoryData(Inventory inventory)
    {
        // SKUs without details in the inventory keep whatever button text they already had.
        for (String sku : skus_list) {
            // Rows of disallowed types have hidden buttons, but their text is still updated.
            if (inventory.getSkuDetails(sku) != null) {
                ((TextView) subscription_type_containers.get(sku).findViewById(
                        R.id.buy_option_buy_button)).setText(inventory.getSkuDetails(sku).getPrice());
            }

        }
    }

    /**
     * After a successful purchase, shows the SKU's success message and restarts this screen.
     */
    @Override
    public void itemPurchaseCompleted(final Purchase purchase)
    {
        Toast.makeText(getApplicationContext(),
                getSuccessMessageForSku(purchase.getSku()), Toast.LENGTH_LONG
        )
                .show();

        // Finishing and then starting a new instance re-runs onCreate, so the subscription details
        // and the Buy/Renew labels are fetched again.
        finish();

        startActivity(new Intent(this, MusketeerViewActivity.class));
    }

    /**
     * Builds the store and bookmark tabs lazily, on first selection. Page 0 is built by the
     * subscription-details callback instead.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Already-built pages are skipped, so each tab is built at most once.
        if (!tab_pages_is_rendered.get(position)) {

            if (position == 1) {
                renderStoreTab();
            }
            else if(position == 2 && authUtil != null) {
                // When authUtil is null, nothing is built and the flag stays false, so the next
                // visit to the tab tries again.
                renderBookmarksTab(position);
            }
        }
    }

    /**
     * Sets up the bookmarks page: musketeers get the list with a category spinner, everyone else
     * gets a locked-feature page. The page is then marked rendered.
     */
    public void renderBookmarksTab(int tab_position){

        LinearLayout pager_holder = (LinearLayout) tab_views.get(tab_position).findViewById(R.id.scrollview_tab_content_box);

        //create view
        View initial_loader_obj = pager_holder.findViewById(R.id.initial_loader);
        // The column headers start as Player/Team; renderBookmark later retitles them to match the
        // type of row it renders.
        View bookmarks_tab_view = getLayoutInflater().inflate(
                R.layout.musketeer_bookmarks_tab, pager_holder, false);


        ((TextView) bookmarks_tab_view.findViewById(R.id.bookmark_header_1)).setText("Player name");
        ((TextView) bookmarks_tab_view.findViewById(R.id.bookmark_header_2)).setText("Team name");

        // Same musketeer test as the Buy/Renew label. Missing auth or user data counts as not a
        // musketeer.
        if (authUtil != null && authUtil.current_user_data != null && authUtil.current_user_data.is_musketeer) {
            // The loader is kept here because getBookmarks shows it during the request and hides
            // it when the response arrives.
            getBookmarks(bookmarks_tab_view, initial_loader_obj, true, "");
            pager_holder.addView(bookmarks_tab_view);
        } else {
            // Non-musketeers get no request at all; the loader is removed and the locked page goes
            // in its place.
            pager_holder.removeView(initial_loader_obj);
            renderFeatureLockedPageInsideTab(pager_holder,
                    "You need to be a musketeer to unlock this feature!", "http://game.example/images/android/bookmark_page.png", "Bookmark");
        }

        // Set on both branches, so a non-musketeer is not shown the locked page a second time.
        tab_pages_is_rendered.set(tab_position, true);
    }

    /**
     * Requests bookmarks for a category ("" on the first load) and re-renders the list. On the
     * first call it also builds the category spinner, whose selections call this method again with
     * isFirstTime false.
     */
    public void getBookmarks(final View rootView, final View loader, final boolean isFirstTime, String category){

        // The content is hidden and the loader shown for the request; the success path reverses
        // both.
        rootView.findViewById(R.id.bookmarks_layout_wrap).setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);


        // Each call is a full reload: the list is cleared and rebuilt from this response, never
        // merged.
        application.getApiService().getBookmarks(
                category,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response) {

                        processServerResponse(jsonObject, true, null);

                        // Categories and the spinner are set up only once, so later reloads keep
                        // the user's current spinner choice.
                        if (isFirstTime) {
                            Type listType = new TypeToken<List<String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            // Both lists are decoded with the same List<String> type; position p
                            // in one matches position p in the other.
                            bookmark_categories = gson.fromJson(jsonObject.get("bookmark_categories"), listType);

                            bookmark_strings = gson.fromJson(jsonObject.get("bookmark_strings"), listType);

                            Spinner bookmarks_type_spinner = (Spinner) rootView.findViewById(R.id.bookmarks_type_spinner);
                            ArrayAdapter adapter = new ArrayAdapter(MusketeerViewActivity.this,
                                    android.R.layout.simple_spinner_dropdown_item, bookmark_strings);
                            bookmarks_type_spinner.setAdapter(adapter);

                            // the spinner fires once on setup; skip that initial selection
                            final boolean[] first_time_select = new boolean[]{true};
                            bookmarks_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                                    // The flag lives in a one-element array because the anonymous
                                    // listener can only capture effectively final locals, yet must
                                    // change it. After the skip, choosing position 2 reloads with
                                    // bookmark_categories.get(2).
                                    if (first_time_select[0]) {
                                        first_time_select[0] = false;
                                    } else {
                                        getBookmarks(rootView, loader, false,
                                                bookmark_categories.get(position));
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parentView) {
                                }

                            });
                        }

                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<Bookmark>>() {}.getType();
                        // This replaces the shared bookmarks list that removal and
                        // getBookmarkPosition work on.
                        bookmarks = gson.fromJson(jsonObject.get("bookmarks"), listType);

                        LinearLayout bookmarks_list_view =(LinearLayout) rootView.findViewById(R.id.bookmarks_list);
                        // Clearing first keeps child index i in step with bookmarks.get(i), which
                        // bookmark removal depends on.
                        bookmarks_list_view.removeAllViews();
                        View no_bookmarks_found = rootView.findViewById(R.id.no_bookmarks_found);

                        // The list is not null-checked, so the response must include a bookmarks
                        // array, even an empty one.
                        if (bookmarks.size() > 0) {

                            rootView.findViewById(R.id.no_bookmarks_found).setVisibility(View.GONE);
                            bookmarks_list_view.setVisibility(View.VISIBLE);
                            // A 0-based counter drives the zebra shading and follows list order.
                            int j = 0;
                            for (final Bookmark bookmark : bookmarks) {
                                renderBookmark(bookmarks_list_view, bookmark, no_bookmarks_found, j);
                                j++;
                            }
                        }
                        else {
                            // When empty, the list view has just been cleared, so only the empty
                            // message shows.
                            rootView.findViewById(R.id.no_bookmarks_found).setVisibility(View.VISIBLE);
                        }

                        // Only a successful response reveals the content again; on failure the
                        // loader stays visible and the content hidden.
                        rootView.findViewById(R.id.bookmarks_layout_wrap).setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please try again later!", Toast.LENGTH_LONG)
                                .show();
                    }

                });
    }

    /**
     * Inflates one row, wires its remove action, and fills it according to bookmark_action_type.
     * It also retitles the page headers and appends the row at the end of the list.
     */
    public void renderBookmark(final LinearLayout bookmarks_list_view, final Bookmark bookmark, final View no_bookmarks_found, int counter){

        View bookmark_row = getLayoutInflater().inflate(
                R.layout.musketeer_bookmark_row, bookmarks_list_view, false);

        ((TextView) bookmark_row.findViewById(R.id.remove_text)).setPaintFlags(
                ((TextView) bookmark_row.findViewById(R.id.remove_text)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        (bookmark_row.findViewById(R.id.bookmark_remove)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View removal_confirmation_popup) {

                        // The dialog is shown before the request. The failure path below dismisses
                        // it explicitly.
                        showLoadingDialog("Removing...");

                        application.getApiService().removeBookmark(bookmark.id,
                                new Callback<JsonObject>() {
                                    @Override
                                    public void success(JsonObject jsonObject, Response response) {
                                        processServerResponse(jsonObject, true, null);

                                        // Removal happens only after the server reports SUCCESS,
                                        // so a rejected request leaves both the row and the list
                                        // untouched.
                                        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {

                                            Toast.makeText(getApplicationContext(),
                                                    jsonObject.get("message").getAsString(), Toast.LENGTH_LONG
                                            )
                                                    .show();

                                            // The position is looked up by id at click time, not
                                            // captured at render time, because earlier removals
                                            // shift every index after them.
                                            int position = getBookmarkPosition(bookmark.id);

                                            if (position != -1) {
                                                // The view and the list entry are removed at the
                                                // same index; this is correct because rows were
                                                // added in list order.
                                                bookmarks_list_view.removeViewAt(position);
                                                bookmarks.remove(position);

                                                // When the last bookmark goes, the list is hidden
                                                // and the empty message shown, matching the
                                                // empty-response layout.
                                                if(bookmarks.size()==0){
                                                    bookmarks_list_view.setVisibility(View.GONE);
                                                    no_bookmarks_found.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                    }

                                    @Override
                                    public void failure(RetrofitError retrofitError) {

                                        // A failed request leaves the row in place; it only closes
                                        // the dialog and shows a toast.
                                        dismissLoadingDialog();
                                        Toast.makeText(getApplicationContext(),
                                                "Something went wrong, please try again later!",
                                                Toast.LENGTH_LONG
                                        )
                                                .show();
                                    }
                                }
                        );
                    }

                }
        );

        // The page-level column headers are found with the activity's findViewById, not in the
        // row, so the last row rendered decides the header text. A type matching no case leaves
        // the row with its layout defaults.
        switch (bookmark.bookmark_action_type) {
            case "Player":
                ((TextView) findViewById(R.id.bookmark_header_1)).setText("Player name");
                ((TextView) findViewById(R.id.bookmark_header_2)).setText("Team name");
                ((TextView) bookmark_row.findViewById(R.id.name)).setText(bookmark.name);
                // Player rows: the name opens the player by action_id and the team column opens
                // the team by team_id.
                bookmark_row.findViewById(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoPlayer(bookmark.action_id);
                    }
                });
                ((TextView) bookmark_row.findViewById(R.id.team_name)).setText(bookmark.team_name);
                bookmark_row.findViewById(R.id.team_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoTeam(bookmark.team_id);
                    }
                });
                ((TextView) bookmark_row.findViewById(R.id.bid_details)).setText(Html.fromHtml(bookmark.current_bid));
                ((TextView) bookmark_row.findViewById(R.id.bid_details)).setMovementMethod(LinkMovementMethod.getInstance());
                ((TextView) bookmark_row.findViewById(R.id.auction_details)).setText(bookmark.transfer_details);

                // The reminder control appears only when show_auction_reminder is set; otherwise
                // both it and the auction details are hidden.
                final LinearLayout auction_remainder = (LinearLayout) bookmark_row.findViewById(R.id.auction_remainder);
                if (bookmark.show_auction_reminder) {
                    bookmark_row.findViewById(R.id.auction_details_wrapper).setVisibility(View.VISIBLE);
                    auction_remainder.setVisibility(View.VISIBLE);

                    // With reminder true, alarm_off shows and alarm_on hides; with false, the
                    // reverse.
                    if (bookmark.reminder) {
                        auction_remainder.findViewById(R.id.alarm_off).setVisibility(View.VISIBLE);
                        auction_remainder.findViewById(R.id.alarm_on).setVisibility(View.GONE);
                    }
                    else {
                        auction_remainder.findViewById(R.id.alarm_off).setVisibility(View.GONE);
                        auction_remainder.findViewById(R.id.alarm_on).setVisibility(View.VISIBLE);
                    }

                    auction_remainder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingDialog("Updating...");

                            application.getApiService().transferToggleReminder(
                                    bookmark.id,
                                    new Callback<JsonObject>() {
                                        @Override
                                        public void success(JsonObject jsonObject, Response response) {
                                            processServerResponse(jsonObject, true, null);

                                            String status = jsonObject.get("status").getAsString();

                                            if (status.equals("SUCCESS")) {

                                                Toast.makeText(getApplicationContext(),
                                                        jsonObject.get("message").getAsString(), Toast.LENGTH_LONG
                                                )
                                                        .show();

                                                // The local flag is flipped only after the server
                                                // confirms, and the icons are then redrawn with the
                                                // same mapping used at render time.
                                                bookmark.reminder = !bookmark.reminder;

                                                if (bookmark.reminder) {
                                                    auction_remainder.findViewById(R.id.alarm_off).setVisibility(View.VISIBLE);
                                                    auction_remainder.findViewById(R.id.alarm_on).setVisibility(View.GONE);
                                                }
                                                else {
                                                    auction_remainder.findViewById(R.id.alarm_off).setVisibility(View.GONE);
                                                    auction_remainder.findViewById(R.id.alarm_on).setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError retrofitError) {

                                            dismissLoadingDialog();
                                            Toast.makeText(getApplicationContext(),
                                                    "Something went wrong, please try again later!",
                                                    Toast.LENGTH_LONG
                                            )
                                                    .show();
                                        }
                                    }
                            );
                        }
                    });


                } else {
                    // Hiding the wrapper also hides bid and transfer text that was set just above.
                    auction_remainder.setVisibility(View.GONE);
                    bookmark_row.findViewById(R.id.auction_details_wrapper).setVisibility(View.GONE);
                }

                break;

            case "Team":
                ((TextView) findViewById(R.id.bookmark_header_1)).setText("Team name");
                ((TextView) findViewById(R.id.bookmark_header_2)).setText("User name");
                ((TextView) bookmark_row.findViewById(R.id.name)).setText(bookmark.team_name);
                // Team rows swap the columns: the first shows team_name and opens the team, the
                // second shows bookmark.name.
                bookmark_row.findViewById(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoTeam(bookmark.team_id);
                    }
                });

                ((TextView) bookmark_row.findViewById(R.id.team_name)).setText(bookmark.name);
                // Team bookmarks never show auction details or the reminder.
                bookmark_row.findViewById(R.id.auction_details_wrapper).setVisibility(View.GONE);
                bookmark_row.findViewById(R.id.auction_remainder).setVisibility(View.GONE);
                break;

            case "DiscussionForum":
                ((TextView) findViewById(R.id.bookmark_header_1)).setText("Name");
                ((TextView) findViewById(R.id.bookmark_header_2)).setText("Author");
                ((TextView) bookmark_row.findViewById(R.id.name)).setText(bookmark.name);
                bookmark_row.findViewById(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoForumPost(bookmark.action_id);
                    }
                });

                ((TextView) bookmark_row.findViewById(R.id.team_name)).setText(bookmark.team_name);


                // team_id -1 leaves the author text without a link; any other id opens that team.
                if (bookmark.team_id != -1) {
                    bookmark_row.findViewById(R.id.team_name).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoTeam(bookmark.team_id);
                        }
                    });
                }
                bookmark_row.findViewById(R.id.auction_details_wrapper).setVisibility(View.GONE);
                break;

            case "Match":
                ((TextView) findViewById(R.id.bookmark_header_1)).setText("Title");
                ((TextView) findViewById(R.id.bookmark_header_2)).setText("Time");
                ((TextView) bookmark_row.findViewById(R.id.name)).setText(bookmark.name);
                bookmark_row.findViewById(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoMatch(bookmark.action_id);
                    }
                });

                // time is read as seconds and the 1000L factor turns it into milliseconds, with
                // long arithmetic. For example, 90 becomes 90000 ms.
                Date date=new Date(bookmark.time * 1000L);
                // The pattern gives 24-hour time, weekday, day, month and year, e.g. "14:05, Mon
                // 03 Jun, ..."-style text.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm, EEE dd MMM, yyyy");
                // The time is formatted in the device's default time zone.
                format.setTimeZone(TimeZone.getDefault());

                ((TextView) bookmark_row.findViewById(R.id.team_name)).setText(format.format(date));
                bookmark_row.findViewById(R.id.auction_details_wrapper).setVisibility(View.GONE);
                break;

            case "BilateralSeries":
                ((TextView) findViewById(R.id.bookmark_header_1)).setText("Name");
                ((TextView) findViewById(R.id.bookmark_header_2)).setText("Participants");
                ((TextView) bookmark_row.findViewById(R.id.name)).setText(bookmark.name);
                ((TextView) bookmark_row.findViewById(R.id.team_name)).setText(Html.fromHtml(bookmark.current_bid));
                ((TextView) bookmark_row.findViewById(R.id.team_name)).setMovementMethod(LinkMovementMethod.getInstance());

                // Series rows open BilateralSeriesViewActivity with the series id in the "id"
                // extra. The participants column reuses current_bid as HTML with links.
                bookmark_row.findViewById(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The application context is used to build the intent; the activity is
                        // started from this activity.
                        Intent intent = new Intent(getApplicationContext(), BilateralSeriesViewActivity.class);
                        intent.putExtra("id", bookmark.action_id);
                        startActivity(intent);
                    }
                });

                bookmark_row.findViewById(R.id.auction_details_wrapper).setVisibility(View.GONE);
                break;

            case "League":
                ((TextView) findViewById(R.id.bookmark_header_1)).setText("Name");
                ((TextView) findViewById(R.id.bookmark_header_2)).setText("");
                ((TextView) bookmark_row.findViewById(R.id.name)).setText(bookmark.name);
                // League rows have no second column, so its view is hidden and its header is set
                // to an empty string.
                bookmark_row.findViewById(R.id.team_name).setVisibility(View.GONE);
                bookmark_row.findViewById(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoLeague(bookmark.action_id);
                    }
                });
                bookmark_row.findViewById(R.id.auction_details_wrapper).setVisibility(View.GONE);
                break;
        }

        // Right padding is made equal to left and bottom equal to top, giving the row symmetric
        // padding.
        int extra_padding = bookmark_row.getPaddingLeft();
        int extra_padding_top = bookmark_row.getPaddingTop();
        bookmark_row.setPadding(extra_padding,extra_padding_top,extra_padding,extra_padding_top);

        // counter is the row's 0-based index from getBookmarks, used for alternating shading.
        setZebraStyle(counter, bookmark_row);

        bookmarks_list_view.addView(bookmark_row);
    }

    /**
     * Returns the index of the first bookmark with this id, or -1. For example, ids [4, 9, 12] and
     * id 9 give 1.
     */
    public int getBookmarkPosition(int id) {

        // A null or empty list returns -1 without scanning, and the removal handler then does
        // nothing.
        if (bookmarks != null && bookmarks.size() > 0) {
            int i = 0;
            for (final Bookmark bookmark : bookmarks) {
                // The first match wins, so a duplicate id always resolves to its earliest
                // position.
                if (bookmark.id == id) {
                    return i;
                }
                i++;
            }
        }
        // -1 is the not-found value that the removal handler checks before touching any view.
        return -1;
    }
}
