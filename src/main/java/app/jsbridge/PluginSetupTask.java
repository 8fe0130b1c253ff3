package app.jsbridge;

import android.os.SystemClock;

import com.whl.quickjs.wrapper.QuickJSContext;

import app.plugin.PluginException;

/**
 * Sets up a plugin from its config, then waits for the plugin's init promise. Both steps share one
 * 30-second deadline.
 */
public final class PluginSetupTask implements vb.a_2 {
   public final PluginHost host;
   public final String pluginId;
   public final String config;

   public PluginSetupTask(PluginHost host, String pluginId, String config) {
      this.host = host;
      this.pluginId = pluginId;
      this.config = config;
   }

   @Override
   public final Object a() {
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
         // An immediate failure status becomes a PluginException. It uses the status's error
         // field, or a fixed message when that field is missing.
         if (status != null && ec.w_2.x(status, "\"ok\":false", false)) {
            String error = (new ag.d_2(status)).m("error", "落雪插件加载失败");
            throw new PluginException(error, (Throwable)null);
         }

         // Subscribes to the init promise so that awaitResult can poll for its outcome.
         PluginHost.evaluateToString(ctx, "globalThis.__pmAwait(" + PluginHost.jsLiteral("__xyLxInitPromise") + ")", false);
         result = host.awaitResult(ctx);
         ag.d_2 json = new ag.d_2(result);
         // A result without data means the plugin never reported its init info.
         if (ag.d_2.b.equals(json.g("data"))) {
            throw new PluginException("落雪插件未上报初始化信息", (Throwable)null);
         }
      } finally {
         host.deadline = Long.MAX_VALUE;
      }

      return result;
   }
}
