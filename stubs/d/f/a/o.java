package d.f.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * Stand-in for the in-app billing helper (shrunk names). The store is not rebuilt and answers
 * unpaid: a purchase request completes nothing.
 */
public class o {
    private static final String TAG = "Billing";

    private final n service = new n();

    public o(Context context, List<String> managedProductIds, List<String> subscriptionIds) {
    }

    /** The billing service. */
    public n a() {
        return service;
    }

    /** purchase: the store answers unpaid, so no listener hears of a purchase. */
    public void b(Activity activity, String productId) {
        Log.i(TAG, "Billing unavailable: " + productId + " not purchased");
    }
}
