/*
 * Base fragment that wires Hilt injection into a BaseFragment. On attach it builds a context
 * wrapper tied to this fragment and injects the fragment through the component returned by
 * generatedComponent. getContext and onGetLayoutInflater hand out that wrapper, so inflated views
 * resolve against this fragment's component, and view models come from Hilt's fragment factory.
 * Both attach paths cast this to AccountFragment, so every subclass must be an AccountFragment.
 */
package account.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import top.wangchenyan.common.ui.fragment.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {
   /**
    * Wrapper around the host context, built on first need and also returned by getContext.
    */
   public ContextWrapper componentManager;
   /**
    * Created lazily by generatedComponent; volatile so the double-checked creation publishes it to
    * other threads.
    */
   public volatile FragmentComponentManager component;
   public final Object componentLock = new Object();
   /**
    * Read from FragmentGetContextFix; when true, getContext still returns the wrapper after the
    * fragment has lost its base context.
    */
   public boolean useActivityContext = false;
   /**
    * Never reset here, so one fragment instance is injected at most once over its lifetime.
    */
   public boolean injected = false;

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater creates views with a wrapper bound to this fragment instead of the
      // plain host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Only the first call builds the wrapper; later calls keep it, which is why onAttach checks
    * that a reattach uses the same activity.
    */
   public final void ensureComponentManager() {
      if (this.componentManager == null) {
         Context context = super.getContext();
         this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
         this.useActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentManager;
      // A fragment reattached to a different activity would keep a wrapper around the old one, so
      // this throws instead.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      // Inject only once, on the first attach
      if (!this.injected) {
         this.injected = true;
         ((AccountFragmentInjector)this.generatedComponent()).inject((AccountFragment)this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // This overload injects the same way but skips the same-activity check.
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         ((AccountFragmentInjector)this.generatedComponent()).inject((AccountFragment)this);
      }
   }

   @Override
   public final Context getContext() {
      // Example: once detached, super.getContext() is null; with useActivityContext false this
      // returns null, otherwise it falls through and returns the wrapper kept from before.
      if (super.getContext() == null && !this.useActivityContext) {
         return null;
      }
      this.ensureComponentManager();
      return this.componentManager;
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation of the component manager
      if (this.component == null) {
         synchronized (this.componentLock) {
            if (this.component == null) {
               this.component = new FragmentComponentManager(this);
            }
         }
      }
      // Each call delegates to the single manager created above, so every caller gets the
      // component of that same manager.
      return this.component.generatedComponent();
   }
}
