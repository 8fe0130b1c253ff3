// Stand-in for the app's remote hosts (RemoteConfig.HOSTS), served on 127.0.0.1 for tests and the start
// command: the licence file always refuses; other files are the ones a test or run put here; the account and
// cloud-sync API is SyncApiStandIn; usage-stats reports are kept for the test to read.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteHostStandIn implements AutoCloseable {
    /** The system property that points the app's hosts at this machine (comma-separated base URLs). */
    public static final String HOSTS_PROPERTY = "music.remote.hosts";
    static final String LICENCE_PATH = "/yy/public/qq.txt";
    static final String RECORD_PATH = "/hou/api/record.php";

    private final HttpServer server;
    private final Map<String, String> files = new ConcurrentHashMap<>();

    private final Map<String, Integer> requestCounts = new ConcurrentHashMap<>();

    /** How many times a path such as "/announcement.txt" has been asked for. */
    public int requestCount(String path) {
        return requestCounts.getOrDefault(path, 0);
    }

    /** The account and cloud-sync API the app posts to (hou/api/sync.php). */
    public final SyncApiStandIn sync = new SyncApiStandIn();
    /** The bodies of the usage-stats reports posted to hou/api/record.php, in arrival order. */
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public RemoteHostStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.createContext(SyncApiStandIn.PATH, sync);
        server.createContext(SyncApiStandIn.DIRECT_PATH, sync);   // CloudSyncRepository's own address, the same API
        server.createContext(RECORD_PATH, this::record);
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

    /** Keeps a posted report and answers 200; anything but a POST is refused. */
    private void record(HttpExchange exchange) throws IOException {
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post) {
            reports.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        exchange.sendResponseHeaders(post ? 200 : 405, -1);
        exchange.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requestCounts.merge(path, 1, Integer::sum);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            // A HEAD request gets the size of what a GET would send, and no body.
            boolean known = files.containsKey(path) && !LICENCE_PATH.equals(path);
            if (known) {
                exchange.getResponseHeaders().set("Content-Length",
                        String.valueOf(files.get(path).getBytes(StandardCharsets.UTF_8).length));
            }
            exchange.sendResponseHeaders(known ? 200 : LICENCE_PATH.equals(path) ? 403 : 404, -1);
            exchange.close();
            return;
        }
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
