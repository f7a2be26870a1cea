package d.d.c.u.f0;

import java.util.List;
import java.util.Map;

/** Stand-in for the Firestore model FieldPath (shrunk): a field of a document, or its id (__name__). */
public final class j_2 extends a {
    public j_2(List<String> segments) {
        super(segments);
    }

    /** isKeyField: the path names the document id. */
    public boolean w() {
        return segments.size() == 1 && "__name__".equals(segments.get(0));
    }

    /** canonicalString. */
    public String h() {
        return String.join(".", segments);
    }

    /** This field's value in a document (its id for the key field); null when missing. */
    public Object get(String documentId, Map<String, Object> fields) {
        if (w()) return documentId;
        Object value = fields;
        for (String segment : segments) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(segment);
        }
        return value;
    }
}
