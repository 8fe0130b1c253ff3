/*
 * Appends two strings to the caller's builder and returns all of its text, earlier contents
 * included. onResult only casts its argument.
 */
package util.strings;

import events.LoadSongsContinuation;

import kotlin.Result;

public final class StringAppender implements LoadSongsContinuation.Callback {
    public static final String appendPair(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    @Override
    public void onResult(Object result) {
        ((Result) result).getClass();
    }
}
