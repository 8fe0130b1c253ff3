/*
 * For each platform index emitted by platformChanges, resets the artist screen for that platform.
 * The chip is selected, the search box is cleared and its hint is set from the chip's label.
 * Artists then load in a separate coroutine on the fragment's lifecycle scope.
 */
package app.discover.artist

import androidx.lifecycle.lifecycleScope
import flowutil.runAndCollect
import kotlinx.coroutines.launch

suspend fun InitPlatformCoroutine(fragment: AllArtistFragment){
                fragment.viewModel.platformChanges.runAndCollect {
                    fragment.chipBar.select(it)
                    fragment.binding.searchBox.setText("")

                    fragment.binding.searchBox.setHint(
                        "搜索${fragment.chipBar.labels[it]}歌手",
                    )

                    // The load is launched apart from the collector so collection is not held up
                    // by the load. Each platform change starts its own load.
                    fragment.lifecycleScope.launch {
                        fragment.showLoading()

                        // Load the artists for the platform key of the currently selected chip
                        val r = fragment.viewModel.loadArtists(
                            fragment.chipBar.keys[fragment.viewModel.selectedPlatform.value],
                        )

                        // Null data counts as empty, so the title shows 0 and the empty view
                        // receives r.message.
                        val items = r.data ?: emptyList()

                        fragment.titleView?.text =
                            "${items.size} 位"

                        if (items.isEmpty()) {
                            fragment.showEmpty(r.message)
                        } else {
                            fragment.updateResults()
                            fragment.showContent()
                        }
                    }
                }
            }
