/*
 * Creates Retrofit service proxies that share one OkHttp client. That client passes every call
 * through sign, which stamps the headers and then reports each result or I/O failure to the
 * application. The credentials sit in volatile fields, so setCredentials can replace them from any
 * thread while requests are in flight. Each request reads them at the moment it is signed. Callers
 * build once through createBuilder, then call build or create for each interface.
 */
package api;

import android.text.TextUtils;

import com.rentalia.app.UcomiApplication;
import com.rentalia.base.BaseApplication;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.network.ApiService;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit API interfaces on one OkHttp client that signs every request with the
 * current session and secret: headers session, timestamp, sign = hex SHA-256 of
 * "path|session|timestamp|secret" (path without its leading slash), client-info and
 * Accept-Language.
 */
public class ApiBuilder {
    private volatile String secretKey;
    private volatile String session;
    private final Retrofit retrofit;

    private ApiBuilder(String secretKey, String session, String baseUrl, Converter.Factory converterFactory) {
        // Runs before the client exists, so the credential fields are never null when the first
        // request is signed.
        setCredentials(secretKey, session);
        // The interceptor is a method reference on this instance, so the client signs with this
        // builder's credentials. As an application interceptor it runs once per call.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(this::sign).build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiBuilder createBuilder(String secretKey, String session, String baseUrl, Converter.Factory converterFactory) {
        return new ApiBuilder(secretKey, session, baseUrl, converterFactory);
    }

    public ApiService build() {
        return create(ApiService.class);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Requests made after this call carry the new session and are signed with the new secret. */
    public void setCredentials(String secretKey, String session) {
        // Null becomes the empty string, so header() always gets a value and the signed text never
        // contains "null".
        this.secretKey = secretKey == null ? "" : secretKey;
        this.session = session == null ? "" : session;
    }

    private Response sign(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        // The session is read once into a local, so the session header and the signed text carry
        // the same value.
        String currentSession = session;
        // Milliseconds since the epoch, as a decimal string; the server receives this same string
        // in the timestamp header.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Example: path v1/user, session abc, timestamp 1000 and secret k give
        // sha256Hex("v1/user|abc|1000|k"). header() replaces any earlier value under the same
        // name.
        Request.Builder builder = request.newBuilder()
                .header("session", currentSession)
                .header("timestamp", timestamp)
                .header("sign", sha256Hex(path + "|" + currentSession + "|" + timestamp + "|" + secretKey))
                .header("Accept-Language", Locale.getDefault().toLanguageTag());
        BaseApplication app = BaseApplication.getInstance();
        // client-info is added only when the running application is a UcomiApplication; otherwise
        // the request goes out without it.
        if (app instanceof UcomiApplication) {
            builder.header("client-info", asciiOnly(((UcomiApplication) app).getClientInfo().toJson()));
        }
        // The timer starts after the headers are built, so the reported times cover the network
        // call only.
        long reqTs = System.currentTimeMillis();
        try {
            Response response = chain.proceed(builder.build());
            reportResult(path, response.code(), reqTs, null);
            return response;
        } catch (IOException e) {
            // -1 marks a call that got no HTTP status. The exception is rethrown, so Retrofit's
            // observer still sees the failure.
            reportResult(path, -1, reqTs, e);
            throw e;
        }
    }

    private static void reportResult(String path, int code, long reqTs, Throwable cause) {
        // Reporting is skipped when no application instance is registered.
        if (BaseApplication.getInstance() != null) {
            BaseApplication.getInstance().onHttpResult(path, code, reqTs, System.currentTimeMillis(), cause);
        }
    }

    static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // %02x writes two lowercase digits per byte, so the result is always 64
                // characters; a byte of -1 prints as ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /** Header values must be printable ASCII; other characters become '?'. */
    private static String asciiOnly(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Tabs, newlines and anything above 0x7E are replaced; for example "café" becomes
            // "caf?".
            out.append(c >= 0x20 && c < 0x7f ? c : '?');
        }
        return out.toString();
    }
}
