package d.d.a.e.a.e;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for Play Core's review service client (shrunk names). The Play Store service is not
 * rebuilt: the connection is there at once and runs each request as it comes.
 */
public class h_2 {
    /** Logger. */
    public static final Logger a = new Logger("PlayCore");

    /** The service connection. */
    public final Connection b = new Connection();
    /** Package name of the app asking for a review. */
    public final String c;
    final Context context;

    public h_2(Context context) {
        this.context = context;
        this.c = context.getPackageName();
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        /** Logs the formatted message at the given android.util.Log priority. */
        public void a(int priority, String format, Object[] args) {
            Log.println(priority, tag, String.format(Locale.US, format, args));
        }
    }

    public static final class Connection {
        Connection() {
        }

        /** Runs a request on the service. */
        public void b(Runnable request) {
            // The request runs on the calling thread, unlike Play Core, which runs requests on its
            // own thread after binding the Play Store service.
            request.run();
        }
    }
}
