package com.evrira;

import android.widget.Toast;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class DeclareWarResultCallback implements Callback<v> {
    DeclareWarConfirmListener outer;
    DeclareWarResultCallback(DeclareWarConfirmListener outer) {
        this.outer = outer;
    }
    @Override
    public void success(v jsonObject, Response response) {
        // Three hops reach the activity: this confirm listener, then DeclareWarCallback, then the
        // click listener.
        outer.outer.outer.activity.processServerResponse(jsonObject, true, null);
        // Only a SUCCESS reply shows the server message; other statuses show nothing here.
        if (jsonObject.b("status").c().equals("SUCCESS")) {
            Toast.makeText(outer.outer.outer.activity.getApplicationContext(), jsonObject.b("message").c(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        outer.outer.outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.outer.outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
