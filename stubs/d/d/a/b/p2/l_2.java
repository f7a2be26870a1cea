package d.d.a.b.p2;

/** Stand-in for ExoPlayer's TrackSelectionArray: a value type that only appears in listener signatures. */
public final class l_2 {
    private l_2() {
    }
}
