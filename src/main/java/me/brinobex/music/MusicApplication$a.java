package me.brinobex.music;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The application's small callbacks; kind 1 is what the common library calls when the server says
 * a login is no longer valid. The app keeps its account outside that library, so there is nothing
 * to drop.
 */
public final class MusicApplication$a implements Function0<Unit> {
    public MusicApplication$a(int kind, Object target) {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
