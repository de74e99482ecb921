/*
 * Click handler that asks the activity to expand or collapse the extra details of one transfer
 * history row.
 */
package com.evrira;

import android.view.View;

                                            class TeamViewActivity$53 implements View.OnClickListener
                                            {
                                                final TeamViewActivity activity;
                                                final View team_transfer_history_row;

                                                /**
                                                 * The row is captured here, so the row toggled is
                                                 * fixed at construction and is not taken from the
                                                 * clicked view.
                                                 */
                                                TeamViewActivity$53(TeamViewActivity activity, View team_transfer_history_row) {
                                                    this.activity = activity;
                                                    this.team_transfer_history_row = team_transfer_history_row;
                                                }

                                                @Override
                                                public void onClick(View view) {
                                                    // The clicked view is ignored. toggleTransferInfo
                                                    // always receives the row captured when this handler
                                                    // was built.
                                                    activity.toggleTransferInfo(team_transfer_history_row);
                                                }
                                            }
