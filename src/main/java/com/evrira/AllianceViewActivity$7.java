package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.AlliancePendingRequest;
import com.evrira.models.IdValuePair;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that builds the founder actions page inside a tab. The response first goes
 * through processServerResponse. On SUCCESS it stores the pending registration requests, the
 * cofounder options, the can_select_cofounder flag and the current cofounder name on the activity.
 * It then inflates the founder page, hides the tab's loader and lets the activity render the page.
 * On failure it only shows a toast and leaves the loader visible.
 */
class AllianceViewActivity$7 implements Callback<com.google.gson.JsonObject> {
    final AllianceViewActivity activity;
    final LinearLayout tabView;
    
    AllianceViewActivity$7(final AllianceViewActivity activity, final LinearLayout tabView) {
        this.activity = activity;
        this.tabView = tabView;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void success(final JsonObject json, final Response response) {
        this.activity.processServerResponse(json, true, null);
        // If the status is anything other than SUCCESS, nothing is parsed or shown, and the loader
        // stays in the tab.
        if (json.get("status").getAsString().equals("SUCCESS")) {
            this.activity.pending_registration_requests = (List<AlliancePendingRequest>)new Gson().fromJson(json.get("pending_registration_requests"), new AllianceViewActivity$7$1(this).getType());
            this.activity.cofounder_options = (List<IdValuePair>)new Gson().fromJson(json.get("cofounder_options"), new AllianceViewActivity$7$2(this).getType());
            this.activity.can_select_cofounder = json.get("can_select_cofounder").getAsBoolean();
            this.activity.current_cofounder_name = json.get("current_cofounder_name").getAsString();
            // The layout is inflated with attachToRoot false, so it gets tabView's layout params
            // but is added only after renderFounderActions has read the fields set above.
            final View inflate = this.activity.getLayoutInflater().inflate(R.layout.alliance_founder_actions_page, this.tabView, false);
            this.tabView.findViewById(R.id.initial_loader).setVisibility(View.GONE);
            this.activity.renderFounderActions(inflate);
            this.tabView.addView(inflate);
        }
    }
}
