/*
 * Joins three strings in order, so a null argument appears as "null". onResult only casts its
 * argument to Result.
 */
package util.strings;

import events.LoadSongsContinuation;

import kotlin.Result;

public final class StringConcat implements LoadSongsContinuation.Callback {
    public static final String concat(String a, String b, String c) {
        return a + b + c;
    }

    @Override
    public void onResult(Object result) {
        ((Result) result).getClass();
    }
}
