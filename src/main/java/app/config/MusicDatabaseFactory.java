/*
 * Supplies the Kotlin lazy initializer for the music database. Kind 0 builds a Room database file
 * named music_db using the application context from CommonApp. Any other kind returns Unit
 * instead.
 */
package app.config;

import top.wangchenyan.common.CommonApp;

import androidx.room.Room;

import kotlin.Unit;

import me.brinobex.music.storage.db.MusicDatabase;

import kotlin.jvm.functions.Function0;

public final class MusicDatabaseFactory implements Function0 {
   // Selects what this factory produces; 0 builds the music database.
   public final int kind;

   public MusicDatabaseFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (kind) {
         case 0:
            return (MusicDatabase) Room.databaseBuilder(CommonApp.getApp(), MusicDatabase.class, "music_db")
                    .build();
         default:
            return Unit.INSTANCE;
      }
   }
}
