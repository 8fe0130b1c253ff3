/*
 * Runs an update under mutex a against the value held in c, refusing calls once flag b is set.
 */
package n1

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class y_2<T>(
    val a: Mutex,
    val b: Ref.BooleanRef,
    val c: Ref.ObjectRef<T>,
    val d: p_2<T>
) : j_2<T> {
    override suspend fun a(update: suspend (T) -> T): T {
        // Holding the lock across update serializes concurrent callers, so each one sees the
        // previous caller's result.
        return a.withLock {
            // throw if initialization is complete
            if (b.element) {
                throw IllegalStateException("InitializerApi.updateData should not be" +
                    " called after initialization is complete.")
            }
            val curData = c.element
            val newData = update(curData)
            // Only a value unequal by equals is passed to d.k and stored; if d.k throws, c keeps
            // the old value.
            if (newData != c.element) {
                d.k(newData)
                c.element = newData
            }
            c.element
        }
    }
}
