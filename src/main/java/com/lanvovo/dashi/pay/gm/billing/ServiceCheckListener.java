/*
 * Success and error-with-message callbacks for a service check outcome.
 */
package com.lanvovo.dashi.pay.gm.billing;

public interface ServiceCheckListener {
    void onSuccess();
    void onError(String message);
}
