/*
 * Comparator that orders id entries by their player's experience, highest first. Each id is looked
 * up in players_by_id, so every id must be present there. For experience 8 against 5 it returns
 * -1, and equal values return 0.
 */
package com.evrira;

import com.evrira.models.IdValuePair;
import com.evrira.models.Player;

import java.util.Comparator;

class KickassMatchSetOrderActivity$50
    implements Comparator<IdValuePair>
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$50(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public int compare(IdValuePair idvaluepair, IdValuePair idvaluepair1)
    {
        Player player = activity.players_by_id.get(idvaluepair.id);
        Player player1 = activity.players_by_id.get(idvaluepair1.id);
        // A greater value returns -1 so that player sorts first; otherwise the result is 0 when
        // equal and 1 when lower.
        if (player.getExperienceValue() > player1.getExperienceValue())
        {
            return -1;
        } else
        {
            return player.getExperienceValue() == player1.getExperienceValue() ? 0 : 1;
        }
    }
}
