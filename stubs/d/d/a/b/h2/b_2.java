package d.d.a.b.h2;

import d.d.a.b.n1;

/** Stand-in for the desugared default methods of ExoPlayer's DeviceListener ($-CC): no-ops. */
public final class b_2 {

    private b_2() {
    }

    /** onDeviceInfoChanged. */
    public static void a(n1.e_2 l, a deviceInfo) {
    }

    /** onDeviceVolumeChanged. */
    public static void b(n1.e_2 l, int volume, boolean muted) {
    }
}
