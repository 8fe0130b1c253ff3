/*
 * Combines the application-level Hilt entry points with ApplicationInjector and
 * AppEntryPoint.PlayerControllerEntryPoint, so AppComponent, which extends it, serves all of them.
 */
package app.di;

import app.player.AppEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppComponent
    implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
               HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
               GeneratedComponent,
               ApplicationInjector,
               AppEntryPoint.PlayerControllerEntryPoint {
}
