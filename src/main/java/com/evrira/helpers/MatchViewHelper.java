/*
 * Fills inflated Android views with cricket match data: recent and best performance rows, match
 * cards for future, ended and live matches, full and mini scorecards, commentary rows and cropped
 * star bitmaps, plus two fixed lists of MatchEvent entries. Callers pass in an inflater or a view
 * and a model object. Each method finds child views by id, sets their text, colours and
 * visibility, and attaches click listeners that start MatchViewActivity or PlayerViewActivity.
 * Star ratings become pixel widths by cutting a star drawable into 20 or 40 equal slices and
 * cropping a prefix or a middle span of it. The class keeps no state between calls, and methods
 * that add rows append to the container they are given without clearing it; those whose listeners
 * call addToStackAndChangeActivity, and renderPerformances for its shading, cast the Activity to
 * BaseActivity.
 */
package com.evrira.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evrira.BaseActivity;
import com.evrira.PlayerViewActivity;
import com.evrira.R;
import com.evrira.MatchViewActivity;
import com.evrira.models.Match;
import com.evrira.models.MatchBattingRecord;
import com.evrira.models.MatchBowlingRecord;
import com.evrira.models.MatchCommentary;
import com.evrira.models.MatchEvent;
import com.evrira.models.MatchInning;
import com.evrira.models.MatchPerformance;

import java.util.ArrayList;
import java.util.List;

/**
 * Result, badge and ball colours here are fixed literals or strings from the models, parsed with
 * Color.parseColor each time a row is built; an unparsable string throws IllegalArgumentException
 * at that point.
 */
public class MatchViewHelper {

