package com.google.firebase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-ins in stubs/, not a Firebase class: the one backend data file that feeds every
 * server stand-in (Realtime Database tree "database", Firestore collections "firestore", Remote Config
 * values "remoteConfig", Auth users "users" keyed by the ID tokens they accept). The system property
 * {@value #PROPERTY} names the file; without it the sample backend.json beside the stand-ins is read.
 */
public final class Backend {
    public static final String PROPERTY = "backend.data";
    public static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private static Map<String, Object> data;

    private Backend() {
    }

    /** The named top-level section of the data file; an empty one when the file has none. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> section(String name) {
        if (data == null) data = load();
        Object section = data.get(name);
        if (!(section instanceof Map)) {
            section = new LinkedHashMap<String, Object>();
            data.put(name, section);
        }
        return (Map<String, Object>) section;
    }

    /** Forgets what was read or written, so the next call reads the data file again. */
    public static synchronized void reset() {
        data = null;
    }

    /** Maps a JSON-like tree (maps, lists, strings, numbers) onto the fields of the given class. */
    public static <T> T map(Object value, Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }

    private static Map<String, Object> load() {
        String file = System.getProperty(PROPERTY);
        try (InputStream in = file != null ? new FileInputStream(file)
                : Backend.class.getResourceAsStream("/backend.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, Object> tree = GSON.fromJson(reader,
                    new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
            return tree != null ? tree : new LinkedHashMap<>();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the backend data file " + file, e);
        }
    }
}
