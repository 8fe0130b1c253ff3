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

import me.brinobex.music.main.playing.FoliaLyricView;

public final class FoliaWebViewClient extends WebViewClient {
    public final FoliaLyricView view;

    public FoliaWebViewClient(FoliaLyricView foliaLyricView) {
        this.view = foliaLyricView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Log.i("FoliaLyricView", "folia 页面加载完成");
        this.view.ready = true;
        this.view.retryCount = 0;
        ag.d_2 payload = new ag.d_2();
        String appearance = this.view.lastAppearance;
        if (appearance != null) {
            payload.n("appearance", new ag.d_2(appearance));
        }
        if (this.view.title != null) {
            payload.n("track", this.view.buildMetadata());
        }
        ag.d_2 lyrics = this.view.lyricsPayload;
        if (lyrics != null) {
            payload.n("lyrics", lyrics);
        }
        payload.n("clock", this.view.buildPlaybackState());
        this.view.pushToPage(payload);
        FoliaLyricView foliaLyricView = this.view;
        // Reports whether the page bridge, the rendered root and WebGL2 are available
        String script = "(function(){var r=document.getElementById('root');if(!window.__pony)return 'bridge';if(!(r&&r.children.length>0))return 'empty';var c=document.createElement('canvas');return c.getContext('webgl2')?'ready':'nogl';})()";
        foliaLyricView.evaluateJavascript(script, new RenderCheckCallback(foliaLyricView));
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (webResourceRequest.isForMainFrame()) {
            Uri url = webResourceRequest.getUrl();
            CharSequence description = webResourceError.getDescription();
            Log.e("FoliaLyricView", "folia 主页加载失败 " + url + ": " + description);
            vb.l_2<Boolean, hb.t_2> onRenderStateChange = this.view.getOnRenderStateChange();
            if (onRenderStateChange != null) {
                onRenderStateChange.b(Boolean.FALSE);
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        int flag = FoliaLyricView.FLAG_NONE;
        Uri url = webResourceRequest.getUrl();
        boolean isLocalHost = wb.j_2.a(url.getHost(), "folia.player.example");
        Object fallback = null;
        if (isLocalHost) {
            String path = url.getPath();
            View hostView = this.view;
            WebResourceResponse response;
            if (path != null && ec.s_2.w(path, "/cover", false)) {
                String coverSource = url.getQueryParameter("u");
                if (coverSource == null) {
                    return null;
                }
                Object result;
                try {
                    boolean isContentUri = ec.s_2.w(coverSource, "content://", false);
                    String defaultType = "image/jpeg";
                    if (isContentUri) {
                        Uri uri = Uri.parse(coverSource);
                        String type = hostView.getContext().getContentResolver().getType(uri);
                        String mimeType = type != null ? type : defaultType;
                        InputStream stream = hostView.getContext().getContentResolver().openInputStream(uri);
                        result = new WebResourceResponse(mimeType, null, stream);
                    } else if (!ec.s_2.w(coverSource, "file://", false) && !ec.s_2.w(coverSource, "/", false)) {
                        result = FoliaLyricView.proxyRemoteCover(coverSource);
                    } else {
                        String filePath = ec.w_2.K(coverSource, "file://");
                        File file = new File(filePath);
                        String name = file.getName();
                        name.getClass();
                        String guessedType = FoliaLyricView.guessMimeType(name);
                        if (guessedType.equals("application/octet-stream")) {
                            guessedType = null;
                        }
                        String mimeType = guessedType != null ? guessedType : defaultType;
                        FileInputStream stream = new FileInputStream(file);
                        result = new WebResourceResponse(mimeType, null, stream);
                    }
                } catch (Throwable failure) {
                    result = new hb.k_2.a_2(failure);
                }
                Throwable failure = hb.k_2.a(result);
                if (failure != null) {
                    Log.w("FoliaLyricView", "封面代理失败 ".concat(coverSource), failure);
                }
                response = (WebResourceResponse) (!(result instanceof hb.k_2.a_2) ? result : fallback);
            } else {
                String requestPath = url.getPath();
                if (requestPath == null) {
                    return null;
                }
                String assetPath = ec.w_2.W(requestPath, '/');
                Object result;
                try {
                    String mimeType = FoliaLyricView.guessMimeType(assetPath);
                    InputStream stream = hostView.getContext().getAssets().open(assetPath);
                    result = new WebResourceResponse(mimeType, "UTF-8", stream);
                } catch (Throwable failure) {
                    result = new hb.k_2.a_2(failure);
                }
                if (hb.k_2.a(result) != null) {
                    Log.w("FoliaLyricView", "assets 里没有 " + assetPath);
                }
                response = (WebResourceResponse) (!(result instanceof hb.k_2.a_2) ? result : fallback);
            }
            return response;
        }
        return null;
    }
}
