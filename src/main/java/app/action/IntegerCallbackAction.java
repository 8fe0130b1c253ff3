/*
 * Turns a one-argument callback into a no-argument Function0 by fixing the integer at
 * construction. Each invoke boxes value, passes it to callback and returns Unit.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

/**
 * 以固定整数参数调用回调的包装
 *
 * @param callback 关联的整数回调
 * @param value    传递的整数值
 */
public final class IntegerCallbackAction implements Function0 {
    public final Function1 callback;
    public final int value;

    public IntegerCallbackAction(Function1 callback, int value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The callback's own return value is dropped.
        this.callback.invoke(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
