package d.c.a.p;

/** Stand-in for Glide's RequestOptions (shrunk name). */
public class e_2 extends a<e_2> {
}
