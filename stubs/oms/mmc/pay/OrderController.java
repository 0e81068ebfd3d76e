// Stand-in for the maker's order query client (not served): there is no order service, so a query finds
// no orders.
package oms.mmc.pay;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class OrderController {

    private static OrderController instance;

    private OrderController() {
    }

    public static synchronized OrderController getInstance(Context context) {
        if (instance == null) {
            instance = new OrderController();
        }
        return instance;
    }

    public OrderResult queryOrders(String orderId, String productId, String deviceId, String userId, String appKey) {
        return new OrderResult(new ArrayList<>());
    }

    public static final class OrderResult {
        private final List<Order> orders;

        OrderResult(List<Order> orders) {
            this.orders = orders;
        }

        public List<Order> getOrders() {
            return orders;
        }
    }

    public static final class Order {
        private final String type;
        private final MMCPayController.ServiceContent serviceContent;

        public Order(String type, MMCPayController.ServiceContent serviceContent) {
            this.type = type;
            this.serviceContent = serviceContent;
        }

        public String getType() {
            return type;
        }

        public MMCPayController.ServiceContent getServiceContent() {
            return serviceContent;
        }
    }
}
