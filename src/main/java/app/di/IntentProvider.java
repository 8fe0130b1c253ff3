/*
 * Maps a Context argument to an Intent that opens MusicFragmentContainerActivity; any non-Context
 * argument makes the cast throw ClassCastException.
 */
package app.di;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function1;

import me.brinobex.music.common.MusicFragmentContainerActivity;

public final class IntentProvider implements Function1<Object, Object> {
    @Override
    public Object invoke(Object context) {
        Context ctx = (Context) context;

        return new Intent(ctx, MusicFragmentContainerActivity.class);
    }
}
