package d.d.c.u.f0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Firestore model BasePath (shrunk): a list of path segments. */
public abstract class a {
    final List<String> segments;

    a(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && segments.equals(((a) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
