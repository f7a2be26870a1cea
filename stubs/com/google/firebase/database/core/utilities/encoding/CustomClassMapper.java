package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.Backend;

/** Stand-in for Realtime Database CustomClassMapper: fills the class's fields from a value tree by name. */
public final class CustomClassMapper {
    private CustomClassMapper() {
    }

    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        return Backend.map(value, type);
    }
}
