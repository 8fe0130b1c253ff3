/*
 * Exposes one shared MusicDatabase, which the factory builds on the first getDatabase call and
 * which is reused after that.
 */
package app.config;

import kotlin.Lazy;
import kotlin.LazyKt;

import me.brinobex.music.storage.db.MusicDatabase;

/**
 * 获取 App Database 实例
 */
public final class MusicDatabaseHolder {

    public static final Lazy lazyDb = LazyKt.lazy(new MusicDatabaseFactory(0));

    public static MusicDatabase getDatabase() {
        return (MusicDatabase) lazyDb.getValue();
    }

}
