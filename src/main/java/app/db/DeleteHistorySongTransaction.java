package app.db;

import kotlin.Unit;
import app.function.Consumer;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;
import app.wallpaper.WallpaperFragment;
import app.wallpaper.WallpaperSettings;

// Mode 0 deletes one history song; any other mode reads the settings value matching the fragment's orientation.
public final class DeleteHistorySongTransaction implements Consumer {
   public final int mode;
   public final Object value;
   /**
    * For mode 0, value must be a String and argument a SqlDatabase. Otherwise they must be a
    * WallpaperFragment and WallpaperSettings, or the casts throw.
    */
   public DeleteHistorySongTransaction(int mode, Object value) {
      this.mode = mode;
      this.value = value;
   }

   @Override
   public final Object execute(final Object argument) {
      switch (mode) {
         case 0:
            String uniqueId = (String)value;
            SqlDatabase db = (SqlDatabase) argument;
            String _sql = "DELETE FROM history_song WHERE unique_id = ?";
            SqlStatement _stmt = db.compileStatement(_sql);
            try {
               int _argIndex = 1;
               _stmt.bindString(uniqueId, _argIndex);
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
