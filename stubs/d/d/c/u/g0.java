package d.d.c.u;

import com.google.firebase.Backend;

import java.util.List;

/**
 * Stand-in for the Firestore UserDataReader (never named by the app; the type of j_2.f): turns
 * Java data (maps, lists, numbers, strings, booleans, or objects with fields) into the JSON-like
 * values the backend data holds.
 */
public final class g0 {
    g0() {
    }

    /** parseQueryValue; allowArrays lets a list directly hold lists (the operand of in / not-in). */
    public d.d.d.a.s c(Object input, boolean allowArrays) {
        Object value = Backend.GSON.fromJson(Backend.GSON.toJsonTree(input), Object.class);
        if (!allowArrays && value instanceof List) {
            for (Object element : (List<?>) value) {
                if (element instanceof List) {
                    throw new IllegalArgumentException("Invalid data. Nested arrays are not supported");
                }
            }
        }
        return new d.d.d.a.s(value);
    }
}
