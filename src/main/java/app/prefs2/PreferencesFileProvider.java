package app.prefs2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import checks.Failures;

import ec.w_2;

import java.io.File;

import wb.k_2;

public final class PreferencesFileProvider extends k_2 implements vb.a_2<File> {
   @NonNull
   public final vb.a_2<File> file;

   public PreferencesFileProvider(@NonNull vb.a_2<? extends File> file) {
      super(0);
      this.file = (vb.a_2<File>) file;
   }

   @Override
   @Nullable
   public final File a() {
      // The supplier is called on every a() call, and its result is not cached.
      File preferencesFile = this.file.a();
      preferencesFile.getClass();
      String name = preferencesFile.getName();
      name.getClass();
      // The file is returned only when w_2.R(name, '.', "") equals preferences_pb. Otherwise
      // Failures.raise is called, and null follows if it returns.
      if (w_2.R(name, '.', "").equals("preferences_pb")) {
         return preferencesFile;
      } else {
         Failures.raise(preferencesFile, " does not match required extension for Preferences file: preferences_pb",
               "File extension for file: ");
         return null;
      }
   }
}
