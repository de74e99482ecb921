/*
 * Retrofit callback that updates a challenge request row once the server answers. On SUCCESS it
 * finds the row by a tag built from the returned challenge_request_id, hides the row's buttons and
 * loader, and shows the server message in a coloured banner. On any other status it restores the
 * buttons on the row captured at construction, and for validation or credit errors it shows the
 * message there. A network failure restores that same row and dismisses the loading dialog.
 */
package com.evrira;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class TeamViewActivity$105 implements Callback<JsonObject> {

    final TeamViewActivity activity;
    /**
     * Row whose request started the call; used for non-SUCCESS replies and on failure.
     */
    final LinearLayout row;

    TeamViewActivity$105(TeamViewActivity activity, LinearLayout row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public void success(JsonObject result, Response response) {
        this.activity.processServerResponse(result, true, null);

        if (result.get("status").getAsString().equals("SUCCESS")) {
            int challenge_request_id = result.get("challenge_request_id").getAsInt();
            String message = result.get("message").getAsString();

            // The row is looked up again by tag inside requests_tab, so this local row can differ
            // from the captured field; for example, id 42 gives the tag
            // challenge_sent_request_tag_id_42.
            LinearLayout row = (LinearLayout) this.activity.requests_tab.findViewWithTag("challenge_sent_request_tag_id_" + challenge_request_id);
            row.findViewById(R.id.request_buttons).setVisibility(View.GONE);

            TextView response_string = (TextView) row.findViewById(R.id.response_string);
            response_string.setText(message);
            response_string.setVisibility(View.VISIBLE);

            if (result.get("status").getAsString().equals("SUCCESS")) {
                response_string.setBackgroundColor(Color.parseColor("#C28100"));
            } else if (result.get("status").getAsString().equals("VALIDATION_ERROR")) {
                response_string.setBackgroundColor(Color.parseColor("#F04124"));
            } else if (result.get("status").getAsString().equals("LESS_CREDITS_BALANCE")) {
                row.findViewById(R.id.request_buttons).setVisibility(View.VISIBLE);
                response_string.setBackgroundColor(Color.parseColor("#666666"));
            }

            ProgressBar loading_progress = (ProgressBar) row.findViewById(R.id.loader);
            loading_progress.setVisibility(View.GONE);
        } else {
            // The loader is hidden and the buttons are shown again so the user can retry.
            ProgressBar loading_progress = (ProgressBar) this.row.findViewById(R.id.loader);
            loading_progress.setVisibility(View.GONE);
            this.row.findViewById(R.id.request_buttons).setVisibility(View.VISIBLE);

            String status = result.get("status").getAsString();
            if (status.equals("VALIDATION_ERROR") || status.equals("LESS_CREDITS_BALANCE")) {
                TextView response_string = (TextView) this.row.findViewById(R.id.response_string);
                response_string.setText(result.get("message").getAsString());
                response_string.setVisibility(View.VISIBLE);
                // VALIDATION_ERROR uses #F04124 and LESS_CREDITS_BALANCE uses #666666; any other
                // status shows no message banner.
                response_string.setBackgroundColor(Color.parseColor(status.equals("VALIDATION_ERROR") ? "#F04124" : "#666666"));
            }
        }

    }

    @Override
    public void failure(RetrofitError error) {
        ProgressBar loading_progress = (ProgressBar) this.row.findViewById(R.id.loader);
        loading_progress.setVisibility(View.GONE);
        this.row.findViewById(R.id.request_buttons).setVisibility(View.VISIBLE);

        this.activity.dismissLoadingDialog();
        Toast.makeText(this.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
