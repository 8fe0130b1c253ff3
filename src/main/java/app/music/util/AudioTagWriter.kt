package app.music.util

import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.Tag
import org.jaudiotagger.tag.TagOptionSingleton
import org.jaudiotagger.tag.id3.valuepair.ImageFormats
import org.jaudiotagger.tag.images.ArtworkFactory
import org.jaudiotagger.tag.reference.PictureTypes

/** Writes song tags (title, artist, album, lyrics, cover) into downloaded audio files through jaudiotagger. */
object AudioTagWriter {
    private var ready = false

    /** Sets jaudiotagger up for Android once; false when it cannot start, and tags are then skipped. */
    @JvmStatic
    fun initTagger(): Boolean {
        if (!ready) {
            ready = runCatching { TagOptionSingleton.getInstance().isAndroid = true }.isSuccess
        }
        return ready
    }

    /** Sets one text field; a value the format refuses leaves the field as it was. */
    @JvmStatic
    fun setTagFieldSafely(tag: Tag, key: FieldKey, value: String) {
        runCatching { tag.setField(key, value) }
    }

    /** Replaces the embedded cover with the given image bytes. */
    @JvmStatic
    fun setArtwork(tag: Tag, image: ByteArray) {
        val artwork = ArtworkFactory.getNew()
        artwork.binaryData = image
        artwork.mimeType = ImageFormats.getMimeTypeForBinarySignature(image)
        artwork.pictureType = PictureTypes.DEFAULT_ID
        tag.deleteArtworkField()
        tag.setField(artwork)
    }
}
