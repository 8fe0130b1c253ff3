package app.di;

/**
 * Pairs the two components; RepositoryComponent.b builds a new one on every call.
 */
public final class SharedGraph {
    public final AppComponent appComponent;
    public final RepositoryComponent repositoryComponent;

    public SharedGraph(AppComponent appComponent, RepositoryComponent repositoryComponent) {
        this.appComponent = appComponent;
        this.repositoryComponent = repositoryComponent;
    }
}
