package app.jsbridge;

import android.util.Log;

import java.io.File;

import datastore.TextFile;

/**
 * Writes one store snapshot. A failure is only logged, and the in-memory maps keep their values.
 */
public final class StorePersistTask implements Runnable {

   public final String json;

   public StorePersistTask(String json) {
      this.json = json;
   }

   @Override
   public final void run() {
      String json = this.json;

      try {
         CookieStore store = CookieStore.INSTANCE;
         TextFile.write((File)CookieStore.storeFile.getValue(), json);
      } catch (Exception e) {
         Log.w("PluginRuntimeStore", "persist store failed", e);
      }
   }
}
