package app.db;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.wallpaper.WallpaperFragment;
import app.wallpaper.WallpaperSettings;

// Mode 0 deletes one history song; any other mode reads the settings value matching the fragment's orientation.
public final class DeleteHistorySongTransaction implements Function1 {
   public final int mode;
   public final Object value;
   /**
    * For mode 0, value must be a String and argument a SQLiteConnection. Otherwise they must be a
    * WallpaperFragment and WallpaperSettings, or the casts throw.
    */
   public DeleteHistorySongTransaction(int mode, Object value) {
      this.mode = mode;
      this.value = value;
   }

   @Override
   public final Object invoke(final Object argument) {
      switch (mode) {
         case 0:
            String uniqueId = (String)value;
            SQLiteConnection db = (SQLiteConnection) argument;
            String _sql = "DELETE FROM history_song WHERE unique_id = ?";
            SQLiteStatement _stmt = db.prepare(_sql);
            try {
               int _argIndex = 1;
               _stmt.bindText(_argIndex, uniqueId);
               _stmt.step();
               // Returning inside try keeps the close in finally and stops any fall-through into
               // default.
               return Unit.INSTANCE;
            } finally {
               _stmt.close();
            }
         default:
            WallpaperFragment fragment = (WallpaperFragment) value;
            WallpaperSettings settings = (WallpaperSettings) argument;
            return fragment.horizontal ? settings.landscapeTranslateY : settings.translateY;
      }
      
   }
}