    /**
     * Appends one row per entry of recentPerformances to recentPerformancesLayout, in list order.
     * An empty list adds nothing, and nothing already in the layout is removed. Each row shows the
     * match result coloured from the point of view of playerId, the opponent name, either batting
     * figures or a did-not-bat marker, optional bowling figures and star bars, and opens that
     * match when tapped. activity is cast to BaseActivity both for the shading while rendering and
     * inside the click handler, so a plain Activity fails with ClassCastException.
     */
    public static void renderPerformances(LayoutInflater inflater, List<MatchPerformance> recentPerformances, LinearLayout recentPerformancesLayout, final Activity activity, int playerId) {
        // Row index handed to setZebraStyle. It advances only after the row is added, so the first
        // row gets 0, the second 1, and so on.
        int count = 0;
        // The list must be non-null for the loop, and each entry's match must be non-null too,
        // since its fields are read straight away.
        for (final MatchPerformance recentPerformance : recentPerformances) {
            // Inflated with a null parent and attachToRoot false, so the row comes back detached,
            // without layout parameters from a parent; the LinearLayout's addView later supplies
            // its default ones. Every entry gets a freshly inflated row.
            View row = inflater.inflate(R.layout.player_recent_performance, null, false);
            ((TextView) row.findViewById(R.id.match_result)).setText(recentPerformance.match.result_message);

            // match_type_initials must be non-null because equals is called on it. An empty value
            // hides the badge; otherwise the badge text comes from the match and both colours come
            // from its getters, which must return strings Color.parseColor accepts.
            if (recentPerformance.match.match_type_initials.equals("")) {
                ((TextView) row.findViewById(R.id.match_type_initials)).setVisibility(View.GONE);
            } else {
                ((TextView) row.findViewById(R.id.match_type_initials)).setText(recentPerformance.match.match_type_initials);
                ((TextView) row.findViewById(R.id.match_type_initials)).setBackgroundColor(Color.parseColor(recentPerformance.match.getMatchTypeInitialsBackgroundColor()));
                ((TextView) row.findViewById(R.id.match_type_initials)).setTextColor(Color.parseColor(recentPerformance.match.getMatchTypeInitialsTextColor()));
            }
            // Picks the result colour relative to playerId. When playerId is the home or away team
            // id, a winner_team_id equal to it gets the win colour, a winner_team_id of 0 the
            // neutral colour, and any other id the loss colour. Example: home 5, away 9, playerId
            // 5, winner 9 gives the loss colour. When playerId is neither side, the neutral colour
            // is used whoever won.
            if (recentPerformance.match.home_team_id == playerId || recentPerformance.match.away_team_id == playerId) {
                if (recentPerformance.match.winner_team_id == playerId) {
                    ((TextView) row.findViewById(R.id.match_result)).setTextColor(Color.parseColor("#43ac6a"));
                } else if (recentPerformance.match.winner_team_id == 0) {
                    ((TextView) row.findViewById(R.id.match_result)).setTextColor(Color.parseColor("#cccccc"));
                } else {
                    ((TextView) row.findViewById(R.id.match_result)).setTextColor(Color.parseColor("#ff4d4d"));
                }
            } else {
                ((TextView) row.findViewById(R.id.match_result)).setTextColor(Color.parseColor("#cccccc"));
            }
            // false fills only opponent_team_name, so this layout's own_team_name is never looked
            // up or changed here.
            bestPerformanceMatchLinkRow(row, recentPerformance, playerId, false);
            // The listener captures the final loop variable, so each row opens the match of its
            // own entry rather than that of the last entry in the list.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new Intent carrying the match id as match_id. The cast to
                    // BaseActivity happens at tap time, so a wrong Activity type shows up only
                    // when a row is clicked.
                    Intent scorecardIntent = new Intent(activity, MatchViewActivity.class);
                    scorecardIntent.putExtra("match_id", recentPerformance.match.id);
                    // Asks MatchViewActivity to start on the scorecard tab; rows from
                    // renderMatch do not set this extra.
                    scorecardIntent.putExtra("performance_tab", true);
                    ((BaseActivity) activity).addToStackAndChangeActivity(scorecardIntent);
                }
            });

            ((TextView) row.findViewById(R.id.dnb)).setVisibility(View.GONE);
            // Batting figures and the did-not-bat marker exclude each other: dnb is hidden first
            // and shown again only when mode_of_dismissal is null, while the batting block is made
            // visible only when it is non-null. Bowling is decided separately, so a row can show
            // dnb together with bowling figures.
            if (recentPerformance.mode_of_dismissal != null) {
                LinearLayout playerRecentPerformanceBatting = (LinearLayout) row.findViewById(R.id.player_recent_performance_batting);
                playerRecentPerformanceBatting.setVisibility(View.VISIBLE);
                // Runs get a trailing asterisk when out is 0. Example: runs_scored 45, out 0,
                // balls_faced 30 shows "45*" followed by " (30)"; with out 1 the same figures show
                // "45".
                String stats = recentPerformance.runs_scored + "";
                if (recentPerformance.out == 0) {
                    stats += "*";
                }
                ((TextView) playerRecentPerformanceBatting.findViewById(R.id.batting_performance_status)).setText(stats);
                ((TextView) playerRecentPerformanceBatting.findViewById(R.id.batting_performance_balls)).setText(" (" + recentPerformance.balls_faced + ")");
                // Batting stars are drawn only on this branch, so a did-not-bat row never shows a
                // batting star bar even when bat_power is set.
                showBestPerformanceBattingStar(row, recentPerformance, activity);
            } else {
                ((TextView) row.findViewById(R.id.dnb)).setVisibility(View.VISIBLE);
            }
            // Bowling figures appear whenever balls_bowled is non-zero, whatever the batting
            // branch did; a zero leaves the bowling block and its stars as the layout defines
            // them.
            if (recentPerformance.balls_bowled != 0) {
                LinearLayout playerRecentPerformanceBowling = (LinearLayout) row.findViewById(R.id.player_recent_performance_bowling);
                playerRecentPerformanceBowling.setVisibility(View.VISIBLE);
                // Figures read runs-wickets, then the overs in brackets with every "ov" removed
                // and the rest trimmed. Example: runs_conceded 32, wickets 2, overs_bowled "4 ov"
                // gives "32-2" and " (4)". overs_bowled must be non-null because replace is called
                // on it.
                String stats = recentPerformance.runs_conceded + "-" + recentPerformance.wickets;
                ((TextView) playerRecentPerformanceBowling.findViewById(R.id.bowling_performance_status)).setText(stats);
                ((TextView) playerRecentPerformanceBowling.findViewById(R.id.bowling_performance_overs)).setText(" (" + recentPerformance.overs_bowled.replace("ov", "").trim() + ")");
                // Draws the bowling star bar only for entries that bowled, mirroring the batting
                // call on its own branch.
                showBestPerformanceBowlingStars(row, recentPerformance, activity);
            }
            ((BaseActivity) activity).setZebraStyle(count, row, true);

            // The row is attached only after every view in it is filled and shaded, and count
            // moves on to the next index right after.
            recentPerformancesLayout.addView(row);
            count++;
        }
    }

    /**
     * Appends one career-best row per entry to bestPlayerPerformanceLayout, without clearing it
     * and without zebra shading. type selects the star bar: "batting" draws the batting bar for
     * every row, "bowling" draws the bowling bar only when balls_bowled is non-zero, and any other
     * string draws none. type must be non-null since equals is called on it for each row. No
     * result text, figures or did-not-bat marker are set here; rows open the match on tap with the
     * same extras as the recent-performance rows.
     */
    public static void renderBestPlayerPerformance(LayoutInflater inflater, List<MatchPerformance> bestPlayerPerformances, LinearLayout bestPlayerPerformanceLayout, final Activity activity, int playerId, String type) {
        for (final MatchPerformance bestPlayerPerformance : bestPlayerPerformances) {
            View row = inflater.inflate(R.layout.career_best_performance_row, null, false);
            // true fills own_team_name as well as opponent_team_name, so the career-best row
            // layout must contain both ids.
            bestPerformanceMatchLinkRow(row, bestPlayerPerformance, playerId, true);
            // Captures the final entry so each row opens its own match; the BaseActivity cast
            // again happens only when a row is tapped.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent scorecardIntent = new Intent(activity, MatchViewActivity.class);
                    scorecardIntent.putExtra("match_id", bestPlayerPerformance.match.id);
                    // performance_tab is sent as true here as well, so career-best rows and
                    // recent-performance rows ask MatchViewActivity for the same starting tab.
                    scorecardIntent.putExtra("performance_tab", true);
                    ((BaseActivity) activity).addToStackAndChangeActivity(scorecardIntent);
                }
            });
            // Batting stars are drawn for each row of a batting list, with no check on balls faced
            // or dismissal.
            if (type.equals("batting")) {
                showBestPerformanceBattingStar(row, bestPlayerPerformance, activity);
            }
            // The balls_bowled test runs first, so a bowling-list entry with no balls bowled gets
            // no bowling star bar.
            if (bestPlayerPerformance.balls_bowled != 0 && type.equals("bowling")) {
                showBestPerformanceBowlingStars(row, bestPlayerPerformance, activity);
            }
            bestPlayerPerformanceLayout.addView(row);
        }
    }

    /**
     * Fills team names relative to playerId, which is compared with the match's team ids. If
     * playerId equals home_team_id the away team is the opponent; in every other case, including
     * an id matching neither team, the home team is the opponent. Example: home 5, away 9,
     * playerId 9 sets the opponent to the home name and, with showOwnTeamFlag, the own name to the
     * away name. Only these two TextViews are touched.
     */
    public static void bestPerformanceMatchLinkRow(View row, MatchPerformance bestPlayerPerformance, int playerId, boolean showOwnTeamFlag) {
        if (bestPlayerPerformance.match.home_team_id == playerId) {
            ((TextView) row.findViewById(R.id.opponent_team_name)).setText(bestPlayerPerformance.match.away_team_name);
            // Without the flag own_team_name is not looked up at all, so a layout lacking that id
            // can still use this method.
            if (showOwnTeamFlag) {
                ((TextView) row.findViewById(R.id.own_team_name)).setText(bestPlayerPerformance.match.home_team_name);
            }
        } else {
            ((TextView) row.findViewById(R.id.opponent_team_name)).setText(bestPlayerPerformance.match.home_team_name);
            if (showOwnTeamFlag) {
                ((TextView) row.findViewById(R.id.own_team_name)).setText(bestPlayerPerformance.match.away_team_name);
            }
        }
    }

    /**
     * Shows the batting star container and, when bat_power is positive, sets its ImageView to a
     * cropped star bitmap at bat_power/20 stars. The container becomes visible even when bat_power
     * is 0 or less, and then the ImageView keeps whatever image the layout gave it. From 10 stars
     * up the one-line strip of drawStarsScorecard is used; below that, a separate 20-slice yellow
     * strip.
     */
    public static void showBestPerformanceBattingStar(View row, MatchPerformance recentPerformance, Activity activity) {
        // The container is found inside row, so the row layout must contain
        // batting_performance_stars_container and, inside it, batting_performance_stars.
        LinearLayout battingPerformanceReviewContainer = (LinearLayout) row.findViewById(R.id.batting_performance_stars_container);
        battingPerformanceReviewContainer.setVisibility(View.VISIBLE);
        if (recentPerformance.bat_power > 0) {

            // Float division keeps half stars: bat_power 130 gives 6.5, and 200 gives exactly 10.
            float stars = ((float) recentPerformance.bat_power) / 20;
            // At 10 stars or more the rating goes through drawStarsScorecard, which rounds to at
            // least 20 half-star slices here and so returns a non-null bitmap in this branch.
            if (stars >= 10) {
                ((ImageView) battingPerformanceReviewContainer.findViewById(R.id.batting_performance_stars)).setImageBitmap(MatchViewHelper.drawStarsScorecard(activity, stars));
            } else {
                // Below 10 stars the yellow strip is decoded from resources on every call; nothing
                // is cached between rows.
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.yellow_stars_battlepage);
                // The strip is treated as 20 equal slices, two per star, using integer division,
                // so leftover pixels at the right edge are never shown. Example: a 410 px wide
                // strip gives 20 px slices.
                int width = bmp.getWidth() / 20;
                // Keeps a left-aligned prefix of round(stars*2) slices at full height. Example:
                // 6.5 stars gives 13 slices, 13*20 = 260 px. Because stars is below 10 here,
                // stars*2 is below 20 and rounds to at most 20, so the crop stays within the 20
                // slices that fit in the strip.
                Bitmap cropedBitmap = Bitmap.createBitmap(bmp, 0, 0, Math.round(stars * 2) * width, bmp.getHeight());
                ((ImageView) battingPerformanceReviewContainer.findViewById(R.id.batting_performance_stars)).setImageBitmap(cropedBitmap);
            }
        }
    }

    /**
     * Bowling counterpart of showBestPerformanceBattingStar, driven by ball_power and writing into
     * the bowling star container, with the same threshold and the same two bitmaps. Example:
     * ball_power 50 gives 2.5 stars, which rounds to 5 of the 20 yellow slices.
     */
    public static void showBestPerformanceBowlingStars(View row, MatchPerformance recentPerformance, Activity activity) {
        LinearLayout bowlingPerformanceReviewContainer = (LinearLayout) row.findViewById(R.id.bowling_performance_stars_container);
        bowlingPerformanceReviewContainer.setVisibility(View.VISIBLE);
        if (recentPerformance.ball_power > 0) {

            // ball_power 240 gives 12 stars, so the next branch hands 12 to drawStarsScorecard and
            // shows 24 of its 40 slices.
            float stars = ((float) recentPerformance.ball_power) / 20;
            if (stars >= 10) {
                ((ImageView) bowlingPerformanceReviewContainer.findViewById(R.id.bowling_performance_stars)).setImageBitmap(MatchViewHelper.drawStarsScorecard(activity, stars));
            } else {
                // Below 10 stars this uses the same yellow strip and slice width as the batting
                // bar, so both bars measure a star with the same number of pixels.
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.yellow_stars_battlepage);
                int width = bmp.getWidth() / 20;
                Bitmap cropedBitmap = Bitmap.createBitmap(bmp, 0, 0, Math.round(stars * 2) * width, bmp.getHeight());
                ((ImageView) bowlingPerformanceReviewContainer.findViewById(R.id.bowling_performance_stars)).setImageBitmap(cropedBitmap);
            }
        }
    }

    /**
     * Builds and returns one detached match card chosen by match.status: "FUTURE" and "ENDED" are
     * matched exactly, and every other non-null status takes the live layout. Each branch inflates
     * its own layout and wires its own click behaviour; the shared code after the branches fills
     * the initials badge, team names and logos. The caller adds the returned view to its
     * container. teamId only colours the result text of ended matches, and activity must be a
     * BaseActivity for the click handlers.
     */
    public static View renderMatch(final Match match, LayoutInflater inflater, final Activity activity, Fragment fragment, int teamId, Boolean load_franchise_league, String match_series) {
        // Starts null; each of the three branches assigns it, so it is non-null by the time the
        // shared code runs.
        View row = null;
        // match.status must be non-null, since equals is called on it before any branch is chosen.
        if (match.status.equals("FUTURE")) {
            row = inflater.inflate(R.layout.future_match_list_item, null, false);
            // equalsIgnoreCase lets any casing of "tour match" match; such matches hide the date
            // text, and others show start date, stadium name and start time joined with ", ".
            if (match.type.equalsIgnoreCase("tour match")) {
                ((TextView) row.findViewById(R.id.match_date)).setVisibility(View.GONE);
            } else {
                ((TextView) row.findViewById(R.id.match_date)).setText(match.getMatchCardStartDate() + ", " + match.stadium_name + ", " + match.getMatchCardStartTime());
            }
            // In this branch only the match_link child is clickable, not the whole card, and the
            // intent carries match_id alone, with no tab or state flag.
            row.findViewById(R.id.match_link).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent scorecardIntent = new Intent(activity, MatchViewActivity.class);
                    scorecardIntent.putExtra("match_id", match.id);
                    ((BaseActivity) activity).addToStackAndChangeActivity(scorecardIntent);
                }
            });
        } else if (match.status.equals("ENDED")) {
            // Ended card: result message, both team performance texts, and the whole card
            // clickable.
            row = inflater.inflate(R.layout.ended_match_list_item, null, false);
            ((TextView) row.findViewById(R.id.match_result)).setText(match.result_message);
            // Same result colouring as renderPerformances, measured against teamId: the win colour
            // when teamId won, the neutral colour when winner_team_id is 0 or teamId is neither
            // side, the loss colour otherwise. Example: home 3, away 7, teamId 7, winner 0 gives
            // the neutral colour.
            if (match.home_team_id == teamId || match.away_team_id == teamId) {
                if (match.winner_team_id == teamId) {
                    ((TextView) row.findViewById(R.id.match_result)).setTextColor(Color.parseColor("#43ac6a"));
                } else if (match.winner_team_id == 0) {
                    ((TextView) row.findViewById(R.id.match_result)).setTextColor(Color.parseColor("#cccccc"));
                } else {
                    ((TextView) row.findViewById(R.id.match_result)).setTextColor(Color.parseColor("#ff4d4d"));
                }
            } else {
                ((TextView) row.findViewById(R.id.match_result)).setTextColor(Color.parseColor("#cccccc"));
            }
            ((TextView) row.findViewById(R.id.home_team_performance)).setText(match.home_team_performance);
            ((TextView) row.findViewById(R.id.away_team_performance)).setText(match.away_team_performance);
            // Unlike the future card, the listener sits on the whole card here.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent scorecardIntent = new Intent(activity, MatchViewActivity.class);
                    scorecardIntent.putExtra("match_id", match.id);
                    // A match id of 0 also sends previous_match, so MatchViewActivity receives
                    // match_id 0 together with that flag.
                    if (match.id == 0) {
                        scorecardIntent.putExtra("previous_match", true);
                    }
                    ((BaseActivity) activity).addToStackAndChangeActivity(scorecardIntent);
                }
            });
        } else {
            // Any status other than FUTURE or ENDED lands here, so an unexpected status string
            // still renders as a live card with the fixed "Match in Progress" text.
            row = inflater.inflate(R.layout.kickass_live_match_list_item, null, false);
            // Performance texts are set only when non-null; a null leaves the layout's default
            // text in place.
            if (match.home_team_performance != null) ((TextView) row.findViewById(R.id.home_team_performance)).setText(match.home_team_performance);
            if (match.away_team_performance != null) ((TextView) row.findViewById(R.id.away_team_performance)).setText(match.away_team_performance);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent scorecardIntent = new Intent(activity, MatchViewActivity.class);
                    scorecardIntent.putExtra("match_id", match.id);
                    // live_match true is the only extra besides match_id that the live card sends.
                    scorecardIntent.putExtra("live_match", true);
                    ((BaseActivity) activity).addToStackAndChangeActivity(scorecardIntent);
                }
            });
            ((TextView) row.findViewById(R.id.match_result)).setText("Match in Progress");
        }

        // This shared part runs for all three layouts, so each must contain match_type_initials
        // and the team name and logo views; findViewById returns null for a missing id and the
        // chained call then throws NullPointerException. Badge rules match renderPerformances:
        // empty initials hide it.
        if (match.match_type_initials.equals("")) {
            ((TextView) row.findViewById(R.id.match_type_initials)).setVisibility(View.GONE);
        } else {
            ((TextView) row.findViewById(R.id.match_type_initials)).setText(match.match_type_initials);
            ((TextView) row.findViewById(R.id.match_type_initials)).setBackgroundColor(Color.parseColor(match.getMatchTypeInitialsBackgroundColor()));
            ((TextView) row.findViewById(R.id.match_type_initials)).setTextColor(Color.parseColor(match.getMatchTypeInitialsTextColor()));
        }
        ((TextView) row.findViewById(R.id.home_team_name)).setText(match.home_team_name);
        ((TextView) row.findViewById(R.id.away_team_name)).setText(match.away_team_name);

        // The bundled drawable is used only when the name starts with "logo_" and getIdentifier
        // finds it; getIdentifier returns 0 for a missing name. Any other value goes to
        // Picasso.with(activity) as a string.
        if (match.home_team_club_logo_url.startsWith("logo_") && activity.getResources().getIdentifier(match.home_team_club_logo_url, "drawable", activity.getPackageName()) != 0) {
            ((ImageView) row.findViewById(R.id.home_team_logo_image)).setImageResource(activity.getResources().getIdentifier(match.home_team_club_logo_url, "drawable", activity.getPackageName()));
        } else {
            // Picasso loads asynchronously into the ImageView, so the logo can appear after the
            // card has been returned and added. home_team_club_logo_url must be non-null, because
            // startsWith is called on it before either branch runs.
            Picasso.with(activity).load(match.home_team_club_logo_url).into((ImageView) row.findViewById(R.id.home_team_logo_image));
        }
        // The away logo follows the same rule; when the drawable exists, getIdentifier runs twice,
        // once to test and once to set the resource.
        if (match.away_team_club_logo_url.startsWith("logo_") && activity.getResources().getIdentifier(match.away_team_club_logo_url, "drawable", activity.getPackageName()) != 0) {
            ((ImageView) row.findViewById(R.id.away_team_logo_image)).setImageResource(activity.getResources().getIdentifier(match.away_team_club_logo_url, "drawable", activity.getPackageName()));
        } else {
            Picasso.with(activity).load(match.away_team_club_logo_url).into((ImageView) row.findViewById(R.id.away_team_logo_image));
        }
        // Full-width, content-height LinearLayout parameters are set explicitly because the card
        // was inflated with a null parent and carries none of its own.
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Rounds to two decimals by scaling by 100, adding 0.5, truncating with an int cast and
     * scaling back. Example: 7.456 becomes 745.6 + 0.5 = 746.1, truncated to 746, returned as
     * 7.46. For negative input the cast truncates toward zero, so -1.234 becomes -122.9, then
     * -122, returned as -1.22. The result is a float, so digits past the second can carry binary
     * error.
     */
    public static float roundFloat(float d) {
        int c = (int) ((d * 100) + 0.5f);
        // c is cast to float before the division, so the two decimals survive; integer division
        // would drop them.
        float n = (float) c / 100;
        return n;
    }

    /**
     * Turns a ball count into overs.balls text at six balls per over: 27 gives "4.3", 12 gives
     * "2.0", 5 gives "0.5". For non-negative input the part after the dot is 0 to 5 and is not
     * padded.
     */
    public static String oversFromBalls(int balls) {
        return (balls / 6) + "." + (balls % 6);
    }

    /**
     * Economy is runs per six balls, rounded by roundFloat and printed with two decimals. Example:
     * 30 runs off 27 balls gives 30/27*6 = 6.667, rounded to 6.67, shown as "6.67". With no balls
     * bowled the result is the plain string "0" rather than "0.00".
     */
    public static String calculateEconomy(int balls, int runsConceded) {
        // The guard keeps division by zero out; String.format uses the device's default locale, so
        // the decimal separator in the output follows that setting.
        if (balls > 0)
            return String.format("%.02f", roundFloat(((float) runsConceded / balls) * 6));
        else return "0";
    }

    /**
     * Strike rate is runs per hundred balls in integer arithmetic, truncated: 45 off 30 gives 150,
     * and 10 off 3 gives 1000/3 = 333. No balls faced returns "0" instead of dividing by zero.
     */
    public static String calculateStrikeRate(int runs, int balls) {
        if (balls > 0)
            return Integer.toString((runs * 100) / balls);
        else return "0";
    }

    /**
     * Builds logStr, then the star count, then text, and colours only the final character of the
     * result with a fixed colour. stars is on the same 20-per-star scale as the power values: 100
     * gives "5", 130 gives "6.5". convertedStars is never empty, so the result has at least one
     * character and the one-character span range is always valid.
     */
    public static Spannable starsString(int stars, String text, String logStr) {
        String convertedStars = "";
        // Float division keeps the fraction, so 130 gives 6.5 and 1 gives 0.05, which
        // Float.toString prints as "0.05".
        float starCount = (float) stars / 20;
        // A zero fractional part is printed as an integer, so 100 shows "5" rather than the "5.0"
        // Float.toString would give.
        if (starCount - (int) starCount == 0) {
            convertedStars = Integer.toString((int) starCount);
        } else {
            convertedStars = Float.toString(starCount);
        }
        Spannable wordtoSpan = new SpannableString(logStr + convertedStars + text);
        // The span covers only the last character: the last character of text when text is
        // non-empty, otherwise the last digit of the star count.
        wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9933")), wordtoSpan.length() - 1, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return wordtoSpan;
    }

    /**
     * Joins strings with separator between neighbours and none at either end: ["a", "b", "c"] with
     * ", " gives "a, b, c", a single element comes back alone, and an empty list gives "". A null
     * element is appended as "null" by StringBuilder.
     */
    public static String concatStringsList(List<String> strings, String separator) {
        StringBuilder sb = new StringBuilder();
        // loopDelim is empty for the first pass and becomes separator afterwards, which keeps a
        // separator from leading the result.
        String loopDelim = "";
        for (String s : strings) {
            sb.append(loopDelim);
            sb.append(s);
            loopDelim = separator;
        }
        return sb.toString();
    }


    /**
     * Fills a caller-inflated scorecard row for one batter and returns that same row for the
     * caller to add. The name comes from displayName with the inning's captain and wicket-keeper
     * ids, the strike rate from calculateStrikeRate, and the star bar from drawStarsScorecard at
     * bat_power/20, which returns null for ratings under 0.25. Every literal "&nbsp;" is removed
     * from the dismissal text, so mode_of_dismissal must be non-null.
     */
    public static TableRow renderBattingRecordRow(final Context c, TableRow row, final MatchBattingRecord battingRecord, int captainId, int wicketkeeperId, boolean showRedirect) {
        TextView playerNameTd = (TextView) row.findViewById(R.id.batting_record_player_name_td);
        playerNameTd.setText(battingRecord.displayName(captainId, wicketkeeperId));
        // Bold is applied while currently_batting and is never reset to normal here, so the
        // typeface depends on what the row had before.
        if (battingRecord.currently_batting) {
            playerNameTd.setTypeface(null, Typeface.BOLD);
        }
        ((TextView) row.findViewById(R.id.batting_record_runs_scored_td)).setText(Integer.toString(battingRecord.runs_scored));
        ((TextView) row.findViewById(R.id.batting_record_balls_faced_td)).setText(Integer.toString(battingRecord.balls_faced));
        ((TextView) row.findViewById(R.id.batting_record_fours_td)).setText(Integer.toString(battingRecord.fours));
        ((TextView) row.findViewById(R.id.batting_record_sixes_td)).setText(Integer.toString(battingRecord.sixes));

        ((TextView) row.findViewById(R.id.batting_record_strike_rate_td)).setText(calculateStrikeRate(battingRecord.runs_scored, battingRecord.balls_faced));
        ((ImageView) row.findViewById(R.id.batting_record_bat_stars_td)).setImageBitmap(drawStarsScorecard(c, battingRecord.bat_power / 20f));
        ((TextView) row.findViewById(R.id.batting_record_dismissal_method_td)).setText(battingRecord.mode_of_dismissal.replaceAll("&nbsp;", ""));
        // Rows become clickable only when showRedirect is true; otherwise no listener is set here.
        if (showRedirect) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the batter's player page by player_id through goToPlayerViewActivity,
                    // which starts the activity directly instead of using BaseActivity's stack.
                    goToPlayerViewActivity(c, battingRecord.player_id);
                }
            });
        }
        return row;
    }

    /**
     * Fills a caller-inflated bowling row and returns it. Example: balls_bowled 24, runs_conceded
     * 30, wickets 2, ball_power 70 shows overs "4.0", economy "7.50" and a star bar of
     * round(3.5*2) = 7 of the 40 slices. Wides are shown as a plain count, and the row gets a
     * listener only with showRedirect.
     */
    public static TableRow renderBowlingRecordRow(final Context c, TableRow row, final MatchBowlingRecord bowlingRecord, boolean showRedirect) {
        ((TextView) row.findViewById(R.id.bowling_record_player_name_td)).setText(bowlingRecord.player_name);
        ((TextView) row.findViewById(R.id.bowling_record_overs_bowled_td)).setText(oversFromBalls(bowlingRecord.balls_bowled));
        ((TextView) row.findViewById(R.id.bowling_record_runs_conceded_td)).setText(Integer.toString(bowlingRecord.runs_conceded));
        ((TextView) row.findViewById(R.id.bowling_record_wickets_td)).setText(Integer.toString(bowlingRecord.wickets));
        ((TextView) row.findViewById(R.id.bowling_record_economy_td)).setText(calculateEconomy(bowlingRecord.balls_bowled, bowlingRecord.runs_conceded));
        ((TextView) row.findViewById(R.id.bowling_record_wides_td)).setText(Integer.toString(bowlingRecord.wides));
        ((ImageView) row.findViewById(R.id.bowling_record_ball_stars_td)).setImageBitmap(drawStarsScorecard(c, bowlingRecord.ball_power / 20f));
        // Same redirect rule as the batting row, keyed on the bowler's player_id.
        if (showRedirect) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goToPlayerViewActivity(c, bowlingRecord.player_id);
                }
            });
        }
        return row;
    }

    /**
     * Starts PlayerViewActivity with the player id in the extra "id", through
     * context.startActivity directly. The intent sets no new-task flag, so context should be an
     * Activity for the start to succeed.
     */
    public static void goToPlayerViewActivity(Context context, int id) {
        Intent playerViewIntent = new Intent(context, PlayerViewActivity.class);
        playerViewIntent.putExtra("id", id);
        context.startActivity(playerViewIntent);
    }

    /**
     * Compact batting row for the mini scorecard: the same name, bold and figure rules as
     * renderBattingRecordRow, but no star bar, no dismissal text and no click listener. Returns
     * the row passed in.
     */
    public static TableRow renderMiniBattingRecordRow(Context c, TableRow row, MatchBattingRecord battingRecord, int captainId, int wicketkeeperId) {
        TextView playerNameTd = (TextView) row.findViewById(R.id.mini_scorecard_batsman_name);
        playerNameTd.setText(battingRecord.displayName(captainId, wicketkeeperId));
        if (battingRecord.currently_batting) {
            playerNameTd.setTypeface(null, Typeface.BOLD);
        }
        ((TextView) row.findViewById(R.id.mini_scorecard_batsman_runs)).setText(Integer.toString(battingRecord.runs_scored));
        ((TextView) row.findViewById(R.id.mini_scorecard_batsman_balls)).setText(Integer.toString(battingRecord.balls_faced));
        ((TextView) row.findViewById(R.id.mini_scorecard_batsman_4s)).setText(Integer.toString(battingRecord.fours));
        ((TextView) row.findViewById(R.id.mini_scorecard_batsman_6s)).setText(Integer.toString(battingRecord.sixes));
        ((TextView) row.findViewById(R.id.mini_scorecard_batsman_sr)).setText(calculateStrikeRate(battingRecord.runs_scored, battingRecord.balls_faced));
        return row;
    }

    /**
     * Compact bowling row: overs, runs, wickets, economy and wides computed as in
     * renderBowlingRecordRow, with no stars and no listener.
     */
    public static TableRow renderMiniBowlingRecordRow(Context c, TableRow row, MatchBowlingRecord bowlingRecord) {
        ((TextView) row.findViewById(R.id.mini_scorecard_bowler_name)).setText(bowlingRecord.player_name);
        ((TextView) row.findViewById(R.id.mini_scorecard_bowler_record_overs)).setText(oversFromBalls(bowlingRecord.balls_bowled));
        ((TextView) row.findViewById(R.id.mini_scorecard_bowler_record_runs)).setText(Integer.toString(bowlingRecord.runs_conceded));
        ((TextView) row.findViewById(R.id.mini_scorecard_bowler_record_wicket)).setText(Integer.toString(bowlingRecord.wickets));
        ((TextView) row.findViewById(R.id.mini_scorecard_bowler_record_econ)).setText(calculateEconomy(bowlingRecord.balls_bowled, bowlingRecord.runs_conceded));
        ((TextView) row.findViewById(R.id.mini_scorecard_bowler_record_wd)).setText(Integer.toString(bowlingRecord.wides));
        return row;
    }

    /**
     * Adds rows to the two mini tables in view for the batters flagged currently_batting and the
     * bowlers flagged currently_bowling, in scorecard order, and returns view. Rows are only
     * appended, never removed, so rendering again into the same view adds to what is already
     * there.
     */
    public static View renderMiniScorecard(View view, MatchInning inning, Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        String score = inning.total_runs + "/" + inning.total_wickets;
        String overs = oversFromBalls(inning.total_balls) + " ov";

        String run_rate = "";

        if (inning.total_balls != 0) {
            run_rate += roundFloat((float) (inning.total_runs * 6) / inning.total_balls);
        }
        // view must contain both mini tables, since the ids are looked up directly on it.
        TableLayout battingTd = (TableLayout) view.findViewById(R.id.min_batting_scorecard_match_tab_live);
        // i counts only rows actually added, so shading alternates over the shown batters: the
        // first gets table_alternative_row_2, the second table_alternative_row_1.
        int i = 0;
        for (MatchBattingRecord battingRecord : inning.batting_score_card) {
            if (battingRecord.currently_batting) {
                // Inflating against battingTd with attachToRoot false gives the row TableLayout
                // parameters without attaching it; it is attached once filled.
                TableRow row = (TableRow) inflater.inflate(R.layout.mini_batting_scorecard_row, battingTd, false);
                if (i % 2 == 0) {
                    row.setBackgroundResource(R.color.table_alternative_row_2);
                } else {
                    row.setBackgroundResource(R.color.table_alternative_row_1);
                }
                // The row is filled by renderMiniBattingRecordRow with the inning's captain and
                // keeper ids and attached in the same pass, so table order follows
                // batting_score_card order.
                battingTd.addView(renderMiniBattingRecordRow(activity, row, battingRecord, inning.captain_id, inning.wicket_keeper_id));
                i++;
            }
        }
        TableLayout bowlingTd = (TableLayout) view.findViewById(R.id.min_bowling_scorecard_match_tab_live);
        // j works like i for the bowling table, starting again at 0 with the same colour order.
        int j = 0;
        for (MatchBowlingRecord bowlingRecord : inning.bowling_score_card) {
            // Only bowlers flagged currently_bowling get a row; others are skipped without
            // advancing j.
            if (bowlingRecord.currently_bowling) {
                TableRow row = (TableRow) inflater.inflate(R.layout.mini_bowling_scorecard_row, bowlingTd, false);
                if (j % 2 == 0) {
                    row.setBackgroundResource(R.color.table_alternative_row_2);
                } else {
                    row.setBackgroundResource(R.color.table_alternative_row_1);
                }
                bowlingTd.addView(renderMiniBowlingRecordRow(activity, row, bowlingRecord));
                j++;
            }
        }
        return view;
    }


    /**
     * Fills a whole innings block inside inningView: a header with team, score, optional AFT and
     * overs; one batting row per batter who is not yet_to_bat; one bowling row per bowler with
     * balls bowled; fielding and keeping stars; extras and fielding counts; the powerplay range,
     * fall of wickets and the yet-to-bat names. Rows are appended to both tables without clearing
     * them, showRedirect is passed to every batting and bowling row, and the same inningView is
     * returned.
     */
    public static View renderInning(View inningView, MatchInning matchInning, Activity activity, boolean showRedirect) {
        LayoutInflater inflater = activity.getLayoutInflater();
        ((TextView) inningView.findViewById(R.id.scorecard_team_name)).setText(matchInning.batting_team_name);
        // Score reads runs slash wickets, so 152 and 6 give "152/6"; overs then follow in brackets
        // from oversFromBalls, and 117 balls give "(19.3)".
        String score = matchInning.total_runs + "/" + matchInning.total_wickets;
        ((TextView) inningView.findViewById(R.id.scorecard_team_performance)).setText(score);

        // The AFT label is only ever shown here, never hidden: a value of 0 or less leaves
        // scorecard_aft as the layout defines it.
        if (matchInning.aft > 0) {
            inningView.findViewById(R.id.scorecard_aft).setVisibility(View.VISIBLE);
            ((TextView) inningView.findViewById(R.id.scorecard_aft)).setText("(AFT - " + matchInning.aft + ")");
        }

        ((TextView) inningView.findViewById(R.id.scorecard_team_overs)).setText("(" + oversFromBalls(matchInning.total_balls) + ")");
        TableLayout battingTd = (TableLayout) inningView.findViewById(R.id.batting_scorecard);
        // Names are gathered while the batting loop runs, so this text is complete only after the
        // loop ends.
        String yetToBatPlayers = "";
        // batting_score_card must be non-null; its order sets both the table order and the order
        // of the yet-to-bat names.
        for (MatchBattingRecord battingRecord : matchInning.batting_score_card) {
            if (!battingRecord.yet_to_bat) {
                TableRow row = (TableRow) inflater.inflate(R.layout.match_batting_scorecard_row, battingTd, false);
                // Shading follows batting_position parity, not a counter: even positions get
                // table_alternative_row_2, odd ones table_alternative_row_1. Positions 1, 2 and 4
                // shown together would be row_1, row_2, row_2.
                if (battingRecord.batting_position % 2 == 0) {
                    row.setBackgroundResource(R.color.table_alternative_row_2);
                } else {
                    row.setBackgroundResource(R.color.table_alternative_row_1);
                }
                // renderBattingRecordRow returns the row it filled, so the row is attached after
                // its cells and any listener are set.
                battingTd.addView(renderBattingRecordRow(activity, row, battingRecord, matchInning.captain_id, matchInning.wicket_keeper_id, showRedirect));
            } else {
                // The first name goes in bare and each later one is prefixed with ", ", so three
                // waiting batters A, B and C read "A, B, C".
                if (yetToBatPlayers != "") {
                    yetToBatPlayers += ", " + battingRecord.player_name;
                } else {
                    yetToBatPlayers += battingRecord.player_name;
                }
            }

        }
        TableLayout bowlingTd = (TableLayout) inningView.findViewById(R.id.bowling_scorecard);
        int j = 0;
        // Only bowlers with at least one ball bowled get a row, and j counts those rows. Even j
        // gets table_alternative_row_1 here, the reverse of the order in renderMiniScorecard.
        for (MatchBowlingRecord bowlingRecord : matchInning.bowling_score_card) {
            if (bowlingRecord.balls_bowled > 0) {
                TableRow row = (TableRow) inflater.inflate(R.layout.match_bowling_scorecard_row, bowlingTd, false);
                if (j % 2 == 0) {
                    row.setBackgroundResource(R.color.table_alternative_row_1);
                } else {
                    row.setBackgroundResource(R.color.table_alternative_row_2);
                }
                bowlingTd.addView(renderBowlingRecordRow(activity, row, bowlingRecord, showRedirect));
                j++;
            }
        }

        // Fielding and keeping bars are skipped when the value is -1; otherwise the value goes on
        // the 20-per-star scale, so fielding_ability 90 gives 4.5 stars, 9 of the 40 slices.
        if (matchInning.fielding_ability != -1) {
            ((ImageView) inningView.findViewById(R.id.fielding_stars)).setImageBitmap(drawStarsScorecard(activity, matchInning.fielding_ability / 20f));
        }
        if (matchInning.keeper_ability != -1) {
            ((ImageView) inningView.findViewById(R.id.wicketkeeping_stars)).setImageBitmap(drawStarsScorecard(activity, matchInning.keeper_ability / 20f));
        }
        ((TextView) inningView.findViewById(R.id.scorecard_extras_total)).setText(Integer.toString(matchInning.wides + matchInning.byes));

        // The extras total is always written as wides plus byes, so 5 and 3 give "8". Each
        // separate count below is written only when positive; at 0 its TextView keeps the layout's
        // text.
        if (matchInning.wides > 0) {
            ((TextView) inningView.findViewById(R.id.scorecard_extras_wides)).setText(Integer.toString(matchInning.wides));
        }
        // runs_saved, misfield_runs, byes and dropped_catches follow the same positive-only rule
        // as wides.
        if (matchInning.runs_saved > 0) {
            ((TextView) inningView.findViewById(R.id.scorecard_runs_saved)).setText(Integer.toString(matchInning.runs_saved));
        }
        if (matchInning.misfield_runs > 0) {
            ((TextView) inningView.findViewById(R.id.scorecard_misfields)).setText(Integer.toString(matchInning.misfield_runs));
        }
        if (matchInning.byes > 0) {
            ((TextView) inningView.findViewById(R.id.scorecard_extras_byes)).setText(Integer.toString(matchInning.byes));
        }
        if (matchInning.dropped_catches > 0) {
            ((TextView) inningView.findViewById(R.id.scorecard_catches_dropped)).setText(Integer.toString(matchInning.dropped_catches));
        }

        // A non-null powerplay_over_start must be a decimal integer string, since Integer.parseInt
        // throws NumberFormatException otherwise. The range spans five overs inclusive: start "7"
        // shows "Overs 7-11, " followed by powerplay_string. Both branches set the container's
        // visibility explicitly.
        if (matchInning.powerplay_over_start != null) {
            inningView.findViewById(R.id.match_tab_scorecard_powerplay_container).setVisibility(View.VISIBLE);
            ((TextView) inningView.findViewById(R.id.match_tab_scorecard_powerplay)).setText("Overs " + matchInning.powerplay_over_start + "-" + (Integer.parseInt(matchInning.powerplay_over_start) + 4) + ", " + matchInning.powerplay_string);
        } else {
            inningView.findViewById(R.id.match_tab_scorecard_powerplay_container).setVisibility(View.GONE);
        }

        // Fall of wickets is joined with ", " through TextUtils.join, which calls toString on each
        // element. An empty or null list hides the container; the non-empty branch sets the text
        // but leaves the container's visibility unchanged.
        if (matchInning.fall_of_wickets != null && matchInning.fall_of_wickets.size() > 0) {
            ((TextView) inningView.findViewById(R.id.match_tab_scorecard_fow)).setText(TextUtils.join(", ", matchInning.fall_of_wickets));
        } else {
            inningView.findViewById(R.id.match_tab_scorecard_fow_container).setVisibility(View.GONE);
        }

        // The yet-to-bat container is hidden when the loop collected no names, that is when every
        // record had yet_to_bat false.
        if (yetToBatPlayers.equals("")) {
            inningView.findViewById(R.id.match_tab_scorecard_to_bat_container).setVisibility(View.GONE);
        } else {
            ((TextView) inningView.findViewById(R.id.match_tab_scorecard_to_bat)).setText(yetToBatPlayers);
        }
        return inningView;
    }

    /**
     * Fills one commentary row from a MatchCommentary: a coloured badge for a four, a six or a
     * wicket, an over.ball label tinted by getBallTextColor when over_ball is present, and the
     * commentary text parsed as HTML with its own text and background colours. Returns the same
     * view.
     */
    public static View renderCommentaryItem(View view, MatchCommentary commentary) {
        TextView ballInfoLayout = (TextView) view.findViewById(R.id.over_ball);
        TextView ballInfoTextView = (TextView) view.findViewById(R.id.ball_info);
        // Order matters: runs is checked for 4 and 6 before event_type, so a ball with runs 4 and
        // event type "out" shows "4", not "W". event_type is read only when runs is neither and
        // must then be non-null. Any other ball gets an empty badge text, with its visibility left
        // as it was.
        if (commentary.runs == 4) {
            ballInfoTextView.setText("4");
            ballInfoTextView.setVisibility(View.VISIBLE);
            ballInfoTextView.setTextColor(Color.parseColor("#4bb85a"));
        } else if (commentary.runs == 6) {
            ballInfoTextView.setText("6");
            ballInfoTextView.setVisibility(View.VISIBLE);
            ballInfoTextView.setTextColor(Color.parseColor("#4bb85a"));
        } else if (commentary.event_type.equals("out")) {
            ballInfoTextView.setText("W");
            ballInfoTextView.setVisibility(View.VISIBLE);
            ballInfoTextView.setTextColor(Color.parseColor("#ff4d4d"));
        } else {
            ((TextView) view.findViewById(R.id.ball_info)).setText("");
        }

        // With over_ball present the label shows it and its background is tinted. getBallTextColor
        // must be non-null, and an empty result falls back to the fixed grey.
        if (commentary.over_ball != null) {
            ballInfoLayout.setText(commentary.over_ball);
            String ball_colour = commentary.getBallTextColor();
            if (ball_colour.equals("")) {
                ball_colour = "#777777";
            }
            // The label's background must be a GradientDrawable, since it is cast to one; setColor
            // then changes that drawable's fill.
            GradientDrawable ballWrapperDrawable = (GradientDrawable) ballInfoLayout.getBackground();
            ballWrapperDrawable.setColor(Color.parseColor(ball_colour));
        } else {
            // Without over_ball the whole wrapper is hidden rather than showing an empty label.
            view.findViewById(R.id.ball_info_wrap).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.commentary)).setText(Html.fromHtml(commentary.getCommentaryText()));
        ((TextView) view.findViewById(R.id.commentary)).setTextColor(Color.parseColor(commentary.getTextColor()));
        // getCommentaryText is parsed with the single-argument Html.fromHtml; getTextColor and
        // getBackgroundColor must both return strings Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        view.findViewById(R.id.commentary).setBackgroundColor(Color.parseColor(commentary.getBackgroundColor()));
        return view;
    }

    /**
     * MatchEvent version of renderCommentaryItem with the same badge and colour rules; it differs
     * only in building the label from the integer over and ball fields.
     */
    public static View renderCommentaryItem(View view, MatchEvent commentary) {
        TextView ballInfoLayout = (TextView) view.findViewById(R.id.over_ball);
        TextView ballInfoTextView = (TextView) view.findViewById(R.id.ball_info);
        // Same precedence as the MatchCommentary version: four, then six, then an out event.
        if (commentary.runs == 4) {
            ballInfoTextView.setText("4");
            ballInfoTextView.setVisibility(View.VISIBLE);
            ballInfoTextView.setTextColor(Color.parseColor("#4bb85a"));
        } else if (commentary.runs == 6) {
            ballInfoTextView.setText("6");
            ballInfoTextView.setVisibility(View.VISIBLE);
            ballInfoTextView.setTextColor(Color.parseColor("#4bb85a"));
        } else if (commentary.event_type.equals("out")) {
            ballInfoTextView.setText("W");
            ballInfoTextView.setVisibility(View.VISIBLE);
            ballInfoTextView.setTextColor(Color.parseColor("#ff4d4d"));
        } else {
            ((TextView) view.findViewById(R.id.ball_info)).setText("");
        }

        // Both over and ball must differ from -1 for the label to show; either one at -1 hides the
        // wrapper. Example: over 3 and ball 4 give "3.4".
        if (commentary.over != -1 && commentary.ball != -1) {
            ballInfoLayout.setText(commentary.over + "." + commentary.ball);
            String ball_colour = commentary.getBallTextColor();
            // An empty getBallTextColor falls back to the same grey as in the MatchCommentary
            // version.
            if (ball_colour.equals("")) {
                ball_colour = "#777777";
            }
            GradientDrawable ballWrapperDrawable = (GradientDrawable) ballInfoLayout.getBackground();
            ballWrapperDrawable.setColor(Color.parseColor(ball_colour));
        } else {
            view.findViewById(R.id.ball_info_wrap).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.commentary)).setText(Html.fromHtml(commentary.getCommentaryText()));
        ((TextView) view.findViewById(R.id.commentary)).setTextColor(Color.parseColor(commentary.getTextColor()));
        view.findViewById(R.id.commentary).setBackgroundColor(Color.parseColor(commentary.getBackgroundColor()));
        return view;
    }
    /**
     * Like the MatchEvent renderCommentaryItem but without any over.ball label: over_ball and
     * ball_info_wrap are neither read nor changed, so they keep whatever the layout shows.
     */
    public static View renderCommentaryItemForNetPractice(View view, MatchEvent commentary) {
        TextView ballInfoTextView = (TextView) view.findViewById(R.id.ball_info);
        if (commentary.runs == 4) {
            ballInfoTextView.setText("4");
            ballInfoTextView.setVisibility(View.VISIBLE);
            ballInfoTextView.setTextColor(Color.parseColor("#4bb85a"));
        } else if (commentary.runs == 6) {
            ballInfoTextView.setText("6");
            ballInfoTextView.setVisibility(View.VISIBLE);
            ballInfoTextView.setTextColor(Color.parseColor("#4bb85a"));
        } else if (commentary.event_type.equals("out")) {
            ballInfoTextView.setText("W");
            ballInfoTextView.setVisibility(View.VISIBLE);
            ballInfoTextView.setTextColor(Color.parseColor("#ff4d4d"));
        } else {
            ((TextView) view.findViewById(R.id.ball_info)).setText("");
        }

        ((TextView) view.findViewById(R.id.commentary)).setText(Html.fromHtml(commentary.getCommentaryText()));
        ((TextView) view.findViewById(R.id.commentary)).setTextColor(Color.parseColor(commentary.getTextColor()));
        // Text and background colours follow the same parse rules as the other commentary
        // renderers.
        view.findViewById(R.id.commentary).setBackgroundColor(Color.parseColor(commentary.getBackgroundColor()));
        return view;
    }


    /**
     * Returns a left-aligned crop of the one-line star strip sized to star_rating in half-star
     * steps, or null when that rounds to zero or fewer half stars. The strip is split into 40
     * equal slices, two per star, so it holds 20 stars; ratings above 20 ask for more slices than
     * the strip has, and Bitmap.createBitmap throws IllegalArgumentException. Example: 3.5 stars
     * on an 800 px strip gives 7 slices of 20 px, a 140 px crop.
     */
    public static Bitmap drawStarsScorecard(Context context, float star_rating) {
        Bitmap cropedBitmap = null;
        // Math.round works in half stars: 3.5 gives 7, 3.3 gives round(6.6) = 7, 0.2 gives
        // round(0.4) = 0.
        int starFillCount = Math.round(star_rating * 2);
        // Zero or negative counts skip decoding and return null; callers in this class pass that
        // null straight into setImageBitmap.
        if (starFillCount > 0) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.stars_one_line);
            // Integer division may leave a few pixels at the right edge unused, which keeps the
            // 40th slice inside the bitmap.
            int width = bmp.getWidth() / 40;
            int offset = starFillCount * width;
            cropedBitmap = Bitmap.createBitmap(bmp, 0, 0, offset, bmp.getHeight());
        }
        return cropedBitmap;
    }

    /**
     * Lays out an animated change from the value in bowlingStars to the value in battingStars
     * across two star rows: the batting views carry the first 10 stars and the bowling views carry
     * anything above 10. Each branch calls stars_ka_khel_battlepage with a start and end value for
     * one row, and the method returns the sum of what those calls report. Both bitmaps are treated
     * as 20-slice strips of 10 stars. Example: batting 7.5, bowling 5 moves the batting row from 5
     * to 7.5 stars and returns 7.5.
     */
    public static float draw_battlepage_stars(Bitmap bmp_batting, Bitmap bmp_bowling, ImageView battingStarView, ImageView battingDummyStarView, ImageView bowlingStarView, ImageView bowlingDummyStarView, float battingStars, float bowlingStars) {
        float bowlingStarCount;
        float battingStarCount;

        // An end value above 10 spills into the bowling row; the batting row then only moves if
        // the start value was at or below 10.
        if (battingStars > 10) {

            // batting stars beyond the first 10
            float extraBattingStars = battingStars - 10;

            // Both values above 10: only the bowling row changes, from bowlingStars-10 to
            // battingStars-10, and tenKaStars 1 makes it report its end plus 10. Example: batting
            // 14, bowling 12 animates 2 to 4 stars and returns 14. The batting row is left
            // untouched and counts 0.
            if (bowlingStars > 10) {
                bowlingStarCount = stars_ka_khel_battlepage(bmp_bowling, bowlingStarView, bowlingDummyStarView, bowlingStars - 10, extraBattingStars, bowlingStars, 1);
                battingStarCount = 0;
            } else {
                // Start at or below 10, end above: the bowling row grows from empty to
                // battingStars-10 and the batting row from bowlingStars up to a full 10. Example:
                // batting 13, bowling 6 gives 3 from the bowling row plus 10 from the batting row,
                // 13 in all.
                bowlingStarCount = stars_ka_khel_battlepage(bmp_bowling, bowlingStarView, bowlingDummyStarView, 0, extraBattingStars, bowlingStars, 0);
                battingStarCount = stars_ka_khel_battlepage(bmp_batting, battingStarView, battingDummyStarView, bowlingStars, 10, bowlingStars, 0);
            }
        } else if (bowlingStars > 10) {
            // Start above 10, end at or below: the bowling row gets an end of 0, which makes
            // stars_ka_khel_battlepage hide both of its views and report 0, while the batting row
            // shrinks from a full 10 to battingStars. Example: batting 8, bowling 12 reports 0 + 8
            // = 8.
            bowlingStarCount = stars_ka_khel_battlepage(bmp_bowling, bowlingStarView, bowlingDummyStarView, bowlingStars, 0, bowlingStars, 0);
            battingStarCount = stars_ka_khel_battlepage(bmp_batting, battingStarView, battingDummyStarView, 10, battingStars, bowlingStars, 0);
        } else {
            // Both at or below 10: only the batting row changes, from bowlingStars to
            // battingStars; the bowling row is left as it is and counts 0.
            battingStarCount = stars_ka_khel_battlepage(bmp_batting, battingStarView, battingDummyStarView, bowlingStars, battingStars, bowlingStars, 0);
            bowlingStarCount = 0;
        }
        // The sum is what each row reports; when a row's start and end are equal it reports
        // howmanyStars instead, so batting 5 and bowling 5 return 5 without touching any view.
        return (bowlingStarCount + battingStarCount);
    }

    // Shows the smaller count on the main view and fades the difference in or out on the dummy view.
    public static float stars_ka_khel_battlepage(Bitmap bmp, ImageView myImageView, ImageView myDummyImageView, float minStars, float maxStars, float howmanyStars, int tenKaStars) {
        int minStarCount;
        int maxStarCount;
        // myStarCount stays 0 on the hide path, so a row driven to an end of 0 reports 0 even with
        // tenKaStars 1.
        float myStarCount = 0;

        // Doubling turns stars into half-star slice counts: 2.5 stars becomes 5 slices of
        // bmp.getWidth()/20 pixels.
        minStars = minStars * 2;
        maxStars = maxStars * 2;

        // Shrinking row: the counts are swapped so minStarCount is always the smaller, and the
        // dummy starts fully opaque so the extra slices can fade out.
        if (minStars > maxStars) {
            myDummyImageView.setAlpha(1f);
            minStarCount = Math.round(maxStars);
            maxStarCount = Math.round(minStars);
        } else if (maxStars > minStars) {
            myDummyImageView.setAlpha(0f);
            minStarCount = Math.round(minStars);
            maxStarCount = Math.round(maxStars);
        } else {
            // No change: no view is touched and howmanyStars is returned as given, which may
            // differ from the row's own value.
            return howmanyStars;
        }

        // maxStars is the doubled end value from before the swap, so an end of 0 hides both views
        // at once, with no fade.
        if (maxStars == 0) {
            myDummyImageView.setVisibility(View.INVISIBLE);
            myImageView.setVisibility(View.INVISIBLE);
        } else {
            ViewGroup.LayoutParams params = myImageView.getLayoutParams();
            // The main view shows the unchanged part, minStarCount slices from the left; when that
            // part is empty only params.width is set to 0 and the view's image and visibility are
            // left alone.
            if (minStarCount != 0) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                myImageView.setLayoutParams(params);
                myImageView.setVisibility(View.VISIBLE);

                // Crop width is minStarCount slices of bmp.getWidth()/20 pixels, so 12 slices on a
                // 400 px strip give 240 px.
                myImageView.setImageBitmap(Bitmap.createBitmap(bmp, 0, 0, (minStarCount * (bmp.getWidth() / 20)), bmp.getHeight()));
            } else {
                params.width = 0;
            }

            // The dummy shows only the changing part, slices minStarCount to maxStarCount,
            // starting at x = minStarCount * slice width. Example: 12 to 20 on a 400 px strip
            // crops 160 px starting at 240.
            if (maxStarCount > minStarCount) {
                myDummyImageView.setVisibility(View.VISIBLE);
                myDummyImageView.setImageBitmap(Bitmap.createBitmap(bmp, (bmp.getWidth() / 20) * minStarCount, 0, (maxStarCount - minStarCount) * (bmp.getWidth() / 20), bmp.getHeight()));
                // View.animate() hands back the view's own ViewPropertyAnimator, so the 2000 ms
                // duration set here applies to the alpha change started next.
                myDummyImageView.animate().setDuration(2000);
                // The fade target mirrors the starting alpha: a shrinking row fades the dummy to
                // 0, a growing row fades it to 1.
                if (minStars > maxStars) {
                    myDummyImageView.animate().alpha(0.0f);
                } else {
                    myDummyImageView.animate().alpha(1.0f);
                }
            }
            // Reports the row's end value in stars from the unswapped maxStars, plus 10 for
            // tenKaStars 1: 8 slices report 4, or 14 with tenKaStars 1.
            if (tenKaStars == 1)
                myStarCount = maxStars / 2 + 10;
            else
                myStarCount = maxStars / 2;
        }

        return myStarCount;
    }

    /**
     * Builds a new, fully populated ArrayList of MatchEvent entries on each call: a title and
     * toss, then two innings of deliveries bracketed by pre_over and post_over entries, and a
     * closing post_match. The first innings covers over.ball values 0.1 to 19.6; the second ends
     * at 13.3. Text fields contain tokens such as #batsman, #bowler, #fielder, #keeper, #hometeam
     * and #awayteam, which are left as written here. Entries that are not deliveries pass -99.0 as
     * the third argument.
     */
    public static List<MatchEvent> OnboardingMatchEvents() {
        List<MatchEvent> matchEvents = new ArrayList<MatchEvent>();
        // The opening entries carry empty text fields and -99 in most integer places; ids rise
        // from here, though a few values are skipped along the way.
        matchEvents.add(new MatchEvent(2013919950, "title", -99.0, "", "", -99, -99, 1, -99, -99, -99, -99));
        // The toss text names both captains and the away team by token and has the away team bowl
        // first, which matches the first innings' post_over texts quoting the #hometeam score.
        matchEvents.add(new MatchEvent(2013919951, "toss", -99.0, "#homecaptain spins the coin and #awaycaptain calls Heads. Heads it is. #awayteam win the toss and decide to Bowl first.", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919952, "pre_innings", -99.0, "", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919953, "pre_over", -99.0, "1st over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        // Delivery entries use the type "runs" with an over.ball value such as 0.1, the dismissal
        // text "not out" and small integers in the sixth and seventh places, with -99 in most of
        // the remaining ones. The eighth argument is 1 throughout the first innings.
        matchEvents.add(new MatchEvent(2013919954, "runs", 0.1, "stays low but he pulls the short one into the ground and the ball races away through the gap at midwicket for a boundary. Smashing pull shot there.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919955, "runs", 0.2, "#batsman's produced a fine boundary here. 145 kph length ball on middle and angling across, #batsman gets half forward and whacks the off drive, through the line and past mid off. Fine shot, went back at double the pace it came at.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919956, "runs", 0.3, "short of a length from #bowler, lapped past square leg for a single.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919957, "runs", 0.4, "full down the leg side, glanced well to #fielder at square leg who came up so quickly that they backed out from taking the single.", "not out", 2, -99, 1, 1, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919958, "runs", 0.5, "#batsman stands up, opens the wrists and hoists a back of length ball majestically over cover-point, goes to boundary. Solid wrist work there.", "not out", 2, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919959, "runs", 0.6, "full and on leg stump, whipped away on front of square but straight to the fielder.", "not out", 2, 1, 1, -99, -99, -99, -99));
        // post_over totals are literal text, not computed here. They agree with the seventh
        // arguments of that over's deliveries when the -99 entries are left out: 4+4+1+4+1 = 14
        // for the first over.
        matchEvents.add(new MatchEvent(2013919960, "post_over", -99.0, "End of the over 1, 14 runs off it. #hometeam : 14/0", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919961, "pre_over", -99.0, "2nd over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919962, "runs", 1.1, "length ball outside off, a swing over mid off, welcome boundary, struck well, giving himself a little room outside leg stump.", "not out", 2, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919963, "runs", 1.2, "a yorker length ball outside off, jabbed towards the off side and quick single is pinched.", "not out", 2, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919964, "runs", 1.3, "tight line, defended on the walk in front of off.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919965, "runs", 1.4, "pitched up outside off and pushed to mid-off on the front foot, who is quick to pick up and throw it back to the keeper. Saves a single!", "not out", 1, -99, 1, 1, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919966, "runs", 1.5, "shorter and outside off, #batsman comes down the track and slices the ball hard past a diving backward point for a couple.", "not out", 1, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919967, "runs", 1.6, "looks to whip a short one away on the leg side, but can't get his timing right, weakly hit towards #fielder at midwicket.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919968, "post_over", -99.0, "End of the over 2, 7 runs off it. #hometeam : 21/0", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919969, "pre_over", -99.0, "3rd over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919970, "runs", 2.1, "short of length and outside off, nudged towards midwicket.", "not out", 2, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919971, "runs", 2.2, "easy runs, four byes and #batsman won't mind that at all, wayward delivery,batsman made room, bowler followed him up but keeper did not and is unable to stop that.", "not out", 2, 4, 1, -99, -99, 4, -99));
        matchEvents.add(new MatchEvent(2013919972, "runs", 2.3, "gets bat on ball and thumps it hard down direct to mid-off.", "not out", 2, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919973, "runs", 2.4, "Lovely seam movement which takes the ball away from the batsmen, but the keeper doesn't move quickly enough, barely manages to get a glove to it and they take two quick runs. Two byes. Poor bit of cricket.", "not out", 2, 2, 1, -99, -99, 2, -99));
        matchEvents.add(new MatchEvent(2013919974, "runs", 2.5, "shoots up off the surface and he gets his body behind the ball and pushes it straight to the cover.", "not out", 2, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919975, "runs", 2.6, "full on the stumps, chopped into the leg side for a single. Good delivery there. ", "not out", 2, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919976, "post_over", -99.0, "End of the over 3, 7 runs off it. #hometeam : 28/0", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919977, "pre_over", -99.0, "4th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919978, "runs", 3.1, "full in length and shaping away, on the stumps, defended to the on side.", "not out", 2, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919979, "runs", 3.2, "hahaha...school cricket scene! #fielder grabs the ball out of the cracking shot towards him but fumbles and they take the sneaky single. When he tries to throw quickly at the stumps after his first mistake, ball pops out of his hand again and they run for another one. Great running! #bowler shouts at him to stay calm. What a horrible combination of miskates that was!", "not out", 2, 2, 1, -99, 2, -99, -99));
        matchEvents.add(new MatchEvent(2013919980, "runs", 3.3, "thick outside edge and cries of 'catch it' but it lands short of the fielder at point.", "not out", 2, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919981, "runs", 3.4, "tight line, defended on the walk in front of off.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919982, "runs", 3.5, "keeps very low on middle stump, he was fortunate to get some bat on it as he went on the back foot. The inside edge saved him from what could've been an easy LBW decision.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919983, "runs", 3.6, "yorker length, wide of the stumps and at full pace this time. #batsman manages to get his bat down in time to steal a single, good bowling by #bowler, not much you can do as a batsman with that delivery.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919984, "post_over", -99.0, "End of the over 4, 4 runs off it. #hometeam : 32/0", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919985, "pre_over", -99.0, "5th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        // powerplay_start sits between the fifth over's pre_over entry and its first delivery; the
        // matching powerplay_end comes after the ninth over's post_over, and its text quotes 53
        // runs, the 85 at the end of over 9 less the 32 at the end of over 4.
        matchEvents.add(new MatchEvent(2013919986, "powerplay_start", -99.0, "#hometeam have decided to take the Powerplay. This should be interesting.", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919987, "runs", 4.1, "short on the middle stump, #batsman goes for the fiery pull shot but gets a top edge to fine leg for a SIX. The bats these days are fantastic!", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919988, "runs", 4.2, "goes down on one knee, gets ready for a big shot, connects with the sweep but only for a single to deep square leg. Was aiming to hit it a lot squarer than he actually did.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919989, "runs", 4.3, "makes room but misses out on the cut, cleverly disguised slower ball! Excellent delivery at this stage.", "not out", 2, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919990, "runs", 4.4, "Wallop! no more than a flick of the wrist and the ball goes sailing over the fence. Not a particularly bad delivery it has to be said, top shot that. #bowler is bemused.", "not out", 2, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919991, "runs", 4.5, "fuller, outside off delivery. #batsman's eyes were lit up as he saw that one coming and goes for the big heave but mistimes badly and ball goes just wide of the midwicket fielder who rushes in to stop the sneaky single. Good work lad!", "not out", 2, -99, 1, 1, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919992, "runs", 4.6, "slashed away to the sweeper cover boundary, some of the fans in the crowd also join in signalling the boundary.", "not out", 2, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919993, "post_over", -99.0, "End of the over 5, 17 runs off it. #hometeam : 49/0", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919994, "pre_over", -99.0, "6th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919995, "runs", 5.1, "Big backlift on the drive but no timing at all on that, straight to #fielder on the first bounce.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919996, "runs", 5.2, "he goes for the big heave, but it is not too short. He gets cramped for room and ball just came onto him. #keeper did a silly mistake on such a good delivery and they run a single. A bye run is taken on this ball.", "not out", 1, 1, 1, -99, -99, 1, -99));
        matchEvents.add(new MatchEvent(2013919998, "runs", 5.3, "down the track and pushed to the cover region, couldn't time it well, they come through for a quick single. #bowler did well to disguise the top spinner.", "not out", 2, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919999, "runs", 5.4, "hit very hard right back to the bowler, who doesn't collect it cleanly. Batsmen steal a quick single while mid-on collects it and throws it back to the keeper. ", "not out", 1, 1, 1, -99, 1, -99, -99));
        matchEvents.add(new MatchEvent(2013920000, "runs", 5.5, "mix up between the batsmen as the ball goes straight to the fielder. Stop, Run, Stop and they finally come though for a single.", "not out", 2, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920001, "runs", 5.6, "#batsman pushes forward at a good length ball round off and gets an outside edge that goes along the ground to #fielder at point.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920002, "post_over", -99.0, "End of the over 6, 4 runs off it. #hometeam : 53/0", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920003, "pre_over", -99.0, "7th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920004, "runs", 6.1, "outside off this time, #batsman goes for the cut, gets a bottom-edge towards point.", "not out", 2, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920005, "runs", 6.2, "he slogs from off stump into the yawning gap at long on, races to the fence. That was as close to a tennis shot as you'l ever see on a cricket field!", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920006, "runs", 6.3, "cut forcefully towards point, #fielder comes charging in and picks up and throws the ball in one action. Prevent the single from being taken, great work.", "not out", 1, -99, 1, 1, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920007, "runs", 6.4, "goes over the top but with no power and out to long on. They scamper through quickly for a couple.", "not out", 1, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920008, "runs", 6.5, "superb shot, takes half a step down the wicket, gets to the pitch of the delivery, and guides it past mid-on for four.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920009, "runs", 6.6, "directed at the pads and he clips it down to fine leg.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920010, "post_over", -99.0, "End of the over 7, 12 runs off it. #hometeam : 65/0", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920011, "pre_over", -99.0, "8th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920012, "runs", 7.1, "doesn't pick the length correctly, tossed up outside off, tries to drive and gets an inside edge past the stumps.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920013, "runs", 7.2, "good length, #batsman advances to narrow the gap and slaps hard, out of the meat, but straight at the fielder.", "not out", 2, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920014, "runs", 7.3, "flashes hard at it but it was pitched slightly short and beats him. No footwork from #batsman.", "not out", 2, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920015, "runs", 7.4, "#batsman nearly falls over as he sweeps that one, spots the gap behind square on the leg side, and he gets a boundary for his effort. This is smart batting.", "not out", 2, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920016, "runs", 7.5, "It was on the middle, #batsman backed away a touch, created room and pushed it for a single.", "not out", 2, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920017, "runs", 7.6, "#batsman has nailed that! a gentle half tracker by the spinner, gets the treatment. The fielder at deep midwicket had no chance.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920018, "post_over", -99.0, "End of the over 8, 10 runs off it. #hometeam : 75/0", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920019, "pre_over", -99.0, "9th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920020, "runs", 8.1, "watches the batsman coming down the track and fires it into the blockhole. #batsman can't get it away.", "not out", 2, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920021, "runs", 8.2, "#batsman goes over the top, not quite the right length but he was committed to the shot, lofted that over extra cover for a couple of runs.", "not out", 2, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920022, "runs", 8.3, "watches the batsman coming down the track and fires it flat into the blockhole. #batsman can't get it away. Dot deliveries are worth their weight in gold!", "not out", 2, -99, 1, -99, -99, -99, -99));
        // The first "out" entry: a dismissal text replaces "not out" and the seventh argument is
        // -99. A new_batsman entry follows at once, with a sixth argument of 3, one more than any
        // value used before it.
        matchEvents.add(new MatchEvent(2013920023, "out", 8.4, "low fulltoss on the middle and leg stump line, #batsman gets forward, looking to crack it away on the leg side, ball clips the inside edge, crashes into the boot and pops up on the off side, #keeper moves across and takes it cleanly.", "c (wk) #keeper b #bowler", 2, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920024, "new_batsman", -99.0, "#batsman walks into the middle.", "", 3, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920025, "runs", 8.5, "short ball and #batsman nearly decapitated #bowler with a swat back down the ground, it raced past #bowler like a thunderbolt! brutal power!", "not out", 3, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920026, "runs", 8.6, "short on middle, he deals with it appropriately, rocking back and pulling it hard over midwicket for a boundary. #batsman got into position really quickly for that one.", "not out", 3, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920027, "post_over", -99.0, "End of the over 9, 10 runs and a wicket off it. #hometeam : 85/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920028, "powerplay_end", -99.0, "Thats 53 runs and a wicket off the Powerplay overs.", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920029, "pre_over", -99.0, "10th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920030, "runs", 9.1, "#batsman tries to reverse sweep but can't get it past short third man.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920031, "runs", 9.2, "that's a biggy...picked up from leg stump and a powerful slog-sweep which goes way back into the stands at deep square.", "not out", 3, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920032, "runs", 9.3, "he slogs from off stump into the yawning gap at long on, races to the fence. That was as close to a tennis shot as you'l ever see on a cricket field!", "not out", 3, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920033, "runs", 9.4, "looped up, #batsman dances down the track but can't get under the ball, just a single to mid-on. Very brave of #bowler to bowl such a delivery at this stage! or is it just silly?", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920034, "runs", 9.5, "calmly done, takes two steps to the pitch of the ball and hammers it over midwicket. Too far away from the fielder at deep midwicket.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920035, "runs", 9.6, "full and on off, #batsman can't get the elevation, only one to midwicket. Smart bowling from #bowler.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920036, "post_over", -99.0, "End of the over 10, 17 runs off it. #hometeam : 102/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920037, "pre_over", -99.0, "11th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920038, "runs", 10.1, "full and straight, defended down the ground towards mid-off, quick single.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920039, "runs", 10.2, "shorter and outside off, #batsman comes down the track and slices the ball hard past a diving backward point for a couple.", "not out", 3, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920040, "runs", 10.3, "waist-high full toss and it's savaged brutally through the covers, the fielder had no chance there. The bowler seems to have completely lost his radar!", "not out", 3, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920041, "runs", 10.4, "short in length, on the leg and middle, lapped around the corner to long leg.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920042, "runs", 10.5, "Butter Fingers! lovely bit of seam movement takes the ball away from the batsmen, but the keeper fumbles. Needless run conceded there as a bye.", "not out", 1, 1, 1, -99, -99, 1, -99));
        matchEvents.add(new MatchEvent(2013920043, "runs", 10.6, "walks towards the bowler and tried to smash him over mid-off but goes one bounce to the fielder.", "not out", 3, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920044, "post_over", -99.0, "End of the over 11, 9 runs off it. #hometeam : 111/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920045, "pre_over", -99.0, "12th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920046, "runs", 11.1, "yorker length, wide of the stumps and at full pace. #batsman can't get his bat down in time to connect. Perfect delivery at this stage of the game.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920047, "runs", 11.2, "smashed hard past the bowler, #bowler had very little reaction time, but #fielder at mid-on moved fast to prevent the single. ", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920048, "runs", 11.3, "turned to midwicket region for a single. They think about the second before deciding against it.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920049, "runs", 11.4, "keeps very low on middle stump, he was fortunate to get some bat on it as he went on the back foot. The inside edge saved him from what could've been an easy LBW decision.", "not out", 3, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920050, "runs", 11.5, "#batsman looked to smash this fuller one down the ground, but was through with the shot early, and had to be satisfied with a single as the ball rolled towards midwicket off the inside edge.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920051, "runs", 11.6, "short ball and #batsman swings but can't connect with the slower one. Top delivery at this stage.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920052, "post_over", -99.0, "End of the over 12, 2 runs off it. #hometeam : 113/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920053, "pre_over", -99.0, "13th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920054, "runs", 12.1, "#batsman pushes forward at a good length ball round off and gets an outside edge that goes along the ground to #fielder at point.", "not out", 3, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920055, "runs", 12.2, "comes at the bowler, it's short of a length and skews off a thick outside edge over short third-man.", "not out", 3, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920056, "runs", 12.3, "oho, #batsman almost threw it away there, going for a compulsive pull to a well-directed bouncer on middle and off. Not quite short enough, and he gets a top edge that balloons alarmingly to the left of the keeper and dribbles away to short third man.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920057, "runs", 12.4, "Excellent yorker! #batsman just got his bat down in time. A precious dot ball.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920058, "runs", 12.5, "on a good length, wants to clear mid-on but can't manage, ends up mistiming it along the ground to the fielder.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920059, "runs", 12.6, "backs away from a short ball and hooks, looks like he has got under that but it keeps going for six. Superb stuff! #bowler is not impressed.", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920061, "post_over", -99.0, "End of the over 13, 9 runs off it. #hometeam : 122/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920062, "pre_over", -99.0, "14th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920063, "runs", 13.1, "#bowler bowls a superb yorker on middle stump and the batsman just manages to dig it out behind square.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920064, "runs", 13.2, "slower ball just outside off, swings hard but can't make the connection. It looked like he swung the bat with his eyes closed really!", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920065, "runs", 13.3, "flayed away. #bowler delivers a 130 kph dolly well outside off and #batsman throws the kitchen sink at it, and some utensils to boot. Cracking square cut in front of point. Emphatic.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920067, "runs", 13.4, "a yorker length ball outside off, jabbed towards the off side and quick single is pinched.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920068, "runs", 13.5, "top-edged but safe. #batsman was clearly late on the pull as #bowler digs the bouncer in short and pacy. It did not carry to fine leg though, who was running in.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920069, "runs", 13.6, "shorter and outside off, #batsman comes down the track and slices the ball hard past a diving backward point for a couple.", "not out", 1, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920070, "post_over", -99.0, "End of the over 14, 9 runs off it. #hometeam : 131/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920071, "pre_over", -99.0, "15th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920072, "runs", 14.1, "a low full toss just outside off, #batsman was backing away, and the hulking #batsman couldn't play that low delivery with a horizontal bat. Good thinking by #bowler to outsmart the batsman.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920073, "runs", 14.2, "fullish delivery outside off and #batsman tries to whack it through the covers, ball comes much faster than he expected it, his bat twists in his hand and the ball trickles towards #bowler, who rushes in to stop the quick single.", "not out", 1, -99, 1, 1, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920074, "runs", 14.3, "short slower one, #batsman tries a cheeky shot over the keeper's head but misses completely! whats more he ended up off balance which prevented him from going for a bye.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920075, "runs", 14.4, "slashed away to the sweeper cover boundary, some of the fans in the crowd also join in signalling the boundary.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920076, "runs", 14.5, "swings hard but misses completely on the booming shot. #bowler's change of pace outfoxed the batsman there.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920077, "runs", 14.6, "#bowler bowls a superb yorker on middle stump and the batsman just manages to dig it out behind square.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920078, "post_over", -99.0, "End of the over 15, 6 runs off it. #hometeam : 137/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920079, "pre_over", -99.0, "16th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920080, "runs", 15.1, "goes down on one knee, gets ready for a big shot, connects with the sweep but only for a single to deep square leg. Was aiming to hit it a lot squarer than he actually did.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920081, "runs", 15.2, "full and on off, #batsman can't get the elevation, only one to midwicket. Smart bowling from #bowler.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920082, "runs", 15.3, "Maximum! on a good length outside the off stump as #batsman comes down the track and lofts over extra cover for a huge six! He targeted the short boundary and really middled that!", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920083, "runs", 15.4, "short on the middle stump, #batsman goes for the fiery pull shot but gets a top edge to fine leg for a SIX. The bats these days are fantastic!", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920084, "runs", 15.5, "#batsman shapes up for a big shot there, a bit of width and he cracks that well but hits it straight to extra cover.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920085, "runs", 15.6, "comes way down the track, gets to the pitch and hits this one across the line and gets it in the gap between midwicket and mid on. Great use of the feet! How will #bowler react to this?", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920086, "post_over", -99.0, "End of the over 16, 18 runs off it. #hometeam : 155/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920087, "pre_over", -99.0, "17th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920088, "runs", 16.1, "watches the batsman coming down the track and fires it flat into the blockhole. #batsman can't get it away. Dot deliveries are worth their weight in gold!", "not out", 3, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920089, "runs", 16.2, "misfield at long on allows them to come back for two, it was hammered in the air by #batsman, and the fielder failed to grab it on the bounce.", "not out", 3, 2, 1, -99, 1, -99, -99));
        matchEvents.add(new MatchEvent(2013920090, "runs", 16.3, "goes down the track for a lofted hit over long-off and ends up slicing it to wide long-off region, clear of the fielder rushing in.", "not out", 3, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920091, "runs", 16.4, "swings, misses, inside-edged to short fine leg and they run a quick single.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920092, "runs", 16.5, "#batsman tries to reverse sweep but can't get it past short third man.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920093, "runs", 16.6, "down the track and awkwardly driven to long-off for just a single. #bowler was smart to adjust his length when he saw the batsman coming.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920094, "post_over", -99.0, "End of the over 17, 7 runs off it. #hometeam : 162/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920095, "pre_over", -99.0, "18th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920096, "runs", 17.1, "slower ball, shortish and slugged over square leg into the gap, they come through for two.", "not out", 3, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920097, "runs", 17.2, "top-edged but safe. #batsman was clearly late on the pull as #bowler digs the bouncer in short and pacy. It did not carry to fine leg though, who was running in.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920098, "runs", 17.3, "That. Is. Enormous. #batsman goes after #bowler, over wide long-on with immense power, that went way back into the stands!", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920099, "runs", 17.4, "a yorker length ball outside off, jabbed towards the off side and quick single is pinched.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920100, "out", 17.5, "slower ball bowled full on a length on middle and off, #batsman, predictably, tries to smash that out of the ground but didn't pick it well, ended up lofting it really high and #bowler had to take a few steps to his left to take a well-judged catch, took a while to come down.", "c & b #bowler", 3, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920101, "new_batsman", -99.0, "#batsman walks into the middle.", "", 4, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920102, "runs", 17.6, "on the off stump line, shaping in, punched hard past the diving #bowler and past the stumps.", "not out", 4, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920103, "post_over", -99.0, "End of the over 18, 11 runs and a wicket off it. #hometeam : 173/2", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920104, "pre_over", -99.0, "19th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        // The seventh arguments of this over, 3, 6, 3, 4, 1 and 1, add to the 18 runs quoted in
        // its post_over text.
        matchEvents.add(new MatchEvent(2013920105, "runs", 18.1, "throws his bat, ball goes at warp speed straight towards the cover and a terrible misfield. Ball went between his legs and they take two extra runs, poor poor fielding! ", "not out", 4, 3, 1, -99, 2, -99, -99));
        matchEvents.add(new MatchEvent(2013920106, "runs", 18.2, "full toss and it's been dealt with, #batsman is merciless, making room and slicing that miles over point for a six right next to the cheerleaders. You can't bowl such dollies to #batsman!", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920107, "runs", 18.3, "Short and wide, #batsman whips it hard across towards the extra cover boundary for a double. Oops!.. the fielder, #fielder fumbles, allows for another run. This is not acceptable fielding at this level!", "not out", 1, 3, 1, -99, 1, -99, -99));
        matchEvents.add(new MatchEvent(2013920108, "runs", 18.4, "short and wide and drives over point with a big swing of the forearms for a boundary, drives like these show real class in batsmen!", "not out", 4, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920109, "runs", 18.5, "a low full toss just outside off, #batsman was backing away, and the hulking #batsman couldn't play that low delivery with a horizontal bat. Good thinking by #bowler to outsmart the batsman.", "not out", 4, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920110, "runs", 18.6, "driven with brutal power towards long-off, #fielder cuts that off at long-off, it was a length ball outside off.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920111, "post_over", -99.0, "End of the over 19, 18 runs off it. #hometeam : 191/2", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920112, "pre_over", -99.0, "20th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920113, "runs", 19.1, "plays the scoop and it goes all the way, he pulls it off superbly, full toss on the pads and he used the pace to scoop it over the fine-leg boundary for six, what a shot!", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920115, "runs", 19.2, "Flamboyant pull. It was banged in short and #batsman swivels to play a neat-looking shot.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920116, "out", 19.3, "#batsman throws it away, length ball on the off and his eyes lit up, tried to waft that across the line over midwicket, got the top edge and #keeper didn't have to move much to snap that. That shot looked really ugly...#batsman wouldn't want to see a replay of that!", "c (wk) #keeper  b #bowler", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920117, "new_batsman", -99.0, "#batsman walks into the middle.", "", 5, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920118, "runs", 19.4, "shorter and outside off, #batsman comes down the track and slices the ball hard past a diving backward point for a couple.", "not out", 5, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920119, "runs", 19.5, "on the off stump line, shaping in, punched hard past the diving #bowler and past the stumps.", "not out", 5, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920120, "runs", 19.6, "short and ever-so-slightly wide from #bowler, terrific pick-up from #batsman, who stands still and drills a back-foot drive through cover-point for a boundary.", "not out", 4, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920121, "post_over", -99.0, "End of the over 20, 17 runs and a wicket off it. #hometeam : 208/3", "", -99, -99, 1, -99, -99, -99, -99));
        // The innings closes with post_innings and inning_break; the pre_innings that follows is
        // the first entry whose eighth argument is 2, and every later entry keeps that 2.
        matchEvents.add(new MatchEvent(2013920122, "post_innings", -99.0, "End of the Innings. Total: 208", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920123, "inning_break", -99.0, "", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920124, "pre_innings", -99.0, "", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920126, "pre_over", -99.0, "1st over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        // The second innings restarts over.ball values at 0.1, and its first two deliveries use 1
        // and 2 in the sixth place again.
        matchEvents.add(new MatchEvent(2013920128, "runs", 0.1, "driven with brutal power towards long-off, #fielder cuts that off at long-off, it was a length ball outside off.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920129, "runs", 0.2, "an ambitious shot attempted by #batsman, a bouncer on legstump, he moves away and tries to uppercut the ball but can't connect.", "not out", 2, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920130, "runs", 0.3, "turned to midwicket region for a single. They think about the second before deciding against it.", "not out", 2, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920131, "runs", 0.4, "walks towards the bowler and tried to smash him over mid-off but goes one bounce to the fielder.", "not out", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920132, "runs", 0.5, "#batsman chops it down to short third man. Batsman on the non-striker's end is late to start off for the single. He is not the best of runners between the wickets either. #fielder nails a direct hit to score an excellent runout. Fine, flat throw!", "runout  (#fielder)", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920133, "new_batsman", -99.0, "#batsman walks into the middle.", "", 3, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920134, "runs", 0.6, "length delivery outside off stump, slashed to deep point region but straight to the fielder.", "not out", 3, 1, 2, -99, -99, -99, -99));
        // Second-innings post_over texts list both teams' scores, the away side first, next to the
        // home score quoted after the same over of the first innings: 3/1 against 14/0.
        matchEvents.add(new MatchEvent(2013920135, "post_over", -99.0, "End of the over 1, 3 runs and a wicket off it. #awayteam : 3/1, #hometeam : 14/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920136, "pre_over", -99.0, "2nd over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920137, "runs", 1.1, "Rubbish bowling is all we can say. Short and wide, #batsman is not going to let you get away with this. Thats landed waaay beyond the boundary rope. Thats equal to two Evrira half-maximums!", "not out", 3, 6, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920138, "runs", 1.2, "smashed hard past the bowler, #bowler had very little reaction time, but #fielder at mid-on moved fast to prevent the single. ", "not out", 3, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920139, "runs", 1.3, "#batsman chops it down to short third man. Batsman on the non-striker's end is late to start off for the single. He is not the best of runners between the wickets either. #fielder nails a direct hit to score an excellent runout. Fine, flat throw!", "runout  (#fielder)", 3, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920140, "new_batsman", -99.0, "#batsman walks into the middle.", "", 4, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920141, "runs", 1.4, "length ball outside off, a swing over mid off, welcome boundary, struck well, giving himself a little room outside leg stump.", "not out", 1, 4, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920142, "runs", 1.5, "oho, #batsman almost threw it away there, going for a compulsive pull to a well-directed bouncer on middle and off. Not quite short enough, and he gets a top edge that balloons alarmingly to the left of the keeper and dribbles away to short third man.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920143, "runs", 1.6, "outside off this time, #batsman goes for the cut, gets a bottom-edge towards point.", "not out", 4, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920144, "post_over", -99.0, "End of the over 2, 12 runs and a wicket off it. #awayteam : 15/2, #hometeam : 21/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920145, "pre_over", -99.0, "3rd over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920146, "runs", 2.1, "down the leg-side in an attempt to cramp the batsman up but is easily flicked away for a couple. The batsman did well to get into position quickly.", "not out", 4, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920147, "runs", 2.2, "Steps down, gets under a length ball, and over long-on, into the debris. There is debris outside the playing field, there is debris inside the playing field. Fantastic hit!", "not out", 4, 6, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920148, "runs", 2.3, "flighted and #batsman goes for the slog-sweep, but is beaten comprehensively by the spin. It could've gone miles if he'd connected, by the looks of it.", "not out", 4, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920149, "out", 2.4, "dragged it short and was much quicker, #batsman tried to pull it away over short fine but got the top edge and #fielder judged that to perfection despite losing his cap running backwards.", "c #fielder  b #bowler", 4, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920150, "new_batsman", -99.0, "#batsman walks into the middle.", "", 5, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920151, "runs", 2.5, "short outside off and #batsman drags it to the fielder at mid-on. He should've targeted the vacant cover boundary instead.", "not out", 5, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920152, "runs", 2.6, "Smashed! Tossed up on off stump and #batsman goes down on one knee and flat-bats over long on for six. He got into position quickly and made it look so easy.", "not out", 1, 6, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920153, "post_over", -99.0, "End of the over 3, 15 runs and a wicket off it. #awayteam : 30/3, #hometeam : 28/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920154, "pre_over", -99.0, "4th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920155, "runs", 3.1, "looped up, #batsman dances down the track but can't get under the ball, just a single to mid-on. Very brave of #bowler to bowl such a delivery at this stage! or is it just silly?", "not out", 5, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920156, "runs", 3.2, "fabulous wrist work from #batsman, reversing the hands and happy-slapping four to third man. Gosh, #bowler needs to get more creative otherwise these batsmen will tie him up.", "not out", 1, 4, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920157, "runs", 3.3, "goes down the track, but #bowler smartly pulls the length back. #batsman can just jab the ball to the leg side for a single. That is good bowling.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920158, "runs", 3.4, "came to the pitch of the ball, but can't get the placement right at all. Straight to #fielder at deep cover.", "not out", 5, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920159, "runs", 3.5, "full and on off, #batsman can't get the elevation, only one to midwicket. Smart bowling from #bowler.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920160, "runs", 3.6, "directed at the pads and he clips it down to fine leg.", "not out", 5, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920161, "post_over", -99.0, "End of the over 4, 9 runs off it. #awayteam : 39/3, #hometeam : 32/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920162, "pre_over", -99.0, "5th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920163, "runs", 4.1, "watches the batsman coming down the track and fires it into the blockhole. #batsman can't get it away.", "not out", 5, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920164, "runs", 4.2, "Classic spin, #batsman tries to throw his bat but misses, the ball goes between the keeper's pads as he doesn't react quickly enough. #fielder has to run after it and do the work for him. Poor wicket keeping. Two byes.", "not out", 5, 2, 2, -99, -99, 2, -99));
        matchEvents.add(new MatchEvent(2013920165, "runs", 4.3, "drift in towards off, then sharp turn and bounce. #keeper can only get a hand to it, and concedes two byes. That went almost head high.", "not out", 5, 2, 2, -99, -99, 2, -99));
        matchEvents.add(new MatchEvent(2013920166, "runs", 4.4, "reverse sweep attempted but can get only till the point fielder, can't even get a single out of it.", "not out", 5, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920167, "runs", 4.5, "Good delivery, beats the bat with some extra bit of bounce, but keeper seems to have lost sight of the ball completely,hit him on his chest. Concedes the bye. He would be embarrassed to see that later, I'm sure.", "not out", 5, 1, 2, -99, -99, 1, -99));
        matchEvents.add(new MatchEvent(2013920168, "runs", 4.6, "on the off-stump and lofted over mid-off for a boundary. Effortless shot, pure placement, it wasn't a bad delivery, just great batsmanship.", "not out", 1, 4, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920169, "post_over", -99.0, "End of the over 5, 9 runs off it. #awayteam : 48/3, #hometeam : 49/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920170, "powerplay_end", -99.0, "Thats 48 runs and 3 wickets off the Powerplay overs.", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920171, "pre_over", -99.0, "6th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920172, "runs", 5.1, "#batsman pushes forward at a good length ball round off and gets an outside edge that goes along the ground to #fielder at point.", "not out", 5, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920173, "runs", 5.2, "short of a length, steered away to third man for one. Played it really late with soft hands.", "not out", 5, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920174, "runs", 5.3, "fuller, outside leg, no spin as #batsman strides forward and defends.", "not out", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920175, "runs", 5.4, "Full toss, but #batsman fails to put it away. They have to take advantage of such balls.", "not out", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920176, "runs", 5.5, "bowls that flat and on the pads, nudged away for an easy single.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920177, "out", 5.6, "bowled 'im, tossed up on leg stump, inducing #batsman to step out of the crease, he tries to work it away into the leg side, misses, the ball spins back in to peg back middle.", "b #bowler", 5, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920178, "new_batsman", -99.0, "#batsman walks into the middle.", "", 6, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920179, "post_over", -99.0, "End of the over 6, 2 runs and a wicket off it. #awayteam : 50/4, #hometeam : 53/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920180, "pre_over", -99.0, "7th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920181, "runs", 6.1, "short of length, slower and #batsman goes back to whip it through midwicket but mistimes and they run hard to complete the second.", "not out", 1, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920182, "runs", 6.2, "swings, misses, inside-edged to short fine leg and they run a quick single.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920183, "runs", 6.3, "shorter length, width again and #batsman slaps a cut shot at point, where #fielder sprawls to cut it out.", "not out", 6, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920184, "runs", 6.4, "genuine edge as the feet went nowhere outside off, was just short of the slip cordon.", "not out", 6, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920185, "runs", 6.5, "short of a length, punched away nicely, but can't beat point. #batsman needs to get his placement right.", "not out", 6, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920186, "out", 6.6, "pitched up on the leg, offcutter, #batsman has gone for the drive but straight back to the bowler, who takes a good catch!", "c & b #bowler", 6, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920187, "new_batsman", -99.0, "#batsman walks into the middle.", "", 7, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920188, "post_over", -99.0, "End of the over 7, 3 runs and a wicket off it. #awayteam : 53/5, #hometeam : 65/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920189, "pre_over", -99.0, "8th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920190, "runs", 7.1, "short on the off and he pulls it into that gap between long-on and deep midwicket for a one bounce four, powerfully struck, that.", "not out", 1, 4, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920191, "runs", 7.2, "bouncer and #batsman does well to fend that one away. Goes to third-man for a single.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920192, "runs", 7.3, "goodish length on the off, comes forward and pushes that one straight to cover.", "not out", 7, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920193, "runs", 7.4, "Butter Fingers! lovely bit of seam movement takes the ball away from the batsmen, but the keeper doesn't move quickly enough, barely manages to get a glove to it. #fielder has to run it and do the work for him. Poor bit of cricket. Two byes.", "not out", 7, 2, 2, -99, -99, 2, -99));
        matchEvents.add(new MatchEvent(2013920194, "runs", 7.5, "fuller, #batsman charges down the track as if there's no tomorrow and lofts over extra cover for four, it's sliced away and makes its way in the gap, now that's the sort of shot that makes you say \"it doesn't matter how they come ...\". Actually an effective one that!", "not out", 7, 4, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920195, "runs", 7.6, "Bad stuff! A good delivery by #bowler beating the batsman and #keeper messed it up. I think he lost concentration with the excitement and batsmen run a quick single as a bye.", "not out", 7, 1, 2, -99, -99, 1, -99));
        matchEvents.add(new MatchEvent(2013920196, "post_over", -99.0, "End of the over 8, 12 runs off it. #awayteam : 65/5, #hometeam : 75/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920197, "pre_over", -99.0, "9th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920198, "runs", 8.1, "too short, too wide, #batsman thumps it straight to extra cover. #batsman just couldn't get the placement right.", "not out", 7, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920199, "runs", 8.2, "short of a length, steered away to third man for one. Played it really late with soft hands.", "not out", 7, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920200, "runs", 8.3, "goes over the top but with no power and out to long on. They scamper through quickly for a couple.", "not out", 1, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920201, "runs", 8.4, "holds its line outside off, #batsman watches closely and defends.", "not out", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920202, "runs", 8.5, "spin, bounce, venom. Cuts him in two from outside off and keeper is too slow to react, goes for byes.", "not out", 1, 1, 2, -99, -99, 1, -99));
        matchEvents.add(new MatchEvent(2013920203, "out", 8.6, "short and wide, he goes for the cut, #bowler's extra bounce gets a healthy edge, and #keeper takes a nice catch, straightforward decision for the umpire.", "c (wk) #keeper  b #bowler", 7, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920204, "new_batsman", -99.0, "#batsman walks into the middle.", "", 8, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920205, "post_over", -99.0, "End of the over 9, 4 runs and a wicket off it. #awayteam : 69/6, #hometeam : 85/1", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920206, "pre_over", -99.0, "10th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920207, "runs", 9.1, "#batsman steps away to dispatch a full-length ball through cover. The sweeper there had no time to move even a few yards, it was smashed that hard!", "not out", 1, 4, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920208, "runs", 9.2, "two runs taken in the most innovative manner ever. #batsman charges away to the off side, looking for a scoop and #bowler keeps it full and follows the batsman who ends up squirting it off the inner half to #fielder at backward square leg. They run like headless chickens, but fast as gazelles, and #fielder's throw isn't the fastest. Two more.", "not out", 1, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920209, "runs", 9.3, "driven towards long on, great throw, #batsman dives to just make it though. #bowler complaints about the quality of the throw.", "not out", 1, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920210, "runs", 9.4, "short of a length outside off, goes for the cut, misses, moved away a bit.", "not out", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920211, "runs", 9.5, "slower delivery, batsman misses with the big heave, seems to have put the keeper off too, who can't collect it cleanly. Batsmen run though for a quick one run as a bye.", "not out", 1, 1, 2, -99, -99, 1, -99));
        matchEvents.add(new MatchEvent(2013920212, "runs", 9.6, "too much width and #batsman slaps it out to the deep cover fielder. Confusion between the batsmen means they miss the chance to run the second.", "not out", 8, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920213, "post_over", -99.0, "End of the over 10, 10 runs off it. #awayteam : 79/6, #hometeam : 102/1", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920214, "pre_over", -99.0, "11th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920215, "out", 10.1, "tossed up outside off, came down the track and drove it uppishly, did so well but found the fielder stationed perfectly for that at deep cover, #fielder ran a few steps to his left and took it well.", "c #fielder  b #bowler", 8, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920216, "new_batsman", -99.0, "#batsman walks into the middle.", "", 9, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920217, "runs", 10.2, "#batsman tries to reverse sweep but can't get it past short third man.", "not out", 9, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920218, "runs", 10.3, "misfield at long on allows them to come back for two, it was hammered in the air by #batsman, and the fielder failed to grab it on the bounce.", "not out", 1, 2, 2, -99, 1, -99, -99));
        matchEvents.add(new MatchEvent(2013920219, "runs", 10.4, "full and swept away powerfully but there is a fielder at square leg just for this, keeps it down to only a single. Batsmen run the first one hard, but can't steal another.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920220, "runs", 10.5, "on-driven to #fielder at deep square-leg, who gets around quickly and keeps it to a single.", "not out", 9, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920221, "runs", 10.6, "Going, going, gone! Outside off, and #batsman hammers it over wide long off, that just flew and was still travelling as it crashed into the upper tiers of the stand.", "not out", 1, 6, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920223, "post_over", -99.0, "End of the over 11, 11 runs and a wicket off it. #awayteam : 90/7, #hometeam : 111/1", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920224, "pre_over", -99.0, "12th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920225, "runs", 11.1, "shooter. #batsman goes for the cut and misses, #keeper was not even able to touch the gloves as it stays low, and it has been signalled byes.", "not out", 9, 2, 2, -99, -99, 2, -99));
        matchEvents.add(new MatchEvent(2013920226, "runs", 11.2, "a full ball outside off, #batsman drives with power off the front foot but the fielder at short cover is in the way, good work by fielder.", "not out", 9, -99, 2, 1, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920227, "runs", 11.3, "#batsman flings his bat at it, not moving his feet at all, doesn't connect and the ball goes through to the keeper.", "not out", 9, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920228, "out", 11.4, "#batsman was looking to whip that one to the leg side, a short of length ball, gets a leading edge, a diving catch, well done by the fielder.", "c #keeper  b #bowler", 9, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920229, "new_batsman", -99.0, "#batsman walks into the middle.", "", 10, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920230, "runs", 11.5, "Super shot! Up and over extra cover into the new stand, fabulous power and timing, massive hit. It's very hard to score a six in that region, the bowler is rightfully looking bewildered.", "not out", 10, 6, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920231, "runs", 11.6, "top-edged but safe. #batsman was clearly late on the pull as #bowler digs the bouncer in short and pacy. It did not carry to fine leg though, who was running in.", "not out", 10, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920232, "post_over", -99.0, "End of the over 12, 9 runs and a wicket off it. #awayteam : 99/8, #hometeam : 113/1", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920233, "pre_over", -99.0, "13th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920234, "runs", 12.1, "you bowl it short and wide and he will punish you, he has to reach out a bit to make contact but he manages to clear cover and mid-off. Terrible delivery to bowl even in school cricket!", "not out", 10, 4, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920235, "out", 12.2, "Timber! full, straight, #batsman had a swing and missed. A very wild shot attempt it must be said from the batsman. Missed the ball by a mile!", "b #bowler", 10, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920236, "new_batsman", -99.0, "#batsman walks into the middle.", "", 11, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920237, "runs", 12.3, "a yorker length ball outside off, jabbed towards the off side and quick single is pinched.", "not out", 11, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920238, "runs", 12.4, "shorter and outside off, #batsman comes down the track and slices the ball hard past a diving backward point for a couple.", "not out", 1, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920239, "runs", 12.5, "#batsman mistimes a pull, it was a shortish ball, it rolls towards mid-on.", "not out", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920240, "runs", 12.6, "driven with brutal power towards long-off, #fielder cuts that off at long-off, it was a length ball outside off.", "not out", 1, 1, 2, -99, -99, -99, -99));
        // From the thirteenth over the text switches to a runs-needed figure: 209 less 107 gives
        // 102, and 42 balls are what remain of 120 after 78.
        matchEvents.add(new MatchEvent(2013920241, "post_over", -99.0, "End of the over 13, 8 runs and a wicket off it. #awayteam : 107/9, 102 runs needed off 42 balls.", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920242, "pre_over", -99.0, "14th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920243, "runs", 13.1, "goes to cut and edges it but it falls well in front of the wicketkeeper.", "not out", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920244, "runs", 13.2, "driven towards long on, great throw, #batsman dives to just make it though. #bowler complaints about the quality of the throw.", "not out", 1, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920245, "out", 13.3, "#batsman holes out to midwicket, he was down the track to launch the ball over the midwicket region, he hits it well but it finds #fielder about a yard in from the boundary, coolly taken.", "c #fielder  b #bowler", 1, -99, 2, -99, -99, -99, -99));
        // The innings ends at 13.3 on the final wicket; the closing texts quote 109 all out and a
        // 99-run margin, 208 less 109.
        matchEvents.add(new MatchEvent(2013920246, "post_innings", -99.0, "All Out for 109 Runs", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920247, "post_match", -99.0, "#hometeam wins by 99 runs", "", -99, -99, 2, -99, -99, -99, -99));
        return matchEvents;
    }

    /**
     * Builds a shorter list in the same format: each innings runs five overs, 0.1 to 4.6, with
     * totals 67 and 46 and a 21-run margin in the closing text. Its ids reuse the numeric range of
     * OnboardingMatchEvents, paired with different entries, so an id identifies an entry only
     * within one of the two lists.
     */
    public static List<MatchEvent> f5MatchEvents() {
        List<MatchEvent> matchEvents = new ArrayList<MatchEvent>();
        matchEvents.add(new MatchEvent(2013919950, "title", -99.0, "", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919951, "toss", -99.0, "#homecaptain spins the coin and #awaycaptain calls Heads. Heads it is. #awayteam win the toss and decide to Bowl first.", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919952, "pre_innings", -99.0, "", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919953, "pre_over", -99.0, "1st over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        // Deliveries here repeat texts and argument patterns from OnboardingMatchEvents, some at
        // different over.ball positions and with different sixth arguments.
        matchEvents.add(new MatchEvent(2013919955, "runs", 0.1, "stays low but he pulls the short one into the ground and the ball races away through the gap at midwicket for a boundary. Smashing pull shot there.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919956, "runs", 0.2, "#batsman's produced a fine boundary here. 145 kph length ball on middle and angling across, #batsman gets half forward and whacks the off drive, through the line and past mid off. Fine shot, went back at double the pace it came at.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919957, "runs", 0.3, "short of a length from #bowler, lapped past square leg for a single.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919958, "runs", 0.4, "full down the leg side, glanced well to #fielder at square leg who came up so quickly that they backed out from taking the single.", "not out", 2, -99, 1, 1, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919959, "runs", 0.5, "#batsman stands up, opens the wrists and hoists a back of length ball majestically over cover-point, goes to boundary. Solid wrist work there.", "not out", 2, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919960, "runs", 0.6, "full and on leg stump, whipped away on front of square but straight to the fielder.", "not out", 2, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919961, "post_over", -99.0, "End of the over 1, 14 runs off it. #hometeam : 14/0", "", -99, -99, 1, -99, -99, -99, -99));
        // In this list powerplay_end follows the first over's post_over directly, and the first
        // innings has no powerplay_start entry; its text quotes the 14 runs of that single over.
        matchEvents.add(new MatchEvent(2013919962, "powerplay_end", -99.0, "Thats 14 runs off the Powerplay over.", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919963, "pre_over", -99.0, "2nd over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919964, "runs", 1.1, "length ball outside off, a swing over mid off, welcome boundary, struck well, giving himself a little room outside leg stump.", "not out", 2, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919965, "runs", 1.2, "a yorker length ball outside off, jabbed towards the off side and quick single is pinched.", "not out", 2, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919966, "runs", 1.3, "tight line, defended on the walk in front of off.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919967, "runs", 1.4, "pitched up outside off and pushed to mid-off on the front foot, who is quick to pick up and throw it back to the keeper. Saves a single!", "not out", 1, -99, 1, 1, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919968, "runs", 1.5, "shorter and outside off, #batsman comes down the track and slices the ball hard past a diving backward point for a couple.", "not out", 1, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919969, "runs", 1.6, "looks to whip a short one away on the leg side, but can't get his timing right, weakly hit towards #fielder at midwicket.", "not out", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919970, "post_over", -99.0, "End of the over 2, 7 runs off it. #hometeam : 21/0", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919971, "pre_over", -99.0, "3rd over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919972, "runs", 2.1, "slower ball, shortish and slugged over square leg into the gap, they come through for two.", "not out", 3, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919973, "runs", 2.2, "top-edged but safe. #batsman was clearly late on the pull as #bowler digs the bouncer in short and pacy. It did not carry to fine leg though, who was running in.", "not out", 3, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919974, "runs", 2.3, "That. Is. Enormous. #batsman goes after #bowler, over wide long-on with immense power, that went way back into the stands!", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919975, "runs", 2.4, "a yorker length ball outside off, jabbed towards the off side and quick single is pinched.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919976, "out", 2.5, "slower ball bowled full on a length on middle and off, #batsman, predictably, tries to smash that out of the ground but didn't pick it well, ended up lofting it really high and #bowler had to take a few steps to his left to take a well-judged catch, took a while to come down.", "c & b #bowler", 3, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919977, "new_batsman", -99.0, "#batsman walks into the middle.", "", 4, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919978, "runs", 2.6, "on the off stump line, shaping in, punched hard past the diving #bowler and past the stumps.", "not out", 4, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919979, "post_over", -99.0, "End of the over 3, 11 runs and a wicket off it. #hometeam : 32/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919980, "pre_over", -99.0, "4th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919981, "runs", 3.1, "throws his bat, ball goes at warp speed straight towards the cover and a terrible misfield. Ball went between his legs and they take two extra runs, poor poor fielding! ", "not out", 4, 3, 1, -99, 2, -99, -99));
        matchEvents.add(new MatchEvent(2013919982, "runs", 3.2, "full toss and it's been dealt with, #batsman is merciless, making room and slicing that miles over point for a six right next to the cheerleaders. You can't bowl such dollies to #batsman!", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919983, "runs", 3.3, "Short and wide, #batsman whips it hard across towards the extra cover boundary for a double. Oops!.. the fielder, #fielder fumbles, allows for another run. This is not acceptable fielding at this level!", "not out", 1, 3, 1, -99, 1, -99, -99));
        matchEvents.add(new MatchEvent(2013919984, "runs", 3.4, "short and wide and drives over point with a big swing of the forearms for a boundary, drives like these show real class in batsmen!", "not out", 4, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919985, "runs", 3.5, "a low full toss just outside off, #batsman was backing away, and the hulking #batsman couldn't play that low delivery with a horizontal bat. Good thinking by #bowler to outsmart the batsman.", "not out", 4, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919986, "runs", 3.6, "driven with brutal power towards long-off, #fielder cuts that off at long-off, it was a length ball outside off.", "not out", 1, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919987, "post_over", -99.0, "End of the over 4, 18 runs off it. #hometeam : 50/1", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919988, "pre_over", -99.0, "5th over to be bowled by, #bowler", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919989, "runs", 4.1, "plays the scoop and it goes all the way, he pulls it off superbly, full toss on the pads and he used the pace to scoop it over the fine-leg boundary for six, what a shot!", "not out", 1, 6, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919990, "runs", 4.2, "Flamboyant pull. It was banged in short and #batsman swivels to play a neat-looking shot.", "not out", 1, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919991, "out", 4.3, "#batsman throws it away, length ball on the off and his eyes lit up, tried to waft that across the line over midwicket, got the top edge and #keeper didn't have to move much to snap that. That shot looked really ugly...#batsman wouldn't want to see a replay of that!", "c (wk) #keeper  b #bowler", 1, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919992, "new_batsman", -99.0, "#batsman walks into the middle.", "", 5, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919993, "runs", 4.4, "shorter and outside off, #batsman comes down the track and slices the ball hard past a diving backward point for a couple.", "not out", 5, 2, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919994, "runs", 4.5, "on the off stump line, shaping in, punched hard past the diving #bowler and past the stumps.", "not out", 5, 1, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919995, "runs", 4.6, "short and ever-so-slightly wide from #bowler, terrific pick-up from #batsman, who stands still and drills a back-foot drive through cover-point for a boundary.", "not out", 4, 4, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919996, "post_over", -99.0, "End of the over 5, 17 runs and a wicket off it. #hometeam : 67/2", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919997, "post_innings", -99.0, "End of the Innings. Total: 67", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919998, "inning_break", -99.0, "", "", -99, -99, 1, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013919999, "pre_innings", -99.0, "", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920000, "pre_over", -99.0, "1st over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        // The second innings opens its powerplay inside its first over, before any delivery, and
        // closes it right after that over's post_over.
        matchEvents.add(new MatchEvent(2013920001, "powerplay_start", -99.0, "#awayteam have decided to take the Powerplay. This should be interesting.", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920002, "out", 0.1, "tossed up outside off, came down the track and drove it uppishly, did so well but found the fielder stationed perfectly for that at deep cover, #fielder ran a few steps to his left and took it well.", "c #fielder  b #bowler", 8, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920003, "new_batsman", -99.0, "#batsman walks into the middle.", "", 9, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920004, "runs", 0.2, "#batsman tries to reverse sweep but can't get it past short third man.", "not out", 9, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920005, "runs", 0.3, "misfield at long on allows them to come back for two, it was hammered in the air by #batsman, and the fielder failed to grab it on the bounce.", "not out", 1, 2, 2, -99, 1, -99, -99));
        matchEvents.add(new MatchEvent(2013920006, "runs", 0.4, "full and swept away powerfully but there is a fielder at square leg just for this, keeps it down to only a single. Batsmen run the first one hard, but can't steal another.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920007, "runs", 0.5, "on-driven to #fielder at deep square-leg, who gets around quickly and keeps it to a single.", "not out", 9, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920008, "runs", 0.6, "Going, going, gone! Outside off, and #batsman hammers it over wide long off, that just flew and was still travelling as it crashed into the upper tiers of the stand.", "not out", 1, 6, 2, -99, -99, -99, -99));
        // Over 1 of the second innings: the deliveries' seventh arguments 1, 2, 1, 1 and 6, with
        // -99 on the wicket ball, add to the 11 quoted in this text.
        matchEvents.add(new MatchEvent(2013920009, "post_over", -99.0, "End of the over 1, 11 runs and a wicket off it. #awayteam : 11/1, #hometeam : 14/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920010, "powerplay_end", -99.0, "Thats 11 runs and 1 wicket off the Powerplay over.", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920011, "pre_over", -99.0, "2nd over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920012, "runs", 1.1, "shooter. #batsman goes for the cut and misses, #keeper was not even able to touch the gloves as it stays low, and it has been signalled byes.", "not out", 9, 2, 2, -99, -99, 2, -99));
        matchEvents.add(new MatchEvent(2013920013, "runs", 1.2, "a full ball outside off, #batsman drives with power off the front foot but the fielder at short cover is in the way, good work by fielder.", "not out", 9, -99, 2, 1, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920014, "runs", 1.3, "#batsman flings his bat at it, not moving his feet at all, doesn't connect and the ball goes through to the keeper.", "not out", 9, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920015, "out", 1.4, "#batsman was looking to whip that one to the leg side, a short of length ball, gets a leading edge, a diving catch, well done by the fielder.", "c #keeper  b #bowler", 9, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920016, "new_batsman", -99.0, "#batsman walks into the middle.", "", 10, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920017, "runs", 1.5, "Super shot! Up and over extra cover into the new stand, fabulous power and timing, massive hit. It's very hard to score a six in that region, the bowler is rightfully looking bewildered.", "not out", 10, 6, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920018, "runs", 1.6, "top-edged but safe. #batsman was clearly late on the pull as #bowler digs the bouncer in short and pacy. It did not carry to fine leg though, who was running in.", "not out", 10, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920019, "post_over", -99.0, "End of the over 2, 9 runs and a wicket off it. #awayteam : 20/2, #hometeam : 21/0", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920020, "pre_over", -99.0, "3rd over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920021, "runs", 2.1, "too short, too wide, #batsman thumps it straight to extra cover. #batsman just couldn't get the placement right.", "not out", 7, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920022, "runs", 2.2, "short of a length, steered away to third man for one. Played it really late with soft hands.", "not out", 7, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920023, "runs", 2.3, "goes over the top but with no power and out to long on. They scamper through quickly for a couple.", "not out", 1, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920024, "runs", 2.4, "holds its line outside off, #batsman watches closely and defends.", "not out", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920025, "runs", 2.5, "spin, bounce, venom. Cuts him in two from outside off and keeper is too slow to react, goes for byes.", "not out", 1, 1, 2, -99, -99, 1, -99));
        matchEvents.add(new MatchEvent(2013920026, "out", 2.6, "short and wide, he goes for the cut, #bowler's extra bounce gets a healthy edge, and #keeper takes a nice catch, straightforward decision for the umpire.", "c (wk) #keeper  b #bowler", 7, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920027, "new_batsman", -99.0, "#batsman walks into the middle.", "", 8, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920028, "post_over", -99.0, "End of the over 3, 4 runs and a wicket off it. #awayteam : 24/3, #hometeam : 32/1", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920029, "pre_over", -99.0, "4th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920030, "runs", 3.1, "#batsman steps away to dispatch a full-length ball through cover. The sweeper there had no time to move even a few yards, it was smashed that hard!", "not out", 1, 4, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920031, "runs", 3.2, "two runs taken in the most innovative manner ever. #batsman charges away to the off side, looking for a scoop and #bowler keeps it full and follows the batsman who ends up squirting it off the inner half to #fielder at backward square leg. They run like headless chickens, but fast as gazelles, and #fielder's throw isn't the fastest. Two more.", "not out", 1, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920032, "runs", 3.3, "driven towards long on, great throw, #batsman dives to just make it though. #bowler complaints about the quality of the throw.", "not out", 1, 2, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920033, "runs", 3.4, "short of a length outside off, goes for the cut, misses, moved away a bit.", "not out", 1, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920034, "runs", 3.5, "slower delivery, batsman misses with the big heave, seems to have put the keeper off too, who can't collect it cleanly. Batsmen run though for a quick one run as a bye.", "not out", 1, 1, 2, -99, -99, 1, -99));
        matchEvents.add(new MatchEvent(2013920035, "runs", 3.6, "too much width and #batsman slaps it out to the deep cover fielder. Confusion between the batsmen means they miss the chance to run the second.", "not out", 8, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920036, "post_over", -99.0, "End of the over 4, 10 runs off it. #awayteam : 34/3, #hometeam : 50/1", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920037, "pre_over", -99.0, "5th over to be bowled by, #bowler", "", -99, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920038, "runs", 4.1, "Rubbish bowling is all we can say. Short and wide, #batsman is not going to let you get away with this. Thats landed waaay beyond the boundary rope. Thats equal to two Evrira half-maximums!", "not out", 3, 6, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920039, "runs", 4.2, "smashed hard past the bowler, #bowler had very little reaction time, but #fielder at mid-on moved fast to prevent the single. ", "not out", 3, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920040, "runs", 4.3, "#batsman chops it down to short third man. Batsman on the non-striker's end is late to start off for the single. He is not the best of runners between the wickets either. #fielder nails a direct hit to score an excellent runout. Fine, flat throw!", "runout  (#fielder)", 3, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920041, "new_batsman", -99.0, "#batsman walks into the middle.", "", 4, -99, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920042, "runs", 4.4, "length ball outside off, a swing over mid off, welcome boundary, struck well, giving himself a little room outside leg stump.", "not out", 1, 4, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920043, "runs", 4.5, "oho, #batsman almost threw it away there, going for a compulsive pull to a well-directed bouncer on middle and off. Not quite short enough, and he gets a top edge that balloons alarmingly to the left of the keeper and dribbles away to short third man.", "not out", 1, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920044, "runs", 4.6, "outside off this time, #batsman goes for the cut, gets a bottom-edge towards point.", "not out", 4, 1, 2, -99, -99, -99, -99));
        matchEvents.add(new MatchEvent(2013920045, "post_over", -99.0, "End of the over 5, 12 runs and a wicket off it. #awayteam : 46/4, #hometeam : 67/2", "", -99, -99, 2, -99, -99, -99, -99));
        // The list ends on post_match with no post_innings or inning_break for the second innings,
        // whereas OnboardingMatchEvents closes its second innings with post_innings before
        // post_match.
        matchEvents.add(new MatchEvent(2013920046, "post_match", -99.0, "#hometeam wins by 21 runs", "", -99, -99, 2, -99, -99, -99, -99));
        return matchEvents;
    }
}
