/*
 * Click handler for a transfer row's origin-team entry that opens the team the player left,
 * through the activity's gotoTeam.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PlayerTransfer;

                                            class TeamViewActivity$51 implements View.OnClickListener
                                            {
                                                final TeamViewActivity activity;
                                                final PlayerTransfer player_transfer;

                                                /**
                                                 * The transfer object is captured, so the same
                                                 * instance is used for every click on this view.
                                                 */
                                                TeamViewActivity$51(TeamViewActivity activity, PlayerTransfer player_transfer) {
                                                    this.activity = activity;
                                                    this.player_transfer = player_transfer;
                                                }

                                                @Override
                                                public void onClick(View view) {
                                                    // The id comes from from_team, the club the player
                                                    // came from. The sibling handler TeamViewActivity$52
                                                    // uses to_team instead.
                                                    activity.gotoTeam(player_transfer.from_team.id);
                                                }
                                            }
