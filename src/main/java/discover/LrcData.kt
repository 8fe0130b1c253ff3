package discover

import com.google.gson.annotations.SerializedName

/** The lyric API's answer: a code and the LRC text under "lrc". */
data class LrcData(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("lrc")
    val lrc: Lrc? = null
) {
    data class Lrc(
        @SerializedName("lyric")
        val lyric: String? = null
    )

    fun isValid(): Boolean = code == 200 && lrc?.lyric != null

    fun text(): String = lrc?.lyric.orEmpty()
}
