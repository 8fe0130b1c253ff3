/*
 * A coroutine body that loads a plugin script into its PluginHost and returns the plugin's init
 * information as a JSONObject. For format "lx" it parses the header tags from the script and sends
 * them as JSON config with the script to a PluginSetupTask. Any other format runs a PluginLoadTask
 * with the script and a function name. A failed PluginResult becomes a PluginException. Otherwise
 * the return value is a non-null JSONObject chosen in a fixed order: the response's metadata, then
 * the data object or its initInfo, then an empty object.
 */
package app.plugin;

import app.jsbridge.PluginHost;
import app.jsbridge.PluginLoadTask;
import app.jsbridge.PluginSetupTask;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;

/* compiled from: PluginEngine.kt */
@DebugMetadata(c = "me.brinobex.music.plugin.PluginEngine$load$2", f = "PluginEngine.kt", l = {}, m = "invokeSuspend")
public final class PluginLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PluginSource $plugin;
    // $pluginId is used as the script text and $sourceId as the function name.
    public final String $pluginId;
    public final String $sourceId;

    public PluginLoadAction(PluginSource trackInfo, String str, String str2, Continuation<? super PluginLoadAction> continuation) {
        super(2, (Continuation) continuation);
        this.$plugin = trackInfo;
        this.$pluginId = str;
        this.$sourceId = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PluginLoadAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PluginLoadAction(this.$plugin, this.$pluginId, this.$sourceId, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PluginEngine pluginEngine = PluginEngine.INSTANCE;
        PluginSource trackInfo = this.$plugin;
        PluginHost pluginHost = PluginEngine.obtainCache(trackInfo.getId());
        // The format is matched exactly and case-sensitively; a null or different format takes the
        // load-task branch.
        boolean isLx = Intrinsics.areEqual(trackInfo.getFormat(), "lx");
        String script = this.$pluginId;
        PluginResult pluginResult;
        if (isLx) {
            // Header tags parsed from the script are wrapped in a JSONObject and turned back into
            // text for the setup task.
            JSONObject configJson = new JSONObject(PluginSourceDetector.parseHeaderTags(script));
            String string = configJson.toString();
            String setupResponse = (String) pluginHost.runOnExecutor(new PluginSetupTask(pluginHost, string, script));
            pluginResult = PluginResult.Companion.parse(setupResponse);
        } else {
            String functionName = this.$sourceId;
            String loadResponse = (String) pluginHost.runOnExecutor(new PluginLoadTask(pluginHost, script, functionName));
            pluginResult = PluginResult.Companion.parse(loadResponse);
        }
        if (!pluginResult.ok) {
            String message = pluginResult.error;
            // A null error message is replaced by a fixed fallback text.
            throw new PluginException(message == null ? "\u63d2\u4ef6\u52a0\u8f7d\u5931\u8d25" : message, null);
        }
        Object data = pluginResult.data;
        // A metadata object at the top level of the response takes priority over anything in data.
        JSONObject metadata = pluginResult.json.optJSONObject("metadata");
        if (metadata != null) {
            return metadata;
        }
        JSONObject initJson;
        if (data instanceof JSONObject) {
            initJson = (JSONObject) data;
        } else if (data instanceof String && StringsKt.startsWith(StringsKt.trim((String) data).toString(), "{", false)) {
            Object parsed;
            try {
                parsed = new JSONObject((String) data);
            } catch (Throwable e) {
                parsed = new Result.Failure(e);
            }
            initJson = (JSONObject) (parsed instanceof Result.Failure ? null : parsed);
        } else {
            initJson = null;
        }
        // A nested initInfo is preferred when present. For example, data {"initInfo":{"a":1}}
        // returns {"a":1}, while data {"a":1} is returned as is.
        if (initJson != null) {
            JSONObject initInfo = initJson.optJSONObject("initInfo");
            if (initInfo != null) {
                initJson = initInfo;
            }
        } else {
            String text;
            // Reached when data was neither an object nor a parsable brace string. A String is
            // parsed once more without trimming; if that succeeds, its initInfo or the whole
            // object is returned.
            if (data instanceof String) {
                text = (String) data;
            } else {
                text = null;
            }
            if (text != null) {
                Object parsed;
                try {
                    parsed = new JSONObject(text);
                } catch (Throwable e) {
                    parsed = new Result.Failure(e);
                }
                JSONObject parsedJson = (JSONObject) (!(parsed instanceof Result.Failure) ? parsed : null);
                if (parsedJson != null) {
                    initJson = parsedJson.optJSONObject("initInfo");
                    if (initJson == null) {
                        initJson = parsedJson;
                    }
                    return initJson;
                }
            }
            // Every other case ends with an empty object, so the caller never receives null.
            initJson = new JSONObject();
        }
        return initJson;
    }
}
