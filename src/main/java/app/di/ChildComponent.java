package app.di;

/**
 * ActivityComponent.e builds a new instance of this on every call.
 */
public final class ChildComponent {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public ChildComponent(AppComponent appComponent, RepositoryComponent repositoryComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
