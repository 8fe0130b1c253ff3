/*
 * Keeps the home fragment's chip bar and view pager in step with the view model's platform flow,
 * and uses each platform id directly as the pager page index.
 */
package playlist

import flowutil.runAndCollect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PlatformInitJob(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the fragment starts it in: launched in the fragment's lifecycle scope. */
    constructor(fragment: HomeFragment, completion: Continuation<*>?) : this(fragment)

    /**
     * Ignores the scope and delegates to the no-argument invoke, so both call forms run the same
     * collection.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.viewModel.platforms.runAndCollect { platformId ->
            fragment.chipBar.select(platformId)
            // The guard skips setCurrentItem when the pager is already on that page; false
            // switches pages without a smooth-scroll animation.
            if (fragment.binding.viewPager.currentItem != platformId) {
                fragment.binding.viewPager.setCurrentItem(platformId, false)
            }
        }
    }
}
