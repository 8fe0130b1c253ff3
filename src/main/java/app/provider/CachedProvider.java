/*
 * Wraps a ScopedProvider so that its get result is computed once and then read from the volatile
 * value field on each later call. create builds the wrapper with value set to the UNINITIALIZED
 * sentinel. get runs the wrapped factory under the instance lock, stores its result, then drops
 * the factory reference.
 */
package app.provider;

public final class CachedProvider<T> implements ScopedProvider<T> {
    /**
     * Compared by identity, so a null result from the factory still counts as computed.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ScopedProvider<T> factory;
    public volatile Object value;

    public static <T> ScopedProvider<T> create(ScopedProvider<T> scopedProvider) {
        // An instance that already caches is returned as it is, so wrapping twice adds no second
        // layer.
        if (scopedProvider instanceof CachedProvider) {
            return scopedProvider;
        }
        CachedProvider<T> provider = new CachedProvider<>();
        provider.value = UNINITIALIZED;
        provider.factory = scopedProvider;
        return provider;
    }

    // Double-checked locking so the factory runs at most once.
    @Override
    public final T get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.value;
                if (result == uninitialized) {
                    result = this.factory.get();
                    // Re-read after the factory call. If the factory reached get on this same
                    // instance (the lock is reentrant for the same thread) and that inner call
                    // stored a value, a different result is rejected.
                    Object current = this.value;
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.value = result;
                    // Clearing the factory lets it be garbage collected. Later calls never reach
                    // it, because value is no longer the sentinel.
                    this.factory = null;
                }
            }
        }
        return (T) result;
    }
}
