/*
 * Replacement function for regex matches that wraps capture group 1 in square brackets, e.g. a
 * group of "12" becomes "[12]".
 */
package app.lx;

public final class BracketFormatter implements kotlin.jvm.functions.Function1 {
    @Override
public final Object invoke(Object p1) {
        kotlin.text.MatchResult it = (kotlin.text.MatchResult) p1;
return "[" + it.getGroupValues().get(1) + "]"; } }
