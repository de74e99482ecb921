// Stand-in for Gson's JsonObject under its second obfuscated name; same as v, with its own @JsonAdapter.
package com.google.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

@JsonAdapter(w.Adapter.class)
public class w extends v {
    w(JsonElement el) {
        super(el);
    }

    public static class Adapter extends TypeAdapter<w> {
        @Override
        public void write(JsonWriter out, w value) throws IOException {
            out.jsonValue(value == null ? "null" : value.el.toString());
        }

        @Override
        public w read(JsonReader in) throws IOException {
            return new w(JsonParser.parseReader(in));
        }
    }
}
