/*
 * Passes the stored action string, wrapped by g_2.a_2, to session.i; only session and that string
 * are read.
 */
package app.glance.widget

import app.glance.widget.g_2
import j2.w_2

internal class TriggerAction(private val action: String) : suspend (w_2, g_2, Boolean) -> Unit {

    override suspend fun invoke(
        target: w_2,
        session: g_2,
        flag: Boolean
    ) {
        session.i(g_2.a_2(action))
    }
}
