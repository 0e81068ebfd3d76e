package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;

/** The stand-in server's own rules that jobs rest on: SMS login and paying an order with ingots. */
public class StandInServerTest {

    private final StandInServer server = new StandInServer(0).start();

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private String login(String phone) throws Exception {
        assertEquals(200, post("/v1/send_code/login", "mobile=" + phone + "&area=0086", null).get("code").getAsInt());
        String code = server.lastSmsCode(phone);
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertNotEquals(200, post("/v1/login/app", "mobile=" + phone + "&code=" + wrong + "&area=0086", null).get("code").getAsInt());
        JsonObject ok = post("/v1/login/app", "mobile=" + phone + "&code=" + code + "&area=0086", null);
        assertEquals(200, ok.get("code").getAsInt());
        String token = ok.getAsJsonObject("data").get("token").getAsString();
        assertTrue(!token.isEmpty());
        return token;
    }

    @Test
    public void smsLoginThenIngotOrdersDeductOrRefuse() throws Exception {
        String token = login("13800000001"); // seed balance: 100 bought + 20 given
        // a consult room priced 80 ingots: confirm pays it from the balance
        JsonObject first = post("/v1/pay_consult_room_create", "teacher_uid=100002&recharge_id=2&tag=ljds_zbds", token);
        String order1 = first.getAsJsonObject("data").get("third_order_id").getAsString();
        assertEquals(200, post("/v1/order_confirm", "order_id=" + order1, token).get("code").getAsInt());
        assertEquals(40L, State.num(server.state().user("100001"), "coin") + State.num(server.state().user("100001"), "given_coin"));
        // a second one over the balance is refused with a message and leaves the balance as it was
        JsonObject second = post("/v1/pay_consult_room_create", "teacher_uid=100002&recharge_id=2&tag=ljds_zbds", token);
        JsonObject refused = post("/v1/order_confirm", "order_id=" + second.getAsJsonObject("data").get("third_order_id").getAsString(), token);
        assertNotEquals(200, refused.get("code").getAsInt());
        assertTrue(!refused.get("msg").getAsString().isEmpty());
        assertEquals(40L, State.num(server.state().user("100001"), "coin") + State.num(server.state().user("100001"), "given_coin"));
    }
}
