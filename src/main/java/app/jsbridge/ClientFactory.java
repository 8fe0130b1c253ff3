/*
 * Builds one of two objects on demand, chosen by the kind fixed at construction. Kind 0 yields a
 * new OkHttpClient with connect, read and write timeouts, connection retry and redirect following.
 * Any other kind yields a new, empty ListAdapter.
 */
package app.jsbridge;

import java.util.concurrent.TimeUnit;

import binding.ListAdapter;

import kotlin.jvm.functions.Function0;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class ClientFactory implements Function0 {
   public final int kind;

   public ClientFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.kind) {
         case 0:
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(15L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            TimeUnit unit = TimeUnit.SECONDS;
            builder.writeTimeout(30L, unit);
            builder.retryOnConnectionFailure(true);
            builder.followRedirects(true);
            builder.followSslRedirects(true);
            Dispatcher pool = new Dispatcher();

            // Caps the number of requests this client runs at once at 24. Calls beyond that wait
            // in the dispatcher's queue.
            synchronized (pool) {
               pool.setMaxRequests(24);
            }

            builder.dispatcher(pool);
            // Each invocation builds a separate client with its own dispatcher, so the cap of 24
            // applies per returned client.
            result = new OkHttpClient(builder);

            break;
         default:
            result = new ListAdapter<>();
      }

      return result;
   }
}
