package app.config;

import hb.n_2;

import me.brinobex.music.storage.db.MusicDatabase;

/**
 * 获取 App Database 实例
 */
public final class MusicDatabaseHolder {

    /**
     * Wraps factory kind 0, whose a() returns a MusicDatabase, so the cast below holds.
     */
    public static final n_2 lazyDb = new n_2<>(new MusicDatabaseFactory(0));

    public static MusicDatabase getDatabase() {
        return (MusicDatabase) lazyDb.getValue();
    }

}
