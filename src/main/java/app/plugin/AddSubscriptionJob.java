/*
 * Coroutine body that adds one plugin subscription unless the address is blank or already listed.
 * invoke builds a fresh copy through create with the same address and title and runs it at once.
 * invokeSuspend reads the current subscriptions, checks for a duplicate, appends a new entry and
 * hands the whole list to PluginRepository.saveSubscriptions.
 */
package app.plugin;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository$addSubscription$2", f = "PluginRepository.kt", l = {}, m = "invokeSuspend")
public final class AddSubscriptionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Stored as the new entry's url and compared with the url of each existing subscription.
    public final String subscriptionId;
    public final String subscriptionTitle;

    public AddSubscriptionJob(String str, String str2, Continuation continuation) {
        super(2, (Continuation<Object>) continuation);
        this.subscriptionId = str;
        this.subscriptionTitle = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddSubscriptionJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddSubscriptionJob(this.subscriptionId, this.subscriptionTitle, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.subscriptionId;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        if (StringsKt.isBlank(str)) {
            return Unit.INSTANCE;
        }
        // Works on a mutable copy, so the stored list changes only through saveSubscriptions; a
        // matching url ends the job without saving.
        ArrayList arrayList = (ArrayList) CollectionsKt.toMutableList((Collection) PluginRepository.subscriptions.getValue());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((PluginSubscription) it.next()).url, str)) {
                return Unit.INSTANCE;
            }
        }
        // The first field is the creation time in milliseconds; a null title is stored as an empty
        // string.
        PluginSubscription pluginSubscription = new PluginSubscription(System.currentTimeMillis(), str, this.subscriptionTitle != null ? this.subscriptionTitle : "");
        arrayList.add(pluginSubscription);
        PluginRepository.saveSubscriptions(arrayList);
        return Unit.INSTANCE;
    }
}
