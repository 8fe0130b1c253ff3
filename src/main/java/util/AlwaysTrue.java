package util;

import kotlin.jvm.functions.Function0;

/**
 * The enabled predicate of rows that are always shown.
 */
public final class AlwaysTrue implements Function0<Boolean> {
    public final int kind;

    public AlwaysTrue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean invoke() {
        return Boolean.TRUE;
    }
}
