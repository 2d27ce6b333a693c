/*
 * Starts one server for the whole class and checks its rules through form-encoded HTTP POSTs,
 * reading every reply as a JSON object with a numeric code and a data object. Each test first logs
 * in its own device name through login/device and sends the returned session in a header on every
 * later call, so each test works on its own account while the server stays up across tests.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Rules of stubs/server (the stand-in for the app's server) that the app depends on, checked
 * through HTTP against an in-process server on a free loopback port.
 */
public class ServerRulesTest {
    private static ServerMain server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ServerMain.start(0, 0, null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Fields come in name, value pairs, and a trailing name without a value is dropped because the
     * loop needs i + 1 in range. Only values are URL-encoded, so names must already be safe; for
     * example ("page", "1", "regions", "") gives page=1&regions=.
     */
    private static JsonObject post(String path, String session, String... fields) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The header is always sent, and it is empty when a test wants no session.
        c.setRequestProperty("session", session);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try {
            // getInputStream throws for an HTTP error status, so these rules rely on the server
            // answering with a success status and reporting failures in the JSON code.
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            c.disconnect();
        }
    }

    private static String login(String device) throws IOException {
        // The device id is put into the JSON text unescaped, so device names must not hold quotes
        // or backslashes.
        JsonObject rsp = post("login/device", "", "client_info", "{\"device_id\":\"" + device + "\"}");
        // Failing here names the login as the cause, instead of failing later on a missing data
        // object.
        assertEquals(0, rsp.get("code").getAsInt());
        return rsp.getAsJsonObject("data").get("session").getAsString();
    }

    private static int code(JsonObject rsp) {
        return rsp.get("code").getAsInt();
    }

    @Test
    public void sessionIsRequired() throws IOException {
        assertEquals(1001, code(post("webcasters/discover", "", "page", "1", "page_size", "20", "regions", "")));
        // An unknown session is refused the same way as an empty one, even with fields missing.
        assertEquals(1001, code(post("webcasters/discover", "no-such-session", "page", "1")));
        JsonObject ok = post("webcasters/discover", login("dev-session"), "page", "1", "page_size", "20", "regions", "US");
        assertEquals(0, code(ok));
        assertNotEquals(0, ok.getAsJsonObject("data").getAsJsonArray("records").size());
    }

    @Test
    public void followAndUnfollowChangeFollows() throws IOException {
        String s = login("dev-follow");
        // The anchor is whoever comes first in the hot list, so the test needs no fixed uid.
        long anchor = post("webcasters/hot", s, "page", "1", "page_size", "1").getAsJsonObject("data")
                .getAsJsonArray("records").get(0).getAsJsonObject().get("uid").getAsLong();
        assertEquals(1, post("follow/yes", s, "target_uid", String.valueOf(anchor)).getAsJsonObject("data").get("follow").getAsInt());
        JsonObject follows = post("user_info/follows", s, "page", "1", "page_size", "20").getAsJsonObject("data");
        assertEquals(1, follows.get("total").getAsInt());
        assertEquals(anchor, follows.getAsJsonArray("records").get(0).getAsJsonObject().get("uid").getAsLong());
        assertEquals(0, post("follow/no", s, "target_uid", String.valueOf(anchor)).getAsJsonObject("data").get("follow").getAsInt());
        assertEquals(0, post("user_info/follows", s, "page", "1").getAsJsonObject("data").get("total").getAsInt());
        assertEquals(1004, code(post("follow/yes", s, "target_uid", "1")));
    }

    @Test
    public void orderCheckCreditsOnce() throws IOException {
        String s = login("dev-pay");
        long order = post("pay/order", s, "pay_mode", "4", "option_id", "101", "extra", "{}").getAsJsonObject("data")
                .getAsJsonObject("order").get("order_id").getAsLong();
        String orders = "[{\"order_id\":" + order + ",\"time\":0,\"pay_mode\":4}]";
        // Before any receipt, a batch check of the new order is expected to report result 0.
        assertEquals(0, post("pay/batch_check", s, "orders", orders).getAsJsonObject("data").getAsJsonArray("orders")
                .get(0).getAsJsonObject().get("result").getAsInt());
        String receipt = "{\"purchaseToken\":\"token-once\",\"productId\":\"coins_100\"}";
        // The same receipt is checked twice for the same order and both checks must succeed.
        // Result is read as a string, so either a JSON number 1 or the string "1" passes.
        for (int i = 0; i < 2; i++) {
            JsonObject rsp = post("pay/check", s, "pay_mode", "4", "order_id", String.valueOf(order), "receipt_info", receipt);
            assertEquals(0, code(rsp));
            assertEquals("1", rsp.getAsJsonObject("data").get("result").getAsString());
        }
        // A balance of 100 after two successful checks shows the token was credited once, not once
        // per check.
        assertEquals(100.0, post("wallet/account", s, "type", "1").getAsJsonObject("data").getAsJsonObject("account")
                .get("amount").getAsDouble(), 0.001);
        long second = post("pay/order", s, "pay_mode", "4", "option_id", "101", "extra", "{}").getAsJsonObject("data")
                .getAsJsonObject("order").get("order_id").getAsLong();
        // A new order with an already used purchase token is refused, and the balance stays at
        // 100.
        assertNotEquals(0, code(post("pay/check", s, "pay_mode", "4", "order_id", String.valueOf(second), "receipt_info", receipt)));
        assertEquals(100.0, post("wallet/account", s, "type", "1").getAsJsonObject("data").getAsJsonObject("account")
                .get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void secondSignInTheSameDayIsRefused() throws IOException {
        String s = login("dev-sign-in");
        JsonObject first = post("sign_in/get_reward", s, "time_zone", "UTC");
        assertEquals(0, code(first));
        int coins = first.getAsJsonObject("data").getAsJsonObject("reward").get("coin").getAsInt();
        JsonObject second = post("sign_in/get_reward", s, "time_zone", "UTC");
        assertNotEquals(0, code(second));
        assertNotEquals("", second.get("msg").getAsString());
        // A new account is expected to start at zero coins, so the balance equals the one reward.
        assertEquals(coins, post("wallet/account", s, "type", "1").getAsJsonObject("data").getAsJsonObject("account")
                .get("amount").getAsInt());
        assertEquals(false, post("sign_in/list", s, "time_zone", "UTC").getAsJsonObject("data")
                .getAsJsonObject("sign_in").get("rewardful").getAsBoolean());
    }
}
