package app.room

internal class UseConnectionCoroutine(
    private val block: suspend (Connection) -> Any?,
    private val connection: PooledConnection,
) {
    suspend fun run(): Any? {
        // The connection is fixed at construction; block receives it unchanged.
        return block(connection)
    }
}
