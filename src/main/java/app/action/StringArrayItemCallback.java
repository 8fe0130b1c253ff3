/*
 * Adapts an index-based choice callback to a string-based one: the Integer received picks an entry
 * of options, and that string is forwarded to callback.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 把选中的下标换成数组中对应的字符串，再交给字符串回调
 *
 * @param callback 关联的字符串回调
 * @param options  可选字符串数组
 */
public final class StringArrayItemCallback implements Function1 {
    public final Function1 callback;
    public final String[] options;

    public StringArrayItemCallback(Function1 callback, String[] options) {
        this.callback = callback;
        this.options = options;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a non-null Integer; null or any other type throws here.
        int index = (Integer) o;
        String[] res = this.options;
        // The index must lie in 0..options.length-1; for example, 2 on a two-element array throws
        // ArrayIndexOutOfBoundsException.
        String translated = res[index];
        this.callback.invoke(translated);
        return Unit.INSTANCE;
    }

}
