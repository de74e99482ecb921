/*
 * Shows the first onboarding screen, which sets up stored preferences, registers the device with
 * the server and builds three team cards before sending the user on to contract signing. onCreate
 * does the work in order: it reads or seeds the face-style and background-sound preferences,
 * starts the onboarding request, schedules a slow scroll to the bottom and inflates one card
 * layout into three containers. The first card shows the inviting team from the intent extras when
 * all five are present, and a built-in team otherwise. The okay button and the third card's logo
 * both finish this activity and open contract signing, while shakeProceedButton keeps shaking the
 * okay button until stop_button_shake is set.
 */
package com.evrira;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.RoundedTransformation;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnboardingSecretaryActivity extends BaseActivity {

    /**
     * Reused as the current container while the three cards are built; after onCreate it refers to
     * the third wrap.
     */
    public LinearLayout parent_view;
    public int[] flags = new int[]{
            R.drawable.flag_australia_floating,
            R.drawable.flag_bangladesh_floating,
            R.drawable.flag_england_floating,
            R.drawable.flag_india_floating,
            R.drawable.flag_ireland_floating,
            R.drawable.flag_newzealand_floating,
            R.drawable.flag_pakistan_floating,
            R.drawable.flag_southafrica_floating,
            R.drawable.flag_srilanka_floating,
            R.drawable.flag_westindies_floating,
            R.drawable.flag_zimbabwe_floating
    };

    /**
     * Set by the okay button so that the pending shake run ends instead of scheduling another.
     */
    public boolean stop_button_shake = false;
    /**
     * Chooses between the two sets of manager portraits on the built-in cards; true when the
     * stored face type is human, ignoring case.
     */
    public boolean show_human_face;
    public String opponent_face_type = "";
    public SharedPreferences sharedPref;
    public boolean play_bg_sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // inflator_layout_resource is set to -1 before super.onCreate, and this activity sets its
        // own content view right after that call.
        inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding_secretary);

        sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        opponent_face_type = sharedPref.getString("opponent_face_type", "");
        // On first run the stored face type is empty, so human is saved and used; later runs read
        // whatever value was stored.
        if ( opponent_face_type.equals("") ) {
            sharedPref.edit().putString("opponent_face_type", "human").apply();
            show_human_face = true;
        } else {
            show_human_face = opponent_face_type.equalsIgnoreCase("human");
        }

        //no sound preference stored yet, so enable background sound by default.
        if (!sharedPref.contains("allow_background_sound")) {
            play_bg_sound = true;
            sharedPref.edit().putBoolean("allow_background_sound", play_bg_sound).apply();
        } else {
            // The false default is never reached here, since contains has just confirmed the key
            // exists.
            play_bg_sound = sharedPref.getBoolean("allow_background_sound", false);
        }

        //start playing background music;
        if (play_bg_sound) {
            //start playing background music as soon as view loads
            application.bg_music_player.start();
        } else {
            application.bg_music_player = null;
        }


        // The OS release and the screen size in pixels are sent with the onboarding request, along
        // with the device id, account email and device name.
        String phone_os_build_string = android.os.Build.VERSION.RELEASE;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //creates the onboarding profile on the server side.
        application.getApiService().createAppOnboarding(deviceId, ApplicationHelper.getGoogleAccountEmail(getApplicationContext()), true, getDeviceName(),
                phone_os_build_string, displayMetrics.widthPixels, displayMetrics.heightPixels, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonElement, Response response) {
                        processServerResponse(jsonElement, true, null);

                        // The autofill flag is stored and the initial step updated only for a
                        // SUCCESS status; other statuses leave the preferences untouched.
                        if (jsonElement.get("status").getAsString().equals("SUCCESS")) {
                            boolean show_autofill_team_name = jsonElement.get("show_autofill_team_name").getAsBoolean();
                            SharedPreferences sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
                            sharedPref.edit().putBoolean("show_autofill_team_name", show_autofill_team_name).apply();
                            updateInitialOnboardingStep(201);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed request is not retried; the user only sees a message, and the
                        // cards below are built regardless, because the request is asynchronous.
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                }
        );

        // auto-scroll to the bottom once the layout is ready
        findViewById(R.id.main_wrap_scrollview).post(new Runnable() {
            @Override
            public void run() {
                // Posting waits until the scroll view has been laid out, so getBottom returns its
                // real position; the scroll then animates to that offset over 2000 ms.
                ObjectAnimator.ofInt(((ScrollView) findViewById(R.id.main_wrap_scrollview)), "scrollY",  findViewById(R.id.main_wrap_scrollview).getBottom()).setDuration(2000).start();
            }
        });

        String inviter_logo = getIntent().getStringExtra("inviter_logo_image");
        String inviter_team_name = getIntent().getStringExtra("inviter_teamname");
        String inviter_country_name = getIntent().getStringExtra("inviter_country_name");
        String inviter_username = getIntent().getStringExtra("inviter_username");
        String inviter_profile_picture = getIntent().getStringExtra("inviter_profile_picture");

        // The inviter card is used only when all five extras are non-null; if any one is missing,
        // the built-in team card is shown instead.
        if (inviter_logo != null && inviter_team_name != null && inviter_country_name != null && inviter_username != null && inviter_profile_picture != null) {
            parent_view = (LinearLayout)findViewById(R.id.main_team_wrap_one);
            View team_view = getLayoutInflater().inflate(R.layout.team_wrap_common_layout, parent_view, false);
            Picasso.with( this )
                    .load( inviter_logo )
                    .into((ImageView)team_view.findViewById(R.id.logo_image));
            ((TextView)team_view.findViewById(R.id.team_name)).setText( inviter_team_name );
            ((TextView)team_view.findViewById(R.id.manager_name)).setText( inviter_username );
            // The flag drawable is found by a name derived from the country name; getIdentifier
            // returns 0 when no drawable has that name.
            int flagId = getResources().getIdentifier(
                    ApplicationHelper.getFlagNameFromCountryName(inviter_country_name), "drawable", getPackageName());
            ((ImageView)team_view.findViewById(R.id.country_flag)).setImageResource(flagId);

            // The profile picture shows the placeholder until the download finishes and is drawn
            // through the rounded transformation.
            Picasso.with ( this )
                    .load( inviter_profile_picture )
                    .transform( new RoundedTransformation( 6, 0 ))
                    .placeholder(R.drawable.default_manager_pic)
                    .into((ImageView)team_view.findViewById(R.id.manager_image));

            parent_view.addView(team_view);

        } else {
            parent_view = (LinearLayout)findViewById(R.id.main_team_wrap_one);
            View man_view = getLayoutInflater().inflate(R.layout.team_wrap_common_layout, parent_view, false);
            ((ImageView)man_view.findViewById(R.id.logo_image)).setImageResource(R.drawable.devil_web);
            ((TextView)man_view.findViewById(R.id.team_name)).setText("Delhi Devils");
            ((TextView)man_view.findViewById(R.id.manager_name)).setText("Owner: Vikram Sethi");
            ((ImageView)man_view.findViewById(R.id.country_flag)).setImageResource(R.drawable.flag_india_floating);
            // The portrait on the built-in card follows show_human_face.
            if (show_human_face) {
                ((ImageView)man_view.findViewById(R.id.manager_image)).setImageResource(R.drawable.ic_kashyap_profile_pic);
            } else {
                ((ImageView)man_view.findViewById(R.id.manager_image)).setImageResource(R.drawable.anil_asrani);
            }
            parent_view.addView(man_view);
        }

        // The second card always shows the same built-in team, whatever the intent carries.
        parent_view = (LinearLayout)findViewById(R.id.main_team_wrap_two);
        View onwer_view = getLayoutInflater().inflate(R.layout.team_wrap_common_layout, parent_view, false);
        ((ImageView)onwer_view.findViewById(R.id.logo_image)).setImageResource(R.drawable.whiteknightweb);
        ((TextView)onwer_view.findViewById(R.id.team_name)).setText("White Knights XI");
        ((TextView)onwer_view.findViewById(R.id.manager_name)).setText("Owner: John Root");
        ((ImageView)onwer_view.findViewById(R.id.country_flag)).setImageResource(R.drawable.flag_england_floating);
        if (show_human_face) {
            ((ImageView)onwer_view.findViewById(R.id.manager_image)).setImageResource(R.drawable.ic_human_john_root);
        } else {
            ((ImageView)onwer_view.findViewById(R.id.manager_image)).setImageResource(R.drawable.john_root);
        }
        parent_view.addView(onwer_view);

        parent_view = (LinearLayout)findViewById(R.id.main_team_wrap_three);
        View your_team_view = getLayoutInflater().inflate(R.layout.team_wrap_common_layout, parent_view, false);
        ((ImageView)your_team_view.findViewById(R.id.logo_image)).setImageResource(R.drawable.question_mark_new);
        ((TextView)your_team_view.findViewById(R.id.team_name)).setText("Your Team");
        ((TextView)your_team_view.findViewById(R.id.manager_name)).setText("You");
        // The third card stands for the user's own team, so its flag is hidden, and tapping its
        // logo goes to contract signing just like the okay button.
        your_team_view.findViewById(R.id.country_flag).setVisibility(View.GONE);
        your_team_view.findViewById(R.id.logo_image).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        startActivity(new Intent(getApplicationContext(), ContractSigningActivity.class));
                    }
                }
        );
        ((ImageView)your_team_view.findViewById(R.id.manager_image)).setImageResource(R.drawable.you_new);
        parent_view.addView(your_team_view);

        findViewById(R.id.okay_button).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stops the shake loop: the next scheduled run sees the flag and returns
                    // without scheduling again.
                    stop_button_shake = true;
                    // Finishing before starting the next activity keeps this screen out of the
                    // back stack.
                    finish();
                    startActivity(new Intent(getApplicationContext(), ContractSigningActivity.class));
                }
            }
        );

        // The first shake runs 2000 ms from now.
        shakeProceedButton(R.id.okay_button);
    }

    /**
     * Every 2 s runs an 800 ms shake and schedules itself again. It stops when the button is not
     * found, stop_button_shake is set or the activity is finishing.
     */
    public void shakeProceedButton(final int button_id) {

        // shake the button every two seconds until it is clicked
        new Handler().postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    // When the button is no longer found, the loop ends without scheduling again.
                    if (findViewById(button_id) != null) {
                        if (stop_button_shake == true || isFinishing()) {
                            return;
                        } else {
                            YoYo.with(Techniques.Shake).duration(800).onEnd(
                                    new YoYo.AnimatorCallback() {
                                        @Override
                                        public void call(Animator animator) {

                                        }
                                    }
                            ).playOn(findViewById(button_id));
                            // The next run is scheduled as soon as the shake starts, not from the
                            // empty onEnd callback, so each 800 ms shake begins 2000 ms after the
                            // previous one began.
                            shakeProceedButton(button_id);
                        }
                    }
                }
            }
        , 2000);
    }

}
