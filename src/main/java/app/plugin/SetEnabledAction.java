/*
 * A coroutine body that switches a plugin on or off. It copies PluginRepository.sources into a
 * mutable list, then finds the first PluginSource whose id matches $pluginId and sets its flag.
 * Disabling also resets that plugin's engine resources. The list is saved afterwards, and an
 * unknown id returns without saving.
 */
package app.plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/* compiled from: PluginRepository.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository$setEnabled$2$1", f = "PluginRepository.kt", l = {}, m = "invokeSuspend")
public final class SetEnabledAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final String $pluginId;

    public SetEnabledAction(boolean z, String str, Continuation<? super SetEnabledAction> continuation) {
        super(2, (Continuation) continuation);
        this.$enabled = z;
        this.$pluginId = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetEnabledAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetEnabledAction(this.$enabled, this.$pluginId, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object next;
        ResultKt.throwOnFailure(obj);
        // toMutableList copies only the references, so setEnabled changes an object that is also
        // held in the current sources value.
        ArrayList arrayList = (ArrayList) CollectionsKt.toMutableList((Collection) PluginRepository.sources.getValue());
        ArrayList arrayList2 = arrayList;
        Iterator it = arrayList2.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // Only the first entry with a matching id is changed; later duplicates keep their old
            // flag.
            if (Intrinsics.areEqual(((PluginSource) next).getId(), this.$pluginId)) {
                break;
            }
        }
        PluginSource trackInfo = (PluginSource) next;
        if (trackInfo == null) {
            return Unit.INSTANCE;
        }
        boolean z = this.$enabled;
        trackInfo.setEnabled(z);
        // Resources are reset only when disabling; enabling just sets the flag.
        if (!z) {
            PluginEngine pluginEngine = PluginEngine.INSTANCE;
            String id = this.$pluginId;
            PluginEngine.resetResource(id);
        }
        // The whole list is saved, including entries that did not change.
        PluginRepository.saveSources(arrayList);
        return Unit.INSTANCE;
    }
}
