package com.google.firebase.firestore.util;

/** Stand-in for the Firestore util Assert. */
public final class Assert {
    private Assert() {
    }

    /** AssertionError with the formatted message when the condition fails. */
    public static void hardAssert(boolean condition, String message, Object... args) {
        if (!condition) throw new AssertionError("Firestore stand-in check failed: " + String.format(message, args));
    }
}
