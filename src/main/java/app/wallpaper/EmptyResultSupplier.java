/*
 * No-argument callback that returns Unit for kind 0, and for any other kind returns
 * HashUtils.hashSeed as read at call time.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import search.HashUtils;

public final class EmptyResultSupplier implements Function0 {
    public final int kind;

    public EmptyResultSupplier(int i) {
        kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return HashUtils.hashSeed;
        }
    }
}
