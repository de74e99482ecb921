/*
 * Fetches a contest leaderboard when the activity starts and builds the whole screen only after a
 * successful reply. handleData parses the user's rank, the top leaderboard and the members near
 * the user, renders the HTML title and description, and changes the link and texts for one contest
 * type. renderLeaderboard then chooses between a full top list and a truncated top list followed
 * by the user's neighbourhood, and renderTopmanager adds each row and its separator.
 */
package com.evrira;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.GreenLeaderboard;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SpecialContestActivity extends BaseActivity {

    /**
     * Both renderLeaderboard and renderTopmanager read this field, so it must be set before either
     * of them runs.
     */
    public int user_rank;
    public List<GreenLeaderboard> leaderboard;
    public List<GreenLeaderboard> members_close;
    public String contest_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        application.getApiService().specialContestLeaderBoard(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject response_data, Response response) {
                handleData(response_data);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The layout is inflated only inside the success branch, so a failed status never builds or
     * shows the content view.
     */
    public void handleData(JsonObject response_data) {
        DialogInterface.OnCancelListener dialog_cancelled = null;
        processServerResponse(
                response_data,
                true,
                dialog_cancelled
        );

        if (response_data.get("status").getAsString().equals("SUCCESS")) {

            activity_layout = getActivityInflater(R.layout.activity_special_contest);

            user_rank = response_data.get("user_rank").getAsInt();

            // Parsed with Gson into a typed list, and the two lists share one element type.
            leaderboard = new Gson().fromJson(
                    response_data.get("leaderboard"),
                    new TypeToken<List<GreenLeaderboard>>() {
                    }.getType()
            );

            members_close = new Gson().fromJson(
                    response_data.get("members_close"),
                    new TypeToken<List<GreenLeaderboard>>() {
                    }.getType()
            );

            // Title and description arrive as HTML and are shown as styled text through
            // Html.fromHtml.
            String contest_title = response_data.get("contest_title").getAsString();
            ((TextView) activity_layout.findViewById(R.id.contest_title)).setText(Html.fromHtml(contest_title));

            String contest_description = response_data.get("contest_description").getAsString();
            ((TextView) activity_layout.findViewById(R.id.contest_description)).setText(Html.fromHtml(contest_description));

            contest_type = response_data.get("contest_type").getAsString();
          
            // For this contest type only, the link label, the bottom text and the leaderboard
            // heading are replaced, and a share action is attached.
            if(contest_type!=null && contest_type.equals("WHATSAPP_CONTEST")) {
                ((TextView) activity_layout.findViewById(R.id.contest_link)).setText("Click here to share your invitation link on WhatsApp");
                activity_layout.findViewById(R.id.contest_link).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks that the messaging app's package is installed before trying to
                        // share.
                        if(!isAppInstalled("com.whatsapp")) {
                            Toast.makeText(getApplicationContext(), "Whatsapp is not installed in this device.", Toast.LENGTH_LONG).show();
                        } else if(authUtil!=null && authUtil.current_user_data != null) {
                            // Sharing happens only when user data is loaded, and the medium
                            // parameter is appended to the invitation link.
                            shareOnWhatsApp(authUtil.current_user_data.invitation_link + "&medium=whatsapp", "Play Evrira\nThe World's Biggest Cricket Management Game, Evrira is now on Android! Try it out:");
                        }
                    }
                });

                ((TextView) activity_layout.findViewById(R.id.contest_bottom_leaderboard_text)).setText("You get 10 MRP for EVERY new user who downloads the Evrira app and a further 30 MRP when they complete the Tutorial.\n");
                ((TextView) activity_layout.findViewById(R.id.leaderboard_heading)).setText("Top Inviters");
            }

            // Rendering comes before showContentLayout, so the screen appears already filled in.
            renderLeaderboard();

            showContentLayout();
            renderNewPageHeader("Special Contest");
        }
    }

    /**
     * A user ranked 10 or better sees the whole leaderboard numbered 1, 2, 3 and so on. Otherwise
     * only five top rows are drawn, followed by the rows around the user.
     */
    public void renderLeaderboard() {
        LinearLayout container = (LinearLayout) activity_layout.findViewById(R.id.special_contest_leaderboard);

        if( user_rank <= 10 ) {
            int i = 0;

            for(GreenLeaderboard m : leaderboard) {
                i++;

                renderTopmanager(container, m, i, true);
            }
        } else {
            int i = 0;

            for(GreenLeaderboard m : leaderboard) {
                i++;
                // Entries 1 to 5 become rows, and every later entry adds only a separator row in
                // place of its data.
                if( i < 6) {
                    renderTopmanager(container, m, i, true);
                } else {
                    View seperater_row = getLayoutInflater().inflate(R.layout.leaderboard_seperation_row, container, false);
                    container.addView(seperater_row);
                }
            }

            // Starting at 5 makes the numbering in renderTopmanager work out to user_rank + i - 9.
            // With user_rank 42, the rows are numbered 38, 39 and so on, and i = 9 gives 42.
            i = 5;

            for(GreenLeaderboard m : members_close) {
                renderTopmanager(container, m, i, false);
                i++;
            }
        }

        container.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates one row, fills in the rank, name and team, clears the level text, and adds a
     * separator afterwards unless i is 10.
     */
    public void renderTopmanager(LinearLayout container, GreenLeaderboard m, int i, boolean is_top) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.manager_level_leaderboard_row, container, false);

        // Rows around the user's own rank are numbered relative to user_rank
        int display_rank = is_top ? i : (user_rank + i - 9);

        ((TextView)row.findViewById(R.id.manager_rank)).setText(display_rank+"");
        ((TextView)row.findViewById(R.id.manager_name)).setText(m.user.user_name);
        ((TextView)row.findViewById(R.id.manager_leaguename)).setText(m.user.team_name);
        ((TextView)row.findViewById(R.id.manager_level)).setText("");

        setZebraStyle(i, row);

        container.addView(row);

        // In a full top list the tenth row has no trailing separator. In the near-user list, i =
        // 10 is the row numbered user_rank + 1.
        if(i!=10) {
            View seperater_row = inflater.inflate(R.layout.leaderboard_seperation_row, container, false);
            container.addView(seperater_row);
        }
    }
}
