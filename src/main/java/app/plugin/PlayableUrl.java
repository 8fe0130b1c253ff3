/*
 * Value type for a resolved playback address. It compares, hashes and prints by all five fields,
 * in declaration order.
 */
package app.plugin;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * 可播放地址，附带播放所需的请求头、音质以及 ekey/cek。
 */
public final class PlayableUrl {
    public final String url;
    public final Map<String, String> headers;
    public final String quality;
    public final String ekey;
    public final String cek;

    public PlayableUrl(String url, Map<String, String> headers,
                       String quality, String ekey, String cek) {
        // getClass fails fast on null headers. url is not checked here, yet equals and hashCode
        // call methods on it, so they need it to be non-null.
        headers.getClass();
        this.url = url;
        this.headers = headers;
        this.quality = quality;
        this.ekey = ekey;
        this.cek = cek;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof PlayableUrl) {
                PlayableUrl other = (PlayableUrl) o;
                // url and headers are compared directly. The three nullable fields go through
                // areEqual, so two nulls count as equal.
                if (url.equals(other.url) && Intrinsics.areEqual(headers, other.headers) && Intrinsics.areEqual(quality, other.quality) && Intrinsics.areEqual(ekey, other.ekey) && Intrinsics.areEqual(cek, other.cek)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain in field order, and each null optional field adds 0.
        int i = url.hashCode() * 31;
        int i1 = (headers.hashCode() + i) * 31;
        String quality = this.quality;
        int i2 = (i1 + (quality == null ? 0 : quality.hashCode())) * 31;
        String ekey = this.ekey;
        int i3 = (i2 + (ekey == null ? 0 : ekey.hashCode())) * 31;
        String cek = this.cek;
        return i3 + (cek != null ? cek.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Every field is printed, including ekey and cek, in the form PlayableUrl(url=...,
        // headers=..., quality=..., ekey=..., cek=...).
        StringBuilder builder = new StringBuilder("PlayableUrl(url=");
        builder.append(url);
        builder.append(", headers=");
        builder.append(headers);
        builder.append(", quality=");
        builder.append(quality);
        builder.append(", ekey=");
        builder.append(ekey);
        builder.append(", cek=");
        builder.append(cek);
        builder.append(")");
        return builder.toString();
    }
}
