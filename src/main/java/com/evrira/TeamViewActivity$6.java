/*
 * Click handler for the "gift Musketeer" dialog's confirm button. It opens an order URL with
 * ACTION_VIEW, passing a gift flag, the viewed team owner's user id and a month count, and then
 * closes the dialog.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import java.util.List;

                class TeamViewActivity$6 implements View.OnClickListener {
                    final TeamViewActivity activity;
                    final List musketeer;
                    final Spinner select_credits_spinner;
                    final AlertDialog muski_dialog;

                    /**
                     * musketeer is a raw list whose entries are read as Strings, indexed by the
                     * spinner's selected position. The two must stay the same length and in the
                     * same order.
                     */
                    TeamViewActivity$6(TeamViewActivity activity, List musketeer, Spinner select_credits_spinner, AlertDialog muski_dialog) {
                        this.activity = activity;
                        this.musketeer = musketeer;
                        this.select_credits_spinner = select_credits_spinner;
                        this.muski_dialog = muski_dialog;
                    }

                    @Override
                    public void onClick(View view) {

                        // The first character of the selected entry is the number of months
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://game.example/subscription/order?is_gift=1&gift_to_user_id="
                                        + activity.team.user.id + "&months=" + ((String) musketeer.get(select_credits_spinner.getSelectedItemPosition())).substring(0,1))));
                        // The dialog is dismissed only after startActivity returns. If no app can
                        // handle the URL, startActivity throws ActivityNotFoundException before
                        // this line runs.
                        muski_dialog.dismiss();
                    }
                }
