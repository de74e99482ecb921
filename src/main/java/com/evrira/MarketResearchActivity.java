/*
 * Shows how one player compares with other players on the market. onCreate reads the player id
 * from the launching intent and requests that player's market price data. When the response status
 * is SUCCESS, it parses the player and two comparison lists into fields and then calls render.
 * render fills the fixed top row from the player and sets up a Sold/Unsold spinner; each selection
 * rebuilds the table from one of the two lists, adding one row per entry through
 * renderPlayerOtherRows. The fields are only filled inside the success callback, and render is
 * only reached from there.
 */
package com.evrira;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.Player;
import com.evrira.models.PlayerMarketPrice;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen that holds the downloaded player and comparison lists as public fields for the rendering
 * methods to read.
 */
public class MarketResearchActivity extends BaseActivity {

    public Player player;
    /**
     * Entries for the "Sold" spinner choice, filled from the response's comparative_results_data.
     */
    public List<PlayerMarketPrice> comparative_results_data;
    /**
     * Entries for the "Unsold" spinner choice, filled from unsold_comparative_results_data.
     */
    public List<PlayerMarketPrice> unsold_comparative_results_data;
    public int player_id;
    /**
     * Chooses which list fills the table; it is assigned in render, not in onCreate.
     */
    public Spinner player_sold_unsold_spinner;
    /**
     * Container that receives the inflated comparison rows; it is emptied on every spinner
     * selection.
     */
    public LinearLayout market_research_player_details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set when the base class's
        // onCreate runs.
        inflator_layout_resource = -1;
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        // Defaults to -1 when the intent has no "id" extra, and the request below is still sent
        // with that value.
        player_id = intent.getIntExtra("id", -1);
        setContentView(R.layout.activity_market_research_overview);
        // The call is asynchronous, so onCreate returns before any data arrives and the screen
        // starts without a table.
        application.getApiService().getPlayerMarketPriceData(player_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject data, Response response) {
                // Every response, whatever its status, is handed to processServerResponse first,
                // as a fresh JsonObject re-parsed from the response text.
                processServerResponse(new Gson().fromJson(data.toString(), JsonObject.class), true, null);
                // Only the exact status "SUCCESS" fills the fields and renders; any other status
                // leaves the screen without a table.
                if (data.get("status").getAsString().equals("SUCCESS")) {
                    Gson gson = new Gson();
                    player = gson.fromJson(data.get("player"), Player.class);
                    // The TypeToken keeps the generic element type, which erasure would otherwise
                    // lose, so Gson builds PlayerMarketPrice objects and not plain maps.
                    comparative_results_data = (List<PlayerMarketPrice>) gson.fromJson(data.get("comparative_results_data"), new TypeToken<List<PlayerMarketPrice>>() {}.getType());
                    unsold_comparative_results_data = (List<PlayerMarketPrice>) gson.fromJson(data.get("unsold_comparative_results_data"), new TypeToken<List<PlayerMarketPrice>>() {}.getType());
                    // Runs only after player and both lists are assigned, because render and its
                    // listener read all three.
                    render();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request only shows this message, and nothing is rendered.
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
        // Registered right away, so the back button works even while the request is pending or
        // after it fails.
        findViewById(R.id.market_price_view_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds the Sold/Unsold chooser and fills the player row; the table itself is filled by the
     * selection listener.
     */
    public void render(){
        player_sold_unsold_spinner = (Spinner) findViewById(R.id.player_sold_unsold_spinner);
        ArrayList<String> spinnerArray = new ArrayList<>();
        spinnerArray.add("Sold");
        spinnerArray.add("Unsold");
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, spinnerArray);
        player_sold_unsold_spinner.setAdapter(spinnerArrayAdapter);
        // The top row comes from player alone and does not change when the spinner selection
        // changes.
        renderPlayerRowFirst();

        // Looked up before the listener is attached, because both the listener and
        // renderPlayerOtherRows add to this field.
        market_research_player_details = (LinearLayout) findViewById(R.id.market_research_player_details);

        player_sold_unsold_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
                // Clears the previous rows so that switching choices replaces the table and does
                // not append to it.
                market_research_player_details.removeAllViews();
                // Position 0 is "Sold", the first item added to the adapter. That choice lists
                // sale amounts; any other position shows asking prices from the unsold list.
                if (pos == 0) {
                    ((TextView) findViewById(R.id.market_research_header_sale_amount)).setText("Sale Amount");
                    // Counts rows from 1 for setZebraStyle: the first entry gets 1, the second 2,
                    // and so on.
                    int zebra_index = 1;
                    for (PlayerMarketPrice playerMarketPrice : comparative_results_data) {
                        renderPlayerOtherRows(playerMarketPrice, zebra_index);
                        zebra_index += 1;
                    }
                } else {
                    ((TextView) findViewById(R.id.market_research_header_sale_amount)).setText("Asking Price");
                    int zebra_index = 1;
                    for (PlayerMarketPrice playerMarketPrice : unsold_comparative_results_data) {
                        renderPlayerOtherRows(playerMarketPrice, zebra_index);
                        zebra_index += 1;
                    }
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Writes into the fixed top-row views of the activity layout. The player's name goes into the
     * sale amount column, and each skill text is coloured by Color.parseColor, which throws on a
     * colour string it cannot parse.
     */
    public void renderPlayerRowFirst(){
        ((TextView) findViewById(R.id.market_research_row_sale_amount)).setText(player.name);
        ((TextView) findViewById(R.id.market_research_row_skill_index)).setText(ApplicationHelper.formatNumber(player.skill_index));
        ((TextView) findViewById(R.id.market_research_row_age)).setText(player.getdisplayAge());
        ((TextView) findViewById(R.id.market_research_row_batting_seam)).setText(player.player_skills.batting_seam);
        ((TextView) findViewById(R.id.market_research_row_batting_seam)).setTextColor(Color.parseColor(player.player_skills.getBattingSeamColor()));
        ((TextView) findViewById(R.id.market_research_row_batting_spin)).setText(player.player_skills.batting_spin);
        ((TextView) findViewById(R.id.market_research_row_batting_spin)).setTextColor(Color.parseColor(player.player_skills.getBattingSpinColor()));
        ((TextView) findViewById(R.id.market_research_row__bowling_main)).setText(player.player_skills.bowling_main);
        ((TextView) findViewById(R.id.market_research_row__bowling_main)).setTextColor(Color.parseColor(player.player_skills.getBowlingMainColor()));
        ((TextView) findViewById(R.id.market_research_row_bowling_variation)).setText(player.player_skills.bowling_variation);
        ((TextView) findViewById(R.id.market_research_row_bowling_variation)).setTextColor(Color.parseColor(player.player_skills.getBowlingVariationColor()));
        ((TextView) findViewById(R.id.market_research_row_wicketkeeping)).setText(player.player_skills.wicket_keeping);
        ((TextView) findViewById(R.id.market_research_row_wicketkeeping)).setTextColor(Color.parseColor(player.player_skills.getWicketKeepingColor()));
        ((TextView) findViewById(R.id.market_research_row_fielding)).setText(player.player_skills.fielding);
        ((TextView) findViewById(R.id.market_research_row_fielding)).setTextColor(Color.parseColor(player.player_skills.getFieldingColor()));
    }

    /**
     * Inflates a new table row and fills the same view ids from one comparison entry. Its fields
     * are amount, tsi and wicket_keeper, where the player row uses name, skill_index and
     * wicket_keeping.
     */
    public void renderPlayerOtherRows(PlayerMarketPrice playerDetails, int zebra_index) {
        LayoutInflater inflater = getLayoutInflater();
        // Passing the container with attachToRoot false gives the row the container's layout
        // parameters without adding it; it is added at the end of this method.
        final View market_research_view_row = inflater.inflate(R.layout.markket_research_table_row, market_research_player_details, false);

        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_sale_amount)).setText(ApplicationHelper.formatNumber(playerDetails.amount));
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_skill_index)).setText(ApplicationHelper.formatNumber(playerDetails.tsi));
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_age)).setText(playerDetails.age);
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_batting_seam)).setText(playerDetails.batting_seam);
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_batting_seam)).setTextColor(Color.parseColor(playerDetails.getBattingSeamColor()));
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_batting_spin)).setText(playerDetails.batting_spin);
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_batting_spin)).setTextColor(Color.parseColor(playerDetails.getBattingSpinColor()));
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row__bowling_main)).setText(playerDetails.bowling_main);
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row__bowling_main)).setTextColor(Color.parseColor(playerDetails.getBowlingMainColor()));
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_bowling_variation)).setText(playerDetails.bowling_variation);
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_bowling_variation)).setTextColor(Color.parseColor(playerDetails.getBowlingVariationColor()));
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_wicketkeeping)).setText(playerDetails.wicket_keeper);
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_wicketkeeping)).setTextColor(Color.parseColor(playerDetails.getWicketKeepingColor()));
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_fielding)).setText(playerDetails.fielding);
        ((TextView) market_research_view_row.findViewById(R.id.market_research_row_fielding)).setTextColor(Color.parseColor(playerDetails.getFieldingColor()));
        // Styled before it is added, using the row's position number.
        setZebraStyle(zebra_index, market_research_view_row);

        // Each row is appended at the end, so rows appear in the same order as the list.
        market_research_player_details.addView(market_research_view_row);
    }

}
