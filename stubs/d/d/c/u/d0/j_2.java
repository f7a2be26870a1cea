package d.d.c.u.d0;

/** Stand-in for the Firestore EventManager (shrunk); only a qualifier of its ListenOptions. */
public final class j_2 {
    private j_2() {
    }

    /**
     * ListenOptions: include document / query metadata changes, wait for sync when online. The
     * stand-in has no local cache, so there are no metadata-only changes and no sync to wait for:
     * the options change nothing.
     */
    public static final class a {
        public boolean a;
        public boolean b;
        public boolean c;
    }
}
