// Stand-in for Gson's JsonObject under its obfuscated name; wraps any real com.google.gson.JsonElement
// (a member read through b(String) may be any JSON value). @JsonAdapter lets Retrofit's GsonConverter build it.
package com.google.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@JsonAdapter(v.Adapter.class)
public class v extends s {
    v(JsonElement el) {
        super(el);
    }

    /** get(member): null when the member is absent */
    public v b(String member) {
        JsonElement m = el.getAsJsonObject().get(member);
        return m == null ? null : new v(m);
    }

    /** has(member) */
    public boolean a(String member) {
        return el.getAsJsonObject().has(member);
    }

    /** entrySet */
    public Set<Map.Entry<String, s>> a() {
        Map<String, s> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
            map.put(e.getKey(), new v(e.getValue()));
        }
        return map.entrySet();
    }

    /** get(member).getAsInt() */
    public int d(String member) {
        return el.getAsJsonObject().get(member).getAsInt();
    }

    public static class Adapter extends TypeAdapter<v> {
        @Override
        public void write(JsonWriter out, v value) throws IOException {
            out.jsonValue(value == null ? "null" : value.el.toString());
        }

        @Override
        public v read(JsonReader in) throws IOException {
            return new v(JsonParser.parseReader(in));
        }
    }
}
