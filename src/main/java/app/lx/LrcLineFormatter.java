/*
 * Regex replacement function that turns a millisecond capture into a bracketed timestamp. Its
 * counter and both lists are shared with whoever built it. Each match formats the time and
 * prefixes the same tag to the entry at the counter's position in lines and in translatedLines. It
 * then advances the counter once, so successive matches walk both lists in step.
 */
package app.lx;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Ref.IntRef;

public final class LrcLineFormatter implements kotlin.jvm.functions.Function1 {
    public final IntRef counter;
    public final ArrayList lines;
    public final ArrayList translatedLines;
    public LrcLineFormatter(IntRef counter, ArrayList lines, ArrayList translatedLines) {
            this.counter = counter;
            this.lines = lines;
            this.translatedLines = translatedLines;
        }
    @Override
public final Object invoke(Object p1) {
    kotlin.text.MatchResult it = (kotlin.text.MatchResult) p1;
    Long ms = kotlin.text.StringsKt.toLongOrNull((String) it.getGroupValues().get(1));
    // A capture that is not a whole number is treated as 0 ms.
    long msecs = ms == null ? 0 : ms;
    // E.g. 83456 ms gives m = 1, s = 23 and ms2 = 456.
    long m = msecs / 1000 / 60;
    long s = msecs / 1000 % 60;
    long ms2 = msecs % 1000;
    String timestamp = String.format("", Arrays.copyOf(new Object[]{m, s, ms2},3));
    // A counter past the end of a list leaves that list alone, but the counter still advances and
    // the tag is still returned.
    if (counter.element < lines.size()) {
        lines.set(counter.element, "[" + timestamp + "]" + lines.get(counter.element));
    }
    if (counter.element < translatedLines.size()) {
        translatedLines.set(counter.element, "[" + timestamp + "]" + translatedLines.get(counter.element));
    }
    counter.element++; return "[" + timestamp + "]";
} }
