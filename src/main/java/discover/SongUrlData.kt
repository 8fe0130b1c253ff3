package discover

import com.google.gson.annotations.SerializedName

/** One entry of the song-url API: the song id and its play url (empty when none is offered). */
data class SongUrlData(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("url")
    val url: String = ""
)
