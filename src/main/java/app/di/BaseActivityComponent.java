package app.di;

import app.action.ActionInjector;
import app.action.SettingsComponent;
import app.adapter.FoliaActivityCallback;
import app.adapter.PlayingActivityHandler;
import app.core.MainActivityInjector;

/**
 * ActivityComponent is final and concrete, so it must implement every abstract method these
 * interfaces declare.
 */
public abstract class BaseActivityComponent
    implements bb.a_2.a_3,
               cb.e_2.a_2,
               eb.a_2,
               MainActivityInjector,
               ActionInjector,
               SettingsComponent,
               FoliaActivityCallback,
               PlayingActivityHandler {
}
