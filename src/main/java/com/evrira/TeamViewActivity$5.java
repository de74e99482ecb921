/*
 * Click handler that opens a titled list dialog offering the two gift types. It hands the user's
 * choice to TeamViewActivity$5$1.
 */
package com.evrira;

import android.app.AlertDialog;
import android.view.View;

                class TeamViewActivity$5 implements View.OnClickListener {
                    final TeamViewActivity activity;

                    TeamViewActivity$5(TeamViewActivity activity) {
                        this.activity = activity;
                    }

                    @Override
                    public void onClick(View view) {
                        // The position of each entry here is the index that TeamViewActivity$5$1
                        // checks, so reordering this array changes which dialog opens.
                        final CharSequence[] gift_items = {"Gift Musketeer", "Gift Credits"};

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Gift");
                        builder.setItems(gift_items, new TeamViewActivity$5$1(this));
                        builder.show();
                    }
                }
