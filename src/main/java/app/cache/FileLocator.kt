package app.cache

import android.content.Context
import java.io.File

/** Names the file that backs the data store called [name]; [ResourceCache.evict] deletes it. */
fun interface FileLocator {
    fun fileFor(context: Context, name: String): File
}
