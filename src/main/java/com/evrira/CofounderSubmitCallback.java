package com.evrira;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CofounderSubmitCallback implements Callback<v> {
    CofounderSubmitListener outer;
    CofounderSubmitCallback(CofounderSubmitListener outer) {
        this.outer = outer;
    }
    @Override
    public void success(v jsonObject, Response response) {
        // Every reply goes through processServerResponse before the status is checked.
        outer.activity.processServerResponse(jsonObject, true, null);
        // Only a "SUCCESS" status updates the stored co-founder name and the label; other replies
        // leave the view unchanged.
        if (jsonObject.b("status").c().equals("SUCCESS")) {
            Toast.makeText(outer.activity.getApplicationContext(), jsonObject.b("message").c(), Toast.LENGTH_LONG).show();
            outer.activity.current_cofounder_name = jsonObject.b("current_cofounder_name").c();
            // The label is made visible here, so it appears even if it started hidden.
            outer.root_view.findViewById(R.id.current_cofounder_name).setVisibility(View.VISIBLE);
            ((TextView) outer.root_view.findViewById(R.id.current_cofounder_name)).setText("Current Co-founder: " + outer.activity.current_cofounder_name);
        }
    }
    @Override
    public void failure(RetrofitError error) {
        outer.activity.dismissLoadingDialog();
        Toast.makeText(outer.activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
    }
}
