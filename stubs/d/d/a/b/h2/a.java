package d.d.a.b.h2;

/** Stand-in for ExoPlayer's DeviceInfo: a value type that only appears in listener signatures. */
public final class a {
    private a() {
    }
}
