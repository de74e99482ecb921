/*
 * Shows the newspaper that follows the second tutorial match and then moves the tutorial on.
 * onCreate records the onboarding step, wires the tap handler and fills the paper from one of two
 * sources: scores passed in the intent, or a server request keyed by the stored tutorial match id.
 * Both paths end in render, which sets the text and reveals the content layout. The tap handler
 * closes this screen and opens either the level-up screen or league selection, depending on an
 * intent flag.
 */
package com.evrira;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.TutorialNewspaperData;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The newspaper after the second tutorial match (step CHECKLIST_5). The match screen passes the
 * heading and scores; when resumed from the step alone, the paper comes from the server. A tap
 * moves the tutorial on: the level-up before the press conference, or the league selection.
 */
public class OnboardingAfterMatchNewspaperActivity extends BaseActivity {

    /**
     * Read from the intent once in onCreate; when true, the tap opens the level-up screen instead
     * of advancing to CHECKLIST_6.
     */
    public boolean show_tutorial_level_up;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are assigned ahead of super.onCreate so they are already set when the base
        // setup runs.
        this.show_top_menu = false;
        this.show_bottom_menu = false;
        this.show_drawers = false;
        super.onCreate(savedInstanceState);
        updateOnboardingStep("CHECKLIST_5");
        show_tutorial_level_up = getIntent().getBooleanExtra("show_tutorial_level_up", false);
        activity_layout = getActivityInflater(R.layout.popup_match);
        ((TextView) activity_layout.findViewById(R.id.heading)).setTypeface(Typeface.createFromAsset(getAssets(), "Chunkfive.ttf"));
        activity_layout.findViewById(R.id.newspaper_wrap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only marks this screen to close, so the branch below still runs and the
                // newspaper is dropped from the back stack.
                finish();
                if (show_tutorial_level_up) {
                    Intent intent = new Intent(getApplicationContext(), TutorialManagerLevelUpActivity.class);
                    intent.putExtra("activity", "press_conference");
                    startActivity(intent);
                } else {
                    // The step is advanced here only on the league path; the level-up path leaves
                    // it at CHECKLIST_5.
                    updateOnboardingStep("CHECKLIST_6");
                    startActivity(new Intent(getApplicationContext(), LeagueSelectionActivity.class));
                }
            }
        });
        // A non-null heading means the caller supplied the scores, so no request is made; e.g.
        // name "A", performance "120/3" and overs "20" give the line "A 120/3 (20)".
        if (getIntent().getStringExtra("heading") != null) {
            render(getIntent().getStringExtra("heading"), getIntent().getStringExtra("home_team_name") + " " + getIntent().getStringExtra("home_team_performance") + " (" + getIntent().getStringExtra("home_team_overs") + ")\n"
                    + getIntent().getStringExtra("away_team_name") + " " + getIntent().getStringExtra("away_team_performance") + " (" + getIntent().getStringExtra("away_team_overs") + ")");
            return;
        }
        // With no stored id the request is sent with -1.
        application.getApiService().getTutorialNewspaperData(getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getInt("tutorial_match_id", -1), new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                // processServerResponse sees every reply, but the paper is rendered only on
                // SUCCESS; any other status leaves the content layout hidden.
                if (json.get("status").getAsString().equals("SUCCESS")) {
                    TutorialNewspaperData data = new Gson().fromJson(json.get("newspaper_data"), TutorialNewspaperData.class);
                    render(data.report_title, data.result_message + "\n\n" + data.left_review + "\n\n" + data.right_review);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On network failure only a toast appears, and render is never called.
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shared by both data paths; the tap prompt is appended to whatever message is passed.
     */
    public void render(String heading, String message) {
        ((TextView) activity_layout.findViewById(R.id.heading)).setText(heading);
        ((TextView) activity_layout.findViewById(R.id.message)).setText(message + "\n\nTap to continue");
        showContentLayout();
    }
}
