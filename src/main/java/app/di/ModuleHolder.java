package app.di;

/**
 * AppComponent.d creates a new one on every call; it holds only the app component.
 */
public final class ModuleHolder {
    public final AppComponent appComponent;

    public ModuleHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
