package sqlite;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * SQLiteDatabase's hidden getThreadSession() method, looked up once on first use; null where the
 * platform does not have it. Its return type (the session) is where beginTransaction is found.
 */
public final class SqliteReflect {
    public static final Lazy<Method> beginTransactionLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
        try {
            Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
            method.setAccessible(true);
            return method;
        } catch (Throwable unused) {
            return null;
        }
    });

    private SqliteReflect() {
    }
}
