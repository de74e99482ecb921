package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.DefaultMatchOrderType;

import java.util.List;

/**
 * Subclass that fixes the type argument List<DefaultMatchOrderType>; it adds no members.
 */
class KickassMatchSetOrderActivity$5 extends a_2<List<DefaultMatchOrderType>>
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$5(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }
}
