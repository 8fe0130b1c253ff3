package me.brinobex.music.main.playing;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The bound reference PlayingActivity::showLyrics that PlayingLyricLoader hands each loaded lyric
 * list to (see app.adapter.PlayingActivityBinder).
 */
public final class LyricsSyncTask extends FunctionReferenceImpl implements Function1 {
    public LyricsSyncTask(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object lyrics) {
        ((PlayingActivity) this.receiver).showLyrics((List) lyrics);
        return Unit.INSTANCE;
    }
}
