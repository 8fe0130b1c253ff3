/*
 * Lets InjectableApplication inject its MusicApplication through a cast, without naming the
 * concrete component.
 */
package app.di;

import me.brinobex.music.MusicApplication;

public interface ApplicationInjector {
    void inject(MusicApplication app);
}
