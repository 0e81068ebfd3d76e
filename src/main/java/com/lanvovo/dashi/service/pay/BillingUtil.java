package com.lanvovo.dashi.service.pay;

/**
 * Callbacks of the Google Play billing calls of {@link PayService}.
 */
public class BillingUtil {

    /** A purchase that the server has verified (credited). */
    public interface BillingCallback {
        void onSuccess();
    }

    /** The SKU details (original JSON) of one product, or a failed lookup. */
    public interface SkuDetailsCallback {
        void onSuccess(String skuDetail);

        void onFail();
    }
}
