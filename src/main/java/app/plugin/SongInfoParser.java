/*
 * A Function1 with two modes fixed at construction. Mode 0 parses share text: it finds the first
 * http(s) link, removes it, and trims the separators and leading digits. It then splits the rest
 * on ASCII or full-width bars and returns a ParsedSongInfo with the first piece as title, the rest
 * as artist and the link as album. Without a link it returns null. Any other mode wraps the input
 * as a JSON id object.
 */
package app.plugin;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class SongInfoParser implements Function1 {
    public final int mode;

    public SongInfoParser(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        String input = (String) obj;
        switch (mode) {
            case 0: {
                int i = 0;
                // Only the first link is used; later links stay in the text that gets split.
                MatchResult match = PluginPatterns.URL_PATTERN.find(input, 0);
                if (match != null) {
                    String urlRaw = StringsKt.trim(match.getValue()).toString();
                    if (urlRaw != null) {
                        String primaryTitle = "";
                        // 去掉链接后按分隔符切分剩余文本，并剥离首尾的数字与标点
                        Iterable segments = StringsKt.split(StringsKt.trimStart(StringsKt.trim(StringsKt.replace(input, urlRaw, "", false), ':', '\uff1a', '|',
                                '\uff5c', '-', ' ', '.'), '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                                '\uff1a', ':', ' ', '-', '.'), new char[]{'\uff5c', '|'}, false, 0);
                        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(segments, 10));
                        for (String segment : (Iterable<String>) segments) {
                            result.add(StringsKt.trim(segment).toString());
                        }
                        ArrayList candidates = new ArrayList<>();
                        int size = result.size();
                        while (i < size) {
                            Object element = result.get(i);
                            i++;
                            // Pieces that are empty after trimming are dropped, so "A || B" yields
                            // two candidates.
                            if (((String) element).length() > 0) {
                                candidates.add(element);
                            }
                        }
                        String first = (String) CollectionsKt.firstOrNull(candidates);
                        if (first != null) {
                            primaryTitle = first;
                        }
                        String title = StringsKt.isBlank(primaryTitle) ? StringsKt.substringAfterLast(urlRaw, '/', urlRaw) : primaryTitle;
                        // Candidates after the first are joined with " · " and a limit of -1, so
                        // none are cut; for example, A, B, C gives artist "B · C".
                        String primaryArtist = CollectionsKt.joinToString(CollectionsKt.drop(candidates, 1), " \u00b7 ", "", "", -1, "...", null);
                        // A blank artist falls back to the whole link.
                        String artist = StringsKt.isBlank(primaryArtist) ? urlRaw : primaryArtist;
                        return new PluginPatterns.ParsedSongInfo(title, artist, urlRaw);
                    }
                }
                return null;
            }
            default:
                // The input is inserted without quotes or escaping; 42 gives {"id":42}, and text
                // input is inserted unquoted.
                return "{\"id\":" + input + "}";
        }
    }
}
