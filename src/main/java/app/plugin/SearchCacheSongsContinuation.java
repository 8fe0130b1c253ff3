/*
 * Keeps the cache key of a suspended SourceSwitcher.SearchCache.songs call. On resumption,
 * invokeSuspend saves the result, sets the top bit of label to mark a resumption, and re-enters
 * songs with itself as the continuation.
 */
package app.plugin;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: SourceSwitcher.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.SourceSwitcher$SearchCache", f = "SourceSwitcher.kt", l = {189}, m = "songs")
public final class SearchCacheSongsContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final SourceSwitcher.SearchCache cache;

    public SearchCacheSongsContinuation(SourceSwitcher.SearchCache searchCache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.cache = searchCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.cache.songs(null, null, this);
    }
}
