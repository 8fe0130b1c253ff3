/*
 * Calls the stored block with the stored connection and returns whatever the block returns.
 */
package app.room

import androidx.room.Transactor as Connection
import androidx.room.Transactor as PooledConnection

internal class UseConnectionCoroutine(
    private val block: suspend (Connection) -> Any?,
    private val connection: PooledConnection,
) {
    suspend fun run(): Any? {
        return block(connection)
    }
}
