/*
 * WebView that feeds a lyric page JSON messages built from its own fields. buildMetadata and
 * buildPlaybackState serialize track info and timing. setAppearance and setLyrics wrap their data
 * under a single key and hand it to pushToPage. Times held in ms go out as seconds, except
 * anchoredAtMs. The static fetchResource and mimeTypeFor turn a URL into a WebResourceResponse,
 * and a path into a MIME type.
 */
package me.brinobex.music.main.playing;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;

import app.lyric.LyricEntry;
import app.lyric.LyricWord;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

//  FoliaLyricView - Folia 歌词页 WebView
//
//  页面就绪（ready）后，setAppearance / setLyrics 通过 pushToPage(json) 用 evaluateJavascript 推给页面：
//  window.__pony 存在时直接 push，否则暂存到 window.__ponyPending。
public final class FoliaLyricView extends WebView {

    public static final int FLAG_NONE = 0;

    public Function1<? super Boolean, Unit> renderStateListener;

    /** 页面是否已就绪；未就绪时 pushToPage 不推送 */
    public boolean ready;

    public int pageState;

    public String title;
    public String artist;
    public String coverUrl;
    /**
     * Optional seed for the page. When null, buildMetadata sends the title in its place.
     */
    public String seed;

    /** 上次推给 page 的 appearance JSON，相同则跳过 */
    public String lastAppearance;

    /** 最近一次构建的歌词 payload */
    public JSONObject lyricsPayload;

    /**
     * Last known position in ms, sent as positionSec.
     */
    public long positionMs;

    /** positionMs 对应的锚定时刻 ms */
    public long anchoredAtMs;

    public long durationMs;

    /** 是否播放中 */
    public boolean playing;

    /**
     * Playback speed factor sent as is; 1.0 is normal speed.
     */
    public float playbackRate = 1.0f;

    public FoliaLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 下载 url 的内容并包装成 WebResourceResponse；无 Content-Type 时按 image/jpeg 处理 */
    public static WebResourceResponse fetchResource(String url) throws IOException {
        // The cast makes any URL whose connection is not an HttpURLConnection throw
        // ClassCastException.
        URLConnection connection = new URL(url).openConnection();
        HttpURLConnection httpConnection = (HttpURLConnection) connection;
        // 5 s to connect and 8 s per read. A timeout surfaces as an IOException to the caller.
        httpConnection.setConnectTimeout(5000);
        httpConnection.setReadTimeout(8000);
        httpConnection.setRequestProperty("Referer", "");
        httpConnection.setInstanceFollowRedirects(true);
        byte[] bytes;
        // The whole body is read into memory. try-with-resources closes the stream even if reading
        // fails.
        try (InputStream inputStream = httpConnection.getInputStream()) {
            bytes = ByteStreamsKt.readBytes(inputStream);
        }
        String contentType = httpConnection.getContentType();
        // A missing Content-Type falls back to image/jpeg. Otherwise the header value is passed
        // through unchanged, with no separate encoding.
        String mimeType = contentType == null ? "image/jpeg" : contentType;
        httpConnection.disconnect();
        // The response reads from the in-memory copy, so it stays readable after disconnect.
        return new WebResourceResponse(mimeType, null, new ByteArrayInputStream(bytes));
    }

    /** 按文件扩展名推断 MIME 类型 */
    public static String mimeTypeFor(String path) {
        // Matching is by case-sensitive suffix. "lyric.html" gives text/html, while "cover.PNG"
        // matches nothing and gets application/octet-stream.
        if (path.endsWith(".html")) {
            return "text/html";
        }
        if (path.endsWith(".js") || path.endsWith(".mjs")) {
            return "text/javascript";
        }
        if (path.endsWith(".css")) {
            return "text/css";
        }
        if (path.endsWith(".json")) {
            return "application/json";
        }
        if (path.endsWith(".svg")) {
            return "image/svg+xml";
        }
        if (path.endsWith(".png")) {
            return "image/png";
        }
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (path.endsWith(".gif")) {
            return "image/gif";
        }
        if (path.endsWith(".webp")) {
            return "image/webp";
        }
        if (path.endsWith(".woff2")) {
            return "font/woff2";
        }
        if (path.endsWith(".woff")) {
            return "font/woff";
        }
        return "application/octet-stream";
    }

    public final Function1<Boolean, Unit> getOnRenderStateChange() {
        return (Function1<Boolean, Unit>) renderStateListener;
    }

    public final void setOnRenderStateChange(Function1<? super Boolean, Unit> listener) {
        this.renderStateListener = listener;
    }

    // region Data push

