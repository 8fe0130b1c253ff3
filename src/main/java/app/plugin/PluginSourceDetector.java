/*
 * Classifies plugin script text by pattern matching and reads its declared metadata.
 * detectSourceType runs three tests in a fixed order: the CommonJS check, the anime tag, then the
 * lx markers, with "musicfree" as the fallback. Separate helpers parse header comment tags and the
 * userVariables array, using firstNonBlankValue to read the first usable key among alternatives.
 * sha256Hex gives a lowercase hex digest of the content.
 */
package app.plugin;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Detects a plugin script's source type from its content and reads the
 * metadata it declares.
 */
public final class PluginSourceDetector {

    /** Returns "anime", "lx", or "musicfree" based on the script's actual content. */
    public static String detectSourceType(String scriptContent) {
        String normalized = StringsKt.trim(scriptContent).toString();
        // This runs first, so a script with CommonJS signals is "musicfree" even if it also
        // carries lx markers.
        if (looksLikeCommonJsPlugin(normalized)) return "musicfree";
        // Needs animemusic/1 quoted with single or double quotes; a bare occurrence does not
        // count.
        if (Pattern.compile("[\"']animemusic/1[\"']").matcher(normalized).find()) return "anime";
        // Text that matches nothing, including an empty script, ends as "musicfree".
        return matchesLxScript(normalized) ? "lx" : "musicfree";
    }

    /** First trimmed value among the given keys that is neither empty nor "null". */
    public static String firstNonBlankValue(JSONObject root, String... keys) {
        for (var key : keys) {
            var element = root.opt(key);
            // opt returns JSONObject.NULL for an explicit null, whose text is "null", hence the
            // string check below; numbers turn into their text, so {"id":5} gives "5".
            var value = element != null ? StringsKt.trim(element.toString()).toString() : null;
            // Keys are tried in the order given: with keys key, name and the input {"key":"
            // ","name":" vol "}, the result is "vol".
            if (value != null && value.length() > 0 && !value.equals("null")) return value;
        }
        return null;
    }

