// Stand-in for the maker's pay library (not served): whether payment requests go to the test
// environment; production unless the app sets it.
package com.talvavan.pay.http;

public class PayRequest {
    private static volatile boolean currentTest;

    public static boolean isCurrentTest() {
        return currentTest;
    }

    public static void setCurrentTest(boolean test) {
        currentTest = test;
    }
}
