// Stand-in for the app's server (stubs/server), for local runs and tests: starts the HTTP API and the
// socket (SocketServer) on 127.0.0.1 with in-memory state loaded from stubs/server/seed.json.
//   java -cp <classes incl. generated protobuf>:<gson.jar>:<protobuf-javalite.jar> stubserver.ServerMain [httpPort] [socketPort]
// Ports also come from -Dstubserver.httpPort / -Dstubserver.socketPort (defaults 18080 / 18081),
// the seed file from -Dstubserver.seed. Tests call ServerMain.start(0, 0, null) for a free port.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ServerMain {
    public static final int DEFAULT_HTTP_PORT = 18080;
    public static final int DEFAULT_SOCKET_PORT = 18081;

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;

    private ServerMain(HttpServer http, ExecutorService executor, State state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
    }

    public static void main(String[] args) throws IOException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.httpPort", DEFAULT_HTTP_PORT);
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : Integer.getInteger("stubserver.socketPort", DEFAULT_SOCKET_PORT);
        ServerMain server = start(httpPort, socketPort, null);
        System.out.println("stubserver: HTTP on " + server.baseUrl() + " (socket port " + server.state.socketPort + ")");
    }

    /**
     * Starts on 127.0.0.1; an httpPort of 0 takes a free port. seed null reads -Dstubserver.seed or
     * stubs/server/seed.json found from the working directory upwards.
     */
    public static ServerMain start(int httpPort, int socketPort, Path seed) throws IOException {
        Path seedPath = seed != null ? seed : findSeed();
        JsonObject json = Json.parse(new String(Files.readAllBytes(seedPath), StandardCharsets.UTF_8)).getAsJsonObject();
        State state = new State(json, socketPort, seedPath.toAbsolutePath().getParent());
        state.socket = SocketServer.start(state, socketPort);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", new Router(state));
        http.start();
        ServerMain server = new ServerMain(http, executor, state);
        state.baseUrl = server.baseUrl();
        return server;
    }

    private static Path findSeed() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null) {
            return Paths.get(prop);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.exists(p)) {
                return p;
            }
        }
        throw new IOException("stubs/server/seed.json not found; set -Dstubserver.seed");
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's api_base_url setting points at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }

    /** The state, for the socket part and for tests. */
    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        state.socket.stop();
        executor.shutdownNow();
    }
}
