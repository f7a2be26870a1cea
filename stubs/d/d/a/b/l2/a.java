package d.d.a.b.l2;

/** Stand-in for ExoPlayer's Metadata: a value type that only appears in listener signatures. */
public final class a {
    private a() {
    }
}
