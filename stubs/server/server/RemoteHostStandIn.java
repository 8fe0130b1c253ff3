// Stand-in for the app's remote hosts (RemoteConfig.HOSTS), served on 127.0.0.1 for tests and the start
// command: the licence file always refuses; other files are the ones a test or run put here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RemoteHostStandIn implements AutoCloseable {
    /** The system property that points the app's hosts at this machine (comma-separated base URLs). */
    public static final String HOSTS_PROPERTY = "music.remote.hosts";
    static final String LICENCE_PATH = "/yy/public/qq.txt";

    private final HttpServer server;
    private final Map<String, String> files = new ConcurrentHashMap<>();

    public RemoteHostStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a stand-in and points the app's hosts at it. */
    public static RemoteHostStandIn startForApp() throws IOException {
        RemoteHostStandIn standIn = new RemoteHostStandIn();
        System.setProperty(HOSTS_PROPERTY, standIn.baseUrl());
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves text at a path such as "/announcement.txt". */
    public void putFile(String path, String text) {
        files.put(path, text);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status;
        String body;
        if (LICENCE_PATH.equals(path)) {
            status = 403;
            body = "no";
        } else if (files.containsKey(path)) {
            status = 200;
            body = files.get(path);
        } else {
            status = 404;
            body = "";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(HOSTS_PROPERTY);
    }
}
