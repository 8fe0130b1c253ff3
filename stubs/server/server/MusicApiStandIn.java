// Stand-in for the NetEase-style music API the app's DiscoverApi calls (playlist detail and songs, song urls, lyrics), served on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the playlists and songs a test adds and answers, in the shapes the app's models read:
 * <ul>
 *   <li>{@code /playlist/detail?id=P}: {@code {"code":200,"playlist":{id,name,coverImgUrl,playCount,
 *       creator:{nickname,avatarUrl},trackCount,tags,description}}}, code 404 for an unknown playlist;</li>
 *   <li>{@code /playlist/track/all?id=P&limit=L&offset=O}: {@code {"code":200,"songs":[{id,name,ar:[{id,name}],
 *       al:{id,name,picUrl},dt}]}}, the playlist's songs from O, at most L (all when no limit);</li>
 *   <li>{@code /song/url/v1?id=S&level=Q}: {@code {"code":200,"data":[{id,url}]}}, the url of {@code /audio/S.wav}
 *       (an empty url for an unknown song);</li>
 *   <li>{@code /lyric?id=S}: {@code {"code":200,"lrc":{"lyric":..}}}, code 404 when the song has none;</li>
 *   <li>{@code /audio/S.wav}: a silent WAV file as long as the song, at most 30 seconds.</li>
 * </ul>
 * While {@link #failing} is set every request gets an HTTP 500. The system property {@link #BASE_PROPERTY}
 * points the app at it.
 */
public final class MusicApiStandIn implements AutoCloseable {
    /** The system property the app's DiscoverApi reads its base URL from. */
    public static final String BASE_PROPERTY = "music.api.base";

    private final HttpServer server;
    private final Map<Long, JSONObject> playlists = new ConcurrentHashMap<>();
    private final Map<Long, List<Long>> tracks = new ConcurrentHashMap<>();
    private final Map<Long, JSONObject> songs = new ConcurrentHashMap<>();
    private final Map<Long, String> lyrics = new ConcurrentHashMap<>();
    /** When true, every request fails with HTTP 500 (the server is down). */
    public volatile boolean failing;

    /** Starts the stand-in and points the app's music API at it. */
    public MusicApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty(BASE_PROPERTY, baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Adds a playlist with no songs yet. */
    public void addPlaylist(long id, String name, String creator, long playCount, String description, String... tags) {
        try {
            playlists.put(id, new JSONObject().put("id", id).put("name", name).put("coverImgUrl", "")
                    .put("playCount", playCount).put("creator", new JSONObject().put("nickname", creator).put("avatarUrl", ""))
                    .put("tags", new JSONArray(List.of(tags))).put("description", description));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        tracks.put(id, new ArrayList<>());
    }

    /** Adds a song at the end of a playlist added before. */
    public void addSong(long playlistId, long songId, String name, String artist, String album, long durationMs) {
        try {
            songs.put(songId, new JSONObject().put("id", songId).put("name", name)
                    .put("ar", new JSONArray().put(new JSONObject().put("id", artist.hashCode() & 0xffff).put("name", artist)))
                    .put("al", new JSONObject().put("id", album.hashCode() & 0xffff).put("name", album).put("picUrl", ""))
                    .put("dt", durationMs));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        tracks.get(playlistId).add(songId);
    }

    public void setLyric(long songId, String lrc) {
        lyrics.put(songId, lrc);
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> out = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static long number(Map<String, String> params, String key, long fallback) {
        try {
            return Long.parseLong(params.getOrDefault(key, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private JSONObject answer(String path, Map<String, String> params) throws JSONException {
        long id = number(params, "id", -1);
        switch (path) {
            case "/playlist/detail": {
                JSONObject playlist = playlists.get(id);
                if (playlist == null) {
                    return new JSONObject().put("code", 404).put("msg", "歌单不存在");
                }
                return new JSONObject().put("code", 200)
                        .put("playlist", new JSONObject(playlist.toString()).put("trackCount", tracks.get(id).size()));
            }
            case "/playlist/track/all": {
                List<Long> ids = tracks.get(id);
                if (ids == null) {
                    return new JSONObject().put("code", 404).put("msg", "歌单不存在");
                }
                int from = (int) Math.min(ids.size(), Math.max(0, number(params, "offset", 0)));
                int to = (int) Math.min(ids.size(), from + Math.max(0, number(params, "limit", ids.size())));
                JSONArray list = new JSONArray();
                for (Long songId : ids.subList(from, to)) {
                    list.put(songs.get(songId));
                }
                return new JSONObject().put("code", 200).put("songs", list);
            }
            case "/song/url/v1":
                return new JSONObject().put("code", 200).put("data", new JSONArray().put(new JSONObject().put("id", id)
                        .put("url", songs.containsKey(id) ? baseUrl() + "audio/" + id + ".wav" : "")));
            case "/lyric":
                return lyrics.containsKey(id)
                        ? new JSONObject().put("code", 200).put("lrc", new JSONObject().put("lyric", lyrics.get(id)))
                        : new JSONObject().put("code", 404);
            default:
                return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 404;
        byte[] body = new byte[0];
        String type = "application/json; charset=utf-8";
        try {
            if (failing) {
                status = 500;
            } else if (path.startsWith("/audio/") && path.endsWith(".wav")
                    && songs.containsKey(Long.parseLong(path.substring(7, path.length() - 4)))) {
                long durationMs = songs.get(Long.parseLong(path.substring(7, path.length() - 4))).optLong("dt");
                status = 200;
                body = MusicSourceStandIn.silentWav(8000, (int) Math.max(1, Math.min(30, durationMs / 1000)));
                type = "audio/wav";
            } else {
                JSONObject answer = answer(path, query(exchange.getRequestURI()));
                if (answer != null) {
                    status = 200;
                    body = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (JSONException | NumberFormatException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(BASE_PROPERTY);
    }
}
