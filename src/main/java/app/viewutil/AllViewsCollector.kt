/*
 * Yields a view and then all its descendants, depth first with each parent before its children,
 * into a sequence builder.
 */
package app.viewutil

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.sequences.SequenceScope

class AllViewsCollector(private val view: View) {
    suspend fun SequenceScope<View>.collect() {
        yield(view)
        if (view is ViewGroup) {
            for (child in view.children) {
                with(AllViewsCollector(child)) { collect() }
            }
        }
    }
}
