package me.brinobex.music.main.playing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The bound reference PlayingActivity::setLrcLabel that PlayingLyricLoader hands its status text
 * (loading, empty, failed, or null to clear) to (see app.adapter.PlayingActivityBinder).
 */
public final class TitleSyncTask extends FunctionReferenceImpl implements Function1 {
    public TitleSyncTask(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object label) {
        ((PlayingActivity) this.receiver).setLrcLabel((String) label);
        return Unit.INSTANCE;
    }
}
