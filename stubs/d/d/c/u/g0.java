package d.d.c.u;

import com.google.firebase.Backend;

/**
 * Stand-in for the Firestore UserDataReader (never named by the app; the type of j_2.f): turns
 * Java data (maps, lists, numbers, strings, booleans, or objects with fields) into the JSON-like
 * values the backend data holds.
 */
public final class g0 {
    g0() {
    }

    /** parseQueryValue; the stand-in converts every value the same way, whatever allowArrays says. */
    public d.d.d.a.s c(Object input, boolean allowArrays) {
        return new d.d.d.a.s(Backend.GSON.fromJson(Backend.GSON.toJsonTree(input), Object.class));
    }
}
