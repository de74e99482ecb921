// Stand-in for Gson (the mapper) under its obfuscated name; hands on to a real com.google.gson.Gson.
package com.google.a;

import com.google.gson.Gson;
import java.lang.reflect.Type;

public class j {
    private final Gson gson = new Gson();

    /** fromJson(JsonElement, Type) */
    public <T> T a(s json, Type type) {
        return gson.fromJson(json == null ? null : json.el, type);
    }

    /** fromJson(JsonElement, Class) */
    public <T> T a(s json, Class<T> cls) {
        return gson.fromJson(json == null ? null : json.el, cls);
    }

    /** fromJson(String, Class) */
    public <T> T a(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /** toJson(Object) */
    public String a(Object src) {
        return src instanceof s ? gson.toJson(((s) src).el) : gson.toJson(src);
    }
}