    public final JSONObject buildMetadata() {
        JSONObject json = new JSONObject();
        try {
        // Null title and artist become empty strings, and a null cover becomes JSON null. If seed
        // is null, title "A" fills it; if both are null, seed is JSON null.
        json.put("name", title == null ? "" : title);
        json.put("artist", artist != null ? artist : "");
        json.put("coverUrl", coverUrl == null ? JSONObject.NULL : coverUrl);
        json.put("seed", seed != null ? seed : (title != null ? title : JSONObject.NULL));
        } catch (JSONException e) {
            // org.json throws this only for a null key or a non-finite number.
            throw new IllegalStateException(e);
        }
        return json;
    }

    public final JSONObject buildPlaybackState() {
        JSONObject json = new JSONObject();
        try {
        // positionMs 83500 becomes positionSec 83.5. anchoredAtMs is sent in ms unchanged.
        json.put("positionSec", positionMs / 1000.0);
        json.put("durationSec", durationMs / 1000.0);
        json.put("anchoredAtMs", anchoredAtMs);
        json.put("playing", playing);
        json.put("playbackRate", playbackRate);
        } catch (JSONException e) {
            // org.json throws this only for a null key or a non-finite number.
            throw new IllegalStateException(e);
        }
        return json;
    }

    public static JSONObject lyricLine(long startMs, long endMs, String text) {
        JSONObject json = new JSONObject();
        try {
        json.put("text", text);
        // Word times go out in seconds, so 1250 ms becomes 1.25.
        json.put("startTime", startMs / 1000.0);
        json.put("endTime", endMs / 1000.0);
        } catch (JSONException e) {
            // org.json throws this only for a null key or a non-finite number.
            throw new IllegalStateException(e);
        }
        return json;
    }

    public final void pushToPage(JSONObject json) {
        if (!ready) {
            return;
        }
        String body = json.toString();
        // The JSON text is inlined as a JavaScript object literal. While no handler exists, each
        // message overwrites __ponyPending, so only the latest one waits there.
        evaluateJavascript(
                "if(window.__pony){window.__pony.push(" + body + ")}else{window.__ponyPending=" + body + "}",
                null);
    }

    /** 推送 appearance；与上次相同的 JSON 跳过。 */
    public final void setAppearance(JSONObject appearance) {
        String json = appearance.toString();
        // Compared as serialized text, so a skip happens only when the new object serializes to
        // exactly the same string.
        if (json.equals(lastAppearance)) {
            return;
        }
        lastAppearance = json;
        JSONObject message = new JSONObject();
        try {
        // Sent wrapped as {"appearance": ...}.
        message.put("appearance", appearance);
        } catch (JSONException e) {
            // org.json throws this only for a null key or a non-finite number.
            throw new IllegalStateException(e);
        }
        pushToPage(message);
    }

    /** 构建歌词 payload（含 isWordByWord）并推送到页面。 */
    public final void setLyrics(List<LyricEntry> lyrics) {
        try {
        JSONArray linesArr = new JSONArray();
        for (LyricEntry line : lyrics) {
            JSONObject lineDict = new JSONObject();
            // words, text, translation and roman must each be non-null, since they are read with
            // isEmpty or length.
            List<LyricWord> words = line.words;
            String lineText = line.text;
            String trans = line.translation;
            String rom = line.roman;

            // 构造 words 数组 — 没有逐字信息时整行作为一个词
            JSONArray wordsArr = new JSONArray();
            // Line "Hi" from 1000 to 3000 ms with no words becomes one word from 1.0 to 3.0 s. An
            // empty line with no words gets an empty array.
            if (!words.isEmpty()) {
                for (LyricWord w : words) {
                    wordsArr.put(lyricLine(w.start, w.end, w.text));
                }
            } else if (lineText.length() > 0) {
                wordsArr.put(lyricLine(line.time, line.endTime, lineText));
            }

            lineDict.put("words", wordsArr);
            lineDict.put("startTime", line.time / 1000.0);
            lineDict.put("endTime", line.endTime / 1000.0);
            lineDict.put("fullText", lineText);
            // Translation and romanization are left out when empty rather than sent as empty
            // strings.
            if (trans.length() > 0) {
                lineDict.put("translation", trans);
            }
            if (rom.length() > 0) {
                lineDict.put("romanization", rom);
            }

            linesArr.put(lineDict);
        }

        JSONObject payload = new JSONObject();
        payload.put("lines", linesArr);
        boolean isWordByWord = false;
        // True as soon as any one line has word timing, even if every other line has none.
        for (LyricEntry line : lyrics) {
            if (!line.words.isEmpty()) {
                isWordByWord = true;
                break;
            }
        }
        payload.put("isWordByWord", isWordByWord);
        // Kept here even when pushToPage drops the message because the page is not ready.
        lyricsPayload = payload;

        JSONObject message = new JSONObject();
        message.put("lyrics", lyricsPayload);
        pushToPage(message);
        } catch (JSONException e) {
            // org.json throws this only for a null key or a non-finite number.
            throw new IllegalStateException(e);
        }
    }
    // endregion
}
