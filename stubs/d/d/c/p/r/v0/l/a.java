package d.d.c.p.r.v0.l;

import com.google.firebase.Backend;

/** Stand-in for Realtime Database CustomClassMapper (shrunk): fills the class's fields from a value tree by name. */
public final class a {
    private a() {
    }

    /** convertToCustomClass. */
    public static <T> T b(Object value, Class<T> type) {
        return Backend.map(value, type);
    }
}
