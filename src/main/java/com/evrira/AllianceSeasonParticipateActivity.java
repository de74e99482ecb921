/*
 * Registers the user's alliance for a season in a chosen division. onCreate asks the server
 * whether the Rising division is allowed, and handleData stores that flag and calls render only on
 * SUCCESS. render builds the division spinner and wires the join button, which sends "RISING" or
 * "ELITE". handleSubmitData closes the screen and opens the user's own alliance when the
 * registration succeeds.
 */
package com.evrira;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllianceSeasonParticipateActivity extends BaseActivity{

    /**
     * Read from the initial response; it decides whether "Rising" appears in the spinner.
     */
    public boolean is_allowed_for_rising;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // On failure only a toast is shown and no layout is inflated.
        application.getApiService().allianceSeasonParticipate(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                handleData(jsonResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleData(JsonObject jsonResponse){
        processServerResponse(jsonResponse, true, null);

        // For any other status nothing is rendered here, and the response is left to
        // processServerResponse.
        if(jsonResponse.get("status").getAsString().equals("SUCCESS")){

            this.is_allowed_for_rising = jsonResponse.get("is_allowed_for_rising").getAsBoolean();

            render();
        }
    }

    public void render(){

        activity_layout = getActivityInflater(R.layout.alliance_season_participation_activity);

        //render spinner
        final Spinner spinner = (Spinner) activity_layout.findViewById(R.id.alliance_division_type_filters);
        List<String> types = new ArrayList<String>();

        // When allowed, "Rising" is added first, so it is the default selection; "Elite" is always
        // offered.
        if(this.is_allowed_for_rising){
            types.add("Rising");
        }

        types.add("Elite");
        ArrayAdapter<String> type_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, types);
        spinner.setAdapter(type_adapter);

        activity_layout.findViewById(R.id.join_season_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String type;

                // The match is by label, not position, because Elite's position depends on
                // is_allowed_for_rising: with Rising allowed it is at 1, otherwise at 0.
                if(spinner.getSelectedItem().equals("Rising")){
                    type = "RISING";
                }
                else{
                    type = "ELITE";
                }

                // No loading dialog is shown. Non-SUCCESS responses are left to
                // processServerResponse through handleSubmitData.
                application.getApiService().allianceSeasonParticipateRequest(type, new Callback<JsonObject>() {
                    @Override
                    public void success(JsonObject jsonResponse, Response response) {
                        handleSubmitData(jsonResponse);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                    }
                });


            }
        });

        renderNewPageHeader("Season Registration");
        showContentLayout();

    }

    public void handleSubmitData(JsonObject jsonResponse){
        processServerResponse(jsonResponse, true, null);
        if(jsonResponse.get("status").getAsString().equals("SUCCESS")){
            // The registration screen is closed before the alliance screen opens, so it is not
            // left on the back stack.
            finish();
            gotoOwnAlliance();
        }
    }
}
