package app.cache

import android.content.Context
import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps one data store per name; every access to the cache is guarded by a mutex.
 */
object ResourceCache {

    private val mutex = Mutex()
    private val cache = mutableMapOf<String, DataStore<Any?>>()

    /**
     * Drops the cached store for [name] and deletes its backing file.
     */
    suspend fun evict(context: Context, factory: FileLocator, name: String) {
        // Removing and deleting under one lock keeps getOrLoad from handing out this store while
        // its file is deleted.
        mutex.withLock {
            cache.remove(name)
            factory.fileFor(context, name).delete()
        }
    }

    /**
     * Returns the cached store for [name], creating and caching it on first use.
     */
    suspend fun getOrLoad(context: Context, factory: DataStoreFactory, name: String): DataStore<Any?> = mutex.withLock {
        // Creating inside the lock gives concurrent callers one store per name. DataStore allows
        // only one active instance per file.
        cache[name] ?: factory.createDataStore(context, name).also { cache[name] = it }
    }

    /**
     * Returns the current value of the store for [name].
     */
    suspend fun resolveAndCollect(context: Context, factory: DataStoreFactory, name: String): Any? {
        val dataStore = getOrLoad(context, factory, name)
        // first() reads one snapshot, not a stream.
        return dataStore.data.first()
    }

    /**
     * Applies [operation] to the store for [name] and returns the updated value.
     */
    suspend fun resolveAndRun(context: Context, factory: DataStoreFactory, name: String, operation: suspend (Any?) -> Any?): Any? {
        val dataStore = getOrLoad(context, factory, name)
        return dataStore.updateData(operation)
    }
}
