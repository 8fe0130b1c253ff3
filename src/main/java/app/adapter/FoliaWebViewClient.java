/*
 * Connects a FoliaLyricView's WebView to the page it hosts. When the page finishes loading, the
 * client sends the view's current appearance, track, lyrics and clock in one JSON payload, then
 * runs a script that checks whether the page is ready. A main-frame load error reports failure
 * through the view's render-state callback. Requests to the page's own host are answered locally:
 * covers come from content URIs, local files or FoliaLyricView.fetchResource, and every other path
 * comes from the app's assets. The view holds the shared state (ready, pageState, lastAppearance,
 * title, lyricsPayload) that this client reads and writes.
 */
package app.adapter;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import me.brinobex.music.main.playing.FoliaLyricView;
import org.json.JSONException;
import org.json.JSONObject;

public final class FoliaWebViewClient extends WebViewClient {
    public final FoliaLyricView view;

    public FoliaWebViewClient(FoliaLyricView foliaLyricView) {
        this.view = foliaLyricView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Log.i("FoliaLyricView", "folia 页面加载完成");
        // The view is marked ready and pageState is reset to 0 before the first push to the page.
        this.view.ready = true;
        this.view.pageState = 0;
        try {
        JSONObject payload = new JSONObject();
        String appearance = this.view.lastAppearance;
        // lastAppearance holds JSON text. Parsing it here nests it as an object rather than as a
        // quoted string.
        if (appearance != null) {
            payload.put("appearance", new JSONObject(appearance));
        }
        // Each of these sections is included only when the view has it. A fresh view with no
        // title, appearance or lyrics still sends a payload holding just "clock".
        if (this.view.title != null) {
            payload.put("track", this.view.buildMetadata());
        }
        JSONObject lyrics = this.view.lyricsPayload;
        if (lyrics != null) {
            payload.put("lyrics", lyrics);
        }
        payload.put("clock", this.view.buildPlaybackState());
        this.view.pushToPage(payload);
        } catch (JSONException e) {
            // org.json throws this only for a null key or a non-finite number.
            throw new IllegalStateException(e);
        }
        FoliaLyricView foliaLyricView = this.view;
        // Reports whether the page bridge, the rendered root and WebGL2 are available
        String script = "(function(){var r=document.getElementById('root');if(!window.__pony)return 'bridge';if(!(r&&r.children.length>0))return 'empty';var c=document.createElement('canvas');return c.getContext('webgl2')?'ready':'nogl';})()";
        // evaluateJavascript delivers the script's value JSON-encoded, so FoliaReadyCallback
        // receives one of four strings in quotes, for example "\"ready\"" or "\"nogl\"".
        foliaLyricView.evaluateJavascript(script, new FoliaReadyCallback(foliaLyricView));
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only main-frame failures count. Errors for images, scripts and other subresources are
        // ignored here.
        if (webResourceRequest.isForMainFrame()) {
            Uri url = webResourceRequest.getUrl();
            CharSequence description = webResourceError.getDescription();
            Log.e("FoliaLyricView", "folia 主页加载失败 " + url + ": " + description);
            // The callback is optional. A handler such as FoliaPlayingCallback kind 0 reacts to
            // false by hiding lyrics.
            Function1<Boolean, Unit> onRenderStateChange = this.view.getOnRenderStateChange();
            if (onRenderStateChange != null) {
                onRenderStateChange.invoke(Boolean.FALSE);
            }
        }
    }

    /**
     * Returning null hands a request back to the WebView's normal loading, and every host other
     * than the page's own is left that way.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        int flag = FoliaLyricView.FLAG_NONE;
        Uri url = webResourceRequest.getUrl();
        boolean isLocalHost = Intrinsics.areEqual(url.getHost(), "folia.player.example");
        Object fallback = null;
        if (isLocalHost) {
            String path = url.getPath();
            View hostView = this.view;
            WebResourceResponse response;
            // The prefix test is case-sensitive and also matches longer paths, so "/covers/x"
            // takes this branch too.
            if (path != null && StringsKt.startsWith(path, "/cover", false)) {
                String coverSource = url.getQueryParameter("u");
                // A cover request without a "u" parameter is not intercepted.
                if (coverSource == null) {
                    return null;
                }
                Object result;
                try {
                    boolean isContentUri = StringsKt.startsWith(coverSource, "content://", false);
                    String defaultType = "image/jpeg";
                    if (isContentUri) {
                        Uri uri = Uri.parse(coverSource);
                        String type = hostView.getContext().getContentResolver().getType(uri);
                        String mimeType = type != null ? type : defaultType;
                        InputStream stream = hostView.getContext().getContentResolver().openInputStream(uri);
                        result = new WebResourceResponse(mimeType, null, stream);
                    } else if (!StringsKt.startsWith(coverSource, "file://", false) && !StringsKt.startsWith(coverSource, "/", false)) {
                        result = FoliaLyricView.fetchResource(coverSource);
                    } else {
                        String filePath = StringsKt.removePrefix(coverSource, (CharSequence) "file://");
                        File file = new File(filePath);
                        String name = file.getName();
                        name.getClass();
                        String guessedType = FoliaLyricView.mimeTypeFor(name);
                        // application/octet-stream from mimeTypeFor counts as unknown, so a name
                        // it can't classify is served as image/jpeg.
                        if (guessedType.equals("application/octet-stream")) {
                            guessedType = null;
                        }
                        String mimeType = guessedType != null ? guessedType : defaultType;
                        FileInputStream stream = new FileInputStream(file);
                        result = new WebResourceResponse(mimeType, null, stream);
                    }
                } catch (Throwable failure) {
                    // Any Throwable, such as a missing file or a denied content URI, becomes a
                    // Result.Failure. It is then logged and turned into a null response.
                    result = new Result.Failure(failure);
                }
                Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (failure != null) {
                    Log.w("FoliaLyricView", "封面代理失败 ".concat(coverSource), failure);
                }
                // On failure the null fallback is returned, so the WebView loads the request
                // itself. Cover responses pass no encoding, because image data is binary.
                response = (WebResourceResponse) (!(result instanceof Result.Failure) ? result : fallback);
            } else {
                String requestPath = url.getPath();
                if (requestPath == null) {
                    return null;
                }
                // Leading slashes are stripped to get an asset path, so "/js/app.js" becomes
                // "js/app.js".
                String assetPath = StringsKt.trimStart(requestPath, '/');
                Object result;
                try {
                    String mimeType = FoliaLyricView.mimeTypeFor(assetPath);
                    InputStream stream = hostView.getContext().getAssets().open(assetPath);
                    // Assets are served with UTF-8 encoding, unlike covers.
                    result = new WebResourceResponse(mimeType, "UTF-8", stream);
                } catch (Throwable failure) {
                    result = new Result.Failure(failure);
                }
                // A missing or unreadable asset is logged and answered with null.
                if ((result instanceof Result.Failure ? ((Result.Failure) result).exception : null) != null) {
                    Log.w("FoliaLyricView", "assets 里没有 " + assetPath);
                }
                response = (WebResourceResponse) (!(result instanceof Result.Failure) ? result : fallback);
            }
            return response;
        }
        return null;
    }
}
