package discover

/** Data access for the discover screens; the lyric of a song comes from DiscoverApi. */
class DiscoverRepository private constructor() {

    /** The lyric answer of a song: the HTTP code and the body (an empty, invalid LrcData when absent). */
    class LrcResponse(private val code: Int, private val body: LrcData) {
        fun code(): Int = code

        fun body(): LrcData = body
    }

    suspend fun fetchLrc(songId: Long): LrcResponse {
        val response = DiscoverApi.api().fetchLrc(songId)
        return LrcResponse(response.code(), response.body() ?: LrcData())
    }

    companion object {
        @JvmStatic
        val instance: DiscoverRepository by lazy { DiscoverRepository() }
    }
}
