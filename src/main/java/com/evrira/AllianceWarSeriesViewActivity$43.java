/*
 * Gson TypeToken subclass for List<LeagueMessage>, keeping the generic type available at runtime;
 * the stored activity reference is never read here.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

class AllianceWarSeriesViewActivity$43 extends TypeToken<List<LeagueMessage>> {
    final /* synthetic */ AllianceWarSeriesViewActivity activity;

    AllianceWarSeriesViewActivity$43(AllianceWarSeriesViewActivity activity) {
        this.activity = activity;
    }
}
