/*
 * Exposes rows of a DataHolder as a_2 objects, choosing once in the constructor how rows are read.
 * When the holder's bundle sets the IsSafeParcelable flag, each row comes from an h built with
 * PersonEntity.CREATOR. Otherwise a k is made from the inherited a and the row index, and a(i)
 * just forwards to b(i).
 */
package com.google.android.gms.plus.a.a;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.h;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.plus.internal.model.people.PersonEntity;
import com.google.android.gms.plus.internal.model.people.k;

public final class b_2 extends com.google.android.gms.common.data.a_2 {
    private final h<PersonEntity> b;

    public b_2(DataHolder dataHolder) {
        super(dataHolder);
        if (dataHolder.f() == null || !dataHolder.f().getBoolean("com.google.android.gms.plus.IsSafeParcelable", false)) {
            this.b = null;
        } else {
            this.b = new h<>(dataHolder, PersonEntity.CREATOR);
        }
    }

    public a_2 b(int i) {
        return this.b != null ? (a_2) (SafeParcelable) this.b.a(i) : new k(this.a, i);
    }

    @Override
    public Object a(int i) {
        return b(i);
    }
}
