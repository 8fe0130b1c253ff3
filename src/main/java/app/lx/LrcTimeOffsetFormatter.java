/*
 * Builds a "<first,second>" tag from the first entry of its argument's a() list.
 * LyricParser.timeTagRegex is matched there, and two values are read from the match, each 0 when
 * null. offsetMs is then subtracted from the first, never going below 0.
 */
package app.lx;

import kotlin.jvm.functions.Function1;

public final class LrcTimeOffsetFormatter implements Function1 {
    public final long offsetMs;
    public LrcTimeOffsetFormatter(long offsetMs) { this.offsetMs = offsetMs; }
    @Override
public final Object invoke(Object p1) {
        ec.e_2 it = (ec.e_2) p1;
        ec.f_2 lineMatch = LyricParser.timeTagRegex.b((CharSequence) it.a().get(0), 0);
        // No time tag in that text means this call yields null.
        if (lineMatch == null) return null;
        long mm = ec.r_2.n((String) lineMatch.a().get(1)) == null ? 0 : ec.r_2.n((String) lineMatch.a().get(1));
        long ss = ec.r_2.n((String) lineMatch.a().get(2)) == null ? 0 : ec.r_2.n((String) lineMatch.a().get(2));
        // E.g. first 1200, offset 300 and second 5 give "<900,5>"; a first of 200 gives "<0,5>".
        return "<" + java.lang.Math.max(mm - offsetMs, 0) + "," + ss + ">";
    } }
