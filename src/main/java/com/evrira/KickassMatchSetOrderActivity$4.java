package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.DefaultMatchOrderType;

import java.util.List;

/**
 * Subclass that fixes the type argument List<DefaultMatchOrderType>; it adds no members.
 */
class KickassMatchSetOrderActivity$4 extends a_2<List<DefaultMatchOrderType>>
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$4(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }
}
