/*
 * Lists the managers in the play-now pool and lets the user challenge one. onCreate requests the
 * pool; only on success are the two tab titles set, the tabs built and the opponents drawn into
 * the first tab. The leaderboard tab is filled lazily on its first selection.
 * tab_pages_is_rendered records which tabs already hold content, and getTabContentBox sets that
 * flag and clears the page's loader before any rows are added.
 */
package com.evrira;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.PlayNowHelper;
import com.evrira.models.GreenLeaderboard;
import com.evrira.models.PoolRoomManager;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Quick match: managers waiting in the play-now pool; tapping one opens the instant challenge
 * (no lineup match, so InstantChallenge takes its play-now path). Second tab: the pool leaderboard.
 */
public class PlayNowOpponentSelectionActivity extends BaseActivity {

    public String referral;
    /**
     * Null until the pool request succeeds.
     */
    public List<PoolRoomManager> pool_room_managers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        // Tab building is deferred so the tabs are created at the initiateTabs call once the pool
        // has arrived.
        intiate_tabs = false;
        super.onCreate(savedInstanceState);
        referral = getIntent().getStringExtra("referral");
        renderNewPageHeader("Play Now");
        application.getApiService().playNowPool(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                if (json.get("status").getAsString().equals("SUCCESS")) {
                    // The TypeToken keeps the list's element type, which a plain class literal
                    // would lose to erasure.
                    pool_room_managers = new Gson().fromJson(json.get("pool_room_managers"), new TypeToken<List<PoolRoomManager>>() {}.getType());
                    tab_titles = Arrays.asList("Opponents", "Leaderboard");
                    // Must come after tab_titles is set and before renderOpponents, which reads
                    // tab_views through getTabContentBox.
                    initiateTabs();
                    renderOpponents();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The page is flagged as rendered at once, before any rows exist, so a second selection while
     * a request is pending does not start another.
     */
    public LinearLayout getTabContentBox(int position) {
        tab_pages_is_rendered.set(position, true);
        LinearLayout content_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        content_box.removeView(content_box.findViewById(R.id.initial_loader));
        return content_box;
    }

    public void renderOpponents() {
        LinearLayout container = getTabContentBox(0);
        for (final PoolRoomManager opponent : pool_room_managers) {
            View row = PlayNowHelper.renderPoolRoomOpponent(opponent, getLayoutInflater(), container, this);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // -1 passes no lineup match, so the challenge runs as a play-now match against
                    // this opponent's team.
                    gotoInstantChallenge(-1, opponent.user.team_id, opponent.user.team_name);
                }
            });
            container.addView(row);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Only the first selection of the leaderboard tab triggers a request; later selections
        // find the flag set and do nothing.
        if (position == 1 && !tab_pages_is_rendered.get(1)) {
            final LinearLayout container = getTabContentBox(1);
            application.getApiService().getPoolLeaderboard(1, new Callback<JsonObject>() {
                @Override
                public void success(JsonObject json, Response response) {
                    processServerResponse(json, true, null);
                    // A reply without SUCCESS leaves the flag set, so the tab is not requested
                    // again.
                    if (json.get("status").getAsString().equals("SUCCESS")) {
                        List<GreenLeaderboard> leaderboard = new Gson().fromJson(json.get("leaderboard"), new TypeToken<List<GreenLeaderboard>>() {}.getType());
                        for (GreenLeaderboard record : leaderboard) {
                            View row = getLayoutInflater().inflate(R.layout.play_now_leaderboard_row, container, false);
                            ((TextView) row.findViewById(R.id.leaderboard_rank)).setText("" + record.rank);
                            Picasso.with(PlayNowOpponentSelectionActivity.this).load(record.user.profile_picture_url).into((ImageView) row.findViewById(R.id.manager_pic));
                            ((TextView) row.findViewById(R.id.username)).setText(record.user.user_name);
                            ((TextView) row.findViewById(R.id.username)).setTextColor(Color.parseColor(record.user.getManagerLevelColor()));
                            ((TextView) row.findViewById(R.id.teamname)).setText(record.user.team_name);
                            ((TextView) row.findViewById(R.id.wins)).setText(record.points + " Wins");
                            // The zebra styling is keyed on the record's rank, not the loop
                            // position.
                            setZebraStyle(record.rank, row);
                            container.addView(row);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Clearing the flag lets the next selection of the tab retry the request.
                    tab_pages_is_rendered.set(1, false);
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
