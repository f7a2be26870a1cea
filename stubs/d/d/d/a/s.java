package d.d.d.a;

/**
 * Stand-in for the Firestore protobuf Value (shrunk): wraps a parsed Java value, one of null,
 * Boolean, Long, Double, String, List or Map.
 */
public final class s {
    public final Object value;

    public s(Object value) {
        this.value = value;
    }
}
