package com.evrira;

import android.widget.Toast;

import com.google.a.j;
import com.google.a.v;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$40 implements Callback<v> {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$40(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    /**
     * Every response passes through processServerResponse. The logs are replaced and re-rendered
     * only when status is "SUCCESS".
     */
    public void success(final v json, final Response response) {
        this.this$0.processServerResponse(json, true, null);
        if (json.b("status").c().equals("SUCCESS")) {
            // Reads the "logs" key. Any other status leaves the previous list untouched.
            this.this$0.player_training_logs = (List)new j().a(json.b("logs"), new PlayerViewActivity$40$1(this).getType());
            this.this$0.renderPlayerTrainingHistory();
        }
    }
}
