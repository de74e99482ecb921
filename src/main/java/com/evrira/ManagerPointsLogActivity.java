/*
 * Shows the user's manager reputation in a tabbed page: Points, Top Managers (skipped for
 * newbies), MRP Levels and FAQ. onCreate picks the tab order and fetches the first page of points
 * logs, which handlePointsTabData stores in fields before renderPointsTab builds tab 0. Scroll
 * callbacks on the Points tab call loadMore. loadMore pages from the count of logs already held
 * and appends through handleMoreData, with loading_more blocking overlapping requests. The other
 * tabs render lazily in onPageSelected, guarded by tab_pages_is_rendered. Chartboost is started
 * here and forwarded every lifecycle and back-press event.
 */
package com.evrira;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.models.ManagerLevel;
import com.evrira.models.ManagerLevelFeature;
import com.evrira.models.PointsLog;
import com.evrira.models.PointsLogList;
import com.evrira.models.User;
import com.evrira.views.ObservableScrollView;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManagerPointsLogActivity extends BaseActivity {

    /**
     * Every log loaded so far, first page plus appended pages; its size is the offset sent for the
     * next page.
     */
    PointsLogList logs_list;
    public LinearLayout points_tab_view;
    public String login_message, current_manager_level_name, next_manager_level_name;
    public List<ManagerLevel> manager_levels;
    public List<User> leaderboard;
    public List<User> members_close;
    /**
     * Filled from the points response; progress_width is passed straight to the progress bar and
     * next_manager_level picks the next level's number and colour.
     */
    public int required_points, progress_width, next_manager_level, watch_video_mrp;
    /**
     * has_more_logs comes from each points response; loading_more is true while a page request is
     * pending, so scroll events during that time start no second request.
     */
    public Boolean has_more_logs = false, loading_more = false;
    public boolean is_watch_video_mrp_allowed;
    public int top_managers_tab_index = 0, mrp_levels_tab_index = 0, faq_tab_index = -1;
    public int user_rank;
    public String region_name;
    public String watch_video_mrp_disabled_reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Tabs are not built automatically here; initiateTabs() is called explicitly below, once
        // tab_titles and the tab indices are chosen.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;

        super.onCreate(savedInstanceState);

        // The tab indices must follow the order of tab_titles. Newbies get no Top Managers tab, so
        // top_managers_tab_index is set to -1 for them and matches no position. faq_tab_index
        // starts at -1 so it matches no position until a branch sets it.
        if (isUserNewBie()) {
            tab_titles = Arrays.asList("Points", "MRP Levels", "FAQ");
            top_managers_tab_index = -1;
            tab_weights = Arrays.asList(4, 6, 4);
            mrp_levels_tab_index = 1;
            faq_tab_index = 2;
        } else {
            tab_titles = Arrays.asList("Points", "Top Managers", "MRP Levels", "FAQ");
            top_managers_tab_index = 1;
            mrp_levels_tab_index = 2;
            faq_tab_index = 3;
        }

        // Points the header help button at the FAQ tab, so it has to run after faq_tab_index is
        // set by the branch above.
        headerHelpButtonTriggerFAQ(faq_tab_index);
        initiateTabs();


        renderNewPageHeader("Manager Reputation");

        // First page of logs; on failure only a toast is shown and the Points tab keeps its
        // initial loader.
        application.getApiService().getManagerPointsLog(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, retrofit.client.Response response) {
                handlePointsTabData(json);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
        // Chartboost is started with the app id and signature and given the delegate before its
        // onCreate is forwarded.
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(this);
    }

    /**
     * Passes the response to processServerResponse first, then reads every field only when status
     * is SUCCESS; any other status leaves the tab as it was.
     */
    public void handlePointsTabData(JsonObject json) {
        processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {

            logs_list = new Gson().fromJson(json.get("logs"), PointsLogList.class);
            login_message = json.get("login_message").getAsString();
            current_manager_level_name = json.get("current_manager_level_name").getAsString();
            next_manager_level_name = json.get("next_manager_level_name").getAsString();
            required_points = json.get("required_points").getAsInt();
            progress_width = json.get("progress_width").getAsInt();
            next_manager_level = json.get("next_manager_level").getAsInt();
            has_more_logs = json.get("has_more_logs").getAsBoolean();
            is_watch_video_mrp_allowed = json.get("is_watch_video_mrp_allowed").getAsBoolean();
            watch_video_mrp_disabled_reason = json.get("watch_video_mrp_disabled_reason").getAsString();
            watch_video_mrp = json.get("watch_video_mrp").getAsInt();

            renderPointsTab();
        }
    }

    public void renderPointsTab() {
        // Points is tab 0 in both tab orders, so index 0 is used directly.
        points_tab_view = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // Removes the loading placeholder before the filled page is added.
        points_tab_view.removeView(points_tab_view.findViewById(R.id.initial_loader));

        // Inflated unattached so it can be filled completely and added once with addView further
        // down.
        final View points_view = getLayoutInflater().inflate(R.layout.activity_manager_points_log, points_tab_view, false);

        TextView points_left_to_next_level = (TextView) points_view.findViewById(R.id.required_points);
        points_left_to_next_level.setText(ApplicationHelper.formatNumber(required_points) + " pts to next level!");

        //set below reliable state tab content if user is below reliable
        if (authUtil.current_user_data.manager_level < 6) {
            // Levels below 6 show plain level numbers; levels 6 and up show the skill name and
            // level colour for the current and next level.
            points_view.findViewById(R.id.below_reliable_mrp_page).setVisibility(View.VISIBLE);
            ((TextView) points_view.findViewById(R.id.below_reliable_current_manager_level)).setText("" + authUtil.current_user_data.manager_level);
            ((TextView) points_view.findViewById(R.id.below_reliable_next_manager_level)).setText("" + next_manager_level);

        } else {

            //set above reliable state tab content if user is reliable
            points_view.findViewById(R.id.above_reliable_mrp_page).setVisibility(View.VISIBLE);
            ((TextView) points_view.findViewById(R.id.above_reliable_current_manager_level)).setText(ApplicationHelper.getPrimarySkillName(authUtil.current_user_data.manager_level));
            ((TextView) points_view.findViewById(R.id.above_reliable_current_manager_level)).setTextColor(Color.parseColor(ApplicationHelper.getManagerLevelColor(authUtil.current_user_data.manager_level)));
            ((TextView) points_view.findViewById(R.id.above_reliable_next_manager_level)).setText(next_manager_level_name);
            ((TextView) points_view.findViewById(R.id.above_reliable_next_manager_level)).setTextColor(Color.parseColor(ApplicationHelper.getManagerLevelColor(next_manager_level)));

        }


        TextView login_message_view = (TextView) points_view.findViewById(R.id.login_message);
        login_message_view.setText(login_message);

        ProgressBar points_progress_bar = (ProgressBar) points_view.findViewById(R.id.points_progress_bar);
        points_progress_bar.setProgress(progress_width);

        LinearLayout logs_view = (LinearLayout) points_view.findViewById(R.id.logs);

        // Row index for zebra styling, starting at 1 for the first log.
        int i = 1;
        for (PointsLog log : logs_list.logs) {
            renderLog(logs_view, log, i);
            i++;
        }


        // The invitation page is opened with a tag that marks this page as its source.
        points_view.findViewById(R.id.invite_friends_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoInvitationPage("INVITATION_PAGE_MRP_PAGE");
            }
        });


        // When the server allows video rewards the button is shown; otherwise the server's
        // disabled reason is shown in its place.
        if (is_watch_video_mrp_allowed) {
            if (getSharedPreferences("com.evrira", Context.MODE_PRIVATE) != null) {
                points_view.findViewById(R.id.watch_video_earn_mrp_button).setVisibility(View.VISIBLE);
                points_view.findViewById(R.id.watch_video_earn_mrp_button).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows the button's loader before the video ad caching starts.
                        View loader = points_view.findViewById(R.id.watch_video_earn_mrp_button_loading);
                        loader.setVisibility(View.VISIBLE);
                        initiateVideoAdCaching();
                    }
                });
            }
        } else {
            points_view.findViewById(R.id.watch_video_earn_mrp_disabled_message).setVisibility(View.VISIBLE);
            ((TextView) points_view.findViewById(R.id.watch_video_earn_mrp_disabled_message)).setText(watch_video_mrp_disabled_reason);
        }

        points_tab_view.addView(points_view);
        // Marks tab 0 as done so onPageSelected never builds it again.
        tab_pages_is_rendered.set(0, true);

        // Runs after addView so the bubble's anchor view is already in the hierarchy.
        renderGreedyBubble(points_tab_view.findViewById(R.id.required_points));

    }

    /**
     * Adds one log row to logs_view, with its points formatted and its zebra style set by index i.
     */
    public void renderLog(LinearLayout logs_view, PointsLog log, int i) {
        View view = getLayoutInflater().inflate(R.layout.points_log_item, logs_view, false);

        // Positive values get a plus sign and others are shown as is, so 15 gives "+15", -5 gives
        // "-5" and 0 gives "0".
        String points = "" + log.points;
        if (log.points > 0) {
            points = "+" + log.points;
        }

        ((TextView) view.findViewById(R.id.log_points)).setText(points);

        ((TextView) view.findViewById(R.id.points_log_description)).setText(Html.fromHtml(log.description));
        ((TextView) view.findViewById(R.id.log_time)).setText(log.activity_time_string);

        // Padding is read before zebra styling and set again afterwards, with left copied to right
        // and top to bottom; for example, left 16 and top 8 become 16, 8, 16, 8.
        int leftSPadding = view.getPaddingLeft();
        int topPadding = view.getPaddingTop();

        setZebraStyle(i, view);

        view.setPadding(leftSPadding, topPadding, leftSPadding, topPadding);

        logs_view.addView(view);
    }

    @Override
    public void onDownMotionEvent(ObservableScrollView source) {
        // When the child is exactly as tall as the scroll view there is nothing to scroll, so a
        // touch-down is taken as reaching the end.
        View view = source.getChildAt(0);
        if (view.getHeight() == source.getHeight() && tabs_pager.getCurrentItem() == 0) {
            //The view is fully scrolled
            loadMore();
        }
    }

    @Override
    public void onScrollEnded(ObservableScrollView source, int l, int t, int oldl, int oldt) {
        // More logs are only paged in while the Points tab is showing.
        if (tabs_pager.getCurrentItem() == 0) {
            loadMore();
        }
    }

    public void loadMore() {
        // Needs a non-empty next page and no pending request; for example, with 20 logs held the
        // next request starts at offset 20.
        if (has_more_logs && !loading_more) {
            loading_more = true;
            findViewById(R.id.loader).setVisibility(View.VISIBLE);
            application.getApiService().getMoreManagerPointsLog(logs_list.logs.size(), 1, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject json, Response response) {
                    handleMoreData(json);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Clearing the flag on failure lets the next scroll event retry.
                    loading_more = false;
                    findViewById(R.id.loader).setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Appends a page of logs to both logs_list and the view, which moves the next offset forward.
     */
    public void handleMoreData(JsonObject json) {
        processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            has_more_logs = json.get("has_more_logs").getAsBoolean();
            PointsLogList moreLogsLists = new Gson().fromJson(json.get("logs"), PointsLogList.class);
            LinearLayout logs_view = (LinearLayout) points_tab_view.findViewById(R.id.logs);
            // The zebra index starts again at 1 for each appended page.
            int i = 1;
            for (PointsLog log : moreLogsLists.logs) {
                logs_list.logs.add(log);
                renderLog(logs_view, log, i);
                i++;
            }
        }
        // Runs whatever the status, so a failed page does not block later loads.
        loading_more = false;
        points_tab_view.findViewById(R.id.loader).setVisibility(View.GONE);
    }

    @Override
    public void onPageSelected(int position) {

        super.onPageSelected(position);
        // Each tab is built once. The flag is set before a request starts so reselecting the tab
        // while it is pending sends no duplicate. It is cleared on failure so the next selection
        // retries. For newbies top_managers_tab_index is -1 and matches no position.
        if (!tab_pages_is_rendered.get(position)) {
            if (position == mrp_levels_tab_index) {
                tab_pages_is_rendered.set(mrp_levels_tab_index, true);
                application.getApiService().getManagerLevels(new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        handleManagerLevelsData(json);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        tab_pages_is_rendered.set(mrp_levels_tab_index, false);
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            } else if (position == top_managers_tab_index) {
                tab_pages_is_rendered.set(top_managers_tab_index, true);
                application.getApiService().getTopManagers(new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject json, Response response) {
                        handleTopMangersData(json);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        tab_pages_is_rendered.set(top_managers_tab_index, false);
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            } else if (position == faq_tab_index) {
                View current_tab_view = tab_views.get(position);
                LinearLayout scrollview_content_box = (LinearLayout) current_tab_view.findViewById(R.id.scrollview_tab_content_box);
                // The FAQ tab is built locally without a request, so it is marked as rendered only
                // after it has been built.
                FaqHelper.renderFaqTab(scrollview_content_box, this, 11);
                tab_pages_is_rendered.set(position, true);
            }
        }
    }

    /**
     * Stores the level list and renders it; any status other than SUCCESS clears the rendered flag
     * so the tab is fetched again when next selected.
     */
    public void handleManagerLevelsData(JsonObject json) {
        processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            manager_levels = new Gson().fromJson(json.get("manager_levels"), new TypeToken<List<ManagerLevel>>() {
            }.getType());
            renderManagerLevels();
        } else {
            tab_pages_is_rendered.set(mrp_levels_tab_index, false);
        }

    }

    /**
     * Needs leaderboard, members_close, user_rank and region_name together, since
     * renderTopManagers uses all four.
     */
    public void handleTopMangersData(JsonObject json) {
        processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            leaderboard = new Gson().fromJson(json.get("leaderboard"), new TypeToken<List<User>>() {
            }.getType());
            members_close = new Gson().fromJson(json.get("members_close"), new TypeToken<List<User>>() {
            }.getType());
            user_rank = json.get("user_rank").getAsInt();
            region_name = json.get("region_name").getAsString();
            renderTopManagers();
        } else {
            tab_pages_is_rendered.set(top_managers_tab_index, false);
        }
    }

    /**
     * Builds one level card. Its tag carries the level number so renderManagerLevels can find the
     * user's own level later.
     */
    public void renderManagerLevel(LinearLayout manager_levels_view, ManagerLevel manager_level) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.single_manager_level, manager_levels_view, false);

        view.setTag("ManagerLevelTag_" + manager_level.number);
        // Levels at or below the user's level show as unlocked; with the user at level 5, levels 1
        // to 5 are unlocked and level 6 is locked.
        if (current_user_data.manager_level >= manager_level.number) {
            ((TextView) view.findViewById(R.id.level_name)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.unlocked_new), null, null, null);
        } else {
            ((TextView) view.findViewById(R.id.level_name)).setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.locked_new), null, null, null);
        }

        ((TextView) view.findViewById(R.id.level_name)).setText(manager_level.name);
        ((TextView) view.findViewById(R.id.level_name)).setTextColor(Color.parseColor(ApplicationHelper.getManagerLevelColor(manager_level.number)));

        ((ImageView) view.findViewById(R.id.level_rating)).setImageBitmap(drawManagerLevelStars(manager_level.stars()));

        LinearLayout features_list = (LinearLayout) view.findViewById(R.id.features_list);

        if (manager_level.number == current_user_data.manager_level) {
            // Only the user's current level gets the translucent highlight.
            view.setBackgroundColor(Color.parseColor("#33B973FF"));
        }
        if (manager_level.features.size() > 0) {
            for (ManagerLevelFeature feature : manager_level.features) {
                // The card is passed as parent only for layout params; the row is added to
                // features_list.
                View feature_view = inflater.inflate(R.layout.single_manager_level_feature, (ViewGroup) view, false);

                ((TextView) feature_view.findViewById(R.id.feature_title)).setText(Html.fromHtml(getResources().getString(R.string.star) + " " + feature.title));
                ((TextView) feature_view.findViewById(R.id.feature_description)).setText(feature.description);

                features_list.addView(feature_view);
            }
        } else {
            // A level with no features gets one placeholder row with its description hidden.
            View feature_view = inflater.inflate(R.layout.single_manager_level_feature, (ViewGroup) view, false);
            ((TextView) feature_view.findViewById(R.id.feature_title)).setText("No features listed till now!");
            feature_view.findViewById(R.id.feature_description).setVisibility(View.GONE);
            features_list.addView(feature_view);
        }
        manager_levels_view.addView(view);
    }

    /**
     * Levels are rendered in the order the server sent them.
     */
    public void renderManagerLevels() {
        LinearLayout mrp_page = (LinearLayout) tab_views.get(mrp_levels_tab_index).findViewById(R.id.scrollview_tab_content_box);
        mrp_page.removeView(mrp_page.findViewById(R.id.initial_loader));

        final View manager_levels_view = getLayoutInflater().inflate(R.layout.activity_manager_levels, mrp_page, false);
        LinearLayout levelsList = (LinearLayout) manager_levels_view.findViewById(R.id.levels_list);
        for (ManagerLevel ml : manager_levels) {
            renderManagerLevel(levelsList, ml);
        }
        mrp_page.addView(manager_levels_view);

        // The scroll is posted so it runs after layout, when the tagged card's getTop() has a
        // measured value.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int currentLevel = current_user_data.manager_level;
                    View view = manager_levels_view.findViewWithTag("ManagerLevelTag_" + currentLevel);
                    if (view != null) {
                        ((ObservableScrollView) tab_views.get(mrp_levels_tab_index)).smoothScrollTo(0, view.getTop());
                    }
                } catch (Exception e) {
                    // scrolling to the current level is optional, failures are ignored
                }
            }
        });

    }

    public void renderTopManagers() {
        LinearLayout top_managers = (LinearLayout) tab_views.get(top_managers_tab_index).findViewById(R.id.scrollview_tab_content_box);
        top_managers.removeView(top_managers.findViewById(R.id.initial_loader));

        View top_managers_view = getLayoutInflater().inflate(R.layout.manager_top_managers_tab, top_managers, false);

        ((TextView) top_managers_view.findViewById(R.id.top_manager_header)).setText("Top managers in " + region_name);
        LinearLayout managers_list = (LinearLayout) top_managers_view.findViewById(R.id.manager_top_managers_layout);
        int i = 0;

        // Ranks 1 to 10 show the whole leaderboard with positions 1, 2, 3 and so on. Lower ranks
        // show only the first five leaders. Each further leaderboard entry adds a separator row
        // instead of a manager, and members_close follows.
        if (user_rank <= 10) {
            for (User manager : leaderboard) {
                i++;
                renderTopManager(managers_list, manager, i, true);
            }
        } else {

            for (User manager : leaderboard) {
                i++;
                if (i < 6) {
                    renderTopManager(managers_list, manager, i, true);
                } else {
                    final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View separator = inflater.inflate(R.layout.leaderboard_new_seperation_row, managers_list, false);
                    managers_list.addView(separator);
                }
            }
            // members_close rows start at index 5 so renderTopManager's formula gives ranks around
            // the user's own; with user_rank 42, indices 5, 6 and 9 show 38, 39 and 42.
            i = 5;
            for (User manager : members_close) {
                renderTopManager(managers_list, manager, i, false);
                i++;
            }
        }

        top_managers.addView(top_managers_view);
    }

    /**
     * Renders one leaderboard row. Top rows show index as the rank, and nearby rows show user_rank
     * + index - 9.
     */
    public void renderTopManager(LinearLayout top_managers_view, User manager, int index, boolean is_top_managers) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.manager_level_leaderboard_row, top_managers_view, false);
        int display_rank = is_top_managers ? index : user_rank + index - 9;
        ((TextView) view.findViewById(R.id.manager_rank)).setText("" + display_rank);
        ((TextView) view.findViewById(R.id.manager_name)).setText(manager.user_name);
        ((TextView) view.findViewById(R.id.manager_leaguename)).setText(manager.team_name);
        ((TextView) view.findViewById(R.id.manager_level)).setText(manager.manager_level_name.replace(" Manager", ""));
        ((TextView) view.findViewById(R.id.manager_level)).setTextColor(Color.parseColor(manager.getManagerLevelColor()));
        setZebraStyle(index, view);
        top_managers_view.addView(view);
        // Every row except index 10 is followed by a separator.
        if (index != 10) {
            final View separator = inflater.inflate(R.layout.leaderboard_seperation_row, top_managers_view, false);
            top_managers_view.addView(separator);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // When Chartboost handles the back press itself, the activity stays open.
        if (!Chartboost.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Chartboost.onResume(this);
    }


    //Draws stars for a manager level.
    public Bitmap stars_orignal_image;

    /**
     * Turns a star rating into scaled_stars units, rounding stars * 2, so 2.5 stars gives 5 units
     * and 2.2 gives 4. It then crops the strip image to one fortieth of its width per unit; an 800
     * px strip gives 20 px per unit, so 5 units give 100 px. A result of zero or less returns
     * null.
     */
    public Bitmap drawManagerLevelStars(float stars) {
        Bitmap stars_image = null;
        int scaled_stars = Math.round(stars * 2);
        if (scaled_stars > 0) {
            // The strip is decoded only once and reused for every level card.
            if (stars_orignal_image == null) {
                stars_orignal_image = BitmapFactory.decodeResource(getResources(), R.drawable.stars_one_line);
            }
            int img_single_width = stars_orignal_image.getWidth() / 40;
            int img_width = img_single_width * scaled_stars;
            stars_image = Bitmap.createBitmap(stars_orignal_image, 0, 0, img_width, stars_orignal_image.getHeight());
        }
        return stars_image;
    }


}
