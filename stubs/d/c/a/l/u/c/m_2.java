package d.c.a.l.u.c;

/**
 * Stand-in for Glide's DownsampleStrategy (shrunk name). Images are decoded at full size and the
 * transformation does the scaling, so the strategy only names the intent.
 */
public final class m_2 {
    /** FIT_CENTER. */
    public static final m_2 a = new m_2();
    /** CENTER_INSIDE. */
    public static final m_2 b = new m_2();
    /** CENTER_OUTSIDE. */
    public static final m_2 c = new m_2();

    private m_2() {
    }
}
