/*
 * Scans the device's external storage root as a coroutine body and returns the candidate scripts
 * found there. The body posts a starting progress message, then hands a fresh list and a one-slot
 * counter to PluginScanner.collectFromFiles. It returns that list even when the walk fails part
 * way. The progress callback is carried into each copy that create makes.
 */
package app.plugin;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginScanner$collectFromDisk$2", f = "PluginScanner.kt", l = {}, m = "invokeSuspend")
public final class CollectFromDiskContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the scope passed to create; the body never reads it.
    public Object L$0;
    public final Function1<String, Unit> $onProgress;

    public CollectFromDiskContinuation(Continuation continuation, Function1 consumer) {
        super(2, continuation);
        this.$onProgress = (Function1<String, Unit>) consumer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        CollectFromDiskContinuation collectFromDiskContinuation = new CollectFromDiskContinuation(continuation, this.$onProgress);
        collectFromDiskContinuation.L$0 = obj;
        return (Continuation<Unit>) (Continuation) collectFromDiskContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance through create and runs its body at once, with Unit as
        // the resumed value.
        return ((CollectFromDiskContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList<PluginScanner.ScanEntry> arrayList = new ArrayList<>();
        // A one-slot array lets the recursive walk share and advance a single running count of
        // visited entries.
        int[] count = {0};
        Function1<String, Unit> consumer = this.$onProgress;
        consumer.invoke("正在扫描本机存储…");
        Throwable exceptionOrNull = null;
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            PluginScanner.collectFromFiles(externalStorageDirectory, 0, arrayList, count, consumer);
        } catch (Throwable th) {
            exceptionOrNull = th;
        }
        // A cancellation is rethrown so the coroutine still stops. Any other failure is only
        // logged, and the entries collected before it are still returned.
        if (exceptionOrNull != null) {
            if (exceptionOrNull instanceof CancellationException) {
                throw (CancellationException) exceptionOrNull;
            }
            Log.w("PluginScanner", "disk scan failed", exceptionOrNull);
        }
        return arrayList;
    }
}
