package d.d.a.b.h2;

import com.google.android.exoplayer2.Player;

/** Stand-in for the desugared default methods of ExoPlayer's DeviceListener ($-CC): no-ops. */
public final class b_2 {

    private b_2() {
    }

    /** onDeviceInfoChanged. */
    public static void a(Player.Listener l, a deviceInfo) {
    }

    /** onDeviceVolumeChanged. */
    public static void b(Player.Listener l, int volume, boolean muted) {
    }
}
