package app.util;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * joinToString transform of SourceSwitchSettings (kind 1): writes a map entry as "key=value".
 */
public final class EntryFormatter implements Function1<Object, CharSequence> {
    public final int kind;

    public EntryFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final CharSequence invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        return entry.getKey() + "=" + entry.getValue();
    }
}
