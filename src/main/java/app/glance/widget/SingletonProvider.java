/*
 * Supplies a value on demand, and the value depends on kind. Kind 0 lazily builds one data store,
 * which is shared through a static field of g1_2. Any other kind takes the query text from a
 * c5.g0_2 statement and runs it through that statement's database.
 */
package app.glance.widget;

import android.content.Context;

import java.io.File;

public final class SingletonProvider implements vb.a_2 {
    /**
     * Chooses the branch in a(): 0 selects the data store, and every other value selects the query
     * branch.
     */
    public final int kind;
    /**
     * a() casts this to g1_2 when kind is 0 and to c5.g0_2 otherwise, so a mismatched pair fails
     * with ClassCastException.
     */
    public final Object target;

    public SingletonProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                {
                    g1_2 manager = (g1_2) this.target;
                    n1.h_2 dataStore;
                    // Holding the lock on g1_2.d makes the null check and the assignment one step,
                    // so concurrent callers share one store and it is created at most once.
                    synchronized (g1_2.d) {
                        dataStore = g1_2.f;
                        if (dataStore == null) {
                            // Remove the old file before the data store is created
                            File file = androidx.glance.appwidget.protobuf.k1_2.d(manager.a, "GlanceAppWidgetManager");
                            if (!file.exists()) {
                                file = null;
                            }
                            if (file != null) {
                                file.delete();
                            }
                            Context context = manager.a;
                            dataStore = (n1.h_2) g1_2.e.a(context, g1_2.a_2.a[0]);
                            // Stored in the static field, so later calls skip both the file
                            // deletion and the creation.
                            g1_2.f = dataStore;
                        }
                    }
                    return dataStore;
                }
            default:
                {
                    c5.g0_2 statement = (c5.g0_2) this.target;
                    String query = statement.d();
                    c5.u_2 database = (c5.u_2) statement.a;
                    // a() and then b() run on every call, before j() is reached.
                    database.a();
                    database.b();
                    return database.j().M().o(query);
                }
        }
    }
}
