package d.f.a;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the in-app billing helper's billing service (shrunk names). The store is not
 * rebuilt: it answers unpaid, so nothing here reports a purchase by itself. A test that wants the
 * store's "purchased" answer calls {@link #reportPurchase}.
 */
public class n {
    /** Purchase listeners. */
    public final Collection<p> a_4 = new CopyOnWriteArrayList<>();

    n() {
    }

    /** Tells every listener that the store reports the product as purchased. */
    public void reportPurchase(String productId) {
        for (p listener : a_4) {
            listener.onProductPurchased(productId);
        }
    }

    /** release: drops the listeners. */
    public void f() {
        a_4.clear();
    }
}
