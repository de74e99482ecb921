/*
 * Shows a form for creating an alliance and sends its name, description and registration type to
 * the server. onCreate fills a two-entry registration spinner and wires the create button, which
 * opens a progress dialog in the shared loading_dialog before calling sendAllianceData. That
 * method maps the spinner position to "OPEN" or "REQUEST" and posts the request. handleData then
 * opens the new alliance on SUCCESS, or reveals a buy-credits button when credits are required.
 */
package com.evrira;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllianceCreateActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        headerTooltip("A group of Evrira teams can come together and form an Alliance. As an Alliance they can have a series of matches against other Alliances, loan players to each other and compete for the Alliance Season Championships.");
        activity_layout = getActivityInflater(R.layout.alliance_create_activity);

        //render the spinners
        List<String> registration_type_list = new ArrayList<String>();
        // The order matters: sendAllianceData maps position 0 to "OPEN" and any other position to
        // "REQUEST".
        registration_type_list.add("Open");
        registration_type_list.add("Request");
        ArrayAdapter<String> registration_type_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, registration_type_list);
        Spinner registration_type_spinner = (Spinner) activity_layout.findViewById(R.id.alliance_registration_type);
        registration_type_spinner.setAdapter(registration_type_adapter);

        activity_layout.findViewById(R.id.create_alliance_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog goes into the inherited loading_dialog field so that both the failure
                // callback and handleData can dismiss it.
                loading_dialog = ProgressDialog.show(AllianceCreateActivity.this, "Processing..", "Please wait");
                sendAllianceData();
            }
        });

        renderNewPageHeader("Create Alliance");
        showContentLayout();
    }

    public void sendAllianceData(){

        String registration_type;

        Spinner registration_type_spinner = (Spinner) activity_layout.findViewById(R.id.alliance_registration_type);

        // The choice is taken from the position, not the label, so the label text can change
        // without affecting what is sent.
        if(registration_type_spinner.getSelectedItemPosition() == 0){
            registration_type = "OPEN";
        }
        else{
            registration_type = "REQUEST";
        }

        // Name and description are sent exactly as typed; no local checks are made before the
        // request.
        application.getApiService().allianceCreateRequest(
                ((EditText) activity_layout.findViewById(R.id.alliance_name)).getText().toString(),
                ((EditText) activity_layout.findViewById(R.id.alliance_description)).getText().toString(),
                registration_type,
                new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonResponse, Response response) {
                        handleData(jsonResponse);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Checks that the dialog exists before dismissing it, then reports the
                        // failure with a toast.
                        if(loading_dialog != null){
                            loading_dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                }
        );

    }


    public void handleData(JsonObject jsonResponse){

        processServerResponse(jsonResponse, true, null);

        if(jsonResponse.get("status").getAsString().equals("SUCCESS")){
            // The create screen is closed before the user's own alliance screen is opened, so back
            // navigation skips the form.
            finish();
            gotoOwnAlliance();
        }
        else if(jsonResponse.get("status").getAsString().equals("CREDITS_REQUIRED")){
            // The buy button and cost message are revealed and the button is wired only when the
            // server asks for credits; the listener opens the credits screen tagged
            // "ALLIANCE_CREATION".
            activity_layout.findViewById(R.id.buy_credits).setVisibility(View.VISIBLE);
            activity_layout.findViewById(R.id.cost_credit_msg).setVisibility(View.VISIBLE);
            activity_layout.findViewById(R.id.buy_credits).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoCredits("ALLIANCE_CREATION");
                }
            });
        }

        // Reached for every response that gets to success, so the dialog closes whether or not the
        // alliance was created.
        loading_dialog.dismiss();

    }
}
