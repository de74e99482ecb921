/*
 * Shows a tutorial mail screen whose image is picked from a stored preference, then asks the
 * server for the next tutorial match. On a SUCCESS reply the match id is stored and
 * renderPostSponsor queues four views to appear one after another, starting 1.5 s later. Each
 * fade, when it ends, starts the next one, and the chain stops at the button. The button's click
 * records an onboarding step, closes this screen and opens set-order for the stored match id. It
 * can only be clicked after next_match_id is set, because its listener is attached on the success
 * path.
 */
package com.evrira;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.hitwicketcricketgame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TutorialTeamMenuActivity extends BaseActivity {

    public SharedPreferences sharedPref;
    /**
     * Walked in index order by animateViews, so list order is display order.
     */
    public List<View> animation_views = new ArrayList<>();
    /**
     * Holds a drawable name rather than an id; it is resolved through getIdentifier.
     */
    public String natasha_file_name = "";
    /**
     * Assigned only when the server reports SUCCESS, and read later by the button click.
     */
    public int next_match_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so anything that reads them during that call
        // sees false.
        show_top_menu = false;
        show_bottom_menu = false;
        show_drawers = false;
        super.onCreate(savedInstanceState);

        activity_layout = getLayoutInflater().inflate(R.layout.activity_tutorial_team_menu, null, false);
        sharedPref = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);

        // The preference falls back to "NON_BLONDE" when unset.
        this.natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "mail");
        ((ImageView) activity_layout.findViewById(R.id.natasha_mail)).setImageResource(this.getResources().getIdentifier(this.natasha_file_name, "drawable", this.getPackageName()));

        // Shown before the request returns, so the static image and text appear at once.
        showContentLayout();

        application.getApiService().getNextTutorialMatch(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                processServerResponse(jsonObject, true, null);

                // processServerResponse runs first whatever the status. Any other status leaves
                // the views unanimated and the button without a listener.
                if(jsonObject.get("status").getAsString().equals("SUCCESS")) {
                    next_match_id = jsonObject.get("next_match_id").getAsInt();
                    renderPostSponsor();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only a toast is shown; the request is not retried.
                Toast.makeText(TutorialTeamMenuActivity.this, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void renderPostSponsor() {
        // Appends image, text1, message and button in that order. A second call would append them
        // again and replay the chain.
        animation_views.addAll(Arrays.asList(
                activity_layout.findViewById(R.id.natasha_mail),
                activity_layout.findViewById(R.id.text1),
                activity_layout.findViewById(R.id.message),
                activity_layout.findViewById(R.id.blue_button)));

        new Handler().postDelayed(new Runnable() {
            public void run() {
                animateViews(0);
            }
        }, (long)1500);

        activity_layout.findViewById(R.id.blue_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The onboarding step is sent first, then the activity finishes, then navigation
                // runs with the same match id.
                updateOnboardingStep("FILLER_PAGE_GO_TO_TRAINING_PAGE", next_match_id);
                finish();
                gotoSetOrder(next_match_id);
            }
        });
    }

    /**
     * Index 0 fades in, and its end callback calls index 1, and so on until the index reaches the
     * list size. For the four views above, indexes 0–2 fade for 1500 ms each. Index 3, the button,
     * plays StandUp for 1200 ms and makes no further call, so the chain ends there.
     */
    public void animateViews(int step_number) {
        if (animation_views.size() > step_number) {
            final View view = animation_views.get(step_number);

            if(view.getId() == R.id.blue_button) {
                view.setVisibility(View.VISIBLE);

                YoYo.with(Techniques.StandUp)
                        .duration(1200L)
                        .playOn(view);
            } else {
                // Alpha is forced to 0 so the fade starts hidden; visibility turns on only once
                // the animation starts.
                view.setAlpha(0);
                view.animate().alpha(1).setDuration(1500).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Advancing from the end callback keeps each view waiting until the
                        // previous fade is finished.
                        animateViews(step_number + 1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        }
    }
}
