/*
 * Click handler for the "show more" control of the club records table in the home-games view. It
 * renders records from index 3 onward, adds only their home results to running totals, shows the
 * totals and hides itself.
 */
package com.evrira;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.evrira.models.TeamRecord;

                                                /**
                                                 * Only the three home counters are kept. Away
                                                 * results are neither read nor added in this view.
                                                 */
                                                class TeamViewActivity$71 implements View.OnClickListener
                                                {
                                                    final TeamViewActivity activity;
                                                    final TableLayout team_club_records_table;
                                                    final int[] total_home_wins;
                                                    final int[] total_home_losses;
                                                    final int[] total_home_ties;
                                                    final View root_view;

                                                    /**
                                                     * The counter arrays are shared with the creator and
                                                     * already hold values. This handler only adds to
                                                     * them.
                                                     */
                                                    TeamViewActivity$71(TeamViewActivity activity, TableLayout team_club_records_table,
                                                            int[] total_home_wins, int[] total_home_losses, int[] total_home_ties,
                                                            View root_view)
                                                    {
                                                        this.activity = activity;
                                                        this.team_club_records_table = team_club_records_table;
                                                        this.total_home_wins = total_home_wins;
                                                        this.total_home_losses = total_home_losses;
                                                        this.total_home_ties = total_home_ties;
                                                        this.root_view = root_view;
                                                    }

                                                    @Override
                                                    public void onClick(View view)
                                                    {
                                                        // The loop starts at index 3 and reads the
                                                        // activity's club records list when the click
                                                        // happens. A list of three or fewer entries adds
                                                        // nothing but still shows the totals.
                                                        for(int inx = 3; inx < activity.club_records_list.size(); inx++)
                                                        {
                                                            TeamRecord team_record = activity.club_records_list.get(inx);
                                                            // displayHomeClubRecords receives the index as the
                                                            // row position.
                                                            activity.displayHomeClubRecords(team_club_records_table, team_record, inx);
                                                            // If the home wins counter holds 4 and rows 3 and 4
                                                            // have home_wins 1 and 0, the counter ends at 5.
                                                            total_home_wins[0] += team_record.home_wins;
                                                            total_home_losses[0] += team_record.home_loss;
                                                            total_home_ties[0] += team_record.home_ties;
                                                        }
                                                        // The same three total fields as the all-games view
                                                        // are reused, here filled with home-only values.
                                                        root_view.findViewById(R.id.total_wins).setVisibility(View.VISIBLE);
                                                        root_view.findViewById(R.id.total_losses).setVisibility(View.VISIBLE);
                                                        root_view.findViewById(R.id.total_ties).setVisibility(View.VISIBLE);
                                                        ((TextView) root_view.findViewById(R.id.total_wins)).setText(""+total_home_wins[0]);
                                                        ((TextView) root_view.findViewById(R.id.total_losses)).setText(""+total_home_losses[0]);
                                                        ((TextView) root_view.findViewById(R.id.total_ties)).setText(""+total_home_ties[0]);
                                                        // The control is hidden so a second click cannot add
                                                        // rows 3 onward to the shared counters again.
                                                        view.setVisibility(View.GONE);
                                                    }
                                                }
