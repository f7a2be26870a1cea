package d.d.a.b;

/** Stand-in for ExoPlayer's PlaybackParameters: a value type that only appears in listener signatures. */
public final class l1 {
    private l1() {
    }
}
