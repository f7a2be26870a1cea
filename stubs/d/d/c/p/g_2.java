package d.d.c.p;

import com.google.firebase.database.FirebaseDatabase;

/** Stand-in for FirebaseDatabase (shrunk); the instance is a com.google.firebase.database.FirebaseDatabase. */
public abstract class g_2 {
    /** getInstance. */
    public static g_2 a() {
        return FirebaseDatabase.getInstance();
    }

    /** getReference: a path in the backend data file's "database" tree. */
    public abstract d_2 b(String path);
}
