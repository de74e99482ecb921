/*
 * Click handler for the gift credits dialog's confirm button. It sends a credit transfer to the
 * viewed team's owner, with its reply handled by TeamViewActivity$7$1, or just closes the dialog
 * when the activity has no transferable credits.
 */
package com.evrira;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

                class TeamViewActivity$7 implements View.OnClickListener
                {
                    final TeamViewActivity activity;
                    final Spinner select_credits_spinner;
                    final AlertDialog gift_credits_dialog;

                    /**
                     * The spinner and dialog are captured so the callback can read the selection
                     * and close the dialog later.
                     */
                    TeamViewActivity$7(TeamViewActivity activity, Spinner select_credits_spinner, AlertDialog gift_credits_dialog)
                    {
                        this.activity = activity;
                        this.select_credits_spinner = select_credits_spinner;
                        this.gift_credits_dialog = gift_credits_dialog;
                    }

                    @Override
                    public void onClick(View view)
                    {
                        // A transferable_credits value of zero skips the request entirely, and the
                        // dialog is simply dismissed.
                        if(activity.transferable_credits != 0)
                        {
                            // The loading dialog shows before the request is sent.
                            // TeamViewActivity$7$1 closes it explicitly only on failure.
                            activity.showLoadingDialog("Submitting");

                            // The amount is the selected position plus one, so position 0 sends 1
                            // and position 4 sends 5.
                            activity.application.getApiService().transferCreditsFromAccount(select_credits_spinner.getSelectedItemPosition() + 1,
                                    activity.team.user.id, new TeamViewActivity$7$1(this));
                        }
                        else
                        {
                            // With nothing to transfer, closing the dialog is the whole action.
                            gift_credits_dialog.dismiss();
                        }
                    }
                }
