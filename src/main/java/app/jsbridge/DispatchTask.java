/*
 * Runnable whose job is picked by kind. Kind 0 tears down a PluginHost's QuickJS context. Any
 * other kind posts a CompletionTask onto the Handler given as payload.
 */
package app.jsbridge;

import android.util.Log;

import com.whl.quickjs.wrapper.QuickJSContext;

import android.os.Handler;

import tasks.CompletionTask;

public final class DispatchTask implements Runnable {

   public final int kind;

   public final Object payload;

   public DispatchTask(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            PluginHost host = (PluginHost)this.payload;

            try {
               QuickJSContext context = host.context;
               if (context != null) {
                  context.destroy();
               }
            } catch (Exception e) {
               Log.d("PluginHost", "destroy context failed", e);
            }

            // Cleared even when destroy throws, so the next ensureContext builds a fresh context
            // instead of returning the old one.
            host.context = null;
            break;
         default:
            Handler callbackHost = (Handler)this.payload;

            callbackHost.post(new CompletionTask(1, callbackHost));
      }
   }
}
