/*
 * Gson type token that captures List<DefaultMatchOrderType>, so that a JSON array deserializes
 * with its generic element type kept.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.DefaultMatchOrderType;

import java.util.List;

class KickassMatchSetOrderActivity$4 extends TypeToken<List<DefaultMatchOrderType>>
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$4(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }
}
