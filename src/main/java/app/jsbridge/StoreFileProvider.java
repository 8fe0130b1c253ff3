package app.jsbridge;

import java.io.File;

import core.AppConfig;

/**
 * Supplies the JSON file that holds persisted cookies and storage entries.
 */
public final class StoreFileProvider implements vb.a_2 {
   @Override
   public final Object a() {
      return new File(AppConfig.appContext().getFilesDir(), "plugin_host_store.json");
   }
}
