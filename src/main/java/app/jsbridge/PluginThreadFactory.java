/*
 * Names each plugin worker thread "PluginJS-" plus the plugin id and requests an 8 MiB stack for
 * it. Each thread is a daemon, so it does not keep the process alive.
 */
package app.jsbridge;

import java.util.concurrent.ThreadFactory;

public final class PluginThreadFactory implements ThreadFactory {
   public final PluginHost host;

   public PluginThreadFactory(PluginHost host) {
      this.host = host;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      String prefix = "PluginJS-";
      Thread thread = new Thread((ThreadGroup)null, runnable, prefix + host.pluginId, 8388608L);
      thread.setDaemon(true);
      return thread;
   }
}
