/*
 * Gathers the Hilt entry points and the app's activity injector interfaces into one abstract type
 * with no members of its own, so ActivityComponent, which extends it, must supply every injection
 * and builder method they declare.
 */
package app.di;

import app.action.ActionInjector;
import app.action.SettingsComponent;
import app.adapter.FoliaActivityCallback;
import app.adapter.PlayingActivityHandler;
import app.core.MainActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityComponent
    implements DefaultViewModelFactories.ActivityEntryPoint,
               FragmentComponentManager.FragmentComponentBuilderEntryPoint,
               GeneratedComponent,
               dagger.hilt.android.components.ActivityComponent,
               MainActivityInjector,
               ActionInjector,
               SettingsComponent,
               FoliaActivityCallback,
               PlayingActivityHandler {
}
