/*
 * Loads the user's tour progress from the server and builds a map screen from it. onCreate starts
 * an asynchronous request, and its success callback fills the public fields before calling render,
 * so render and renderTourMatchSection only read state that the callback has already set. render
 * builds one card per tour entry and a horizontal track of team logos joined by arrows. Tapping a
 * logo shows only the card with the same position. Play buttons ask the server to set up a match,
 * then open it with gotoMatch.
 */
package com.evrira;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.Match;
import com.evrira.models.OnboardingTourMatch;
import com.evrira.views.CountDownTimer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TourMapActivity extends BaseActivity {
    /**
     * Flags copied from the server response: show_tour_match_section decides whether render calls
     * renderTourMatchSection, show_league_join_button reveals the league button, and
     * has_completed_tour hides the section's play button.
     */
    public boolean show_tour_match_section, show_league_join_button, has_completed_tour;

    /**
     * Deserialized in the success callback and read by position in render; the track loop takes
     * entries 0 to 7, so the list is expected to hold at least eight entries.
     */
    public List<OnboardingTourMatch> onboarding_tour_matches;
    /**
     * Filled in the card loop in list order, so index k here matches onboarding_tour_matches index
     * k when the track loop looks up colour and black-and-white logos by counter2.
     */
    public List<String> onboarding_tour_match_logos = new ArrayList<>();
    public List<String> onboarding_tour_match_logos_bw = new ArrayList<>();
    /**
     * Both are dereferenced by renderTourMatchSection, which treats an id of -1 as no match to
     * show.
     */
    public Match match, inviter_match;
    /**
     * Holds the cards in the same order as onboarding_tour_matches, so a track logo's click
     * handler can show a card by sharing its index.
     */
    public List<View> onboarding_tour_match_cards = new ArrayList<>();
    /**
     * The star fields are the user's own ratings and fill the "opponent" rows on every card;
     * next_tour_match_time_left is in seconds, and -1 means no countdown is running.
     */
    public int batting_stars, bowling_seam_stars, bowling_spin_stars, next_tour_match_time_left = -1;
    /**
     * Set to the enlarged logo of the current entry; render scrolls the track to it after a delay.
     */
    public ImageView current_level_img_view;
    /**
     * The entry the user faces next; chosen during the card loop and compared by team_name in the
     * track loop to pick the large colour logo.
     */
    public OnboardingTourMatch current_onboarding_tour_match;
    /**
     * user_team_logo is looked up as a drawable name and user_country_name is turned into a flag
     * drawable name through ApplicationHelper.
     */
    public String onboarding_tour_match_logo = "", onboarding_tour_match_logo_bw = "", next_tour_match_against_string = "", user_country_name = "",
    user_team_logo = "";

    /**
     * Nothing is inflated here; the screen layout exists only after a successful response reaches
     * render.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTooltip("Defeat all 8 teams in Tour one by one to earn rewards");
        // The callback goes on to inflate and change views, so render runs from inside this
        // callback rather than directly from onCreate.
        application.getApiService().getTourMatchesData(new Callback<JsonObject>() {

            @Override
            public void success(JsonObject jsonObject, Response arg1) {
                // This runs for every successful HTTP response, before the status is checked.
                processServerResponse(jsonObject, true, null);

                String status = jsonObject.get("status").getAsString();
                // Only the exact string "SUCCESS" leads to render; any other status leaves the
                // activity with no content layout.
                if (status.equals("SUCCESS")) {

                    // A TypeToken is needed because the list's element type would otherwise be
                    // lost to erasure, and Gson could not build OnboardingTourMatch objects.
                    onboarding_tour_matches = new Gson().fromJson(jsonObject.get("onboarding_tour_matches"), new TypeToken<List<OnboardingTourMatch>>() {}.getType());
                    show_tour_match_section = jsonObject.get("show_tour_match_section").getAsBoolean();
                    // This value is in seconds; renderTourMatchSection multiplies it by 1000 for
                    // the countdown.
                    next_tour_match_time_left = jsonObject.get("next_tour_match_time_left").getAsInt();
                    next_tour_match_against_string = jsonObject.get("next_tour_match_against").getAsString();
                    // Both objects are always read by renderTourMatchSection through their id, so
                    // these keys need to be present whenever that section is shown.
                    match = new Gson().fromJson(jsonObject.get("match"), Match.class);
                    inviter_match = new Gson().fromJson(jsonObject.get("inviter_match"), Match.class);

                    has_completed_tour = jsonObject.get("has_completed_tour").getAsBoolean();
                    show_league_join_button = jsonObject.get("show_league_join_button").getAsBoolean();
                    batting_stars = jsonObject.get("batting_stars").getAsInt();
                    bowling_spin_stars = jsonObject.get("bowling_spin_stars").getAsInt();
                    bowling_seam_stars = jsonObject.get("bowling_seam_stars").getAsInt();
                    user_country_name = jsonObject.get("user_country_name").getAsString();

                    user_team_logo = jsonObject.get("user_team_logo").getAsString();
                    // Called last because it reads every field assigned above.
                    render();

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure only shows a toast; no layout is rendered and nothing retries.
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Inflates the layout first because every later lookup goes through activity_layout, then
     * builds the cards and the track in that order: the track needs the logo lists and
     * current_onboarding_tour_match that the card loop fills in.
     */
    public void render() {

        activity_layout = getActivityInflater(R.layout.activity_tour_map);
        renderNewPageHeader("Tour Matches");

        // The join button is only made visible and given a click handler when the server flag is
        // set.
        if (show_league_join_button) {
            activity_layout.findViewById(R.id.join_league_button).setVisibility(View.VISIBLE);
            activity_layout.findViewById(R.id.join_league_button).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoOwnLeague();
                }
            });
        }

        // The section is filled before the cards, but it shares no state with them.
        if (show_tour_match_section) {
            renderTourMatchSection();
        }

        LinearLayout match_list_wrap = (LinearLayout) activity_layout.findViewById(R.id.tour_match_list_wrap);

        // matches_completed counts unlocked entries that have a result; counter is the index of
        // the entry being processed, used to look back at the previous entry.
        int matches_completed = 0;
        int counter = 0;
        for (final OnboardingTourMatch tour_match : onboarding_tour_matches) {
            // The logo lists grow here in the same order as the cards, keeping the indexes used by
            // the track loop aligned.
            onboarding_tour_match_logos.add(tour_match.logo_name);
            onboarding_tour_match_logos_bw.add(tour_match.bw_logo_name);

            // Inflated with attachToRoot false so the parent's layout params apply; the card is
            // attached later by addView once it is fully set up.
            View v = getLayoutInflater().inflate(R.layout.onboarding_tour_match_layout, match_list_wrap, false);

            ((TextView) v.findViewById(R.id.team_name)).setText(tour_match.team_name);
            ((TextView) v.findViewById(R.id.own_team_name)).setText(authUtil.current_user_data.team_name);
            ((ImageView) v.findViewById(R.id.user_team_logo)).setImageResource(getResources().getIdentifier(user_team_logo, "drawable", getPackageName()));
            ((ImageView) v.findViewById(R.id.bot_team_logo)).setImageResource(getResources().getIdentifier(tour_match.logo_name, "drawable", getPackageName()));
            // Any exception in the flag lookups is swallowed, so the card is still added, with
            // unset flag images.
            try {
                int resourceId = getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(tour_match.country_name), "drawable",
                        getPackageName());
                ((ImageView) v.findViewById(R.id.flag)).setImageResource(resourceId);
                int resourceId2 = getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(user_country_name), "drawable",
                        getPackageName());
                ((ImageView) v.findViewById(R.id.own_flag)).setImageResource(resourceId2);
            } catch (Exception e) {
            }

            // The tip row is only revealed for a non-empty tip.
            if (!tour_match.tip.equals("")) {
                v.findViewById(R.id.tip_string).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.tip_string)).setText("Tip: " + tour_match.tip);
            }

            v.findViewById(R.id.pitch_type).setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.pitch_type)).setText(tour_match.pitch_type);

            v.findViewById(R.id.rewards_container).setVisibility(View.VISIBLE);

            // Credits text is set only for a positive reward; zero leaves the layout's default
            // text.
            if (tour_match.credits_reward > 0) {
                ((TextView) v.findViewById(R.id.credits_reward)).setText("" + tour_match.credits_reward);
            }
            ((TextView) v.findViewById(R.id.mrp_reward)).setText("" + tour_match.mrp_reward);
            ((TextView) v.findViewById(R.id.finances_reward)).setText("" + tour_match.finances_reward);


            // Each of the six star rows follows the same rule: a rating of 10 or more is drawn by
            // MatchViewHelper.drawStarsScorecard, a positive rating is a cropped strip, and 0
            // leaves the image empty. The first three rows use the tour opponent's ratings.
            LinearLayout batting_stars_container = (LinearLayout) v.findViewById(R.id.batting_stars_container);
            batting_stars_container.setVisibility(View.VISIBLE);
            if (tour_match.batting_stars >= 10) {
                ImageView imageview_stars = (ImageView) batting_stars_container.findViewById(R.id.batting_stars);
                Bitmap starsBitmap = MatchViewHelper.drawStarsScorecard(getApplicationContext(), tour_match.batting_stars);
                imageview_stars.setImageBitmap(starsBitmap);
            } else if (tour_match.batting_stars > 0) {
                Bitmap stars = BitmapFactory.decodeResource(getApplicationContext()
                        .getResources(), R.drawable.yellow_stars_battlepage);
                // The star strip is split into 20 equal steps, each worth half a star, and it is
                // cropped from the left. For example, a 200 px wide strip with 3 stars keeps (200
                // / 20) * 6 = 60 px. Ratings of 10 or more take the drawn branch above instead, and a
                // rating of 0 shows no stars.
                Bitmap croppedStars = Bitmap.createBitmap(stars, 0, 0, (stars.getWidth() / 20) * Math.round(tour_match.batting_stars * 2), stars.getHeight());
                ImageView imageview_stars = (ImageView) batting_stars_container.findViewById(R.id.batting_stars);
                imageview_stars.setImageBitmap(croppedStars);
            }

            // Seam rating of the tour opponent, following the same three-way rule as the batting
            // row.
            LinearLayout seamers_stars_container = (LinearLayout) v.findViewById(R.id.seamers_stars_container);
            seamers_stars_container.setVisibility(View.VISIBLE);
            if (tour_match.seamers_stars >= 10) {
                ImageView imageview_stars = (ImageView) seamers_stars_container.findViewById(R.id.seamers_stars);
                Bitmap starsBitmap = MatchViewHelper.drawStarsScorecard(getApplicationContext(), tour_match.seamers_stars);
                imageview_stars.setImageBitmap(starsBitmap);
            } else if (tour_match.seamers_stars > 0) {
                Bitmap stars = BitmapFactory.decodeResource(getApplicationContext()
                        .getResources(), R.drawable.yellow_stars_battlepage);
                Bitmap croppedStars = Bitmap.createBitmap(stars, 0, 0, (stars.getWidth() / 20) * Math.round(tour_match.seamers_stars * 2), stars.getHeight());
                ImageView imageview_stars = (ImageView) seamers_stars_container.findViewById(R.id.seamers_stars);
                imageview_stars.setImageBitmap(croppedStars);
            }

            // Spin rating of the tour opponent, following the same three-way rule.
            LinearLayout spinners_stars_container = (LinearLayout) v.findViewById(R.id.spinners_stars_container);
            spinners_stars_container.setVisibility(View.VISIBLE);
            if (tour_match.spinners_stars >= 10) {
                ImageView imageview_stars = (ImageView) spinners_stars_container.findViewById(R.id.spinners_stars);
                Bitmap starsBitmap = MatchViewHelper.drawStarsScorecard(getApplicationContext(), tour_match.spinners_stars);
                imageview_stars.setImageBitmap(starsBitmap);
            } else if (tour_match.spinners_stars > 0) {
                Bitmap stars = BitmapFactory.decodeResource(getApplicationContext()
                        .getResources(), R.drawable.yellow_stars_battlepage);
                Bitmap croppedStars = Bitmap.createBitmap(stars, 0, 0, (stars.getWidth() / 20) * Math.round(tour_match.spinners_stars * 2), stars.getHeight());
                ImageView imageview_stars = (ImageView) spinners_stars_container.findViewById(R.id.spinners_stars);
                imageview_stars.setImageBitmap(croppedStars);
            }

            // These three rows read the activity's own star fields, not tour_match, so every card
            // shows the same values here.
            LinearLayout batting_stars_container_opponent = (LinearLayout) v.findViewById(R.id.batting_stars_container_opponent);
            batting_stars_container_opponent.setVisibility(View.VISIBLE);
            if (batting_stars >= 10) {
                ImageView imageview_stars = (ImageView) batting_stars_container_opponent.findViewById(R.id.batting_stars_opponent);
                Bitmap starsBitmap = MatchViewHelper.drawStarsScorecard(getApplicationContext(), batting_stars);
                imageview_stars.setImageBitmap(starsBitmap);
            } else if (batting_stars > 0) {
                Bitmap stars = BitmapFactory.decodeResource(getApplicationContext()
                        .getResources(), R.drawable.yellow_stars_battlepage);
                Bitmap croppedStars = Bitmap.createBitmap(stars, 0, 0, (stars.getWidth() / 20) * Math.round(batting_stars * 2), stars.getHeight());
                ImageView imageview_stars = (ImageView) batting_stars_container_opponent.findViewById(R.id.batting_stars_opponent);
                imageview_stars.setImageBitmap(croppedStars);
            }

            LinearLayout seamers_stars_container_opponent = (LinearLayout) v.findViewById(R.id.seamers_stars_container_opponent);
            seamers_stars_container_opponent.setVisibility(View.VISIBLE);
            if (bowling_seam_stars >= 10) {
                ImageView imageview_stars = (ImageView) seamers_stars_container_opponent.findViewById(R.id.seamers_stars_opponent);
                Bitmap starsBitmap = MatchViewHelper.drawStarsScorecard(getApplicationContext(), bowling_seam_stars);
                imageview_stars.setImageBitmap(starsBitmap);
            } else if (bowling_seam_stars > 0) {
                Bitmap stars = BitmapFactory.decodeResource(getApplicationContext()
                        .getResources(), R.drawable.yellow_stars_battlepage);
                Bitmap croppedStars = Bitmap.createBitmap(stars, 0, 0, (stars.getWidth() / 20) * Math.round(bowling_seam_stars * 2), stars.getHeight());
                ImageView imageview_stars = (ImageView) seamers_stars_container_opponent.findViewById(R.id.seamers_stars_opponent);
                imageview_stars.setImageBitmap(croppedStars);
            }

            LinearLayout spinners_stars_container_opponent = (LinearLayout) v.findViewById(R.id.spinners_stars_container_opponent);
            spinners_stars_container_opponent.setVisibility(View.VISIBLE);
            if (bowling_spin_stars >= 10) {
                ImageView imageview_stars = (ImageView) spinners_stars_container_opponent.findViewById(R.id.spinners_stars_opponent);
                Bitmap starsBitmap = MatchViewHelper.drawStarsScorecard(getApplicationContext(), bowling_spin_stars);
                imageview_stars.setImageBitmap(starsBitmap);
            } else if (bowling_spin_stars > 0) {
                Bitmap stars = BitmapFactory.decodeResource(getApplicationContext()
                        .getResources(), R.drawable.yellow_stars_battlepage);
                Bitmap croppedStars = Bitmap.createBitmap(stars, 0, 0, (stars.getWidth() / 20) * Math.round(bowling_spin_stars * 2), stars.getHeight());
                ImageView imageview_stars = (ImageView) spinners_stars_container_opponent.findViewById(R.id.spinners_stars_opponent);
                imageview_stars.setImageBitmap(croppedStars);
            }

            // The result text opens the match only when the entry has a match_id; -1 leaves it
            // without a click handler.
            v.findViewById(R.id.result_string).setVisibility(View.VISIBLE);
            if (tour_match.match_id != -1) {
                v.findViewById(R.id.result_string).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoMatch(tour_match.match_id);
                    }
                });
            }


            // The play button appears only on an unlocked entry with no match_id and an empty
            // result, which is the next match still to be played.
            if (tour_match.match_id == -1 && !tour_match.locked && tour_match.result_string.equalsIgnoreCase("")) {
                v.findViewById(R.id.team_name);
                v.findViewById(R.id.tour_play_now_button_current_match).setVisibility(View.VISIBLE);
                v.findViewById(R.id.tour_play_now_button_current_match).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The loading dialog is dismissed in the failure path; the success path
                        // moves on to the match screen.
                        showLoadingDialog("Setting up match...");
                        application.getApiService().playTourMatch(new Callback<JsonObject>() {

                            @Override
                            public void success(JsonObject jsonObject, Response arg1) {
                                processServerResponse(jsonObject, true, null);

                                // A case-insensitive check here, unlike the exact "SUCCESS" check
                                // in onCreate.
                                if (jsonObject.get("status").getAsString().equalsIgnoreCase("success")) {

                                    final int matchId = jsonObject.get("match_id").getAsInt();


                                    // A JSONException from building the analytics parameters is
                                    // swallowed, so gotoMatch is still reached.
                                    try {

                                        JSONObject params = new JSONObject();
                                        params.put("match_id", "" + matchId);

                                        sendMixPanelEvent("Tour Match Play Now Clicked", params);

                                    } catch (JSONException e) {
                                    }
                                    gotoMatch(matchId);

                                }

                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                dismissLoadingDialog();

                            }
                        });

                    }
                });
            }
            ((TextView) v.findViewById(R.id.result_string)).setText(tour_match.result_string);

            // Each unlocked entry without a result overwrites current_onboarding_tour_match, so if
            // several qualify the last one wins; only cards chosen here or below are made visible.
            if (!tour_match.locked && tour_match.result_string.equalsIgnoreCase("")) {
                current_onboarding_tour_match = tour_match;
                v.setVisibility(View.VISIBLE);
            }
            // An entry counts as completed when it is unlocked and has a result.
            if (!tour_match.locked && !tour_match.result_string.equalsIgnoreCase("")) {
                matches_completed++;
            }

            // Fallback when no pending entry has been found yet: at the first locked entry after
            // an unlocked one, the previous entry becomes current. For example, entries 0 to 2
            // unlocked with results and entry 3 locked make entry 2 current and make card 3
            // visible.
            if (tour_match.locked && counter > 0 && !onboarding_tour_matches.get(counter - 1).locked && current_onboarding_tour_match == null) {
                current_onboarding_tour_match = onboarding_tour_matches.get(counter - 1);
                v.setVisibility(View.VISIBLE);
            }


            // The card's index in match_list_wrap and in onboarding_tour_match_cards equals
            // counter.
            match_list_wrap.addView(v);

            onboarding_tour_match_cards.add(v);
            counter++;

        }

        ((TextView) activity_layout.findViewById(R.id.matches_completed_in_tour)).setText(matches_completed + "/8");

        // Reused for the square size of each track image: 16 dp for arrows, 48 dp for logos, 72 dp
        // for the current entry's logo.
        int row_height;


        // Index of the next logo slot; it advances only on logo slots, reaching 8 after the loop.
        int counter2 = 0;

        // The track is laid out in units of one twelfth of the screen width, for example 1080 px
        // gives a 90 px unit.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;


        int boatride_unit_width = width / 12;

        RelativeLayout boatride_layout = (RelativeLayout) activity_layout.findViewById(R.id.tour_match_track);

        // Every third slot holds a team logo, the others hold arrows
        for (int i = 1; i < 23; i++) {

            row_height = getPxFromDp(16);
            ImageView dot = new ImageView(this);
            // These params fit an arrow; logo slots replace them once their size is known.
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(row_height, row_height);
            if ((i - 1) % 3 == 0) {
                OnboardingTourMatch tour_match = onboarding_tour_matches.get(counter2);

                row_height = getPxFromDp(48);


                // Matching is by team name, so two entries with the same name would both get the
                // colour logo, and the later one would become current_level_img_view.
                if (current_onboarding_tour_match != null && tour_match.team_name.equals(current_onboarding_tour_match.team_name)) {
                    row_height = getPxFromDp(72);
                    dot.setImageResource(getResources().getIdentifier(onboarding_tour_match_logos.get(counter2), "drawable", getPackageName()));
                    current_level_img_view = dot;

                } else {
                    dot.setImageResource(getResources().getIdentifier(onboarding_tour_match_logos_bw.get(counter2), "drawable", getPackageName()));
                }


                // Rebuilt because row_height changed after the default params were made.
                rp = new RelativeLayout.LayoutParams(row_height, row_height);
                // A fixed copy of counter2 for the click handler, since counter2 keeps changing;
                // the handler hides every card, then shows the card with this index.
                final int counter3 = counter2;
                dot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        for (View tour_match_cards : onboarding_tour_match_cards) {
                            tour_match_cards.setVisibility(View.GONE);
                        }
                        onboarding_tour_match_cards.get(counter3).setVisibility(View.VISIBLE);
                    }
                });

                counter2++;
            } else {
                dot.setImageResource(R.drawable.tour_match_arrow);
            }

            // Centres the image on slot i. For example, i = 4 with a 90 px unit and a 144 px logo
            // gives 360 − 72 = 288 px.
            int left_margin = (i * boatride_unit_width) - (row_height / 2);

            rp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            rp.setMargins(left_margin, 0, 0, 0);
            dot.setLayoutParams(rp);
            boatride_layout.addView(dot);
        }


        // Each arrow scrolls by an amount that grows with the current offset: at scrollX 100,
        // right moves 150 px forward and left moves 150 px back.
        activity_layout.findViewById(R.id.arrow_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HorizontalScrollView) activity_layout.findViewById(R.id.tour_match_track_wrap_scroll)).smoothScrollBy(activity_layout.findViewById(R.id.tour_match_track_wrap_scroll).getScrollX() + 50, 0);
            }
        });

        activity_layout.findViewById(R.id.arrow_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HorizontalScrollView) activity_layout.findViewById(R.id.tour_match_track_wrap_scroll)).smoothScrollBy(-activity_layout.findViewById(R.id.tour_match_track_wrap_scroll).getScrollX() - 50, 0);
            }
        });

        // The content is shown first; the delayed runnable reads getX only when it runs, after
        // layout has placed the logo, then scrolls so the logo sits about 100 px from the left.
        showContentLayout();
        if (current_level_img_view != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((HorizontalScrollView) activity_layout.findViewById(R.id.tour_match_track_wrap_scroll)).smoothScrollBy((int) (current_level_img_view.getX() - 100), 0);
                }
            }, 2000);
        }

        ((ImageView) activity_layout.findViewById(R.id.tour_match_track_timeline_bar)).setMinimumWidth(boatride_unit_width * 24);
    }

    /**
     * Has three cases: if the user has a live tour match (match.id != -1), its card is rendered;
     * if not and no countdown is set, the next opponent text and, unless the tour is complete, a
     * play button are shown; otherwise a countdown runs until the dashboard opens. The inviter's
     * match is then appended whenever its id is not -1.
     */
    public void renderTourMatchSection() {
        activity_layout.findViewById(R.id.tour_match_section).setVisibility(View.VISIBLE);
        if (match.id != -1) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout match_section_matches = (LinearLayout) activity_layout.findViewById(R.id.tour_match_section_matches);
            match_section_matches.addView(MatchViewHelper.renderMatch(match, inflater, TourMapActivity.this, null, authUtil.current_user_data.team_id, false, "TEAM_LIVE_MATCHES"));
        } else {
            if (next_tour_match_time_left == -1) {

                ((TextView) activity_layout.findViewById(R.id.next_tour_match_against_string)).setText(next_tour_match_against_string);
                if (!has_completed_tour) {
                    activity_layout.findViewById(R.id.tour_play_now_button).setVisibility(View.VISIBLE);
                    activity_layout.findViewById(R.id.tour_play_now_button).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingDialog("Setting up match...");
                            application.getApiService().playTourMatch(new Callback<JsonObject>() {

                                @Override
                                public void success(JsonObject jsonObject, Response arg1) {
                                    processServerResponse(jsonObject, true, null);

                                    // Unlike the card's play button, this path opens the match
                                    // without sending an analytics event.
                                    if (jsonObject.get("status").getAsString().equalsIgnoreCase("success")) {

                                        final int matchId = jsonObject.get("match_id").getAsInt();
                                        gotoMatch(matchId);

                                    }

                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                    dismissLoadingDialog();

                                }
                            });
                        }
                    });
                }

            } else {

                ((TextView) activity_layout.findViewById(R.id.next_tour_match_against_string)).setText("Next tour match will be available in");

                final TextView timer_display = ((TextView) activity_layout.findViewById(R.id.tour_countdown_timer));
                timer_display.setVisibility(View.VISIBLE);

                // The time left is passed in milliseconds, for example 3600 s gives 3,600,000,
                // with a 1000 ms second argument. The int product stays exact only up to 2,147,483
                // seconds.
                new CountDownTimer(next_tour_match_time_left * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Converts the remaining milliseconds back to whole seconds for the hours
                        // display; 90,500 ms shows as 90 s.
                        timer_display.setText(ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int) (millisUntilFinished / 1000)));

                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends the user leaves for the dashboard instead of
                        // this screen being rebuilt.
                        gotoDashboard();
                    }

                }.start();
            }
        }

        // Added to the same container after the user's own match card, if one was added.
        if (inviter_match.id != -1) {

            LinearLayout match_section_matches = (LinearLayout) activity_layout.findViewById(R.id.tour_match_section_matches);
            match_section_matches.addView(MatchViewHelper.renderMatch(inviter_match, getLayoutInflater(), TourMapActivity.this, null, authUtil.current_user_data.team_id, false, "TEAM_LIVE_MATCHES"));
        }
    }
}
