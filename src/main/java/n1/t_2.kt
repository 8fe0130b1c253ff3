/*
 * Unwraps each incoming value for the wrapped collector c: for b_2 its a is emitted, for k_2 and
 * i_2 their a is thrown, and for h0_2 an IllegalStateException is raised.
 */
package n1

import kotlinx.coroutines.flow.FlowCollector

internal class t_2(val c: FlowCollector<Any?>) : FlowCollector<g0_2> {
    override suspend fun emit(value: g0_2) {
        when (value) {
            is b_2 -> c.emit(value.a)
            is k_2 -> throw value.a
            is i_2 -> throw value.a
            is h0_2 -> error(
                "This is a bug in DataStore. Please file a bug at: " +
                    "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
        }
    }
}
