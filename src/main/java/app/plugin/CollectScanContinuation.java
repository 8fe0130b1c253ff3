/*
 * Scans a user-chosen document tree as a coroutine body and returns the candidate scripts found
 * there. It posts a starting progress message and takes the tree's root document id from the
 * stored tree URI. It then lets PluginScanner.collectFromTree fill a fresh list while sharing a
 * one-slot counter. Unlike the disk scan, it catches no errors, so a failure ends the coroutine
 * with that exception.
 */
package app.plugin;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginScanner$collect$2", f = "PluginScanner.kt", l = {}, m = "invokeSuspend")
public final class CollectScanContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<String, Unit> $onProgress;
    public final Context $context;
    public final Uri $treeUri;

    public CollectScanContinuation(Function1<? super String, Unit> consumer, Context context, Uri uri, Continuation<? super CollectScanContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$onProgress = (Function1<String, Unit>) consumer;
        this.$context = context;
        this.$treeUri = uri;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy carries the callback, context and tree URI; the scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new CollectScanContinuation(this.$onProgress, this.$context, this.$treeUri, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CollectScanContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArrayList<PluginScanner.ScanEntry> arrayList = new ArrayList<>();
        int[] count = {0};
        Function1<String, Unit> consumer = this.$onProgress;
        consumer.invoke("正在扫描所选文件夹…");
        Context context = this.$context;
        Uri uri = this.$treeUri;
        // getTreeDocumentId throws for a URI that is not a tree URI.
        String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
        PluginScanner.collectFromTree(context, uri, treeDocumentId, 0, arrayList, count, consumer);
        return arrayList;
    }
}
