/*
 * Runs the U20 predictor page as two tabs: an active poll where the user picks a result for each
 * match and submits, and a leaderboard. onCreate sets up the tabs and requests the poll, and
 * handleData stores the questions, poll id and deadline before rendering tab 0. The leaderboard is
 * requested only the first time tab 1 is selected, tracked through tab_pages_is_rendered, and its
 * response fills leaderboard, members_close and user_rank before renderLeaderboardTab draws it.
 * Each radio choice is written into its PollMatchQuestion, and on success the submit button
 * restarts the activity.
 */
package com.evrira;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.models.PollMatchQuestion;
import com.evrira.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class YouthCupPredictorActivity extends BaseActivity {

    /**
     * handleData fills these from the poll response, and each question's selected_answer is
     * updated by its radio group and read on submit.
     */
    public ArrayList<PollMatchQuestion> questions;
    public int active_poll_id;
    public String deadline;

    /**
     * These are filled when tab 1 is first opened. user_rank is -1 when the server sends null, and
     * renderLeaderboardTab treats that like a top-ten rank.
     */
    public List<User> leaderboard;
    public List<User> members_close;
    public int user_rank;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The tab settings are assigned before super.onCreate, which is the call that can read
        // them while building the tabbed page.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        tab_titles = Arrays.asList("Active Poll", "Leaderboard");
        tab_weights = Arrays.asList(1, 1);

        super.onCreate(savedInstanceState);

        // The poll request starts right away, and tab 0 keeps its loader until handleData renders
        // it. On failure only a toast is shown.
        application.getApiService().getYouthCupPredictor(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleData(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });


        headerTooltip("U20 Predictor is a prediction contest where managers can get MRP for correctly predicting the outcomes of certain chosen matches of the U20 Cup.");
    }



    public void handleData(JsonObject jsonObject)
    {
        // The response is round-tripped through Gson to hand processServerResponse a separate
        // JsonObject. The header is rendered whatever the status is, but the poll tab is only
        // built on SUCCESS.
        processServerResponse(new Gson().fromJson(jsonObject.toString(), JsonObject.class), true, null);
        renderNewPageHeader("U20 Predictor");

        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
        {
            questions = new Gson().fromJson(jsonObject.get("question_arr"), new TypeToken<List<PollMatchQuestion>>(){}.getType());
            active_poll_id = jsonObject.get("active_poll_id").getAsInt();
            deadline = jsonObject.get("deadline").getAsString();

            // This records tab 0 as drawn in the shared flag list that onPageSelected also checks.
            tab_pages_is_rendered.set(0, true);
            renderPollTab();
        }

    }



    public void renderPollTab()
    {
        LinearLayout linear = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
        // The placeholder loader is removed here, and the poll view is added at the end of this
        // method.
        linear.removeView(linear.findViewById(R.id.initial_loader));
        View polls_tab = getLayoutInflater().inflate(R.layout.active_poll_tab, linear, false);

        final LinearLayout question_inflators = (LinearLayout) polls_tab.findViewById(R.id.active_poll_questions_inflator);

        ((TextView) polls_tab.findViewById(R.id.deadline)).setText("Deadline for submission is " + deadline);

        for(final PollMatchQuestion question: questions)
        {
            View question_row = getLayoutInflater().inflate(R.layout.active_poll_question, question_inflators, false);

            ((TextView) question_row.findViewById(R.id.match_title)).setText(question.match_title);
            question_row.findViewById(R.id.match_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {gotoMatch(question.match_id,"","","","");
                }
            });

            ((RadioButton)question_row.findViewById(R.id.radio_button_home)).setText(question.allowed_answer_options.get(0).team_name);
            ((RadioButton)question_row.findViewById(R.id.radio_button_away)).setText(question.allowed_answer_options.get(1).team_name);

            // Options 0 and 1 always fill the home and away buttons. A third option fills the tie
            // button, and with any option count other than three the tie button is hidden.
            if(question.allowed_answer_options.size() == 3)
                ((RadioButton)question_row.findViewById(R.id.radio_button_tie)).setText(question.allowed_answer_options.get(2).team_name);
            else
                ((RadioButton)question_row.findViewById(R.id.radio_button_tie)).setVisibility(View.GONE);


            // This pre-selects the earlier submitted answer by matching it against each option's
            // team_id in order, and leaves nothing checked when none match. It runs before the
            // listener below is attached, so it does not change selected_answer.
            if(question.already_submitted_answer.equals(question.allowed_answer_options.get(0).team_id)){
                ((RadioGroup)question_row.findViewById(R.id.poll_radio_group)).check(R.id.radio_button_home);
            }
            else if(question.already_submitted_answer.equals(question.allowed_answer_options.get(1).team_id)){
                ((RadioGroup)question_row.findViewById(R.id.poll_radio_group)).check(R.id.radio_button_away);
            }
            else if(question.allowed_answer_options.size() == 3 && question.already_submitted_answer.equals(question.allowed_answer_options.get(2).team_id)){
                ((RadioGroup)question_row.findViewById(R.id.poll_radio_group)).check(R.id.radio_button_tie);
            }

            ((RadioGroup)question_row.findViewById(R.id.poll_radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The checked button is mapped back to its option's team_id. Any other id,
                    // such as the -1 RadioGroup reports when cleared, sets null.
                    if(checkedId == R.id.radio_button_home)
                        question.selected_answer = question.allowed_answer_options.get(0).team_id;
                    else if(checkedId == R.id.radio_button_away)
                        question.selected_answer = question.allowed_answer_options.get(1).team_id;
                    else if(checkedId == R.id.radio_button_tie)
                        question.selected_answer = question.allowed_answer_options.get(2).team_id;
                    else
                        question.selected_answer = null;
                }
            });

            question_inflators.addView(question_row);
        }

        polls_tab.findViewById(R.id.active_poll_submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                showLoadingDialog("Submitting..");

                // Every question gets a key Questions[id], with a null value when nothing was
                // picked. For example, question 7 with the option whose team_id is 12 chosen gives
                // Questions[7] = 12.
                Map<String,String> data = new HashMap<String, String>();
                for(PollMatchQuestion question: questions)
                    data.put("Questions[" + question.id + "]", question.selected_answer);

                application.getApiService().submitYouthCupPredictor(active_poll_id, data, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonObject, Response response)
                    {
                        processServerResponse(new Gson().fromJson(jsonObject.toString(), JsonObject.class), true, null);

                        // On SUCCESS the server message is shown, and the activity finishes and
                        // starts a fresh copy of itself, so the page is rebuilt from a new poll
                        // request.
                        if(jsonObject.get("status").getAsString().equals("SUCCESS"))
                        {
                            Toast.makeText(getApplicationContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_LONG).show();
                            finish();
                            startActivity(new Intent(getApplicationContext(), YouthCupPredictorActivity.class));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The dialog is dismissed on failure so the user can submit again.
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        linear.addView(polls_tab);
    }




    public void renderLeaderboardTab()
    {
        LinearLayout linear = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        linear.removeView(linear.findViewById(R.id.initial_loader));
        View candy_rankings_tab = getLayoutInflater().inflate(R.layout.manager_top_managers_tab, linear, false);

        LinearLayout rankings_layout = (LinearLayout) candy_rankings_tab.findViewById(R.id.manager_top_managers_layout);

        // A rank of 10 or better, or -1 when the user has no rank, shows the whole leaderboard
        // numbered from 1.
        if(user_rank <= 10)
        {
            int i = 0;
            for(User user: leaderboard)
                renderTopmanager(rankings_layout, user, ++i, true);
        }
        else
        {
            int i = 0;
            for(User user: leaderboard)
            {
                i++;
                // Otherwise only the first five leaderboard entries are drawn, and each later
                // entry adds a separator row instead of a user row.
                if (i < 6)
                    renderTopmanager(rankings_layout, user, i, true);
                else
                {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    rankings_layout.addView(inflater.inflate(R.layout.leaderboard_seperation_row, rankings_layout, false));
                }
            }

            // members_close rows start at position 5, and renderTopmanager turns position p into
            // rank user_rank + p - 9. With user_rank 20, the first close member shows 16, the next
            // 17, and so on, so the user lands at position 9 if the list runs that far.
            i = 5;
            for(User user: members_close) {
                renderTopmanager(rankings_layout, user, i, false);
                i++;
            }
        }

        linear.addView(candy_rankings_tab);
    }



    public void renderTopmanager(LinearLayout top_manager_layout, User manager, int position, boolean is_rank_is_given)
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View leaderboardRow = inflater.inflate(R.layout.manager_level_leaderboard_row, top_manager_layout, false);

        // Members close to the user are ranked relative to the user's own rank
        int rank;
        if(is_rank_is_given)
            rank = position;
        else
            rank = user_rank + position - 9;

        ((TextView) leaderboardRow.findViewById(R.id.manager_rank)).setText("" + rank);
        ((TextView) leaderboardRow.findViewById(R.id.manager_name)).setText(manager.user_name);
        ((TextView) leaderboardRow.findViewById(R.id.manager_leaguename)).setText(manager.team_name);
        ((TextView) leaderboardRow.findViewById(R.id.manager_level)).setVisibility(View.GONE);

        setZebraStyle(position, leaderboardRow);

        top_manager_layout.addView(leaderboardRow);

        // Every row except the one at position 10 gets a separator below it. In the top-ten branch
        // this leaves no separator after the tenth entry.
        if(position != 10)
            top_manager_layout.addView(inflater.inflate(R.layout.leaderboard_seperation_row, top_manager_layout, false));
    }




    @Override
    public void onPageSelected(int position)
    {
        super.onPageSelected(position);
        // Only the first visit to tab 1 fetches the leaderboard. Other tabs and repeat visits
        // return after the base handling.
        if (tab_pages_is_rendered.get(position) || position != 1) { return; }

        // The flag is set before the request, so selecting the tab again while the request is in
        // flight does not start another. A failed request leaves the flag set, so this activity
        // instance does not ask again.
        tab_pages_is_rendered.set(1, true);

        application.getApiService().getPredictorLeaderboard(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                processServerResponse(new Gson().fromJson(jsonObject.toString(), JsonObject.class), true, null);
                if(jsonObject.get("status").getAsString().equals("SUCCESS"))
                {
                    leaderboard = new Gson().fromJson(jsonObject.get("leaderboard"), new TypeToken<List<User>>(){}.getType());
                    members_close = new Gson().fromJson(jsonObject.get("members_close"), new TypeToken<List<User>>(){}.getType());

                    // A JSON null rank becomes -1 so that it can be kept in the int field.
                    if(jsonObject.get("user_rank").isJsonNull())
                        user_rank = -1;
                    else
                        user_rank = jsonObject.get("user_rank").getAsInt();

                    renderLeaderboardTab();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }



}
