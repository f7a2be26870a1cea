package d.d.a.b;

import com.google.android.exoplayer2.Player;

import java.util.List;

/** Stand-in for the desugared default methods of ExoPlayer's Player.Listener ($-CC): no-ops. */
public final class p1 {

    private p1() {
    }

    /** onCues. */
    public static void a(Player.Listener l, List cues) {
    }

    /** onMetadata. */
    public static void b(Player.Listener l, d.d.a.b.l2.a metadata) {
    }
}
