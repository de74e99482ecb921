/*
 * Retrofit callback that turns the server's weekly schedule into the scheduler tab's state and
 * views. On success it lets the activity process the response. Then, only when all three required
 * keys exist, it resets scheduler state and stores the matches, the fitness percent and the change
 * flag. It also sorts training types into fielding, fitness, batting and bowling buckets and
 * renders blocks for each match. Submit appears only if a match still allows player changes; on
 * failure it shows a toast and dismisses the loading dialog.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.TrainingType;
import com.evrira.models.WeekMatchTrainingData;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamTrainingActivity$12 implements Callback<JsonObject> {
    final TeamTrainingActivity activity;
    TeamTrainingActivity$12 (final TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void success (JsonObject root, Response response) {
        activity.processServerResponse(root, true, null);
        // A response missing any of the three keys leaves the tab as it was, although
        // processServerResponse has already handled it above.
        if (root.get("week_matches_training_data") == null || root.get("fitness_percent") == null || root.get("can_change_fitness_percent") == null) {
            return;
        }

        // Called before the new data is stored and before the batting and bowling lists below are
        // appended to.
        activity.refreshAllSchedulerVariables();
        activity.week_matches_training_data = new Gson().fromJson(
                root.get("week_matches_training_data"),
                new TeamTrainingActivity$12$1(this).getType()
        );
        activity.fitness_percent = root.get("fitness_percent").getAsInt();
        activity.can_change_fitness_percent = root.get("can_change_fitness_percent").getAsBoolean();


        // An empty match list shows the filler block in place of the main scheduler block.
        if(activity.week_matches_training_data.size() > 0) {
            activity.training_scheduler_tab.findViewById(R.id.training_scheduler_main_block).setVisibility(View.VISIBLE);
            activity.training_scheduler_tab.findViewById(R.id.training_scheduler_filler_block).setVisibility(View.GONE);

            // Names are compared case-insensitively, and a type matching none of the listed names
            // goes into no bucket. A later type with the same fielding or fitness name overwrites
            // the earlier one.
            for (TrainingType tt : activity.training_types) {
                if(tt.name.equalsIgnoreCase("WicketKeeping & Fielding")) {
                    activity.fielding_training_type = tt;
                } else if(tt.name.equalsIgnoreCase("Bowling Spin") || tt.name.equalsIgnoreCase("Bowling Seam") || tt.name.equalsIgnoreCase("Bowling Variation")) {
                    activity.bowling_training_types.add(tt);
                } else if(tt.name.equalsIgnoreCase("Batting Seam") || tt.name.equalsIgnoreCase("Batting Spin") || tt.name.equalsIgnoreCase("Batting") || tt.name.equalsIgnoreCase("Individual Batting")) {
                    activity.batting_training_types.add(tt);
                } else if(tt.name.equalsIgnoreCase("Fitness")) {
                    activity.fitness_training_type = tt;
                }
            }

            activity.renderFitnessPercentBlockForScheduler();

            // Runs after the fitness block is rendered: if either of the first two matches already
            // trains Fitness, the split is zeroed and its container hidden. For example, match 1
            // on Batting and match 2 on Fitness hides it.
            if(
                activity.week_matches_training_data.get(0).current_training_type.name.equalsIgnoreCase("Fitness") ||
                    (activity.week_matches_training_data.size() > 1 && activity.week_matches_training_data.get(1).current_training_type.name.equalsIgnoreCase("Fitness"))
            ) {
                activity.selected_fitness_percent = 0;
                activity.training_scheduler_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.GONE);
            }

            boolean at_least_one_can_change = false;
            for (WeekMatchTrainingData data : activity.week_matches_training_data) {
                String weekly_match_type;
                // A week_day containing match_1 or last_week_match maps to match_1, and every
                // other value maps to match_2. That key selects the per-match views and selections
                // rendered below.
                if (data.trainable_match.week_day.contains("match_1") || data.trainable_match.week_day.contains("last_week_match")) {
                    weekly_match_type = "match_1";
                } else {
                    weekly_match_type = "match_2";
                }

                activity.renderSelectTrainingTypeBlockForScheduler(weekly_match_type);
                activity.renderSelectPlayersBlockForScheduler(weekly_match_type);
                activity.renderFrozenSelectedPlayersDetailsForScheduler(weekly_match_type, data.selected_training_players_data, data.can_change_players);

                if(data.can_change_players)
                    at_least_one_can_change = true;
            }

            if(at_least_one_can_change) {
                activity.training_scheduler_tab.findViewById(R.id.training_scheduler_submit).setVisibility(View.VISIBLE);
                activity.training_scheduler_tab.findViewById(R.id.training_scheduler_submit).setOnClickListener(new TeamTrainingActivity$12$2(this));
            } else {
                activity.training_scheduler_tab.findViewById(R.id.training_scheduler_submit).setVisibility(View.GONE);
            }
        } else {
            activity.training_scheduler_tab.findViewById(R.id.training_scheduler_main_block).setVisibility(View.GONE);
            activity.training_scheduler_tab.findViewById(R.id.training_scheduler_filler_block).setVisibility(View.VISIBLE);
        }
    }

    public void failure (RetrofitError error) {
        Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

        // Unlike the success path, failure closes the loading dialog here directly.
        activity.dismissLoadingDialog();
    }
}
