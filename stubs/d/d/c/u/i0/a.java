package d.d.c.u.i0;

/** Stand-in for the Firestore util Assert (shrunk). */
public final class a {
    private a() {
    }

    /** hardAssert: AssertionError with the formatted message when the condition fails. */
    public static void c(boolean condition, String message, Object... args) {
        if (!condition) throw new AssertionError("Firestore stand-in check failed: " + String.format(message, args));
    }
}
