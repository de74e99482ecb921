// Stand-in for Gson's JsonElement under its obfuscated name; hands on to a real com.google.gson.JsonElement.
package com.google.a;

import com.google.gson.JsonElement;

public class s {
    final JsonElement el;

    s(JsonElement el) {
        this.el = el;
    }

    /** getAsString */
    public String c() {
        return el.getAsString();
    }

    /** getAsInt */
    public int f() {
        return el.getAsInt();
    }

    /** getAsInt (the counts read through e()) */
    public int e() {
        return el.getAsInt();
    }

    /** getAsBoolean */
    public boolean g() {
        return el.getAsBoolean();
    }

    /** isJsonNull */
    public boolean k() {
        return el.isJsonNull();
    }

    /** getAsJsonObject */
    public v l() {
        return new v(el.getAsJsonObject());
    }

    /** getAsLong */
    public long i() {
        return el.getAsLong();
    }

    @Override
    public String toString() {
        return el.toString();
    }
}
