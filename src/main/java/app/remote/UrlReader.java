package app.remote;

import app.update.RemoteConfig;

import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

/**
 * Reads the text at a URL with the client it captured (kind 1); used with RemoteConfig.tryHosts,
 * where a null result moves on to the next host.
 */
public final class UrlReader implements Function1<String, String> {
    public final int kind;

    public final Object target;

    public UrlReader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String invoke(String url) {
        return RemoteConfig.fetchText((OkHttpClient) this.target, url);
    }
}
