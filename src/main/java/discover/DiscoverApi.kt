package discover

import app.core.JsonHelper
import app.gson.GsonConverterFactory
import app.model.playlist.PlaylistDetailData
import app.model.playlist.SongListData
import app.net.HttpClientHolder
import app.net.NetResult
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The NetEase music API: playlist details and songs, song play urls and lyrics.
 */
interface DiscoverApi {
    @GET("playlist/detail")
    suspend fun fetchDetail(@Query("id") id: Long): PlaylistDetailData

    @GET("playlist/track/all")
    suspend fun fetchSongs(
        @Query("id") id: Long,
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("timestamp") timestamp: Long? = null
    ): SongListData

    @GET("song/url/v1")
    suspend fun getSongUrl(@Query("id") id: Long, @Query("level") level: String): NetResult<List<SongUrlData>>

    @GET("lyric")
    suspend fun fetchLrc(@Query("id") id: Long): Response<LrcData>

    companion object {
        /** The system property that points the API at another server (tests and local runs). */
        const val BASE_PROPERTY = "music.api.base"

        /** Where the API server answers when [BASE_PROPERTY] is not set; the real address was not recovered. */
        const val BASE_URL = "https://music-api.example/"

        private var api: DiscoverApi? = null
        private var apiBase: String? = null

        /** The API at the current base (the [BASE_PROPERTY] setting when set, else [BASE_URL]). */
        @JvmStatic
        fun api(): DiscoverApi = synchronized(this) {
            val base = System.getProperty(BASE_PROPERTY)?.let { if (it.endsWith("/")) it else "$it/" } ?: BASE_URL
            if (api == null || apiBase != base) {
                api = Retrofit.Builder()
                    .baseUrl(base)
                    .client(HttpClientHolder.client)
                    .addConverterFactory(GsonConverterFactory(JsonHelper.getGson()))
                    .build()
                    .create(DiscoverApi::class.java)
                apiBase = base
            }
            api!!
        }
    }
}
