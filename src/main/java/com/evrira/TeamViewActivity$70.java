/*
 * Click handler for the "show more" control of the club records table in the all-games view. It
 * renders the records from index 3 onward and adds their home and away results to running totals.
 * It then shows combined win, loss and tie counts and hides itself.
 */
package com.evrira;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.evrira.models.TeamRecord;

                                                /**
                                                 * Each total is a one-element array shared with the
                                                 * code that created this handler. Additions made
                                                 * here write into the same counters, so the
                                                 * displayed sums include whatever those counters
                                                 * already held.
                                                 */
                                                class TeamViewActivity$70 implements View.OnClickListener
                                                {
                                                    final TeamViewActivity activity;
                                                    final TableLayout team_club_records_table;
                                                    final int[] total_home_wins;
                                                    final int[] total_home_losses;
                                                    final int[] total_home_ties;
                                                    final int[] total_away_wins;
                                                    final int[] total_away_losses;
                                                    final int[] total_away_ties;
                                                    final View root_view;

                                                    /**
                                                     * The six counter arrays arrive already holding
                                                     * values. This handler only adds to them and never
                                                     * resets them.
                                                     */
                                                    TeamViewActivity$70(TeamViewActivity activity, TableLayout team_club_records_table,
                                                            int[] total_home_wins, int[] total_home_losses, int[] total_home_ties,
                                                            int[] total_away_wins, int[] total_away_losses, int[] total_away_ties,
                                                            View root_view)
                                                    {
                                                        this.activity = activity;
                                                        this.team_club_records_table = team_club_records_table;
                                                        this.total_home_wins = total_home_wins;
                                                        this.total_home_losses = total_home_losses;
                                                        this.total_home_ties = total_home_ties;
                                                        this.total_away_wins = total_away_wins;
                                                        this.total_away_losses = total_away_losses;
                                                        this.total_away_ties = total_away_ties;
                                                        this.root_view = root_view;
                                                    }

                                                    @Override
                                                    public void onClick(View view)
                                                    {
                                                        // Rows start at index 3, so records 0 to 2 are
                                                        // neither rendered nor added here. The club records
                                                        // list is read from the activity when the click
                                                        // happens.
                                                        for(int inx = 3; inx < activity.club_records_list.size(); inx++)
                                                        {
                                                            TeamRecord team_record = activity.club_records_list.get(inx);
                                                            // displayAllClubRecords receives the index, which
                                                            // gives the row its position in the table.
                                                            activity.displayAllClubRecords(team_club_records_table, team_record, inx);
                                                            // Each record adds its six fields to the matching
                                                            // counters. For example, a record with home_wins 2
                                                            // and away_wins 1 raises the two win counters by 2
                                                            // and 1.
                                                            total_home_wins[0] += team_record.home_wins;
                                                            total_home_losses[0] += team_record.home_loss;
                                                            total_home_ties[0] += team_record.home_ties;
                                                            total_away_wins[0] += team_record.away_wins;
                                                            total_away_losses[0] += team_record.away_loss;
                                                            total_away_ties[0] += team_record.away_ties;
                                                        }
                                                        // The three total fields become visible only here,
                                                        // after all remaining rows have been added.
                                                        root_view.findViewById(R.id.total_wins).setVisibility(View.VISIBLE);
                                                        root_view.findViewById(R.id.total_losses).setVisibility(View.VISIBLE);
                                                        root_view.findViewById(R.id.total_ties).setVisibility(View.VISIBLE);
                                                        ((TextView) root_view.findViewById(R.id.total_wins)).setText("" +
                                                                (total_home_wins[0] + total_away_wins[0]));
                                                        ((TextView) root_view.findViewById(R.id.total_losses)).setText("" +
                                                                (total_home_losses[0] + total_away_losses[0]));
                                                        ((TextView) root_view.findViewById(R.id.total_ties)).setText("" +
                                                                (total_home_ties[0] + total_away_ties[0]));
                                                        // Hiding the control matters because a second click
                                                        // would add rows 3 onward to the shared counters
                                                        // again and double their totals.
                                                        view.setVisibility(View.GONE);
                                                    }
                                                }
