/*
 * Sets up a plugin in two stages within 30 seconds. First a synchronous __xySetupLx call receives
 * the id and config. Then the global __xyLxInitPromise is awaited through the driver's __pmAwait
 * and awaitResult. The settled result must be JSON with a data field that is present and not null,
 * and that JSON text is returned.
 */
package app.jsbridge;

import android.os.SystemClock;

import com.whl.quickjs.wrapper.QuickJSContext;

import app.plugin.PluginException;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginSetupTask implements Function0 {
   public final PluginHost host;
   public final String pluginId;
   public final String config;

   public PluginSetupTask(PluginHost host, String pluginId, String config) {
      this.host = host;
      this.pluginId = pluginId;
      this.config = config;
   }

   @Override
   public final Object invoke() {
      String pid = this.pluginId;
      String cfg = this.config;
      long deadline = SystemClock.elapsedRealtime() + 30000L;
      PluginHost host = this.host;
      host.deadline = deadline;

      String result;
      try {
         QuickJSContext ctx = host.ensureContext();
         PluginHost.evaluateToString(ctx, "globalThis.__xyHttpReset()", false);
         String call = "globalThis.__xySetupLx(" + PluginHost.jsLiteral(pid) + ", " + PluginHost.jsLiteral(cfg) + ")";
         String status = PluginHost.evaluateToString(ctx, call, false);
         // The status is checked by substring only. Text containing "ok":false with no space is
         // parsed for its error field, with a fixed message when that field is absent. A null or
         // any other status continues.
         if (status != null && StringsKt.contains(status, "\"ok\":false", false)) {
            String error = (new JSONObject(status)).optString("error", "落雪插件加载失败");
            throw new PluginException(error, (Throwable)null);
         }

         // The '0'/'1' return is ignored, because awaitResult picks up the settled value either
         // way.
         PluginHost.evaluateToString(ctx, "globalThis.__pmAwait(" + PluginHost.jsLiteral("__xyLxInitPromise") + ")", false);
         result = host.awaitResult(ctx);
         JSONObject json = new JSONObject(result);
         if (JSONObject.NULL.equals(json.opt("data"))) {
            throw new PluginException("落雪插件未上报初始化信息", (Throwable)null);
         }
      } catch (JSONException e) {
         throw new PluginException(e.getMessage(), e);
      } finally {

         host.deadline = Long.MAX_VALUE;
      }

      return result;
   }
}
