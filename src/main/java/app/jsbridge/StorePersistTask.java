/*
 * Writes a prepared JSON snapshot over the store file as UTF-8, replacing its contents. A write
 * failure is only logged, so the file lags the in-memory maps until a later persist succeeds.
 */
package app.jsbridge;

import android.util.Log;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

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
         FilesKt.writeText((File)CookieStore.storeFile.getValue(), json, Charsets.UTF_8);

      } catch (Exception e) {
         Log.w("PluginRuntimeStore", "persist store failed", e);
      }
   }
}
