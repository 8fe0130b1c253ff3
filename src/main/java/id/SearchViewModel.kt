package id

import androidx.lifecycle.ViewModel
import app.lx.LxArtist
import app.lx.LxArtistSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the all-artists screen: the artists of the selected platform, the keyword they are
 * filtered by, and the index of the selected platform chip.
 */
class SearchViewModel : ViewModel() {
    @JvmField
    var keyword: String = ""

    @JvmField
    var artists: List<LxArtist> = emptyList()

    @JvmField
    val chipSelection: MutableStateFlow<Int> = MutableStateFlow(0)

    /** Loads the first page of artists of [source]; null or empty when the source gives none. */
    suspend fun loadArtists(source: String): List<LxArtist>? =
        LxArtistSource.fetchArtistList(source, 1, PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 100
    }
}
