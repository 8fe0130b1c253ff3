/*
 * Coroutine body that persists a plugin's user variables and then resets its engine resource.
 * invoke creates a fresh instance and runs invokeSuspend. That method writes every map entry into
 * a JSONObject and stores its text in the repository's SharedPreferences under a key built from
 * the plugin id. It returns whatever PluginEngine.resetResource gives for that id.
 */
package app.plugin;

import android.content.SharedPreferences;

import org.json.JSONObject;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


import java.util.Map;

@DebugMetadata(c = "me.brinobex.music.plugin.PluginRepository$saveUserVars$2$1", f = "PluginRepository.kt", l = {}, m = "invokeSuspend")
public final class SaveUserVarsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Map<String, String> $vars;
    public final String $pluginId;

    public SaveUserVarsAction(String str, Map map, Continuation continuation) {
        super(2, continuation);
        this.$vars = map;
        this.$pluginId = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object create;
        create = create((CoroutineScope) obj, (Continuation) obj2);
        return ((SaveUserVarsAction) create).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        Map<String, String> vars = this.$vars;
        return (Continuation<Unit>) (Continuation) new SaveUserVarsAction(this.$pluginId, vars, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SharedPreferences prefs;
        ResultKt.throwOnFailure(obj);
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : this.$vars.entrySet()) {
            jsonObject.put(entry.getKey(), entry.getValue());
        }
        prefs = PluginRepository.getPrefs();
        String pluginId = this.$pluginId;
        // For example, plugin id "abc" with the map {"k": "v"} is stored as the string {"k":"v"}
        // under "plugin_user_vars.abc". apply updates the in-memory preferences at once and writes
        // to disk in the background.
        prefs.edit().putString("plugin_user_vars." + pluginId, jsonObject.toString()).apply();
        PluginEngine pluginEngine = PluginEngine.INSTANCE;
        // The reset follows the edit, so anything reading the preferences after it sees the new
        // values.
        return PluginEngine.resetResource(pluginId);
    }
}
