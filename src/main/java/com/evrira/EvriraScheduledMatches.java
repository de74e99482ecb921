package com.evrira;

import com.evrira.models.Match;

import java.util.List;

/**
 * Reply of the match summaries / VIP box request, filled by Retrofit's Gson converter.
 */
public class EvriraScheduledMatches {
    public boolean success;
    public VipBox vip_box;

    public static class VipBox {
        public List<Match> matches;
    }
}
