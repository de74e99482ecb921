package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Handles the eligible-players reply for the chosen training type.
 */
class TeamTrainingActivity$41$1 implements Callback<v> {
    final /* synthetic */ TeamTrainingActivity$41 this$1;

    TeamTrainingActivity$41$1(TeamTrainingActivity$41 this$1) {
        this.this$1 = this$1;
    }

    public void success(v response, Response response2) {
        // The reply is always passed to processServerResponse before the status is checked.
        this.this$1.this$0.processServerResponse(response, Boolean.valueOf(true), null);
        if (response.b("status").c().equals("SUCCESS")) {
            // The whole players list is replaced with the parsed "players" array, then the
            // selection popup opens.
            this.this$1.this$0.players = (List) new j().a(response.b("players"), new TeamTrainingActivity$41$1$1(this).getType());
            this.this$1.this$0.showSelectPlayersPopup(this.this$1.this$0.players);
        }
    }

    /**
     * On failure the popup never opens. A long toast is shown and the loading dialog is closed.
     */
    public void failure(RetrofitError error) {
        Toast.makeText(this.this$1.this$0.getApplicationContext(), "Something went wrong, please try again later!", 1).show();
        this.this$1.this$0.dismissLoadingDialog();
    }
}
