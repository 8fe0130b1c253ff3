/*
 * Feeds each categories list into albumListAdapter; an empty list sets categoriesView to GONE so
 * it takes no layout space.
 */
package app.home

import android.view.View
import flowutil.runAndCollect

suspend fun HomeFragment.loadCategories() {
    viewModel.categories.runAndCollect {
        albumListAdapter.submitList(it)
        binding.categoriesView.visibility = if (it.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
