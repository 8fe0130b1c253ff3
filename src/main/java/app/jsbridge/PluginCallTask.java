/*
 * Runs one named plugin entry point in the host's QuickJS context and waits for its result under a
 * time limit. It clears pending HTTP state and starts the call through the JS __pmCall driver with
 * string-quoted arguments. Then PluginHost.awaitResult pumps until the promise settles or the
 * deadline passes.
 */
package app.jsbridge;

import android.os.SystemClock;

import com.whl.quickjs.wrapper.QuickJSContext;

import app.plugin.PluginException;

import kotlin.jvm.functions.Function0;

public final class PluginCallTask implements Function0 {
   public final PluginHost host;
   public final long timeoutMs;
   public final String callName;
   public final Object firstArg;
   public final Object secondArg;

   public PluginCallTask(PluginHost host, long timeoutMs, String callName, Object firstArg, Object secondArg) {
      this.host = host;
      this.timeoutMs = timeoutMs;
      this.callName = callName;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Object invoke() {

      String callName = this.callName;
      Object firstArg = this.firstArg;
      Object secondArg = this.secondArg;
      PluginHost host = this.host;
      QuickJSContext ctx = host.ensureContext();
      // The deadline is set before any evaluation so that awaitResult measures from here. The
      // finally block restores the no-limit value on success or failure.
      host.deadline = SystemClock.elapsedRealtime() + timeoutMs;

      Object result;
      try {
         PluginHost.evaluateToString(ctx, "globalThis.__xyHttpReset()", false);
         String call = "globalThis.__pmCall(" + PluginHost.jsLiteral(callName) + ", " + PluginHost.jsLiteral(firstArg) + ", " + PluginHost.jsLiteral(secondArg) + ")";
         // __pmCall returns '0' or '1'. Null here means the evaluation threw or returned a
         // non-string, so the call never started.
         if (PluginHost.evaluateToString(ctx, call, false) == null) {
            throw new PluginException("插件调用未能启动", (Throwable)null);
         }

         result = host.awaitResult(ctx);
      } finally {
         host.deadline = Long.MAX_VALUE;
      }

      return result;
   }
}
