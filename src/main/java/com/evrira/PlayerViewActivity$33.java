package com.evrira;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PlayerViewActivity$33 implements Callback<JsonObject> {
    final PlayerViewActivity this$0;
    
    PlayerViewActivity$33(final PlayerViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void failure(final RetrofitError retrofitError) {
        Toast.makeText(this.this$0.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
    
    /**
     * Every response passes through processServerResponse first; transfer fields change only on
     * "SUCCESS".
     */
    public void success(final JsonObject json, final Response response) {
        this.this$0.processServerResponse(json, true, null);
        if (json.get("status").getAsString().equals("SUCCESS")) {
            this.this$0.player_transfers = (List)new Gson().fromJson(json.get("transfers"), new PlayerViewActivity$33$1(this).getType());
            // Stored as a raw number here; the transfer history render is called only after both
            // fields are set.
            this.this$0.time_left_for_time_machine = json.get("time_left_for_time_machine").getAsInt();
            this.this$0.renderPlayerTransferHistory();
        }
    }
}
