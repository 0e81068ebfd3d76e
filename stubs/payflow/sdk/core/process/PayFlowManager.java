// Stand-in for the maker's pay-flow tracking SDK (not served): makes pay-start and order-pay requests;
// executing one records nothing.
package payflow.sdk.core.process;

import payflow.sdk.core.process.request.OrderPayRequest;
import payflow.sdk.core.process.request.PayStartRequest;

public final class PayFlowManager {

    private static final PayFlowManager INSTANCE = new PayFlowManager();

    private PayFlowManager() {
    }

    public static PayFlowManager getInstance() {
        return INSTANCE;
    }

    public PayStartRequest.Builder newPayStartRequest() {
        return new PayStartRequest.Builder();
    }

    public OrderPayRequest.Builder newOrderPayRequest() {
        return new OrderPayRequest.Builder();
    }
}
