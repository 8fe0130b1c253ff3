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
        /** Where the API server answers. */
        const val BASE_URL = "https://music-api.example/"

        private val api: DiscoverApi by lazy {
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(HttpClientHolder.client)
                .addConverterFactory(GsonConverterFactory(JsonHelper.getGson()))
                .build()
                .create(DiscoverApi::class.java)
        }

        @JvmStatic
        fun api(): DiscoverApi = api
    }
}
