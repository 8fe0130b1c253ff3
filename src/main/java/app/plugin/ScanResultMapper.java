/*
 * Single function object with two behaviours picked by mode: mode 0 reports scan progress, and any
 * other mode turns a regex match into a lyric line.
 */
package app.plugin;

import app.lyric.LyricContent;
import kotlin.Unit;
import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ScanResultMapper implements Function1 {
    public final int mode;

    public ScanResultMapper(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                String level = (String) obj;
                // Checking the shared cancel flag before each progress update lets a cancel
                // request stop the scan by throwing out of this callback.
                if (PluginScanHub.cancelRequested.get()) {
                    throw new CancellationException("扫描已取消");
                }
                PluginScanHub._progressState.setValue(level);
                return Unit.INSTANCE;
            default:
                kotlin.text.MatchResult m = (kotlin.text.MatchResult) obj;
                String s = (String) m.a().get(1);
                long j = 0;
                // Non-numeric text in either position becomes 0; for example "12" gives 12 and ""
                // gives 0.
                Long longOrNull = StringsKt.toLongOrNull(s);
                long longValue = longOrNull != null ? longOrNull.longValue() : 0L;
                String s2 = (String) m.a().get(2);
                Long longOrNull2 = StringsKt.toLongOrNull(s2);
                if (longOrNull2 != null) {
                    j = longOrNull2.longValue();
                }
                return new LyricContent.Line(m.b().c, m.b().d + 1, longValue, j);
        }
    }
}
