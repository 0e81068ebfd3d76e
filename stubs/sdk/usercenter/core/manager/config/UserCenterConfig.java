// Stand-in for the maker's user-center SDK config (not served): holds the user-center id and product id
// set at start-up; both are empty until set.
package sdk.usercenter.core.manager.config;

public final class UserCenterConfig {

    private static final UserCenterConfig INSTANCE = new UserCenterConfig();

    private String userCenterId = "";
    private String productId = "";

    private UserCenterConfig() {
    }

    public static UserCenterConfig getInstance() {
        return INSTANCE;
    }

    public String getUserCenterId() {
        return userCenterId;
    }

    public void setUserCenterId(String userCenterId) {
        this.userCenterId = userCenterId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
