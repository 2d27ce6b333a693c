package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.rentalia.base.BaseApplication;
import com.rentalia.http.rsp.CommonRsp;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import app.network.ApiService;
import callback.RequestCallback;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.converter.gson.GsonConverterFactory;

/** ApiBuilder signs each request with the session and secret of its latest setCredentials. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = BaseApplication.class)
public class ApiBuilderTest {
    private HttpServer server;
    private final List<Headers> seen = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();
    private ApiService api;
    private ApiBuilder builder;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders());
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"iav\":\"x\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        builder = ApiBuilder.createBuilder("app-secret", "", base, GsonConverterFactory.create(new Gson()));
        api = builder.build();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void requestsCarryTheSessionAndItsSignature() throws Exception {
        api.getConfig("{}").blockingFirst();
        assertSigned(seen.get(0), "", "app-secret");
        assertEquals("client_info=%7B%7D", bodies.get(0));

        builder.setCredentials("user-secret", "sess-1");
        api.getConfig("{}").blockingFirst();
        assertSigned(seen.get(1), "sess-1", "user-secret");
    }

    @Test
    public void theAnswerReachesARequestCallback() {
        List<String> events = new ArrayList<>();
        api.getConfig("{}").subscribe(new RequestCallback<CommonRsp<com.rentalia.app.data.ConfigRsp>>() {
            @Override
            public void onSuccess(CommonRsp<com.rentalia.app.data.ConfigRsp> rsp) {
                events.add("success " + rsp.getCode() + " " + rsp.getMsg());
            }

            @Override
            public void onEnd() {
                events.add("end");
            }
        });
        assertEquals(List.of("success 0 ok", "end"), events);
    }

    private static void assertSigned(Headers headers, String session, String secret) throws Exception {
        String timestamp = headers.getFirst("timestamp");
        assertEquals(session, headers.getFirst("session") == null ? "" : headers.getFirst("session"));
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(timestamp)) < 60_000);
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(("config|" + session + "|" + timestamp + "|" + secret).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), headers.getFirst("sign"));
    }
}
