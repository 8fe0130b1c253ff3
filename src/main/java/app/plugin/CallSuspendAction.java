/*
 * Coroutine body that calls one method on a loaded plugin and returns the parsed reply. invoke
 * builds a fresh instance through create with the given continuation and runs invokeSuspend with
 * Unit. invokeSuspend looks up the plugin's host in PluginEngine's cache by plugin id and runs a
 * PluginCallTask on the host's executor, carrying the timeout, an entry-point name, the name and
 * the method. It then turns the returned JSON text into a PluginResult.
 */
package app.plugin;

import app.jsbridge.PluginCallTask;

import app.jsbridge.PluginHost;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* compiled from: PluginEngine.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine$call$2", f = "PluginEngine.kt", l = {}, m = "invokeSuspend")
public final class CallSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PluginSource $plugin;
    public final String $name;
    public final String $method;
    public final long $timeoutMs;

    public CallSuspendAction(PluginSource pluginSource, String str, String str2, long j, Continuation<? super CallSuspendAction> continuation) {
        super(2, (Continuation) continuation);
        this.$plugin = pluginSource;
        this.$name = str;
        this.$method = str2;
        this.$timeoutMs = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object create;
        create = create((CoroutineScope) obj, (Continuation) obj2);
        return ((CallSuspendAction) create).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per create keeps the captured plugin, name, method and timeout but none
        // of the state of an earlier run.
        return (Continuation<Unit>) (Continuation) new CallSuspendAction(this.$plugin, this.$name, this.$method, this.$timeoutMs, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption result is rethrown here, before any plugin work starts.
        ResultKt.throwOnFailure(obj);
        PluginResult.Companion companion = PluginResult.Companion;
        PluginEngine pluginEngine = PluginEngine.INSTANCE;
        PluginHost host = PluginEngine.obtainCache(this.$plugin.getId());
        String name = this.$name;
        String method = this.$method;
        String jsonString = (String) host.runOnExecutor(new PluginCallTask(host, this.$timeoutMs, "__xyCallMusicFree", name, method));
        return PluginResult.Companion.parse(jsonString);
    }
}
