/*
 * Holds a bk instance, passing it to c_2.a before storing it in the single field.
 */
package com.google.firebase.a;

import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.measurement.internal.bk;

public final class a_2 {
    private final bk a;

    public a_2(bk measurement) {
        c_2.a(measurement);
        this.a = measurement;
    }
}
