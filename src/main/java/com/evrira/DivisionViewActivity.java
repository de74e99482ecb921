package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.google.a.j;
import com.google.a.v;
import com.evrira.models.AllStarPlayer;

import java.util.List;

import retrofit.Callback;

/**
 * A division's All Star XI (/division/allStarTeam); "id" is the division id.
 */
public class DivisionViewActivity extends LeagueAllStarActivity {

    @Override
    public void loadPlayers(Callback<v> callback) {
        application.getApiService().leagueDivisionAllStar(id, callback);
    }

    @Override
    public List<AllStarPlayer> readPlayers(v json) {
        renderNewPageHeader("Division All Star");
        return new j().a(json.b("players"), new TypeToken<List<AllStarPlayer>>() {}.getType());
    }
}
