/*
 * Finds the list array inside plugin responses of varied shapes. asSongArray accepts an array as
 * is, and parses a non-blank string first as an array, then as an object. Objects go to
 * findNestedSongArray, which searches LIST_KEYS breadth-first: direct arrays before nested
 * objects. Anything else gives null.
 */
package app.plugin;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.text.StringsKt;

import java.util.List;

/** Extraction of a list array from varied plugin response shapes. */
public final class SongListFinder {

    /** The array inside {@code result} — the result itself, a JSON string, or a nested list. */
    public static JSONArray asSongArray(Object result) {
        if (result instanceof JSONArray) return (JSONArray) result;
        if (result instanceof JSONObject) return findNestedSongArray((JSONObject) result);
        if (result instanceof String) {
            // Blank or whitespace-only text gives null without trying to parse.
            String text = StringsKt.isBlank((String) result) ? null : (String) result;
            if (text != null) {
                Object parsedArray;
                try {
                    parsedArray = new JSONArray(text);
                } catch (Throwable e) {
                    // A parse failure just means "not this shape"; it becomes null below and the
                    // next shape is tried.
                    parsedArray = new Result.Failure(e);
                }
                var array = parsedArray instanceof Result.Failure ? null : (JSONArray) parsedArray;
                if (array == null) {
                    Object parsedObject;
                    try {
                        parsedObject = new JSONObject(text);
                    } catch (Throwable e) {
                        parsedObject = new Result.Failure(e);
                    }
                    var object = parsedObject instanceof Result.Failure ? null : (JSONObject) parsedObject;
                    // "{\"data\":{\"list\":[1]}}" is not an array, so it parses as an object and
                    // the nested search returns [1].
                    return object != null ? findNestedSongArray(object) : null;
                }
                return array;
            }
            return null;
        }
        // Numbers, booleans, null and other types give null.
        return null;
    }

    /** First non-empty array under a known list key, else the first found in a nested object under those keys. */
    public static JSONArray findNestedSongArray(JSONObject obj) {
        for (var key : LIST_KEYS) {
            var element = obj.opt(key);
            var arr = (element instanceof JSONArray) ? (JSONArray) element : null;
            // Empty arrays are skipped: {"songs":[],"tracks":[x]} yields the tracks array.
            if (arr != null && arr.length() > 0) return arr;
        }
        // Nesting is followed only after every key fails directly, so in
        // {"data":{"list":[a]},"items":[b]} the shallow items array wins.
        for (var key : LIST_KEYS) {
            var element = obj.opt(key);
            var nested = (element instanceof JSONObject) ? (JSONObject) element : null;
            if (nested == null) continue;
            // Recurses only through objects under list keys; with no array anywhere the result is
            // null.
            var fromNested = findNestedSongArray(nested);
            if (fromNested != null) return fromNested;
        }
        return null;
    }

    /**
     * Order sets priority: earlier keys win when several hold non-empty arrays, e.g. musicList
     * before data.
     */
    public static final List<String> LIST_KEYS = CollectionsKt.listOf(
            "musicList", "musiclist", "songList", "songlist", "song_list", "songs",
            "tracks", "dataList", "list", "items", "data", "resData",
            "sheetList", "sheetlist", "playlists", "playlist");
}
