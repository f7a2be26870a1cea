package d.f.a;

import java.util.Map;

/** Stand-in for the in-app billing helper's purchase callbacks (shrunk names). */
public interface p {
    void onProductRestored(String productId);

    void onPricesUpdated(Map<String, String> prices);

    void onProductPurchased(String productId);
}
