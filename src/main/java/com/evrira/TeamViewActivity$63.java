package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PressRelease;

import java.util.List;

    // Type token used to deserialize a list of press releases
    class TeamViewActivity$63 extends TypeToken<List<PressRelease>>
    {
        /**
         * The token never uses the captured activity; only its generic type matters.
         */
        final TeamViewActivity activity;

        TeamViewActivity$63(TeamViewActivity activity)
        {
            this.activity = activity;
        }
    }
