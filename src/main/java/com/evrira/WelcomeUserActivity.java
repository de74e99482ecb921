/*
 * Welcomes a user who arrived through an invitation, showing the inviter's picture, name and a
 * describing word read from the launching intent's extras, then hands off to onboarding.
 */
package com.evrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evrira.helpers.RoundedTransformation;

public class WelcomeUserActivity extends BaseActivity {

    public String inviter_username;
    public String inviter_profile_picture;
    public String inviter_adjective;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);

        inviter_username = getIntent().getStringExtra("inviter_username");
        inviter_profile_picture = getIntent().getStringExtra("inviter_profile_picture");
        inviter_adjective = getIntent().getStringExtra("inviter_adjective");

        setContentView(R.layout.welcome_user_activity);

        // The picture loads only when its extra is present, with the default manager picture shown
        // while loading. If the name extra is missing, the label is empty; if the adjective is
        // missing, the text reads "with him".
        if (inviter_profile_picture != null){
            Picasso.with(this).load(inviter_profile_picture).
                    transform(new RoundedTransformation(5,0)).
                    placeholder(R.drawable.default_manager_pic).
                    into((ImageView) findViewById(R.id.user_image));
        }

        ((TextView)findViewById(R.id.username)).setText(inviter_username != null ? inviter_username+" " : "" );

        ((TextView)findViewById(R.id.invited_text)).setText("with " + ( inviter_adjective!=null ?  inviter_adjective : "him" ));

        // Finishing first removes this screen from the back stack, so leaving onboarding does not
        // return to the welcome.
        findViewById(R.id.begin_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(WelcomeUserActivity.this,OnboardingSecretaryActivity.class));
            }
        });
    }
}
