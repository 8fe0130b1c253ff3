/*
 * Pushes each tag list from the home view model into the fragment's adapter and scrolls the tag
 * list to the currently selected tag.
 */
package playlist

import flowutil.runAndCollect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TagInitJob(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the fragment starts it in: launched in the fragment's lifecycle scope. */
    constructor(fragment: HomeFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.viewModel.tags.runAndCollect { list ->
            fragment.adapter.submitList(list)
            val index = list.indexOf(fragment.viewModel.selectedTag.value)
            // indexOf gives -1 when the selected tag is absent, and position 0 is already at the
            // start, so only later positions scroll.
            if (index > 0) {
                fragment.binding.tagList.scrollToPosition(index)
            }
        }
    }
}
