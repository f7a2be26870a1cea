package d.d.a.e.a.g;

/**
 * Stand-in for Play Core's OnCompleteListener (shrunk names). No field or nested type may be
 * named c or d here: app classes implement it.
 */
public interface a<T> {
    /** onComplete */
    void a(r<T> task);
}
