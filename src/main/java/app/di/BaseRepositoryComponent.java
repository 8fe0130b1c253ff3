/*
 * Joins the activity-retained component type with the Hilt entry points for building activity
 * components and reaching the retained lifecycle; RepositoryComponent extends it and supplies
 * activityComponentBuilder and getActivityRetainedLifecycle.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseRepositoryComponent
    implements ActivityRetainedComponent,
               ActivityComponentManager.ActivityComponentBuilderEntryPoint,
               HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
               GeneratedComponent {
}
