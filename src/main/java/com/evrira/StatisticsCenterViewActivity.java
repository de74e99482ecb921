/*
 * Shows a menu whose buttons each open a different statistics screen, only for a user whose
 * account data marks them as a musketeer. onCreate inflates the layout and wires each button to
 * openStatsType with an explicit Intent for its target screen. openStatsType reads the authUtil
 * state inherited from BaseActivity and either starts that Intent or shows a dialog that leads to
 * the musketeer page.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class StatisticsCenterViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTooltip("Everything you ever wanted to know! Compare managers, players, teams and even leagues.");
        // activity_layout is assigned before showContentLayout and renderNewPageHeader run, and
        // the button lookups below search this inflated tree.
        activity_layout = getLayoutInflater().inflate(R.layout.statistics_center_layout, null, false);
        showContentLayout();
        renderNewPageHeader("Stats Center");
        // Each listener builds its Intent on tap and hands it to openStatsType, so the musketeer
        // check is repeated on every tap rather than done once at setup.
        activity_layout.findViewById(R.id.go_to_compare_your_team).setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                openStatsType(new Intent(getApplicationContext(), NearestTeamStatsViewActivity.class));
            }
        }));

        activity_layout.findViewById(R.id.go_to_team_ranking).setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                openStatsType(new Intent(getApplicationContext(), TeamRankingViewActivity.class));
            }
        }));

        activity_layout.findViewById(R.id.go_to_player_ranking).setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                openStatsType(new Intent(getApplicationContext(), PlayerRankingViewActivity.class));
            }
        }));

        activity_layout.findViewById(R.id.go_to_league_ranking).setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                openStatsType(new Intent(getApplicationContext(), LeagueRankingViewActivity.class));
            }
        }));

        activity_layout.findViewById(R.id.go_to_transfer_stats).setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                openStatsType(new Intent(getApplicationContext(), TransferStatsViewActivity.class));
            }
        }));

        activity_layout.findViewById(R.id.go_to_league_ranking).setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                openStatsType(new Intent(getApplicationContext(), LeagueRankingViewActivity.class));
            }
        }));

        activity_layout.findViewById(R.id.go_to_user_ranking).setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                openStatsType(new Intent(getApplicationContext(), UserRankingViewActivity.class));
            }
        }));
    }

    /**
     * A null authUtil or null current_user_data counts the same as a non-musketeer, so a
     * signed-out user gets the dialog instead of a crash. In that case the Intent is dropped. The
     * positive button passes the tag "STATS_CENTER" to gotoMusketeerPage, and "Later" has a null
     * listener, so it only closes the dialog.
     */
    void openStatsType(Intent intent) {
        if (authUtil == null || authUtil.current_user_data == null || !authUtil.current_user_data.is_musketeer) {
            new AlertDialog.Builder(this)
                    .setTitle("Stats Center")
                    .setMessage("You need to be a musketeer to unlock this feature!")
                    .setPositiveButton("Be a Musketeer", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            gotoMusketeerPage("STATS_CENTER");
                        }
                    })
                    .setNegativeButton("Later", null)
                    .show();
        } else {
            // Started from this activity, so the stats screen goes on top and Back returns to this
            // menu.
            startActivity(intent);
        }
    }
}
