/*
 * Coroutine body that turns every plugin source on or off and persists the list. It copies each
 * source from PluginRepository.sources with the new flag. When disabling, it first tears down
 * every cached PluginHost under PluginEngine.lock and empties the engine's host cache, loaded
 * hashes and load mutexes. It then saves the copied list through PluginRepository.saveSources.
 * Enabling only saves the list and starts no host.
 */
package app.plugin;

import java.util.ArrayList;

import java.util.Collection;

import java.util.concurrent.ExecutorService;

import app.jsbridge.DispatchTask;

import app.jsbridge.PluginHost;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

/* compiled from: PluginRepository.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository$setAllEnabled$2$1", f = "PluginRepository.kt", l = {}, m = "invokeSuspend")
public final class SetAllEnabledAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;

    public SetAllEnabledAction(boolean z, Continuation<? super SetAllEnabledAction> continuation) {
        super(2, (Continuation) continuation);
        this.$enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object create;
        create = create((CoroutineScope) obj, (Continuation) obj2);
        return ((SetAllEnabledAction) create).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetAllEnabledAction(this.$enabled, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Iterable sources = (Iterable) PluginRepository.sources.getValue();
        boolean z = this.$enabled;
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(sources, 10));
        for (PluginSource pluginSource : (Iterable<PluginSource>) sources) {
            // Each copy carries the new flag, and the list is saved only after any teardown below.
            list.add(PluginSource.copyWithEnabled(pluginSource, z));
        }
        // Disabling everything shuts down every loaded plugin host
        if (!this.$enabled) {
            Object obj3 = PluginEngine.lock;
            synchronized (obj3) {
                Collection<PluginHost> collection = PluginEngine.cache.values();
                for (PluginHost host : collection) {
                    ExecutorService executor = host.executor;
                    // getAndSet(true) lets only the first caller to invalidate a host run its
                    // teardown, so a host that is already invalidated gets no second dispatch or
                    // shutdown.
                    if (host.invalidated.getAndSet(true)) {
                        continue;
                    }
                    // The task is submitted before shutdown because an ExecutorService rejects new
                    // tasks once it is shut down, while tasks already submitted still run.
                    executor.submit(new DispatchTask(0, host));
                    executor.shutdown();
                }
                // Emptying these maps inside the same lock drops every reference to the stopped
                // hosts, together with their hashes and mutexes.
                PluginEngine.cache.clear();
                PluginEngine.loadedHashes.clear();
                PluginEngine.loadMutexes.clear();
                Unit unit = Unit.INSTANCE;
            }
        }
        PluginRepository.saveSources(list);
        return Unit.INSTANCE;
    }
}
