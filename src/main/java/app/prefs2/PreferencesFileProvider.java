/*
 * Wraps another file-producing function and checks, on each invoke, that the file's extension is
 * preferences_pb before returning the file. The extension is the text after the last dot, or empty
 * when there is no dot. So "settings.preferences_pb" passes, while "settings" or "settings.pb"
 * throws IllegalStateException.
 */
package app.prefs2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.io.File;

public final class PreferencesFileProvider extends Lambda<File> implements Function0<File> {
   @NonNull
   public final Function0<File> file;

   public PreferencesFileProvider(@NonNull Function0<? extends File> file) {
      super(0);
      this.file = (Function0<File>) file;
   }

   @Override
   @Nullable
   public final File invoke() {
      File preferencesFile = this.file.invoke();
      preferencesFile.getClass();
      String name = preferencesFile.getName();
      name.getClass();
      if (StringsKt.substringAfterLast(name, '.', "").equals("preferences_pb")) {
         return preferencesFile;
      } else {
         throw new IllegalStateException("File extension for file: " + preferencesFile + " does not match required extension for Preferences file: preferences_pb");
      }
   }
}
