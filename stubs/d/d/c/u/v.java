package d.d.c.u;

import com.google.firebase.Backend;

import java.util.Map;

/** Stand-in for the Firestore QueryDocumentSnapshot (shrunk): one document's fields. */
public class v {
    private final Map<String, Object> fields;

    v(Map<String, Object> fields) {
        this.fields = fields;
    }

    /** toObject: fills the class's fields by name. */
    public <T> T c(Class<T> type) {
        return Backend.map(fields, type);
    }
}
