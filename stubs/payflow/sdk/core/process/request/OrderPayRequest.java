// Stand-in for the maker's order-pay request (not served): order id and params; execute() records
// nothing.
package payflow.sdk.core.process.request;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OrderPayRequest {

    private OrderPayRequest() {
    }

    public void execute() {
    }

    public static final class Builder {
        private String orderId;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public OrderPayRequest build() {
            return new OrderPayRequest();
        }
    }
}
