// Stand-in for the maker's statistics manager (not served): subscribe/unsubscribe requests, user and
// follow events built from the caller's values; execute() and submit() record nothing.
package analytics.sdk.core.manager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public Request getSubscribeRequest() {
        return new Request("subscribe");
    }

    public Request getUnsubscribeRequest() {
        return new Request("unsubscribe");
    }

    public Request newFollowEvent(String action) {
        return new Request("follow").setAction(action);
    }

    public UserEvent newUserEvent() {
        return new UserEvent();
    }

    public UserEvent getUserEvent() {
        return new UserEvent();
    }

    /** A request or event with an action and params. */
    public static final class Request {
        private final String type;
        private String action;
        private final Map<String, Object> params = new LinkedHashMap<>();

        Request(String type) {
            this.type = type;
        }

        public Request setAction(String action) {
            this.action = action;
            return this;
        }

        public Request addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Request build() {
            return this;
        }

        public void execute() {
        }
    }

    /** The user profile fields an event carries. */
    public static final class UserEvent {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        private UserEvent put(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        public UserEvent setUserId(String userId) {
            return put("user_id", userId);
        }

        public UserEvent setChannel(String channel) {
            return put("channel", channel);
        }

        public UserEvent setPhone(String phone) {
            return put("phone", phone);
        }

        public UserEvent setUserName(String userName) {
            return put("user_name", userName);
        }

        public UserEvent setNickname(String nickname) {
            return put("nickname", nickname);
        }

        public UserEvent setBirthday(String birthday) {
            return put("birthday", birthday);
        }

        public UserEvent setSex(String sex) {
            return put("sex", sex);
        }

        public UserEvent setWorkingStatus(String workingStatus) {
            return put("working_status", workingStatus);
        }

        public UserEvent setMaritalStatus(String maritalStatus) {
            return put("marital_status", maritalStatus);
        }

        public UserEvent addParam(String key, String value) {
            return put(key, value);
        }

        public UserEvent build() {
            return this;
        }

        public void submit() {
        }
    }
}
