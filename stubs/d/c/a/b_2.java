package d.c.a;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Glide (shrunk name). Requests here are not tied to a lifecycle, so every entry
 * point gives a fresh request manager.
 */
public class b_2 {
    private static final b_2 GLIDE = new b_2();

    /** The request-manager retriever. */
    public final Retriever n = new Retriever();

    /** get(Context). */
    public static b_2 b(Context context) {
        return GLIDE;
    }

    /** with(Activity). */
    public static h_2 e(Activity activity) {
        return GLIDE.n.d(activity);
    }

    /** with(Context). */
    public static h_2 f(Context context) {
        return new h_2();
    }

    /** with(Fragment). */
    public static h_2 g(Fragment fragment) {
        return new h_2();
    }

    /** Stand-in for Glide's RequestManagerRetriever. */
    public static final class Retriever {
        /** get(Activity). */
        public h_2 d(Activity activity) {
            return new h_2();
        }
    }
}
