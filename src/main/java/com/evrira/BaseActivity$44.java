/*
 * Fills the tracked-match list in the right-hand drawer from a server reply and keeps it
 * refreshing. When the activity's stop_tracker_background_job flag is clear and the status is
 * SUCCESS, the code does one of two things. It either shows the empty state, or it parses
 * "matches" with Gson and inflates one card per Match into tracker_list, wiring the click and
 * remove handlers. It then hides the loader and posts BaseActivity$44$4 to run 30 seconds later.
 * The shared flag works as a switch: while it is true, a reply is dropped and no further refresh
 * is posted.
 */
package com.evrira;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.Match;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds the activity and the drawer container whose tracker_list, tracker_loader and no_matches
 * children this callback rewrites.
 */
class BaseActivity$44 implements Callback<JsonObject> {
  final BaseActivity activity;
  final LinearLayout rightDrawerList;

  BaseActivity$44(BaseActivity activity, LinearLayout rightDrawerList) {
    this.activity = activity;
    this.rightDrawerList = rightDrawerList;
  }

  public void success(JsonObject v2, Response response) {
    // A true flag drops the reply entirely, so nothing is redrawn and no delayed refresh is
    // posted, which ends the refresh chain.
    if (!this.activity.stop_tracker_background_job)  {
      // Any status other than SUCCESS also skips the delayed refresh below, so one non-success
      // reply stops the cycle.
      if (v2.get("status").getAsString().equals("SUCCESS")) {
        // When k() is true for "matches", only the empty state shows; existing cards are
        // cleared.
        if (v2.get("matches").isJsonNull()) {
          ((LinearLayout) rightDrawerList.findViewById(R.id.tracker_list)).removeAllViews();
          rightDrawerList.findViewById(R.id.tracker_loader).setVisibility(View.GONE);
          rightDrawerList.findViewById(R.id.no_matches).setVisibility(View.VISIBLE);
        } else {
          // BaseActivity$44$1 supplies the Type that Gson needs to build a list whose elements are
          // Match objects.
          ArrayList<Match> matches = new Gson().fromJson(
           v2.get("matches"), 
           new BaseActivity$44$1(this).getType()
          );

          LinearLayout tracker_list = (LinearLayout) rightDrawerList.findViewById(R.id.tracker_list);
          // Cleared before adding, so each refresh replaces the cards instead of appending a
          // second copy of them.
          tracker_list.removeAllViews();

          for(final Match match : matches)  {
            // Inflated without attaching, so the card gets tracker_list's layout params but is
            // only added once it is fully set up, at the end of the loop.
            final View match_card_view  = 
              this.activity.getLayoutInflater().inflate(R.layout.match_tracker_box, tracker_list, false);

              ((TextView) match_card_view.findViewById(R.id.team_1)).setText(match.home_team_name);
              ((TextView) match_card_view.findViewById(R.id.team_2)).setText(match.away_team_name);

              // A null or empty performance string shows the "--/-" placeholder and hides the
              // overs field; the away side below follows the same rule.
              if (match.home_team_performance != null && !match.home_team_performance.equals("")) {
                ((TextView) match_card_view.findViewById(R.id.team_1_score)).setText(match.home_team_performance);
                ((TextView) match_card_view.findViewById(R.id.team_1_overs)).setText(match.home_team_overs);
              } else  {
                ((TextView) match_card_view.findViewById(R.id.team_1_score)).setText("--/-");
                match_card_view.findViewById(R.id.team_1_overs).setVisibility(View.GONE);
              }

              if (match.away_team_performance != null && !match.away_team_performance.equals("")) {
                ((TextView) match_card_view.findViewById(R.id.team_2_score)).setText(match.away_team_performance);
                ((TextView) match_card_view.findViewById(R.id.team_2_overs)).setText(match.away_team_overs);
              } else  {
                ((TextView) match_card_view.findViewById(R.id.team_2_score)).setText("--/-");
                match_card_view.findViewById(R.id.team_2_overs).setVisibility(View.GONE);
              }

              match_card_view.setOnClickListener(new BaseActivity$44$2(this, match));

              // The match the user is currently watching gets a fixed label instead of recent
              // events or a result.
              if (match.id == this.activity.current_live_match_id)  {
                match_card_view.findViewById(R.id.result_string).setVisibility(View.VISIBLE);
                ((TextView) match_card_view.findViewById(R.id.result_string)).setText("CURRENTLY WATCHING");
              } else  {
                LinearLayout scores_ll =  (LinearLayout) match_card_view.findViewById(R.id.ball_by_ball_score);
                // Old chips are cleared, and the event row and result label start hidden; they are
                // revealed only for LIVE or ENDED matches.
                scores_ll.removeAllViews();

                match_card_view.findViewById(R.id.result_string).setVisibility(View.GONE);
                scores_ll.setVisibility(View.GONE);

                if (match.status.equals("LIVE"))  {
                  // Each recent event becomes a rounded chip. "4" or "6" get one fill and "W" in
                  // any case gets another. "#" becomes a transparent "|" separator, "XXX" becomes
                  // a transparent "-X- |", and anything else gets a default fill.
                  for(String stats : match.recent_events) {
                     TextView scoreView = new TextView(this.activity.getApplicationContext());
                    scoreView.setBackgroundResource(R.drawable.round_scores);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                      LinearLayout.LayoutParams.WRAP_CONTENT,
                      LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(5, 0, 5, 0);

                    scoreView.setText(stats);
                    scoreView.setTextColor(Color.parseColor("#eeeeee"));
                    scoreView.setAllCaps(true);
                    scoreView.setGravity(Gravity.CENTER);
                    scoreView.setLayoutParams(params);

                    // The round_scores background is cast to GradientDrawable so that its fill can
                    // be recolored for each event.
                    GradientDrawable drawable = (GradientDrawable)scoreView.getBackground();

                    if (stats.equals("4") || stats.equals("6"))  {
                      drawable.setColor(Color.parseColor("#307E68"));
                    } else if(stats.equalsIgnoreCase("W"))  {
                      drawable.setColor(Color.parseColor("#92151D"));
                    } else if(stats.equals("#"))  {
                      scoreView.setText("|");
                      drawable.setColor(Color.TRANSPARENT);
                    } else if(stats.equalsIgnoreCase("XXX"))  {
                      scoreView.setText("-X- |");
                      drawable.setColor(Color.TRANSPARENT);
                    } else  {
                      drawable.setColor(Color.parseColor("#516981"));
                    }

                    scores_ll.addView(scoreView);
                    // The row becomes visible only once a chip is added, so an empty recent_events
                    // list leaves it hidden.
                    scores_ll.setVisibility(View.VISIBLE);
                  }
                }

                if (match.status.equals("ENDED")) {
                  ((TextView) match_card_view.findViewById(R.id.result_string)).setText(match.result_message);
                  match_card_view.findViewById(R.id.result_string).setVisibility(View.VISIBLE);
                }
              }

              // The remove control is touched only when the current user data marks is_musketeer;
              // otherwise it keeps whatever the layout defines.
              if (this.activity.authUtil != null && 
                  this.activity.authUtil.current_user_data != null && 
                  this.activity.authUtil.current_user_data.is_musketeer)  {
                if(!match.can_be_unfollowed)  {
                  match_card_view.findViewById(R.id.remove_match_from_tracker).setVisibility(View.GONE);
                } else  {
                  match_card_view.findViewById(R.id.remove_match_from_tracker)
                                 .setOnClickListener(new BaseActivity$44$3(this, match, tracker_list, match_card_view));
                }
              }

            tracker_list.addView(match_card_view);
          }

          rightDrawerList.findViewById(R.id.no_matches).setVisibility(View.GONE);
        }

        // Runs after both branches, so the loader disappears whether or not any matches came back.
        rightDrawerList.findViewById(R.id.tracker_loader).setVisibility(View.GONE);
        
        // Cleared so that the next delayed refresh is allowed to render.
        this.activity.stop_tracker_background_job = false;

        // Refresh the tracked matches again after 30 seconds
        new Handler().postDelayed(new BaseActivity$44$4(this), (long)30000);
      }
    }
  }

  /**
   * Failure only shows a toast; it neither hides the loader nor posts another refresh, so the
   * refresh cycle ends here.
   */
  public void failure(RetrofitError error)  {
    Toast.makeText(
      this.activity.getApplicationContext(), 
      "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
  }
}
