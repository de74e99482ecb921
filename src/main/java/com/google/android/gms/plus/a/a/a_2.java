/*
 * Declares a tree of nested interfaces that add no members of their own, each extending d. a_2 and
 * c_2 pass themselves as d's type argument, the rest extend it raw, and b_2 nests two more.
 */
package com.google.android.gms.plus.a.a;

public interface a_2 extends com.google.android.gms.common.data.d<a_2> {

    public interface g extends com.google.android.gms.common.data.d {
    }

    public interface f extends com.google.android.gms.common.data.d {
    }

    public interface e extends com.google.android.gms.common.data.d {
    }

    public interface d extends com.google.android.gms.common.data.d {
    }

    public interface c_2 extends com.google.android.gms.common.data.d<c_2> {
    }

    public interface b_2 extends com.google.android.gms.common.data.d {
        public interface b_3 extends com.google.android.gms.common.data.d {
        }

        public interface a_3 extends com.google.android.gms.common.data.d {
        }
    }

    public interface a_3 extends com.google.android.gms.common.data.d {
    }
}
