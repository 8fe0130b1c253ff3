/*
 * A coroutine body that sends one request to a plugin. It fetches the plugin's PluginHost from
 * PluginEngine by id, then runs a PluginCallTask on the host's executor. That task names the
 * function __xyLxRequest and carries the request string and the captured timeout. The reply text
 * is parsed into a PluginResult, and that result is what the body returns.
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

/* compiled from: PluginEngine.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine$lxRequest$2", f = "PluginEngine.kt", l = {}, m = "invokeSuspend")
public final class LxRequestAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PluginSource $plugin;
    public final String $requestKey;
    public final long $timeout;

    // Despite its name, the first parameter is a PluginSource.
    public LxRequestAction(PluginSource trackInfo, String str, long j, Continuation<? super LxRequestAction> continuation) {
        super(2, (Continuation) continuation);
        this.$plugin = trackInfo;
        this.$requestKey = str;
        this.$timeout = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LxRequestAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is not kept; only the three captured values carry over.
        return (Continuation<Unit>) (Continuation) new LxRequestAction(this.$plugin, this.$requestKey, this.$timeout, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resumption that carries a failure is rethrown before the plugin is called.
        ResultKt.throwOnFailure(obj);
        PluginEngine pluginEngine = PluginEngine.INSTANCE;
        PluginHost pluginHostObtainCache = PluginEngine.obtainCache(this.$plugin.getId());
        String jsonRequest = this.$requestKey;
        // The executor's return value is cast to String, so the task must yield a String or null.
        String response = (String) pluginHostObtainCache.runOnExecutor(new PluginCallTask(pluginHostObtainCache, this.$timeout, "__xyLxRequest", jsonRequest, null));
        return PluginResult.Companion.parse(response);
    }
}
