package com.lanvovo.dashi.service.pay;

// SKELETON
public class BillingUtil {
    public static class BillingCallback {
    }

    public static class SkuDetailsCallback {
    }
}
