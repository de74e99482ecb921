/*
 * Builds a two-tab promotion page whose Matches tab is filled on create and whose Rewards tab is
 * fetched only the first time it is selected. Both tabs draw through getTabContentBox, which
 * shares the tab_pages_is_rendered flags with onPageSelected. Registering a PNR is a chain of two
 * server calls, the second made only after the first reports SUCCESS; a successful registration
 * reloads the Matches tab.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.TicketGooseMatch;
import com.evrira.models.TicketGooseReward;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Partner promotion: register a ticket PNR to get matches, see the earned rewards.
 */
public class TicketGooseCenterViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so they are in place during the base class's setup; the tabs
        // are then built here with initiateTabs once tab_titles is known.
        inflator_layout_resource = R.layout.tabbed_page_inflator;
        intiate_tabs = false;
        super.onCreate(savedInstanceState);
        renderNewPageHeader("Ticket Goose");
        // Tab order fixes the indexes used below: 0 is Matches and 1 is Rewards.
        tab_titles = Arrays.asList("Matches", "Rewards");
        initiateTabs();
        loadMatches();
    }

    /**
     * Marks the tab as rendered and empties its box, so each reload replaces the tab's content
     * instead of appending to it.
     */
    public LinearLayout getTabContentBox(int position) {
        tab_pages_is_rendered.set(position, true);
        LinearLayout content_box = (LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
        content_box.removeAllViews();
        return content_box;
    }

    public void loadMatches() {
        application.getApiService().getTicketGooseMatches(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                // processServerResponse sees every reply; only a "SUCCESS" status draws anything.
                // The box is cleared only on that path, so a failed reload keeps the old list on
                // screen.
                if (json.get("status").getAsString().equals("SUCCESS")) {
                    List<TicketGooseMatch> matches = new Gson().fromJson(json.get("ticket_goose_matches"), new TypeToken<List<TicketGooseMatch>>() {}.getType());
                    LinearLayout container = getTabContentBox(0);
                    Button register_button = new Button(TicketGooseCenterViewActivity.this);
                    register_button.setText("Register a PNR");
                    register_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            registerPnr();
                        }
                    });
                    // The register button always comes first, above the matches, even when the
                    // list is empty.
                    container.addView(register_button);
                    for (TicketGooseMatch ticket_goose_match : matches) {
                        // Each match is drawn with the current user's team id.
                        container.addView(MatchViewHelper.renderMatch(ticket_goose_match.match, getLayoutInflater(), TicketGooseCenterViewActivity.this, null, current_user_data.team_id, false, null));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A network failure only shows a toast and leaves the tab as it was.
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The PNR is checked first (/ticketGoose/new); its registration (/ticketGoose/create) takes the
     * e-mail the tickets were booked with.
     */
    public void registerPnr() {
        // The form is built in code: the two fields stack vertically inside the dialog.
        final LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText pnr_field = new EditText(this);
        pnr_field.setHint("PNR");
        final EditText email_field = new EditText(this);
        email_field.setHint("E-mail");
        email_field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(pnr_field);
        form.addView(email_field);
        new AlertDialog.Builder(this).setTitle("Register PNR").setView(form)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The PNR is read when Submit is pressed. The e-mail is read later, inside
                        // the first call's success callback, when the confirm call is built.
                        final String pnr = pnr_field.getText().toString();
                        showLoadingDialog("Submitting...");
                        application.getApiService().getTicketGoosePnrRegister(pnr, new Callback<JsonObject>() {
                            @Override
                            public void success(JsonObject json, Response response) {
                                processServerResponse(json, true, null);
                                // If the check does not report SUCCESS, the chain stops here and
                                // the confirm call is never made. Every exit path of both calls
                                // closes the loading dialog.
                                if (!json.get("status").getAsString().equals("SUCCESS")) {
                                    dismissLoadingDialog();
                                    return;
                                }
                                application.getApiService().ticketGoosePnrConfirm(pnr, email_field.getText().toString(), new Callback<JsonObject>() {
                                    @Override
                                    public void success(JsonObject result, Response response) {
                                        // Closed before the reply is examined, so it goes away
                                        // whatever the status is.
                                        dismissLoadingDialog();
                                        processServerResponse(result, true, null);
                                        if (result.get("status").getAsString().equals("SUCCESS")) {
                                            Toast.makeText(getApplicationContext(), result.get("message").getAsString(), Toast.LENGTH_LONG).show();
                                            // Reloads the Matches tab so that the matches earned
                                            // by the new PNR show up.
                                            loadMatches();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        dismissLoadingDialog();
                                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                dismissLoadingDialog();
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The flag is set before the request, so selecting the tab again while it is pending does
        // not fetch twice. A non-SUCCESS reply leaves the flag set, so the tab is not fetched
        // again on later selections.
        if (position == 1 && !tab_pages_is_rendered.get(1)) {
            tab_pages_is_rendered.set(1, true);
            application.getApiService().getTicketGooseRewards(new Callback<JsonObject>() {
                @Override
                public void success(JsonObject json, Response response) {
                    processServerResponse(json, true, null);
                    if (json.get("status").getAsString().equals("SUCCESS")) {
                        List<TicketGooseReward> rewards = new Gson().fromJson(json.get("rewards"), new TypeToken<List<TicketGooseReward>>() {}.getType());
                        LinearLayout container = getTabContentBox(1);
                        for (TicketGooseReward reward : rewards) {
                            TextView row = new TextView(TicketGooseCenterViewActivity.this);
                            row.setPadding(20, 20, 20, 20);
                            // For example, pnr "AB12", reward_value 50 and status "pending" give
                            // "PNR AB12: 50 credits (pending)".
                            row.setText("PNR " + reward.pnr + ": " + reward.reward_value + " credits (" + reward.status + ")");
                            container.addView(row);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Clearing the flag after a network failure lets the next selection of the tab
                    // retry.
                    tab_pages_is_rendered.set(1, false);
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
