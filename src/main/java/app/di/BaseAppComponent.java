package app.di;

import app.player.AppEntryPoint;

/**
 * AppComponent's overrides, including getMusicPlayer and inject, come from these supertypes.
 */
public abstract class BaseAppComponent
    implements za.a_2.a_3,
               cb.c_2.a_2,
               eb.a_2,
               ApplicationInjector,
               AppEntryPoint.PlayerControllerEntryPoint {
}
