package app.adapter;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.songlist.BaseActivity;
import components.GeneratedComponent;
import injection.ComponentHolder;
import injection.ComponentManager;
import viewmodel.HiltViewModelFactories;

/**
 * Activity base that creates its component manager lazily, injects in onCreate, and clears the
 * holder's owner on destroy.
 */
public abstract class ComponentActivityBase extends BaseActivity implements GeneratedComponent {
    public volatile ComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ComponentActivityBase() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new FoliaInitCallback(this));
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
     * and the lock ensures only one ComponentManager is created per activity.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so injected members are not yet set while the
        // superclass's onCreate runs.
        getComponentManager().inject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null holder is skipped; otherwise its owner reference to this activity is cleared.
        ComponentHolder componentHolder = getComponentManager().holder;
        if (componentHolder != null) {
            componentHolder.owner = null;
        }
    }
}
