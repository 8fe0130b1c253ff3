package app.di;

import android.content.Context;
import android.content.Intent;

import me.brinobex.music.common.MusicFragmentContainerActivity;

/**
 * The argument must be a Context; each call returns a new Intent with no extras.
 */
public final class IntentProvider implements vb.l_2 {
    @Override
    public Object b(Object context) {
        Context ctx = (Context) context;

        return new Intent(ctx, MusicFragmentContainerActivity.class);
    }
}
