// Stand-in for Google Play services' Games: its API, scope and Achievements. Unlocks record
// nothing; the achievements screen is an intent no app here answers.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class b_2 {
    public static final Api c = new Api("Games.API");
    public static final Scope b = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements g = new Achievements();

    public static final class Achievements {
        /** getAchievementsIntent */
        public Intent a(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        /** unlock */
        public void a(GoogleApiClient client, String achievement_id) {
        }
    }
}
