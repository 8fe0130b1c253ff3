/*
 * Log callback given to JsBridge. It appends "[level] message" to the host's in-memory log and
 * writes the same line, prefixed with the plugin id, to Logcat.
 */
package app.jsbridge;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HostLogSink implements Function2 {
   public final PluginHost host;

   public HostLogSink(PluginHost host) {
      this.host = host;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      PluginHost host = this.host;
      String level = (String)obj;
      String message = (String)obj2;
      // Locks the same list that PluginHost.appendLog locks, so console and bridge lines do not
      // interleave mid-add.
      synchronized(host.logLines) {
         // Once 2000 lines are held, lines are dropped from memory but still reach Logcat.
         if (host.logLines.size() < 2000) {
            host.logLines.add("[" + level + "] " + message);
         }
      }

      Log.d("PluginHost", new StringBuilder().append("[").append(host.pluginId).append("][").append(level).append("] ").append(message).toString());
      return Unit.INSTANCE;

   }
}
