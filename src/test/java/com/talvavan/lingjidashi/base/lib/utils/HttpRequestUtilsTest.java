package com.talvavan.lingjidashi.base.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.AppRunner;
import com.lanvovo.dashi.service.login.User;
import com.lzy.okgo.model.HttpMethod;
import com.talvavan.lingjidashi.base.lib.http.rx.ErrorHandler;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.UserLoginStore;
import com.talvavan.lingjidashi.base.lib.tracking.ApiUrls;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import standin.server.StandInServer;

/** The HTTP rules every test rests on: common token/uid headers, success on 200, and the error codes (1000 unknown, 1001 parse, 1002 connect, 1006 timeout). */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilsTest {

    /**
     * The anonymous TypeToken subclass keeps the full generic type HttpModel<User>, which a class
     * literal would erase, so the reply's data can be parsed as a User.
     */
    private static final Type USER = new TypeToken<HttpModel<User>>() {
    }.getType();

    private HttpModel<User> userInfo() {
        // blockingFirst waits on the test thread for the first value the request's observable
        // emits, so no looper idling is needed to read the reply.
        return HttpRequestUtils.<HttpModel<User>>request(AppRunner.app(), "test", HttpMethod.GET, ApiUrls.userInfo, USER)
                .blockingFirst();
    }

    @Test
    public void requestsCarryTheStoredLoginAndOnly200IsSuccess() {
        StandInServer server = AppRunner.server();
        UserLoginStore.setUid("100001");
        // The token comes from the server's own state for the same uid, so the request carries a
        // login the server accepts.
        UserLoginStore.setToken(server.state().issueToken("100001"));

        HttpModel<User> mine = userInfo();
        assertTrue(mine.success());
        assertEquals("100001", mine.getData().getUid());

        // The uid stays 100001, so the refusal comes from the token alone.
        UserLoginStore.setToken("not-a-token");
        HttpModel<User> refused = userInfo();
        assertFalse(refused.success());
        assertFalse(HttpModel.dataSuccess(refused));
    }

    @Test
    public void failuresMapToTheErrorCodes() {
        // No request is sent here; each exception is mapped directly.
        assertEquals(1002, ErrorHandler.toLocalException(new ConnectException()).getCode());
        assertEquals(1006, ErrorHandler.toLocalException(new SocketTimeoutException()).getCode());
        assertEquals(1001, ErrorHandler.toLocalException(new JSONException("x")).getCode());
        assertEquals(1000, ErrorHandler.toLocalException(new IllegalStateException()).getCode());
    }
}
