package app.jsbridge;

import java.util.concurrent.TimeUnit;

import binding.ListAdapter;

/**
 * Kind 0 builds a client from a builder configured with timeouts, three flags and a connection
 * pool. Any other kind returns a new, empty ListAdapter.
 */
public final class ClientFactory implements vb.a_2 {
   public final int kind;

   public ClientFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object a() {
      Object result;
      switch (this.kind) {
         case 0:
            lf.y_2.a_2 builder = new lf.y_2.a_2();
            builder.a(15L);
            builder.b(30L);
            TimeUnit unit = TimeUnit.SECONDS;
            builder.A = mf.m_2.b(30L, unit);
            builder.f = true;
            builder.i = true;
            builder.j = true;
            lf.l_2 pool = new lf.l_2();

            synchronized (pool) {
               pool.a = 24;
            }

            pool.d();
            pool.f();
            builder.a = pool;
            result = new lf.y_2(builder);
            break;
         default:
            result = new ListAdapter<>();
      }

      return result;
   }
}
