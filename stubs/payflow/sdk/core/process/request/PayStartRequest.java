// Stand-in for the maker's pay-start request (not served): order id, pay way and params; execute()
// records nothing.
package payflow.sdk.core.process.request;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PayStartRequest {

    private PayStartRequest() {
    }

    public void execute() {
    }

    public static final class Builder {
        private boolean enabled;
        private String orderId;
        private String payWay;
        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setPayWay(String payWay) {
            this.payWay = payWay;
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public PayStartRequest build() {
            return new PayStartRequest();
        }
    }
}
