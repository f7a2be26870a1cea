package d.d.c.u.d0;

import java.util.Map;

/** Stand-in for the Firestore core Filter (shrunk). */
public abstract class l_2 {
    /** Whether a document (its id and fields) passes the filter. */
    abstract boolean matches(String documentId, Map<String, Object> fields);

    /** Filter.Operator; the app switches on the ordinals, so the order is fixed. */
    public enum a {
        LESS_THAN("<"),
        LESS_THAN_OR_EQUAL("<="),
        EQUAL("=="),
        NOT_EQUAL("!="),
        GREATER_THAN(">"),
        GREATER_THAN_OR_EQUAL(">="),
        ARRAY_CONTAINS("array_contains"),
        ARRAY_CONTAINS_ANY("array_contains_any"),
        IN("in"),
        NOT_IN("not_in");

        /** The operator text. */
        public final String r;

        a(String r) {
            this.r = r;
        }
    }
}