    /** True when {@code content} looks like an lx/LX-Music-Desktop source script. */
    public static boolean matchesLxScript(String content) {
        // Any single plain marker is enough.
        for (Regex marker : LX_MARKERS) {
            if (marker.containsMatchIn(content)) return true;
        }
        // The plain word globalThis (case-sensitive) opens the stricter check; without it and
        // without a plain marker the answer is false.
        if (StringsKt.contains(content, "globalThis", false)) {
            // every escaped marker has to be present
            for (Regex marker : GLOBAL_LX_MARKERS) {
                if (!marker.containsMatchIn(content)) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * CommonJS-style musicfree plugin: {@code module.exports} plus a platform or search signal,
     * or both of those signals.
     */
    public static boolean looksLikeCommonJsPlugin(String content) {
        // Export signal: module.exports followed by "." or "=", or exports.default assigned.
        boolean hasModuleExports = Pattern.compile("\\bmodule\\.exports\\s*[.=]").matcher(content).find()
                || Pattern.compile("\\bexports\\s*\\.\\s*default\\s*=").matcher(content).find();
        // platform or platforms as an assigned or keyed name, or as a quoted string.
        boolean hasPlatformHint = Pattern.compile("\\bplatforms?\\b\\s*[=:]").matcher(content).find()
                || Pattern.compile("[\"']platforms?[\"']").matcher(content).find();
        boolean hasSearchHint = Pattern.compile("\\bsearch\\b\\s*[=:(]").matcher(content).find()
                || Pattern.compile("\\.\\s*search\\s*=\\s*(async\\s+)?\\(").matcher(content).find();
        // Two of the three signals are needed: exports plus platform or search, or platform plus
        // search without exports. module.exports alone is false.
        return (hasModuleExports && (hasPlatformHint || hasSearchHint))
                || (hasPlatformHint && hasSearchHint);
    }

    /** Parses the {@code @key value} tags from a script's leading block comment. */
    public static Map<String, String> parseHeaderTags(String content) {
        Pattern headerPattern = Pattern.compile("^/\\*[\\s\\S]+?\\*/");
        Pattern header = Pattern.compile("^\\s?\\*\\s?@(\\w+)\\s(.+)$");
        Pattern splitLines = Pattern.compile("\\r?\\n");
        String trimmed = StringsKt.trim(content).toString();
        MatchResult matched = new Regex(headerPattern).find(trimmed, 0);
        if (matched == null) return MapsKt.emptyMap();
        var out = new LinkedHashMap<String, String>();
        var lines = splitLines.split(matched.getValue());
        for (var line : lines) {
            MatchResult m = new Regex(header).find(line, 0);
            if (m == null) continue;
            // A repeated tag keeps its first position in the map but takes the later value.
            out.put(m.getGroupValues().get(1), StringsKt.trim(m.getGroupValues().get(2)).toString());
        }
        return out;
    }

    /** Parses a source's declared {@code userVariables}. */
    public static List<PluginUserVar> parseUserVariables(JSONObject pt) {
        var arr = pt.opt("userVariables");
        var userVariables = (arr instanceof JSONArray) ? (JSONArray) arr : null;
        // A missing or non-array userVariables gives an empty list, not an error.
        if (userVariables == null) return CollectionsKt.emptyList();

        var out = new ArrayList<PluginUserVar>();
        for (var i : RangesKt.until(0, userVariables.length())) {
            var entry = userVariables.optJSONObject(i);
            PluginUserVar userVar = null;
            if (entry != null) {
                // Entries that are not objects, or have no usable key, name or id, are dropped.
                var key = firstNonBlankValue(entry, "key", "name", "id");
                if (key != null) {
                    var optionsArr = entry.opt("options");
                    var optionsArray = (optionsArr instanceof JSONArray) ? (JSONArray) optionsArr : null;
                    List<PluginUserVarOption> options = null;
                    if (optionsArray != null) {
                        var opts = new ArrayList<PluginUserVarOption>();
                        for (var j : RangesKt.until(0, optionsArray.length())) {
                            var optionEntryEl = optionsArray.optJSONObject(j);
                            PluginUserVarOption option;
                            if (optionEntryEl != null) {
                                var optionEntry = optionEntryEl;
                                // An option with no usable value is dropped; its label falls back
                                // to title, then to the value itself.
                                var optionValue = firstNonBlankValue(optionEntry, "value");
                                var optionLabel = optionValue != null
                                        ? firstNonBlankValue(optionEntry, "label", "title")
                                        : null;
                                option = (optionValue != null)
                                        ? new PluginUserVarOption(optionLabel != null ? optionLabel : optionValue, optionValue)
                                        : null;
                            } else {
                                option = null;
                            }
                            if (option != null) opts.add(option);
                        }
                        options = opts;
                    }
                    var typeRaw = firstNonBlankValue(entry, "type", "inputType");
                    var resolvedType = typeRaw != null ? typeRaw : "text";
                    // Only "select" and "password" are kept; any other or missing type becomes
                    // "text".
                    String resolvedTypeOrText = (resolvedType.equals("select") || resolvedType.equals("password"))
                            ? resolvedType : "text";

                    var title = firstNonBlankValue(entry, "title", "label");
                    // Note that "value" is also read as a default, after defaultValue and default;
                    // with none of them the default is "".
                    String defaultValue = firstNonBlankValue(entry, "defaultValue", "default", "value");
                    List<PluginUserVarOption> optionsResolved = options != null ? options : CollectionsKt.emptyList();
                    // optBoolean gives false when required is absent or not a boolean.
                    var required = entry.optBoolean("required");
                    userVar = new PluginUserVar(key, title != null ? title : key, resolvedTypeOrText,
                            defaultValue != null ? defaultValue : "", optionsResolved, required);
                }
            }
            if (userVar != null) out.add(userVar);
        }
        return out;
    }

    public static String sha256Hex(String content) {
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            // Hashes the UTF-8 bytes, so the same text always gives the same digest.
            byte[] digest = instance.digest(content.getBytes(Charsets.UTF_8));
            // bytes joined as two-digit lowercase hex, no separator
            StringBuilder builder = new StringBuilder();
            builder.append("");
            int count = 0;
            for (byte b : digest) {
                if (++count > 1) {
                    builder.append("");
                }
                // "%02x" on a Byte formats negatives as unsigned, so -1 becomes "ff" and 10
                // becomes "0a"; the 32 digest bytes give 64 characters.
                builder.append(String.format("%02x", Byte.valueOf(b)));
            }
            builder.append("");
            return builder.toString();
        } catch (Throwable thrown) {
            // Any failure, such as a missing SHA-256 provider, propagates unchanged instead of
            // being wrapped.
            throw rethrow(thrown);
        }
    }

    /** Rethrows {@code thrown} without wrapping, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so checked throwables pass without
        // a throws clause. The RuntimeException return type only lets callers write throw
        // rethrow(e); the method never returns.
        throw (T) thrown;
    }

    /** lx/LX Music Desktop marker patterns (unicode-escaped variants included). */
    public static final List<Regex> LX_MARKERS = CollectionsKt.listOf(
            new Regex("\\blx\\s*\\.\\s*(on|send)\\s*\\(\""),
            new Regex("EVENT_NAMES\\s*\\.\\s*request"),
            new Regex("globalThis\\s*\\[\\s*['\"]lx['\"]\\s*]"),
            new Regex("globalThis\\s*\\.\\s*lx\\b"),
            new Regex("SERVER_SCRIPT_CONFIG"),
            new Regex("\\\\u0053\\\\u0043\\\\u0052\\\\u0049\\\\u0050\\\\u0054\\\\u005f\\\\u004d\\\\u0044\\\\u0035")
    );

    /**
     * Both patterns match a literal backslash-u escape sequence in the script text, not the
     * decoded characters. matchesLxScript consults them only when globalThis appears, and requires
     * both.
     */
    public static final List<Regex> GLOBAL_LX_MARKERS = CollectionsKt.listOf(
            new Regex("\\\\u006c\\\\u0078"),
            new Regex("\\\\u0067\\\\u006c\\\\u006f\\\\u0062\\\\u0061\\\\u006c\\\\u0054\\\\u0068\\\\u0069\\\\u0073")
    );
}
