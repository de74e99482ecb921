/*
 * Loads the net worth leaderboard and draws it in three parts. The first is a summary card for the
 * current user's team. The second is the top list, ranked from 1 in the order received. The third,
 * when members_close is not empty, is a blank spacer row followed by the teams ranked near the
 * user. The content and page header are shown only after a SUCCESS response; a failed request only
 * shows a toast.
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.GreenLeaderboard;

import java.lang.reflect.Type;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NetworthActivity extends BaseActivity {
    /**
     * These fields stay null or zero until a successful response fills them, and renderLeaderboard
     * reads all of them.
     */
    public int current_user_rank;
    public List<GreenLeaderboard> members_close = null;
    public List<GreenLeaderboard> leaderboard = null;
    GreenLeaderboard user_as_a_member;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity_layout = getActivityInflater(R.layout.activity_networth);
        loadAndRenderLeaderboard();
        headerTooltip("Networth is the best way to judge the value of a Team in Stumpline. It takes into account Finance,  Players, Stadium, Training facilities, MRP, and Player salaries for calculation.");
    }

    private void loadAndRenderLeaderboard() {
        this.application.getApiService().getNetworhLeaderboard(new Callback<JsonObject>() {
            public void success(JsonObject data, Response response) {
                NetworthActivity.this.processServerResponse(data, Boolean.valueOf(true), null);
                if (data.get("status").getAsString().equals("SUCCESS")) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic List<GreenLeaderboard>
                    // type at runtime, so Gson can build typed list elements despite erasure.
                    Type leaderboard_list = new TypeToken<List<GreenLeaderboard>>() {
                    }.getType();
                    NetworthActivity.this.leaderboard = (List) gson.fromJson(data.get("leaderboard"), leaderboard_list);
                    NetworthActivity.this.members_close = (List) gson.fromJson(data.get("members_close"), leaderboard_list);
                    NetworthActivity.this.current_user_rank = data.get("current_user_rank").getAsInt();
                    NetworthActivity.this.user_as_a_member = (GreenLeaderboard) gson.fromJson(data.get("user_as_a_member"), new TypeToken<GreenLeaderboard>() {
                    }.getType());
                    NetworthActivity.this.renderLeaderboard();
                    // The header and content become visible only on this path; on a non-SUCCESS
                    // status, nothing is shown.
                    NetworthActivity.this.renderNewPageHeader("NET WORTH");
                    NetworthActivity.this.showContentLayout();
                }
            }

            public void failure(RetrofitError error) {
                Toast.makeText(NetworthActivity.this.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    final void renderLeaderboard() {
        Picasso.with(this).load(this.authUtil.current_user_data.club_logo_url).into((ImageView) this.activity_layout.findViewById(R.id.user_row_team_logo));
        ((TextView) this.activity_layout.findViewById(R.id.user_networth)).setText(ApplicationHelper.getMoneyInMOrK(this.user_as_a_member.networth));
        ((TextView) this.activity_layout.findViewById(R.id.user_row_team_name)).setText(this.authUtil.current_user_data.team_name);
        // The established date is shown only when both month and year are present; otherwise the
        // view keeps its layout visibility.
        if (!(this.user_as_a_member.user_calender_year == null || this.user_as_a_member.user_calender_month == null)) {
            this.activity_layout.findViewById(R.id.established_date).setVisibility(View.VISIBLE);
            ((TextView) this.activity_layout.findViewById(R.id.established_date)).setText("EST IN " + this.user_as_a_member.user_calender_month + " " + this.user_as_a_member.user_calender_year);
        }
        TextView tv = (TextView) this.activity_layout.findViewById(R.id.user_chane);
        // The amount is shown unsigned, and the arrow gives its direction. A rise keeps the
        // default color, a fall turns orange, and zero replaces the text with "-".
        tv.setText("" + ApplicationHelper.getMoneyInMOrK(Math.abs(this.user_as_a_member.change)));
        if (this.user_as_a_member.change > 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
        } else if (this.user_as_a_member.change < 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
            tv.setTextColor(Color.parseColor("#ff7f00"));
        } else {
            tv.setText("-");
        }
        LinearLayout ll = (LinearLayout) this.activity_layout.findViewById(R.id.f5_pool_leaderboard_container);
        // Top-list ranks are list positions starting at 1, not values taken from the server.
        int i = 1;
        for (GreenLeaderboard row : this.leaderboard) {
            renderLeaderboardRow(row, ll, i);
            i++;
        }
        // Teams ranked around the current user, starting two places above
        if (this.members_close.size() > 0) {
            // Example: with current_user_rank 50, the close rows are numbered 48, 49, 50 and so
            // on, which puts the user's team third in members_close.
            int rank = this.current_user_rank - 2;
            renderLeaderboardSpace(ll);
            for (GreenLeaderboard row2 : this.members_close) {
                renderLeaderboardRow(row2, ll, rank);
                rank++;
            }
        }
    }

    /**
     * index is both the displayed rank and the zebra index. Rank 1 gets a gold badge with white
     * text.
     */
    private void renderLeaderboardRow(final GreenLeaderboard row, LinearLayout ll, int index) {
        View v = getLayoutInflater().inflate(R.layout.f5_pool_leaderboard_row, ll, false);
        String color = "#ffffff";
        if (index == 1) {
            ((TextView) v.findViewById(R.id.leaderboard_rank)).setBackgroundColor(Color.parseColor("#ffc926"));
            ((TextView) v.findViewById(R.id.leaderboard_rank)).setTextColor(Color.parseColor(color));
        }
        ((TextView) v.findViewById(R.id.leaderboard_rank)).setText("" + index);
        Picasso.with(this).load(row.user.profile_picture_url).into((ImageView) v.findViewById(R.id.manager_pic));
        ((TextView) v.findViewById(R.id.username)).setText(row.user.user_name);
        ((TextView) v.findViewById(R.id.username)).setTextColor(Color.parseColor(row.user.getManagerLevelColor()));
        v.findViewById(R.id.username).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NetworthActivity.this.gotoTeam(row.user.team_id);
            }
        });
        ((TextView) v.findViewById(R.id.teamname)).setText(row.user.team_name);
        ((TextView) v.findViewById(R.id.wins)).setText("" + ApplicationHelper.getMoneyInMOrK(row.networth));
        TextView points = (TextView) v.findViewById(R.id.points);
        points.setText("" + ApplicationHelper.getMoneyInMOrK(Math.abs(row.change)));
        // The text is white, and it is hidden when change is zero.
        points.setTextColor(Color.parseColor(color));
        points.setTextSize(18.0f);
        if (row.change > 0) {
            points.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_up, 0, 0, 0);
        } else if (row.change < 0) {
            points.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_down, 0, 0, 0);
        } else {
            points.setVisibility(View.GONE);
        }
        // The user's own team is shown with a solid blue background instead of zebra striping, in
        // both the top list and the close list.
        if (this.authUtil.current_user_data.team_id == row.user.team_id) {
            v.setBackgroundColor(Color.parseColor("#005d9c"));
        } else {
            setZebraStyle(index, v);
        }
        ll.addView(v);
    }

    /**
     * Reuses the row layout as a visual gap. INVISIBLE keeps the picture and rank spaces, so the
     * spacer is as tall as a normal row, and the other text fields keep their template defaults.
     */
    public void renderLeaderboardSpace(LinearLayout ll) {
        View v = getLayoutInflater().inflate(R.layout.f5_pool_leaderboard_row, ll, false);
        v.findViewById(R.id.manager_pic).setVisibility(View.INVISIBLE);
        v.findViewById(R.id.leaderboard_rank).setVisibility(View.INVISIBLE);
        ll.addView(v);
    }
}
