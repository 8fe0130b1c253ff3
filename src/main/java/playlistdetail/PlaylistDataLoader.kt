/*
 * Shows loading, loads plugin data, then shows content or the error message.
 */
package playlistdetail

internal suspend fun loadData(fragment: PlaylistDetailPage) {
    fragment.showLoading()
    val res = fragment.viewModel.loadPluginData()
    if (res.isSuccess) fragment.showContent() else fragment.showError(res.message)
}
