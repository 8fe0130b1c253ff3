/*
 * Loads a plugin script into the host's QuickJS context. It passes the plugin id and source text
 * to the JS function __xyLoadMusicFree and returns the string that call produces. Unlike call and
 * setup tasks, it does not wait on a promise.
 */
package app.jsbridge;

import android.os.SystemClock;

import com.whl.quickjs.wrapper.QuickJSContext;

import app.plugin.PluginException;

import kotlin.jvm.functions.Function0;

public final class PluginLoadTask implements Function0 {
   public final PluginHost host;
   public final String pluginId;
   public final String pluginScript;

   public PluginLoadTask(PluginHost host, String pluginId, String pluginScript) {
      this.host = host;
      this.pluginId = pluginId;
      this.pluginScript = pluginScript;
   }

   @Override
   public final Object invoke() {

      String pid = this.pluginId;
      String script = this.pluginScript;
      // Sets a limit of 30 s from now in elapsed realtime. The finally block restores the no-limit
      // value whether loading succeeds or throws.
      long deadline = SystemClock.elapsedRealtime() + 30000L;
      PluginHost host = this.host;
      host.deadline = deadline;

      String result;
      try {
         QuickJSContext ctx = host.ensureContext();
         // Clears HTTP state left over from an earlier task before loading.
         PluginHost.evaluateToString(ctx, "globalThis.__xyHttpReset()", false);
         String call = "globalThis.__xyLoadMusicFree(" + PluginHost.jsLiteral(pid) + ", " + PluginHost.jsLiteral(script) + ")";
         // Strict evaluation turns a JS error into a PluginException carrying its message. A
         // non-string result is treated as no result.
         result = PluginHost.evaluateToString(ctx, call, true);
         if (result == null) {
            throw new PluginException("插件加载无返回结果", (Throwable)null);
         }
      } finally {
         host.deadline = Long.MAX_VALUE;
      }

      return result;
   }
}
