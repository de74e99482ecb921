/*
 * Comparator that orders id entries by their player's wicket-keeping skill, highest first. Both
 * ids are looked up in players_by_id. For keeping 70 against 40 it returns -1, so the better
 * keeper comes first, and equal skills return 0.
 */
package com.evrira;

import com.evrira.models.IdValuePair;
import com.evrira.models.Player;

import java.util.Comparator;

class KickassMatchSetOrderActivity$51 implements Comparator<IdValuePair>
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$51(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public int compare(IdValuePair idvaluepair, IdValuePair idvaluepair1)
    {
        Player player = activity.players_by_id.get(idvaluepair.id);
        Player player1 = activity.players_by_id.get(idvaluepair1.id);
        // The skill is read from player_skills, so both players must have skills loaded.
        if (player.player_skills.getWicketKeepingValue() > player1.player_skills.getWicketKeepingValue())
        {
            return -1;
        } else
        {
            return player.player_skills.getWicketKeepingValue() == player1.player_skills.getWicketKeepingValue() ? 0 : 1;
        }
    }
}
