/*
 * Turns one kg song row, a JsonObject, into a LxSourceCatalog.SongInfo. Each audio hash that is
 * present becomes a quality entry with its formatted file size. Names are cleaned, the duration is
 * formatted, and the cover is taken from the nested trans_param object.
 */
package app.lx;

import java.util.ArrayList;
import json.JsonObject;
import kotlin.jvm.functions.Function1;

/** Maps a kg song row to a song entry with its list of available qualities. */
public final class KgSongMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {
        JsonObject j = (JsonObject) o;
        // Any hash that is missing or not a string becomes "", which later keeps that quality out
        // of the list.
        Object hashValue = j.get("hash");
        String hash = hashValue instanceof String ? (String) hashValue : null;
        if (hash == null) {
            hash = "";
        }
        Object hash320Value = j.get("hash_320");
        String hash320 = hash320Value instanceof String ? (String) hash320Value : null;
        if (hash320 == null) {
            hash320 = "";
        }
        Object hashFlacValue = j.get("hash_flac");
        String hashFlac = hashFlacValue instanceof String ? (String) hashFlacValue : null;
        if (hashFlac == null) {
            hashFlac = "";
        }
        Object hashApeValue = j.get("hash_ape");
        String hashApe = hashApeValue instanceof String ? (String) hashApeValue : null;
        if (hashApe == null) {
            hashApe = "";
        }
        double duration = LxSourceCatalog.toDouble(j.get("duration"));
        // trans_param may be absent; the cover then falls back to "" before formatCover runs.
        JsonObject transParam = LxHostHttp.optObject(j, "trans_param");
        Object coverValue = transParam != null ? transParam.get("union_cover") : null;
        String cover = coverValue instanceof String ? (String) coverValue : null;
        if (cover == null) {
            cover = "";
        }
        ArrayList<LxSourceCatalog.QualityInfo> qualities = new ArrayList<>();
        JsonObject qualityMap = new JsonObject();
        // Qualities are added in a fixed order, lowest first, each only when its hash is
        // non-empty. A row with only hash and hash_flac yields the entries 128k and flac, in that
        // order.
        if (hash.length() > 0) {
            LxSourceCatalog.addQuality(qualities, qualityMap, "128k", LxSourceCatalog.formatSize(LxSourceCatalog.toDouble(j.get("filesize"))), hash);
        }
        if (hash320.length() > 0) {
            LxSourceCatalog.addQuality(qualities, qualityMap, "320k", LxSourceCatalog.formatSize(LxSourceCatalog.toDouble(j.get("filesize_320"))), hash320);
        }
        if (hashFlac.length() > 0) {
            LxSourceCatalog.addQuality(qualities, qualityMap, "flac", LxSourceCatalog.formatSize(LxSourceCatalog.toDouble(j.get("filesize_flac"))), hashFlac);
        }
        // The hash_ape/filesize_ape pair is listed under the flac24bit quality name.
        if (hashApe.length() > 0) {
            LxSourceCatalog.addQuality(qualities, qualityMap, "flac24bit", LxSourceCatalog.formatSize(LxSourceCatalog.toDouble(j.get("filesize_ape"))), hashApe);
        }
        Object nameValue = j.get("songname");
        String name = LxSourceCatalog.cleanText(nameValue instanceof String ? (String) nameValue : "");
        Object singerValue = j.get("singername");
        String singer = LxSourceCatalog.cleanText(singerValue instanceof String ? (String) singerValue : "");
        Object albumValue = j.get("album_name");
        String album = LxSourceCatalog.cleanText(albumValue instanceof String ? (String) albumValue : "");
        String albumId = LxSourceCatalog.asString(j.get("album_id"));
        String audioId = LxSourceCatalog.asString(j.get("audio_id"));
        // audio_id is preferred as the song id; songid is used only when audio_id converts to an
        // empty string.
        String songId = audioId.length() == 0 ? LxSourceCatalog.asString(j.get("songid")) : audioId;
        // The raw duration is divided by 1000 before formatting, so a value of 245000 reaches
        // formatDuration as 245.0.
        String interval = LxSourceCatalog.formatDuration(duration / 1000.0);
        String img = LxSourceCatalog.formatCover(cover);
        Object rawSongId = j.get("songid");
        // The plain 128k hash also goes into its own field, and songid is passed unconverted next
        // to the string songId.
        return new LxSourceCatalog.SongInfo(name, singer, album, albumId, songId, "kg", interval, img, hash, null, rawSongId, null, null, qualities, qualityMap);
    }
}
