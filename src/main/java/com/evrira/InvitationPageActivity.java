/*
 * Builds the invite-and-rewards screen. onCreate fetches the user's invitation data, and
 * handleData copies its counters and user lists into fields before render inflates the layout and
 * wires the Facebook, WhatsApp, share-link and Firebase invite buttons. Invitees arrive in pages:
 * `offset` counts every rendered row and is sent back as the paging offset. The scroll-view
 * callbacks call loadMoreUsers while `has_more_invitees` is true, and each page's rows are added
 * below the earlier ones.
 */
package com.evrira;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.AppInviteContent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.User;
import com.evrira.views.ObservableScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import com.google.gson.reflect.TypeToken;

/**
 * Activity whose fields hold the latest server payload; render reads them, so handleData must fill
 * them first.
 */
public class InvitationPageActivity extends BaseActivity {

    /**
     * Holds only the most recently received page; earlier pages survive only as rows already added
     * to `invitee_list`.
     */
    public List<User> invitees = new ArrayList<User>();
    LinearLayout invitee_list;
    /**
     * Running count of rendered invitee rows. It serves as the next page offset and as each row's
     * position for styling. It is never reset, because every row stays in the list.
     */
    int offset = 0;
    public boolean has_more_invitees;
    ProgressBar bottom_loader;
    /**
     * Prefix for every logged click event; onCreate replaces it with the intent's "referral" extra
     * unless that extra is null or empty.
     */
    public String referral = "INVITATION_PAGE";

    public int tutorial_completion_credits;
    public int level_up_completion_credits;

    public int fans_received;

    public int mrp_received;

    public List<User> invitation_leaderboard_user_data = new ArrayList<User>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        headerTooltip("Invite your friends to join Evrira and Earn Rewards");

        // An intent without this extra yields null, which the next check maps back to the default.
        referral = getIntent().getStringExtra("referral");
        if (referral == null || referral.equals("")) {
            referral = "INVITATION_PAGE";
        }

        // The layout is only built once this call succeeds; on failure only a toast is shown.
        application.getApiService().getUserInvitation(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                handleData(jsonObject);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies the first-page response. processServerResponse runs before the status check, so it
     * sees failed responses too. Any status other than SUCCESS leaves the fields unchanged and
     * skips render.
     */
    public void handleData(JsonObject jsonObject) {
        processServerResponse(jsonObject, true, null);

        String status = jsonObject.get("status").getAsString();

        if (!status.equals("SUCCESS")) {
            return;
        }

        tutorial_completion_credits = jsonObject.get("tutorial_completion_credits").getAsInt();
        level_up_completion_credits = jsonObject.get("level_up_completion_credits").getAsInt();

        fans_received = jsonObject.get("fans_received").getAsInt();
        mrp_received = jsonObject.get("mrp_received").getAsInt();

        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the generic List<User> type so Gson can build
        // User objects rather than raw maps.
        Type listType = new TypeToken<List<User>>() {
        }.getType();
        invitees = gson.fromJson(jsonObject.get("invitees"), listType);

        has_more_invitees = jsonObject.get("has_more_invitees").getAsBoolean();

        invitation_leaderboard_user_data = gson.fromJson(jsonObject.get("invitation_leaderboard_user_data"), listType);

        render();
    }

    /**
     * Inflates the page and binds the current field values. Each call inflates a fresh layout, so
     * the rows and listeners are rebuilt from the fields.
     */
    public void render() {

        activity_layout = getActivityInflater(R.layout.activity_invitation_page);
        renderNewPageHeader("Invite and win credits");

        // The leaderboard is hidden only when the list holds exactly one user whose id is -1. Any
        // other list is shown, including an empty one, which shows the section with no rows.
        if (invitation_leaderboard_user_data.size() != 1 || invitation_leaderboard_user_data.get(0).id != -1) {
            activity_layout.findViewById(R.id.leaderboard_wrap).setVisibility(View.VISIBLE);
            LinearLayout top_inviters_wrap = (LinearLayout) activity_layout.findViewById(R.id.top_inviters_wrap);

            // Rank is zero-based, so the first leaderboard user is passed 0.
            int rank = 0;

            for (User user : invitation_leaderboard_user_data) {
                ApplicationHelper.renderInviterRow(user, top_inviters_wrap, rank, this, false, "");
                rank++;
            }
        }

        ((TextView) activity_layout.findViewById(R.id.fans_received)).setText(fans_received + "/500");
        ((TextView) activity_layout.findViewById(R.id.mrp_received)).setText(mrp_received + "");

        // A null URL hides the Facebook button instead of wiring it.
        final String invitationFBMEUrl = getInvitationFBMEUrl();
        if (invitationFBMEUrl != null) {
            activity_layout.findViewById(R.id.invite_via_fb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logEventOnServer(referral + "_FB_LINK_INVITE_BUTTON_CLICK");

                    // When the dialog cannot be shown, the click is still logged but nothing else
                    // happens.
                    if (com.facebook.share.widget.AppInviteDialog.canShow()) {
                        AppInviteContent content = new AppInviteContent.Builder()
                                .setApplinkUrl(invitationFBMEUrl)
                                .setPreviewImageUrl("http://cricketgame.example/images/android/fb_challenge_invite_preview.jpg")
                                .build();

                        com.facebook.share.widget.AppInviteDialog.show(InvitationPageActivity.this, content);
                    }
                }
            });
        } else {
            activity_layout.findViewById(R.id.invite_via_fb).setVisibility(View.GONE);
        }

