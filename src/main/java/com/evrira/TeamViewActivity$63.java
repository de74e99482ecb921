package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.PressRelease;

import java.util.List;

    // Type token used to deserialize a list of press releases
    class TeamViewActivity$63 extends a_2<List<PressRelease>>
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
