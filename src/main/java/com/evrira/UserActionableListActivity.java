/*
 * Loads the user's pending items from the server and turns each challenge request into a row with
 * accept, ignore or buy-credit controls. onCreate sends the request, and handleData parses the
 * actionables with Gson on SUCCESS and calls render. render inflates the page and adds one row for
 * each request under a CHALLENGE item. Each row is tagged with its challenge id. When an accept or
 * reject call returns, handleChallengeRequestAcceptRejectData finds the row through the id in the
 * response and shows the server message, colored by status. The rows and that lookup share
 * activity_layout, which render sets.
 */
package com.evrira;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.Challenge;
import com.evrira.models.UserActionable;
import com.hitwicketcricketgame.R;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserActionableListActivity extends BaseActivity {

    /**
     * Stays null until a SUCCESS response has been parsed.
     */
    public List<UserActionable> actionables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application.getApiService().userActionableListActivity(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleData(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only a toast appears; render never runs.
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleData(JsonObject jsonObject) {
        processServerResponse(jsonObject, true, null);

        // Any status other than SUCCESS leaves the list unparsed and the page unrendered.
        if (jsonObject.get("status").getAsString().equals("SUCCESS")) {
            Gson gson = new Gson();
            // The anonymous subclass keeps the generic type List<UserActionable>, so Gson builds
            // UserActionable objects rather than plain maps.
            Type collectionType = new TypeToken<List<UserActionable>>() {
            }.getType();
            this.actionables = (List<UserActionable>) gson.fromJson(jsonObject.get("actionables"), collectionType);

            this.render();
        }
    }

    public void render() {
        // activity_layout is replaced here; later row lookups by tag search this layout.
        activity_layout = getActivityInflater(R.layout.activity_user_actionable_list);
        LinearLayout challenge_requests_container = (LinearLayout) activity_layout.findViewById(R.id.challenge_requests);
        for(UserActionable actionable : this.actionables) {
            // Only "CHALLENGE" items add rows; other types are skipped silently.
            if(actionable.type.equals("CHALLENGE")) {
                for(Challenge challenge_request : actionable.requests) {
                    challenge_requests_container.addView(renderChallengeRequest(challenge_request));
                }
            }
        }

        renderNewPageHeader("Noticeboard");
        showContentLayout();
    }

    public View renderChallengeRequest(final Challenge challenge) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.challenge_request_list_item, null, false);

        // Builds text such as "Tigers have challenged us <bounty> <venue>, <date>".
        SpannableString ss = new SpannableString(challenge.challenger_team.name +
                " have challenged us " + challenge.bounty_string + " " + challenge.venue_string +
                ", " + challenge.getMatchScheduleDate());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                gotoTeam(challenge.challenger_team.id);
            }
        };
        // The span covers only the team name, so for "Tigers" characters 0 to 5 open that team.
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span and text at the end
        // does not.
        ss.setSpan(clickableSpan, 0, challenge.challenger_team.name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) layout.findViewById(R.id.request_string)).setText(ss);
        ((TextView) layout.findViewById(R.id.request_string)).setMovementMethod(LinkMovementMethod.getInstance());

        if (challenge.message != null) {
            ((TextView) layout.findViewById(R.id.request_message)).setText(challenge.message);
            ((TextView) layout.findViewById(R.id.request_message)).setVisibility(View.VISIBLE);
        }

        // Exactly one of accept and buy_credits is made visible: accept when the challenge is free
        // or the balance is enough, otherwise buy_credits.
        if(challenge.bet_credits == 0 || challenge.enough_shot_balance) {
            ((Button) layout.findViewById(R.id.accept)).setVisibility(View.VISIBLE);
        } else {
            ((Button) layout.findViewById(R.id.buy_credits)).setVisibility(View.VISIBLE);
        }

        // One and two credits use string resources; any other amount builds the text, so 5 gives
        // "This will cost 5 credits.".
        if (challenge.bet_credits > 0) {
            String bet_message = "This will cost " + challenge.bet_credits + " credits.";
            if(challenge.bet_credits == 1) {
                bet_message = getString(R.string.bet_credit_accept_message);
            } else if(challenge.bet_credits == 2) {
                bet_message = getString(R.string.two_credit_bet_accept_message);
            }

            ((TextView) layout.findViewById(R.id.bet_credit_message)).setText(bet_message);
            ((TextView) layout.findViewById(R.id.bet_credit_message)).setVisibility(View.VISIBLE);
        }

        ((Button) layout.findViewById(R.id.accept)).setOnClickListener(new View.OnClickListener() {
            // Listeners are set on all three buttons whatever their visibility; a hidden button
            // receives no taps.
            @Override
            public void onClick(View v) {
                acceptChallengeRequest(challenge.id, layout);
            }
        });

        ((Button) layout.findViewById(R.id.ignore)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectChallengeRequest(challenge.id, layout);
            }
        });

        ((Button) layout.findViewById(R.id.buy_credits)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the credit purchase page in an external viewer and leaves this row
                // unchanged.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.game.example/shot/buy?referral=mobile_app_accept_bet")));
            }
        });

        // Tagging the row lets the response handler find it later from the challenge id; the
        // format must match the lookup string exactly.
        layout.setTag("challenge_request_tag_id_" + challenge.id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in pixels, giving 10 px above and below each row.
        params.setMargins(0, 10, 0, 10);
        layout.setLayoutParams(params);

        return layout;
    }

    /**
     * The buttons are hidden and the loader shown while the call is pending. Failure restores
     * both, and success hands off to the shared handler.
     */
    public void acceptChallengeRequest(int challenge_request_id, final LinearLayout layout) {
        ((layout).findViewById(R.id.request_buttons)).setVisibility(View.GONE);
        ((ProgressBar) layout.findViewById(R.id.loader)).setVisibility(View.VISIBLE);

        application.getApiService().acceptChallengeRequest(challenge_request_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleChallengeRequestAcceptRejectData(jsonObject, true);
            }

            @Override
            public void failure(RetrofitError error) {
                ((layout).findViewById(R.id.request_buttons)).setVisibility(View.VISIBLE);
                ((ProgressBar) layout.findViewById(R.id.loader)).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mirrors acceptChallengeRequest except for the endpoint; both share the same response
     * handler.
     */
    public void rejectChallengeRequest(int challenge_request_id, final LinearLayout layout) {
        ((layout).findViewById(R.id.request_buttons)).setVisibility(View.GONE);
        ((ProgressBar) layout.findViewById(R.id.loader)).setVisibility(View.VISIBLE);

        application.getApiService().rejectChallengeRequest(challenge_request_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleChallengeRequestAcceptRejectData(jsonObject, true);
            }

            @Override
            public void failure(RetrofitError error) {
                ((layout).findViewById(R.id.request_buttons)).setVisibility(View.VISIBLE);
                ((ProgressBar) layout.findViewById(R.id.loader)).setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleChallengeRequestAcceptRejectData(JsonObject jsonObject, Boolean is_api_success) {
        processServerResponse(jsonObject, true, null);

        // The row is found through the id in the response, not through the layout captured at
        // click time.
        int challenge_request_id = jsonObject.get("challenge_request_id").getAsInt();
        String message = jsonObject.get("message").getAsString();

        LinearLayout layout = (LinearLayout) activity_layout.findViewWithTag("challenge_request_tag_id_" + challenge_request_id);

        ((layout).findViewById(R.id.request_buttons)).setVisibility(View.GONE);

        // The message is shown for every status; only its background color depends on the status.
        TextView response_string = ((TextView) layout.findViewById(R.id.response_string));
        response_string.setText(message);
        response_string.setVisibility(View.VISIBLE);

        // SUCCESS and VALIDATION_ERROR keep the buttons hidden. LESS_CREDITS_BALANCE shows them
        // again so the user can act on the row again. Other statuses keep the default background.
        if(jsonObject.get("status").getAsString().equals("SUCCESS")) {
            response_string.setBackgroundColor(Color.parseColor("#C28100"));
        } else if(jsonObject.get("status").getAsString().equals("VALIDATION_ERROR")) {
            response_string.setBackgroundColor(Color.parseColor("#F04124"));
        } else if(jsonObject.get("status").getAsString().equals("LESS_CREDITS_BALANCE")) {
            ((layout).findViewById(R.id.request_buttons)).setVisibility(View.VISIBLE);
            response_string.setBackgroundColor(Color.parseColor("#666666"));
        }

        ((ProgressBar) layout.findViewById(R.id.loader)).setVisibility(View.GONE);
    }
}
