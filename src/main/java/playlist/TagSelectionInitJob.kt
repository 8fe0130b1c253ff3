package playlist

import flowutil.runAndCollect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TagSelectionInitJob(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the fragment starts it in: launched in the fragment's lifecycle scope. */
    constructor(fragment: HomeFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The emitted value is ignored; each selection change only resubmits the current tagList.
        fragment.viewModel.tagSelection.runAndCollect {
            fragment.adapter.submitList(fragment.viewModel.tagList.value)
        }
    }
}
