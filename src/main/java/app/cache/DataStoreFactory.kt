package app.cache

import android.content.Context
import androidx.datastore.core.DataStore

/** Creates the data store called [name]; [ResourceCache] keeps the one instance per name. */
fun interface DataStoreFactory {
    fun createDataStore(context: Context, name: String): DataStore<Any?>
}
