package playlist

import flowutil.runAndCollect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TitleInitJob(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the fragment starts it in: launched in the fragment's lifecycle scope. */
    constructor(fragment: HomeFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // The title shows the tag count; it is skipped while titleView is null.
        fragment.viewModel.tags.runAndCollect { list ->
            fragment.titleView?.text = "${list.size} 个"
        }
    }
}
