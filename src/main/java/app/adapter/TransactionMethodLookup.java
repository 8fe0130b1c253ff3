/*
 * Function0 with three kinds. Kind 0 returns 10 dp in pixels, kind 1 returns a new ListAdapter,
 * and any other kind looks up a beginTransaction method by reflection.
 */
package app.adapter;

import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.view.animation.PathInterpolator;

import java.lang.reflect.Method;

import kotlin.Lazy;
import me.brinobex.music.main.playing.PlayingActivity;
import sqlite.SqliteReflect;
import com.blankj.utilcode.util.SizeUtils;
import kotlin.jvm.functions.Function0;

public final class TransactionMethodLookup implements Function0 {
    public final int kind;

    public TransactionMethodLookup(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PathInterpolator pathInterpolator = PlayingActivity.slideInInterpolator;
                return SizeUtils.dp2px(10.0f);
            case 1:
                return new binding.ListAdapter();
            default:
                try {
                    // Takes the lazily resolved method from SqliteReflect and searches its return
                    // type for beginTransaction(int, SQLiteTransactionListener, int,
                    // CancellationSignal).
                    Method method = (Method) ((Lazy) SqliteReflect.beginTransactionLazy).getValue();
                    Class<?> returnType = method != null ? method.getReturnType() : null;
                    if (returnType != null) {
                        return returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                    }
                    return null;
                } catch (Throwable unused) {
                    return null;
                }
        }
    }
}
