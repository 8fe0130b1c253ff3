package app.lx;

import java.util.ArrayList;
import java.util.Arrays;
import wb.r_2;

public final class LrcLineFormatter implements vb.l_2 {
    public final r_2 counter;
    public final ArrayList lines;
    public final ArrayList translatedLines;
    public LrcLineFormatter(r_2 counter, ArrayList lines, ArrayList translatedLines) {
            this.counter = counter;
            this.lines = lines;
            this.translatedLines = translatedLines;
        }
    @Override
public final Object b(Object p1) {
    ec.e_2 it = (ec.e_2) p1;
    Long ms = ec.r_2.n((String) it.a().get(1));
    long msecs = ms == null ? 0 : ms;
    long m = msecs / 1000 / 60;
    long s = msecs / 1000 % 60;
    long ms2 = msecs % 1000;
    String timestamp = String.format("", Arrays.copyOf(new Object[]{m, s, ms2},3));
    if (counter.c < lines.size()) {
        lines.set(counter.c, "[" + timestamp + "]" + lines.get(counter.c));
    }
    if (counter.c < translatedLines.size()) {
        translatedLines.set(counter.c, "[" + timestamp + "]" + translatedLines.get(counter.c));
    }
    counter.c++; return "[" + timestamp + "]";
} }
