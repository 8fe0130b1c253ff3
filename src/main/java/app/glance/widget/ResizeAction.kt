/*
 * Hands the stored options Bundle, wrapped by g_2.b_2, to session.i; only session and that Bundle
 * are read.
 */
package app.glance.widget

import android.os.Bundle
import app.glance.widget.g_2
import j2.w_2

internal class ResizeAction(private val options: Bundle) : suspend (w_2, g_2, Boolean) -> Unit {

    override suspend fun invoke(
        target: w_2,
        session: g_2,
        flag: Boolean
    ) {
        session.i(g_2.b_2(options))
    }
}
