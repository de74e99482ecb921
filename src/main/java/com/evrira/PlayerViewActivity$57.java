package com.evrira;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$57 implements Callback<JsonObject> {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$57(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    public void success(final JsonObject json, final Response response) {
        // Errors are written into the auto_bid_errors view, with false as the second argument
        // instead of true.
        this.this$0.processServerResponse(json, false, (TextView)this.this$0.findViewById(R.id.auto_bid_errors));
        if (json.get("status").getAsString().equals("SUCCESS")) {
            // finish does not stop this method, so player.id is still read afterwards and the same
            // player's screen is opened fresh.
            this.this$0.finish();
            this.this$0.player_view_helper.gotoPlayer(this.this$0.player.id);
        }
    }
}
