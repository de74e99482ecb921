package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.AllianceRatingLog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that fills the alliance rating log tab. The response first goes through
 * processServerResponse. On SUCCESS it hides the loader of the outer tabView and stores the parsed
 * rating logs on the activity. It shows user_rating in the separate allianceRatingLogTab view and
 * has the activity render one entry per log into rating_list. On failure it only shows a toast.
 */
class AllianceViewActivity$74 implements Callback<com.google.gson.JsonObject> {
    final AllianceViewActivity activity;
    final View allianceRatingLogTab;
    final LinearLayout tabView;
    
    AllianceViewActivity$74(final AllianceViewActivity activity, final LinearLayout tabView, final View allianceRatingLogTab) {
        this.activity = activity;
        this.tabView = tabView;
        this.allianceRatingLogTab = allianceRatingLogTab;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    @Override
    public void success(final JsonObject json, final Response response) {
        this.activity.processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            // The loader lives in tabView, while the rating content lives in allianceRatingLogTab,
            // so the two views are handled separately.
            this.tabView.findViewById(R.id.initial_loader).setVisibility(View.GONE);
            this.activity.rating_logs = (List<AllianceRatingLog>)new Gson().fromJson(json.get("rating_logs"), new AllianceViewActivity$74$1(this).getType());
            final int f = json.get("user_rating").getAsInt();
            ((TextView)this.allianceRatingLogTab.findViewById(R.id.rating)).setText("" + f);
            final LinearLayout list = (LinearLayout)this.allianceRatingLogTab.findViewById(R.id.rating_list);
            // Entries are appended in the order the server sent them.
            for (final AllianceRatingLog ratingLog : this.activity.rating_logs) {
                this.activity.renderRatingLog(ratingLog, list);
            }
        }
    }
}
