package com.google.firebase.remoteconfig.internal;

import com.google.firebase.Backend;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Remote Config ConfigContainer (shrunk field d): the values of one fetch and its time. */
public class ConfigContainer {
    /** fetchTime. */
    public final Date d;
    /** The config values by key (strings, booleans or numbers). */
    public final Map<String, Object> values;

    ConfigContainer(Date fetchTime, Map<String, Object> values) {
        this.d = fetchTime;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    String toJson() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("fetchTime", d.getTime());
        json.put("configs", values);
        return Backend.GSON.toJson(json);
    }

    @SuppressWarnings("unchecked")
    static ConfigContainer fromJson(String text) {
        if (text == null) {
            return null;
        }
        Map<String, Object> json = Backend.GSON.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        return new ConfigContainer(new Date(((Number) json.get("fetchTime")).longValue()),
                (Map<String, Object>) json.get("configs"));
    }
}
