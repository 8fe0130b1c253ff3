// Stand-in for the account and cloud-sync API (hou/api/sync.php on the app's hosts, and api/sync.php, the second cloud pull's own address): accounts and cloud copies live in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the app's JSON posts by their "action": auth (signs in a known ID, or registers a new one when a QQ
 * number comes with it), recover (a new password for the account registered with that QQ number), status,
 * download, and upload_start / upload_chunk / upload_finish (chunks are gathered, then replace the cloud copy).
 * Replies are {"success": ...} objects; a wrong password is a 401, an unknown ID or a missing copy a 404.
 * It knows only the accounts registered through it (by the app, or by {@link #addAccount}).
 */
public final class SyncApiStandIn implements HttpHandler {
    public static final String PATH = "/hou/api/sync.php";
    /** The path of the second cloud pull's own address (CloudSyncRepository), which falls back to {@link #PATH}. */
    public static final String DIRECT_PATH = "/api/sync.php";

    private static final class Account {
        String password;
        final String qq;
        JSONObject cloud;
        JSONObject meta;
        JSONObject pending;

        Account(String password, String qq) {
            this.password = password;
            this.qq = qq;
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    /** Registers an account as the server would after a sign-up. */
    public void addAccount(String userId, String password, String qq) {
        accounts.put(userId, new Account(password, qq));
    }

    /** The cloud copy last uploaded for an account, or null. */
    public synchronized JSONObject cloudCopy(String userId) {
        Account account = accounts.get(userId);
        return account == null ? null : account.cloud;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status;
        JSONObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                reply = answer(request);
            }
            status = reply.optInt("status", 200);
            reply.remove("status");
        } catch (JSONException e) {
            status = 400;
            reply = new JSONObject();
            put(reply, "success", false);
            put(reply, "message", "请求格式错误");
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(JSONObject request) throws JSONException {
        String action = request.optString("action");
        String userId = request.optString("user_id");
        Account account = accounts.get(userId);
        switch (action) {
            case "auth": {
                String password = request.optString("password");
                if (account == null) {
                    String qq = request.optString("qq");
                    if (qq.isEmpty()) return refusal(404, null);
                    accounts.put(userId, new Account(password, qq));
                    return ok().put("message", "注册成功");
                }
                return account.password.equals(password) ? ok().put("message", "登录成功") : refusal(401, null);
            }
            case "recover": {
                String qq = request.optString("qq");
                for (Map.Entry<String, Account> entry : accounts.entrySet()) {
                    if (!qq.isEmpty() && qq.equals(entry.getValue().qq)) {
                        entry.getValue().password = request.optString("new_password");
                        return ok().put("user_id", entry.getKey());
                    }
                }
                return refusal(404, null);
            }
            default:
                break;
        }
        if (account == null) return refusal(404, "账号不存在");
        switch (action) {
            case "status":
                return account.cloud == null ? ok().put("has_data", false) : ok().put("has_data", true).put("meta", account.meta);
            case "download":
                return account.cloud == null ? refusal(404, null) : ok().put("data", account.cloud);
            case "upload_start":
                account.pending = new JSONObject();
                return ok();
            case "upload_chunk": {
                if (account.pending == null) return refusal(409, "上传未开始");
                String type = request.optString("chunk_type");
                JSONArray data = request.optJSONArray("chunk_data");
                if (type.isEmpty() || data == null) return refusal(400, "分块数据缺失");
                JSONArray into = account.pending.optJSONArray(type);
                if (into == null) {
                    into = new JSONArray();
                    account.pending.put(type, into);
                }
                for (int i = 0; i < data.length(); i++) {
                    append(type, into, data.get(i));
                }
                return ok();
            }
            case "upload_finish": {
                if (account.pending == null) return refusal(409, "上传未开始");
                account.cloud = account.pending;
                account.pending = null;
                account.meta = new JSONObject()
                        .put("playlist_count", count(account.cloud, "playlists"))
                        .put("plugin_count", count(account.cloud, "plugins"))
                        .put("favorite_count", count(account.cloud, "favorites"))
                        .put("last_sync", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT)
                                .format(new java.util.Date()));
                return ok().put("message", "同步完成");
            }
            default:
                return refusal(400, "未知操作");
        }
    }

    /** A playlist sent in several chunks (the same id each time) is joined back into one. */
    private static void append(String type, JSONArray into, Object item) throws JSONException {
        if ("playlists".equals(type) && item instanceof JSONObject) {
            JSONObject playlist = (JSONObject) item;
            for (int i = 0; i < into.length(); i++) {
                JSONObject known = into.optJSONObject(i);
                if (known != null && known.has("id") && known.opt("id").toString().equals(String.valueOf(playlist.opt("id")))) {
                    JSONArray songs = known.optJSONArray("songs");
                    JSONArray more = playlist.optJSONArray("songs");
                    if (songs == null) {
                        known.put("songs", more == null ? new JSONArray() : more);
                    } else if (more != null) {
                        for (int j = 0; j < more.length(); j++) songs.put(more.get(j));
                    }
                    return;
                }
            }
        }
        into.put(item);
    }

    private static int count(JSONObject cloud, String type) {
        JSONArray array = cloud.optJSONArray(type);
        return array == null ? 0 : array.length();
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", true);
    }

    private static JSONObject refusal(int status, String message) throws JSONException {
        JSONObject reply = new JSONObject().put("success", false).put("status", status);
        if (message != null) reply.put("message", message);
        return reply;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
