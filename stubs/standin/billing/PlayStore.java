// Plain stand-in for the Google Play Store behind the billing stand-in (com.android.billingclient.api.BillingClientImpl):
// there is no Play Store on this host, so by default it lists no products and billing is unavailable; nothing is
// ever paid. Only a test's own calls change that: addProduct lists a product (billing then connects and answers its
// details), and setNextPurchase makes the next purchase flow end with that purchase; without it a flow ends
// cancelled by the user. Purchases made stay owned until consumed.
package standin.billing;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayStore {

    private static final Map<String, String> PRODUCTS = new LinkedHashMap<>();
    private static final Map<String, String> OWNED = new LinkedHashMap<>();
    private static String nextToken;
    private static String nextOrderId;

    private PlayStore() {
    }

    /** For tests: the store lists this in-app product at this price. */
    public static synchronized void addProduct(String sku, String title, long priceMicros, String currency) {
        try {
            JSONObject o = new JSONObject();
            o.put("productId", sku);
            o.put("type", "inapp");
            o.put("title", title);
            o.put("description", title);
            o.put("price_amount_micros", priceMicros);
            o.put("price_currency_code", currency);
            o.put("price", currency + " " + (priceMicros / 1_000_000.0));
            PRODUCTS.put(sku, o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** For tests: the user completes the next purchase flow; Google gives it this token and order id. */
    public static synchronized void setNextPurchase(String purchaseToken, String googleOrderId) {
        nextToken = purchaseToken;
        nextOrderId = googleOrderId;
    }

    /** For tests: back to no products, no purchases. */
    public static synchronized void reset() {
        PRODUCTS.clear();
        OWNED.clear();
        nextToken = null;
        nextOrderId = null;
    }

    /** Billing connects only when the store lists something. */
    public static synchronized boolean isAvailable() {
        return !PRODUCTS.isEmpty();
    }

    /** The details JSON of each listed product asked for. */
    public static synchronized List<String> details(List<String> skus) {
        List<String> out = new ArrayList<>();
        for (String sku : skus) {
            if (PRODUCTS.containsKey(sku)) {
                out.add(PRODUCTS.get(sku));
            }
        }
        return out;
    }

    /**
     * A purchase flow for the product: the purchase JSON when a test has set the next purchase (then used up), else
     * null (the user cancelled). A product not listed, or one still owned, can't be bought (null).
     */
    public static synchronized String purchase(String sku, String packageName) {
        if (!PRODUCTS.containsKey(sku) || nextToken == null || OWNED.values().stream().anyMatch(j -> j.contains("\"" + sku + "\""))) {
            return null;
        }
        try {
            JSONObject o = new JSONObject();
            o.put("orderId", nextOrderId);
            o.put("packageName", packageName);
            o.put("productId", sku);
            o.put("purchaseTime", System.currentTimeMillis());
            o.put("purchaseState", 0);
            o.put("purchaseToken", nextToken);
            o.put("acknowledged", false);
            OWNED.put(nextToken, o.toString());
            nextToken = null;
            nextOrderId = null;
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchases still owned (JSON each). */
    public static synchronized List<String> owned() {
        return new ArrayList<>(OWNED.values());
    }

    /** Consumes an owned purchase; false when the token isn't owned. */
    public static synchronized boolean consume(String purchaseToken) {
        return OWNED.remove(purchaseToken) != null;
    }
}
