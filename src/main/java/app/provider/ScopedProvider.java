/*
 * Adds no members to javax.inject.Provider; CachedProvider both implements it and wraps it.
 */
package app.provider;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {}
