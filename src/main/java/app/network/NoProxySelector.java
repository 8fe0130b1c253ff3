/*
 * Proxy selector that routes every connection directly, returning a one-element list of NO_PROXY
 * for any non-null URI, with one shared instance in INSTANCE.
 */
package app.network;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override // java.net.ProxySelector
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override // java.net.ProxySelector
    public final List<Proxy> select(URI uri) {
        if (uri != null) {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
        // A null URI is rejected with IllegalArgumentException, as ProxySelector.select requires.
        throw new IllegalArgumentException("uri must not be null");
    }
}
