package app.config;

import app.context.AppConfig;

import c5.p_2;

import hb.t_2;

import me.brinobex.music.storage.db.MusicDatabase;

import vb.a_2;

public final class MusicDatabaseFactory implements a_2 {
   // Selects what this factory produces; 0 builds the music database.
   public final int kind;

   public MusicDatabaseFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object a() {
      switch (kind) {
         case 0:
            return (MusicDatabase) p_2.a(AppConfig.getContext(), MusicDatabase.class, "music_db")
                    .b();
         // Any kind other than 0 returns t_2.a rather than a database, so callers that cast the
         // result must pass 0.
         default:
            return t_2.a;
      }
   }
}
