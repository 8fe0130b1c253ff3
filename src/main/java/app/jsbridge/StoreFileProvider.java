/*
 * Supplies the file plugin_host_store.json in the app's private files directory, for CookieStore's
 * lazy value.
 */
package app.jsbridge;

import java.io.File;

import kotlin.jvm.functions.Function0;

import top.wangchenyan.common.CommonApp;

public final class StoreFileProvider implements Function0 {
   @Override
   public final Object invoke() {
      return new File(CommonApp.getApp().getFilesDir(), "plugin_host_store.json");

   }
}
