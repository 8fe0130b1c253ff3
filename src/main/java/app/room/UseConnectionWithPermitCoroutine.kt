/*
 * Calls the stored block with the connection in connectionRef, read when run() is called rather
 * than at construction, and returns its result.
 */
package app.room

import androidx.room.Transactor as Connection
import androidx.room.Transactor as PooledConnection
import kotlin.jvm.internal.Ref

internal class UseConnectionWithPermitCoroutine(
    private val block: suspend (Connection) -> Any?,
    private val connectionRef: Ref.ObjectRef<PooledConnection>,
) {
    suspend fun run(): Any? {
        return block(connectionRef.element)
    }
}
