/*
 * Click handler for a "show more" control under a team's transfer history table. When clicked, it
 * renders the remaining transfers from the captured list into the captured table through the
 * activity's renderPlayerTransfer, and then hides itself.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;

import com.evrira.models.PlayerTransfer;

import java.util.List;

                            class TeamViewActivity$48 implements View.OnClickListener
                            {
                                final TeamViewActivity activity;
                                final List player_transfers;
                                final LinearLayout team_transfer_history_table;

                                TeamViewActivity$48(TeamViewActivity activity, List player_transfers, LinearLayout team_transfer_history_table)
                                {
                                    this.activity = activity;
                                    this.player_transfers = player_transfers;
                                    this.team_transfer_history_table = team_transfer_history_table;
                                }

                                @Override
                                public void onClick(View view)
                                {
                                    // The first three transfers are already shown; render the rest
                                    for(int inx = 3; inx < player_transfers.size(); inx++)
                                    {
                                        // The list is raw, so each element is cast to
                                        // PlayerTransfer. The loop index is also passed on as the
                                        // row position, so a list of 5 renders rows 3 and 4.
                                        PlayerTransfer player_transfer = (PlayerTransfer) player_transfers.get(inx);
                                        activity.renderPlayerTransfer(player_transfer, team_transfer_history_table, inx);
                                    }
                                    // Hiding the control stops a second click from appending the
                                    // same rows again. When the list holds three or fewer entries,
                                    // the loop does nothing but the control is still hidden.
                                    view.setVisibility(View.GONE);
                                }
                            }
