/*
 * Holds one int constant, ZERO, assigned 0 in a static initializer.
 */
package app.constants;

public final class Defaults {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
