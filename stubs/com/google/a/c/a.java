// Stand-in for Gson's TypeToken under its second obfuscated name: the same token as a_2.
package com.google.a.c;

public class a<T> extends a_2<T> {
    protected a() {
    }
}
