/*
 * Runs the given transform on the current preferences, then freezes the result against further
 * changes; the cast throws if the transform returns anything but MutablePreferences.
 */
package q1

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class b_2(
    private val transform: suspend (Preferences) -> Preferences
) {
    suspend operator fun invoke(current: Preferences): Preferences {
        val result = transform(current)
        (result as MutablePreferences).frozen.set(true)
        return result
    }
}