        // The WhatsApp button and its tooltip are shown only when that package is installed;
        // otherwise both are hidden together.
        if (isAppInstalled("com.whatsapp")) {
            activity_layout.findViewById(R.id.invite_via_whatsapp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logEventOnServer(referral + "_WHATSAPP_LINK_INVITE_BUTTON_CLICK");
                    // Appends medium=whatsapp to the user's invitation link as an extra query
                    // parameter.
                    shareOnWhatsApp(authUtil.current_user_data.invitation_link + "&medium=whatsapp",
                            "Help\n\n" +
                                    "Join the Award winning Cricket Manager Game, Evrira Today!\n\n" +
                                    "Atleast try it out once, cause I'll get some rewards if you sign up.\n\n" +
                                    "Eat. Sleep. Evrira. Repeat.\n\n" +
                                    "Thanks a bunch!");
                }
            });

            activity_layout.findViewById(R.id.invite_via_whatsapp_tooltip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTooltip(view, "Share it to whatsapp groups to maximize your chances of getting rewards!", it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
                }
            });
        } else {
            activity_layout.findViewById(R.id.invite_via_whatsapp).setVisibility(View.GONE);
            activity_layout.findViewById(R.id.invite_via_whatsapp_tooltip).setVisibility(View.GONE);
        }

        activity_layout.findViewById(R.id.invite_via_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logEventOnServer(referral + "_SHARE_LINK_INVITE_BUTTON_CLICK");
                // The same event name is both logged and passed to the popup.
                openInvitationPopup(referral + "_SHARE_LINK_INVITE_BUTTON_CLICK");
            }
        });

        invitee_list = (LinearLayout) activity_layout.findViewById(R.id.invitee_list);

        // The empty message is shown only when the first page has no invitees; pages loaded later
        // never toggle it.
        if (invitees.size() == 0) {
            ((TextView) activity_layout.findViewById(R.id.no_invitee_msg)).setVisibility(View.VISIBLE);
        }

        renderInvitees();

        ((ObservableScrollView) findViewById(R.id.scroll_layout)).setCallbacks(this);
        bottom_loader = (ProgressBar) activity_layout.findViewById(R.id.bottom_loader);
        // Starts hidden because loadMoreUsers treats a visible loader as a request in flight.
        bottom_loader.setVisibility(View.GONE);

        activity_layout.findViewById(R.id.invite_via_firebase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new AppInviteInvitation.IntentBuilder("Invite your friends to Evrira")
                        .setMessage("Play Award winning Cricket Manager Game!")
                        .setDeepLink(Uri.parse(getFireBaseInviteString()))
                        .setCallToActionText("Play Game")
                        .build();
                // Request code 0; onActivityResult only passes the result to the superclass.
                startActivityForResult(intent, 0);
            }
        });
        showContentLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Renders only the current `invitees` page, so calling it after each load adds that page
     * without repeating earlier ones.
     */
    public void renderInvitees() {
        for (final User user : invitees) {
            renderInvitee(user);
        }
    }

    public void renderInvitee(final User user) {

        // Incremented before inflating, so the row gets its 1-based position. For example, the
        // third row overall passes 3 to setZebraStyle.
        offset++;

        // Passing the parent with attachToRoot false applies its layout params; the row is
        // attached explicitly by the final addView.
        View row = getLayoutInflater().inflate(R.layout.invitation_top_invitee_row, invitee_list, false);
        ((TextView) row.findViewById(R.id.invitee_name)).setText(user.premium_user_name);

        ((TextView) row.findViewById(R.id.invitee_reputation)).setText(user.manager_level_name);
        ((TextView) row.findViewById(R.id.invitee_reputation)).setTextColor(Color.parseColor(user.getManagerLevelColor()));

        setZebraStyle(offset, row, true);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTeam(user.team_id);
            }
        });

        invitee_list.addView(row);
    }

    /**
     * Requests the next page starting at `offset`. For example, after a first page of 10 rows it
     * asks for offset 10, and rendering that page raises `offset` again.
     */
    public void loadMoreUsers() {
        // The loader is visible only while a page request is in flight.
        if (bottom_loader.getVisibility() == View.VISIBLE) {
            // Blocks a second request with the same offset while one is pending, which would
            // otherwise add duplicate rows.
            return;
        }
        bottom_loader.setVisibility(View.VISIBLE);

        application.getApiService().getMoreInvitees(offset, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                processServerResponse(jsonObject, true, null);

                String status = jsonObject.get("status").getAsString();

                // A non-SUCCESS status adds nothing and leaves `has_more_invitees` unchanged, so a
                // later scroll can retry.
                if (status.equals("SUCCESS")) {
                    Gson gson = new Gson();

                    Type listType = new TypeToken<List<User>>() {
                    }.getType();
                    invitees = gson.fromJson(jsonObject.get("invitees"), listType);

                    has_more_invitees = jsonObject.get("has_more_invitees").getAsBoolean();

                    renderInvitees();
                }

                // Hidden on every success path so the next scroll event can trigger another load.
                bottom_loader.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                bottom_loader.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDownMotionEvent(ObservableScrollView view) {
        // Content fits the screen, so no scroll end will fire; load more on touch instead
        if (view.getChildAt(0).getHeight() == view.getHeight()) {

            if (has_more_invitees) {
                loadMoreUsers();
            }
        }
    }

    @Override
    public void onScrollEnded(ObservableScrollView view, int l, int t, int oldl, int oldt) {
        if (has_more_invitees) {
            loadMoreUsers();
        }
    }
}
