/*
 * Shows a head-to-head screen that pairs the signed-in user's team with an opponent, then moves on
 * to the match order screen. onCreate fetches the page data from the API. Only a SUCCESS response
 * fills the opponent and own-profile fields, after which renderPage inflates one shared team card
 * layout twice and wires the set-order button. gotoMatchSetOrderActivity hands off to
 * MatchSetOrderActivity, and shakeProceedButton can keep nudging a button on a timer until
 * stop_button_shake is set.
 */
package com.evrira;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FillerBeforeNetSessionActivity extends BaseActivity {

    /**
     * Filled only from a SUCCESS response in onCreate; renderPage reads these together with the
     * opponent fields below, so it must not run before they are assigned.
     */
    public String profile_picture_url;
    public boolean is_user_f5_preference;
    public String own_country_name;

    public String opponent_club_logo_url;
    public String opponent_team_name;
    public String opponent_country_name;
    public String opponent_profile_picture_url;
    public String opponent_user_name;

    /**
     * Checked on each shake tick; setting it to true ends the repeating shake chain at its next
     * tick.
     */
    public boolean stop_button_shake = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base-class display settings are assigned before super.onCreate, so the base setup
        // runs with no menus or drawers and with the inflator layout that has no scroll view.
        show_top_menu = false;
        show_bottom_menu = false;
        show_drawers = false;
        inflator_layout_resource = R.layout.main_inflator_without_scrollview;
        super.onCreate(savedInstanceState);

        activity_layout = getLayoutInflater().inflate(R.layout.new_filler_before_net_session_page, null, false);

        application.getApiService().getFillerPageData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                // The shared response handler runs before the status check; on any status other
                // than SUCCESS nothing is parsed and the page is never rendered.
                processServerResponse(jsonObject, true, null);
                if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
                    opponent_club_logo_url = jsonObject.get("opponent_club_logo_url").getAsString();
                    opponent_team_name = jsonObject.get("opponent_team_name").getAsString();
                    opponent_country_name = jsonObject.get("opponent_country_name").getAsString();
                    opponent_profile_picture_url = jsonObject.get("opponent_profile_picture_url").getAsString();
                    opponent_user_name =  jsonObject.get("opponent_user_name").getAsString();
                    profile_picture_url = jsonObject.get("profile_picture_url").getAsString();



                    is_user_f5_preference = jsonObject.get("is_user_f5_preference").getAsBoolean();
                    own_country_name = jsonObject.get("own_country_name").getAsString();

                    // Every field is assigned before renderPage runs, which matters because
                    // renderPage dereferences them directly, for example
                    // opponent_club_logo_url.startsWith.
                    showContentLayout();
                    renderPage();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or HTTP failure only a toast is shown; neither showContentLayout
                // nor renderPage is called.
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });


    }

    void renderPage(){
        LinearLayout main_team_wrap_one = (LinearLayout) activity_layout.findViewById(R.id.main_team_wrap_one);
        // The own-team card is inflated without attaching it to its wrapper, and it is added last,
        // after its logo, names, flag and photo are set; the opponent card below follows the same
        // steps.
        View team_wrap_one_layout = getLayoutInflater().inflate(R.layout.team_wrap_common_layout, main_team_wrap_one, false);
        // A logo value such as "logo_x" is used as a bundled drawable name only when that drawable
        // exists. getIdentifier returns 0 for a missing one, so "logo_x" without a drawable, or
        // any value without the prefix, is loaded by Picasso as a URL.
        if ((authUtil.current_user_data.club_logo_url.startsWith("logo_")) && (getResources().getIdentifier(authUtil.current_user_data.club_logo_url, "drawable", getPackageName()) != 0)) {
            ((ImageView) team_wrap_one_layout.findViewById(R.id.logo_image)).setImageResource(getResources().getIdentifier(authUtil.current_user_data.club_logo_url, "drawable", getPackageName()));
        } else {
            Picasso.with(this).load(authUtil.current_user_data.club_logo_url).into((ImageView) team_wrap_one_layout.findViewById(R.id.logo_image));
        }
        ((TextView) team_wrap_one_layout.findViewById(R.id.team_name)).setText(current_user_data.team_name);
        ((TextView) team_wrap_one_layout.findViewById(R.id.manager_name)).setText(current_user_data.user_name);
        // Team and manager names come from the signed-in user's data, but the flag and manager
        // photo come from the server response; the helper maps the country name to a drawable name
        // that is resolved in this package.
        int flagResourceID = getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(own_country_name), "drawable", getPackageName());
        ((ImageView) team_wrap_one_layout.findViewById(R.id.country_flag)).setImageResource(flagResourceID);

        Picasso.with(this).load(profile_picture_url).into((ImageView) team_wrap_one_layout.findViewById(R.id.manager_image));
        main_team_wrap_one.addView(team_wrap_one_layout);


        LinearLayout opponent_team_wrap_one = (LinearLayout) activity_layout.findViewById(R.id.opponent_team_wrap_one);
        View opponent_team_wrap_layout = getLayoutInflater().inflate(R.layout.team_wrap_common_layout, opponent_team_wrap_one, false);
        if ((opponent_club_logo_url.startsWith("logo_")) && (getResources().getIdentifier(opponent_club_logo_url, "drawable", getPackageName()) != 0)) {
            ((ImageView) opponent_team_wrap_layout.findViewById(R.id.logo_image)).setImageResource(getResources().getIdentifier(opponent_club_logo_url, "drawable", getPackageName()));
        } else {
            Picasso.with(this).load(opponent_club_logo_url).into((ImageView) opponent_team_wrap_layout.findViewById(R.id.logo_image));
        }
        ((TextView) opponent_team_wrap_layout.findViewById(R.id.team_name)).setText(opponent_team_name);
        ((TextView) opponent_team_wrap_layout.findViewById(R.id.manager_name)).setText(opponent_user_name);
        int opponent_flagResourceID = getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(opponent_country_name), "drawable", getPackageName());

        ((ImageView) opponent_team_wrap_layout.findViewById(R.id.country_flag)).setImageResource(opponent_flagResourceID);

        Picasso.with(this).load(opponent_profile_picture_url).into((ImageView) opponent_team_wrap_layout.findViewById(R.id.manager_image));
        opponent_team_wrap_one.addView(opponent_team_wrap_layout);


        if(is_user_f5_preference){
        }

        // The set-order button always passes -1, so no match id travels with the intent.
        activity_layout.findViewById(R.id.set_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoMatchSetOrderActivity(-1);
            }
        });
    }

    /**
     * Records the onboarding step, then stores match_id in the private "com.evrira"
     * preferences. This screen is finished before MatchSetOrderActivity starts.
     */
    public void gotoMatchSetOrderActivity(int match_id){
        updateOnboardingStep("MATCH_SET_ORDER", match_id);

        Intent new_Intent = new Intent(FillerBeforeNetSessionActivity.this, MatchSetOrderActivity.class);
        // With -1, as renderPage passes, the intent carries no "id" extra, yet tutorial_match_id
        // is still saved as -1.
        if(match_id != -1){
            new_Intent.putExtra("id", match_id);
        }
        SharedPreferences preferences = getSharedPreferences("com.evrira",MODE_PRIVATE);
        preferences.edit().putInt("tutorial_match_id",match_id).apply();
        finish();
        startActivity(new_Intent);
    }

    /**
     * Every 4000 ms, if the view with button_id is still in activity_layout and stop_button_shake
     * is false, this plays an 800 ms shake and reschedules itself; a missing view or the flag ends
     * the chain. The Handler binds to the calling thread's Looper, so callers need a thread that
     * has one, such as the main thread.
     */
    public void shakeProceedButton(final int button_id){
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               if((activity_layout.findViewById(button_id) == null) || (stop_button_shake)){
                   return;
               }else{
                   YoYo.with(Techniques.Shake).duration(800L).onEnd(new YoYo.AnimatorCallback() {
                       @Override
                       public void call(Animator animator) {

                       }
                   }).playOn(activity_layout.findViewById(button_id));
                   // Rescheduling right after the shake starts spaces the shakes about 4000 ms
                   // apart from start to start, with the 800 ms animation running inside that gap.
                   shakeProceedButton(button_id);
               }
           }
       }, 4000);
    }
}
