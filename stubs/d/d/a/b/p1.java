package d.d.a.b;

import java.util.List;

/** Stand-in for the desugared default methods of ExoPlayer's Player.Listener ($-CC): no-ops. */
public final class p1 {

    private p1() {
    }

    /** onCues. */
    public static void a(n1.e_2 l, List cues) {
    }

    /** onMetadata. */
    public static void b(n1.e_2 l, d.d.a.b.l2.a metadata) {
    }
}
