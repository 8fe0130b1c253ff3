package app.plugin.ui;

import app.thread.TimeoutUtil;
import binding.ListAdapter;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;

/**
 * kind picks what invoke builds, and each call returns a new instance. 0 gives a ListAdapter. Any
 * other value gives an lf.y_2 with 10L passed to a and b, a 10-second timeout, and f set true.
 */
public final class ClientFactory implements Function0 {
    public final int kind;

    public ClientFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return new ListAdapter<>();
            default:
                lf.y_2.a_2 builder = new lf.y_2.a_2();
                builder.a(10L);
                builder.b(10L);

                TimeUnit unit = TimeUnit.SECONDS;
                unit.getClass();
                builder.A = TimeoutUtil.timeout(10L, unit);
                builder.f = true;
                return new lf.y_2(builder);
        }
    }
}
