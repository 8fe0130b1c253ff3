/*
 * Creates a new object on each call, chosen by kind. 0 gives a new ListAdapter; any other value
 * gives an OkHttpClient with 10-second connect, read and whole-call timeouts that retries on
 * connection failure.
 */
package app.plugin.ui;

import okhttp3.OkHttpClient;
import binding.ListAdapter;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;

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
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(10L, TimeUnit.SECONDS);
                builder.readTimeout(10L, TimeUnit.SECONDS);

                TimeUnit unit = TimeUnit.SECONDS;
                unit.getClass();
                // callTimeout limits the entire call, including redirects and retries, on top of
                // the separate connect and read limits.
                builder.callTimeout(10L, unit);
                builder.retryOnConnectionFailure(true);
                return builder.build();
        }
    }
}
