/*
 * Click handler for a transfer row that opens the transferred player's page through the activity's
 * gotoPlayer.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.PlayerTransfer;

                                            class TeamViewActivity$50 implements View.OnClickListener
                                            {
                                                final TeamViewActivity activity;
                                                final PlayerTransfer player_transfer;

                                                /**
                                                 * The whole transfer object is stored rather than
                                                 * just the id.
                                                 */
                                                TeamViewActivity$50(TeamViewActivity activity, PlayerTransfer player_transfer) {
                                                    this.activity = activity;
                                                    this.player_transfer = player_transfer;
                                                }

                                                @Override
                                                public void onClick(View view) {
                                                    // The player id is read from the captured transfer
                                                    // when the click happens.
                                                    activity.gotoPlayer(player_transfer.player.id);
                                                }
                                            }
