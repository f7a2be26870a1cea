package d.d.c.u;

import java.util.Arrays;

/** Stand-in for the public Firestore FieldPath (shrunk). */
public final class h_2 {
    /** The model path. */
    public final d.d.c.u.f0.j_2 b;

    private h_2(d.d.c.u.f0.j_2 b) {
        this.b = b;
    }

    /** fromDotSeparatedPath: "a.b" names field b inside map field a; "__name__" the document id. */
    public static h_2 a(String path) {
        d.d.a.d.a.O(path, "field path is null");
        String[] segments = path.split("\\.", -1);
        return new h_2(new d.d.c.u.f0.j_2(Arrays.asList(segments)));
    }
}
