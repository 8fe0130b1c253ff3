/*
 * Holds the app-wide objects and is the root of the component chain: retainedComponentBuilder
 * passes this component to ModuleHolder, which leads on to the activity and fragment injectors.
 * The player controller lives in the static AppEntryPoint.playerController, so it is built once,
 * and only after AppEntryPoint.player is set and a database exists.
 */
package app.di;

import app.config.MusicDatabaseHolder;
import app.core.DarkModeService;
import app.likesong.LikeSongProcessorImpl;
import app.player.AppEntryPoint;
import app.player.PlayerControllerImpl;

import me.brinobex.music.MusicApplication;
import me.brinobex.music.storage.db.MusicDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.common.collect.ImmutableSet;

import androidx.media3.session.MediaController;

public final class AppComponent extends BaseAppComponent {
    public final AppComponent self = this;
    /**
     * DoubleCheck.provider runs the wrapped ComponentProvider on the first get and returns that
     * same object afterwards, so each field yields one instance per AppComponent; ids 0 and 1 pick
     * what is built.
     */
    public final Provider<DarkModeService> darkModeServiceProvider = 
        DoubleCheck.provider(new ComponentProvider<>(0));
    public final Provider<LikeSongProcessorImpl> databaseServiceProvider = 
        DoubleCheck.provider(new ComponentProvider<>(1));

    @Override
    public void inject(MusicApplication application) {
        application.darkModeService = darkModeServiceProvider.get();
        application.databaseService = databaseServiceProvider.get();
    }

    @Override
    public ImmutableSet getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    @Override
    public ModuleHolder retainedComponentBuilder() {
        return new ModuleHolder(self);
    }

    @Override
    public PlayerControllerImpl getMusicPlayer() {
        // The database is checked before the cache, so a missing database fails even when a
        // controller was already made.
        MusicDatabase database = MusicDatabaseHolder.getDatabase();
        if (database == null) {
            Preconditions.checkNotNull(null, "Cannot return null from a non-@Nullable @Provides method");
            return null;
        }
        // Reuse the cached controller; create it once the player exists
        PlayerControllerImpl controller = AppEntryPoint.playerController;
        if (controller != null) {
            return controller;
        }
        MediaController player = AppEntryPoint.player;
        // With no cached controller, the first call after the player is set creates one and stores
        // it in AppEntryPoint for later calls; with no player the call fails through checkState.
        if (player != null) {
            return AppEntryPoint.playerController = new PlayerControllerImpl(player, database);
        }
        dagger.hilt.internal.Preconditions.checkState(false, "Player not prepared!");
        return null;
    }

    public static final class ComponentProvider<T> implements Provider<T> {
        public final int providerId;

        public ComponentProvider(int providerId) {
            this.providerId = providerId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
            switch (providerId) {
                case 0:
                    return (T) new DarkModeService();
                case 1:
                    MusicDatabase database = MusicDatabaseHolder.getDatabase();
                    if (database == null) {
                        Preconditions.checkNotNull(null, "Cannot return null from a non-@Nullable @Provides method");
                        return null;
                    }
                    return (T) new LikeSongProcessorImpl(database);
                // Any id other than 0 or 1 throws AssertionError carrying the id.
                default:
                    throw new AssertionError(providerId);
            }
        }
    }
}
