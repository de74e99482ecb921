/*
 * Shows the World Cup participants as a two-column list of regions fetched from the API service.
 * onCreate inflates the layout, starts the request and shows the page straight away, so the list
 * fills in later when the callback arrives. The success callback stores the regions and a voting
 * flag in fields. renderRulesTab then reads both to show the optional voting button and to build
 * one row per pair of regions, with renderListItem filling each slot.
 */
package com.evrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.models.IdValuePair;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WorldCupTeamListActivity extends BaseActivity {

    public List<IdValuePair> region_list;
    public Boolean can_show_voting_button;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        headerTooltip("The World Cup and Intercontinental Cup are competitions between the teams of the 10 International countries and 30 Indian regions. The Head Coaches of the region and international teams are elected by the Evrira manager.");

        activity_layout = getActivityInflater(R.layout.world_cup_team_list_layout);

        getCupParticipantsData();

        renderNewPageHeader("World Cup Teams");
        showContentLayout();
    }



    public void getCupParticipantsData()
    {
        application.getApiService().getRegionsListData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                // This runs in the callback, after onCreate has already shown the page, and
                // renderRulesTab must come after both fields are set because it reads them.
                region_list = new Gson().fromJson(jsonObject.get("region_list"), new TypeToken<List<IdValuePair>>(){}.getType());
                can_show_voting_button = jsonObject.get("can_show_voting_button").getAsBoolean();

                renderRulesTab();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only a toast is shown and the list stays empty.
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }



    public void renderRulesTab()
    {
        // The voting button is only made visible and given a click handler when the server flag is
        // true.
        if(can_show_voting_button)
        {
            Button butt = (Button) activity_layout.findViewById(R.id.voting_button);
            butt.setVisibility(View.VISIBLE);

            activity_layout.findViewById(R.id.voting_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorldCupTeamListActivity.this, HeadCoachVotingActivity.class);
                    startActivity(intent);
                }
            });
        }


        View team_list_wrap = activity_layout.findViewById(R.id.team_list_wrap);

        // Two regions per row
        int total_rows = region_list.size() - 1;
        // total_rows ends as the last start index the loop may use, rounded up to odd so every
        // even index up to the last region is visited. With 5 regions it is 4, bumped to 5, so i
        // is 0, 2 and 4 and the last row holds one region. With 4 regions it is 3 and rows start
        // at 0 and 2. With none it is -1, and -1 % 2 is -1 in Java, so no rows are added.
        if(total_rows % 2 == 0)
            total_rows++;

        for (int i = 0;i <= total_rows;i+=2)
        {
            LinearLayout detailsRow = (LinearLayout) getLayoutInflater().inflate(R.layout.world_cup_team_list_row, (ViewGroup) team_list_wrap, false);

            renderListItem(region_list.get(i), detailsRow, 0);
            // This check guards the right slot when the count is odd and the last row has only one
            // region.
            if(region_list.size() > i+1)
                renderListItem(region_list.get(i+1), detailsRow, 1);

            ((ViewGroup) team_list_wrap).addView(detailsRow);
        }

    }



    public void renderListItem(final IdValuePair pair, LinearLayout row, int count)
    {
        TextView member;
        // count picks the slot: 0 fills the left view and any other value fills the right one. The
        // region's id is captured so that a tap opens that region through gotoRegion.
        if(count == 0)
            member = (TextView) row.findViewById(R.id.cup_participant_one);
        else
            member = (TextView) row.findViewById(R.id.cup_participant_two);

        member.setText(pair.toString());

        member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRegion(pair.id);
            }
        });
    }





}
