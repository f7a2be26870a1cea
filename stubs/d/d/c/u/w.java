package d.d.c.u;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Stand-in for the Firestore QuerySnapshot (shrunk): the matching documents in query order. */
public class w implements Iterable<v> {
    private final List<v> documents;

    w(List<v> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<v> iterator() {
        return Collections.unmodifiableList(documents).iterator();
    }
}
