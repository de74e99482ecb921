/*
 * Reuses the All Star table page for a division's team. The request goes to the division endpoint
 * with the inherited id, and the players are read straight from the reply's "players" array, with
 * no league object in between.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.AllStarPlayer;

import java.util.List;

import retrofit.Callback;

/**
 * A division's All Star XI (/division/allStarTeam); "id" is the division id.
 */
public class DivisionViewActivity extends LeagueAllStarActivity {

    @Override
    public void loadPlayers(Callback<JsonObject> callback) {
        application.getApiService().leagueDivisionAllStar(id, callback);
    }

    @Override
    public List<AllStarPlayer> readPlayers(JsonObject json) {
        renderNewPageHeader("Division All Star");
        return new Gson().fromJson(json.get("players"), new TypeToken<List<AllStarPlayer>>() {}.getType());
    }
}
