package d.c.a.l.s;

/** Stand-in for Glide's DiskCacheStrategy (shrunk name); the loader keeps no cache. */
public final class k_2 {
    /** ALL. */
    public static final k_2 a_4 = new k_2();

    private k_2() {
    }
}
