// Stand-in for the music site a source plugin calls (http://music-source.test) and Kugou's singer list, served on 127.0.0.1 as an HTTP proxy.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plugin script only reaches public hosts, so it names the made-up host {@link #HOST}; while this
 * stand-in runs, the JVM's HTTP proxy properties send that host's requests here (local addresses go
 * direct). It holds the songs the test adds and answers:
 * <ul>
 *   <li>{@code /search?keyword=K&page=P}: {@code {"isEnd":..,"songs":[{id,title,artist,album,duration}]}},
 *       the songs whose title, artist or album contain each space-separated word of K (as "title artist"),
 *       {@link #PAGE_SIZE} a page;</li>
 *   <li>{@code /search?type=album&keyword=K}: {@code {"isEnd":true,"albums":[{id,title,artist}]}}, the albums
 *       of those songs, in catalogue order;</li>
 *   <li>{@code /album?id=A&page=P}: {@code {"isEnd":..,"songs":[..]}}, the songs of album A;</li>
 *   <li>{@code /url?id=I&quality=Q}: {@code {"url":"http://music-source.test/audio/I.wav","quality":Q}},
 *       404 for an unknown id;</li>
 *   <li>{@code /audio/I.wav}: a short silent WAV file.</li>
 * </ul>
 * For {@link #KUGOU_HOST} (the all-artists screen's Kugou list) it answers {@code /api/v3/singer/list?page=P&pagesize=N}
 * with {@code {"errcode":0,"data":{"info":[{singerid,singername,imgurl,songcount,fanscount}]}}}: the artists of
 * the added songs, most songs first, N a page, names HTML-escaped as Kugou sends them.
 */
public final class MusicSourceStandIn implements AutoCloseable {
    public static final String HOST = "music-source.test";
    public static final int PAGE_SIZE = 30;
    public static final String KUGOU_HOST = "mobilecdn.kugou.com";

    private final HttpServer server;
    private final List<JSONObject> songs = new CopyOnWriteArrayList<>();
    private final Map<String, String> savedProxy = new HashMap<>();
    private final List<String> served = new CopyOnWriteArrayList<>();

    /** Starts the stand-in and sends the JVM's plain-HTTP requests for {@link #HOST} to it. */
    public MusicSourceStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        for (String key : new String[] {"http.proxyHost", "http.proxyPort"}) {
            savedProxy.put(key, System.getProperty(key));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Adds a song to the catalogue. */
    public void addSong(String id, String title, String artist, String album, int durationSeconds) {
        songs.add(new JSONObject(Map.of("id", id, "title", title, "artist", artist, "album", album,
                "duration", durationSeconds)));
    }

    /** The paths answered with 200 so far, in order (e.g. "/url", "/audio/s1.wav"). */
    public List<String> served() {
        return new ArrayList<>(served);
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> out = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private JSONObject find(String id) {
        for (JSONObject song : songs) {
            if (song.optString("id").equals(id)) {
                return song;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        Map<String, String> params = query(uri);
        String path = uri.getPath();
        int status = 404;
        byte[] body = new byte[0];
        String type = "application/json; charset=utf-8";
        if (host != null && host.toLowerCase(Locale.ROOT).startsWith(HOST)) {
          try {
            if (path.equals("/search")) {
                String keyword = params.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
                int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject song : songs) {
                    String text = (song.optString("title") + "\n" + song.optString("artist") + "\n"
                            + song.optString("album")).toLowerCase(Locale.ROOT);
                    if (!keyword.isBlank() && java.util.Arrays.stream(keyword.trim().split("\\s+")).allMatch(text::contains)) {
                        found.add(song);
                    }
                }
                int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
                int to = Math.min(found.size(), from + PAGE_SIZE);
                JSONObject answer = new JSONObject();
                if ("album".equals(params.get("type"))) {
                    Map<String, JSONObject> albums = new java.util.LinkedHashMap<>();
                    for (JSONObject song : found) {
                        String album = song.optString("album");
                        if (!album.isEmpty() && !albums.containsKey(album)) {
                            albums.put(album, new JSONObject(Map.of("id", album, "title", album,
                                    "artist", song.optString("artist"))));
                        }
                    }
                    answer.put("isEnd", true);
                    answer.put("albums", new JSONArray(albums.values()));
                } else {
                    answer.put("isEnd", to >= found.size());
                    answer.put("songs", new JSONArray(found.subList(from, to)));
                }
                status = 200;
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/album")) {
                String album = params.getOrDefault("id", "");
                int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject song : songs) {
                    if (song.optString("album").equals(album)) {
                        found.add(song);
                    }
                }
                int from = Math.min(found.size(), (page - 1) * PAGE_SIZE);
                int to = Math.min(found.size(), from + PAGE_SIZE);
                JSONObject answer = new JSONObject();
                answer.put("isEnd", to >= found.size());
                answer.put("songs", new JSONArray(found.subList(from, to)));
                status = 200;
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/url") && find(params.getOrDefault("id", "")) != null) {
                JSONObject answer = new JSONObject();
                answer.put("url", "http://" + HOST + "/audio/" + params.get("id") + ".wav");
                answer.put("quality", params.getOrDefault("quality", ""));
                status = 200;
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/audio/") && path.endsWith(".wav")
                    && find(path.substring(7, path.length() - 4)) != null) {
                status = 200;
                body = silentWav(8000, 1);
                type = "audio/wav";
            }
          } catch (JSONException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
          }
        } else if (KUGOU_HOST.equals(host) && path.equals("/api/v3/singer/list")) {
            status = 200;
            body = kugouSingers(params).toString().getBytes(StandardCharsets.UTF_8);
        }
        if (status == 200) {
            served.add(path);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Kugou's singer list: the artists of the added songs, most songs first (ties in catalogue order), paged. */
    private JSONObject kugouSingers(Map<String, String> params) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JSONObject song : songs) {
            counts.merge(song.optString("artist"), 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(params.getOrDefault("pagesize", String.valueOf(PAGE_SIZE))));
        JSONArray info = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(ranked.size(), page * size); i++) {
            String name = ranked.get(i).getKey();
            info.put(new JSONObject(Map.of("singerid", String.valueOf(i + 1), "singername", name.replace("&", "&amp;"),
                    "imgurl", "", "songcount", ranked.get(i).getValue(), "fanscount", 0)));
        }
        return new JSONObject(Map.of("errcode", 0, "data", new JSONObject(Map.of("info", info))));
    }

    /** A mono 16-bit PCM WAV file of the given length in seconds. */
    static byte[] silentWav(int sampleRate, int seconds) {
        int dataSize = sampleRate * 2 * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + dataSize);
        writeAscii(out, "RIFF");
        writeLe(out, 36 + dataSize, 4);
        writeAscii(out, "WAVEfmt ");
        writeLe(out, 16, 4);
        writeLe(out, 1, 2);
        writeLe(out, 1, 2);
        writeLe(out, sampleRate, 4);
        writeLe(out, sampleRate * 2, 4);
        writeLe(out, 2, 2);
        writeLe(out, 16, 2);
        writeAscii(out, "data");
        writeLe(out, dataSize, 4);
        out.write(new byte[dataSize], 0, dataSize);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeLe(ByteArrayOutputStream out, int value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        for (Map.Entry<String, String> entry : savedProxy.entrySet()) {
            if (entry.getValue() == null) {
                System.clearProperty(entry.getKey());
            } else {
                System.setProperty(entry.getKey(), entry.getValue());
            }
        }
    }
}
