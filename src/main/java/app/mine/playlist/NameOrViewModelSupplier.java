package app.mine.playlist;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.y0;

import check.Errors;
import binding.ImageUtils;
import component.FragmentHost;
import fragment.FragmentBase;
import kotlin.jvm.functions.Function0;
import playlist.PlaylistTabFragment;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import tag.PlaylistTagViewModel;
import viewmodel.ViewModelExtras;
import viewmodel.ViewModelResolver;

/**
   * kind=0：从页面参数读取歌单名；
   * 其他：从父 Fragment 取 PlaylistTagViewModel。
   */
  public final class NameOrViewModelSupplier implements Function0 {
      public final int kind;
      public final FragmentHost source;

      public NameOrViewModelSupplier(FragmentHost source, int kind) {
          this.kind = kind;
          this.source = source;
      }

    @Override
    public final Object get() {
    switch (this.kind) {
      case 0:
          PlaylistDetailFragment detailFragment = (PlaylistDetailFragment)this.source;
          String playlistName = detailFragment.requireIntent().getStringExtra("name");
          // A missing name extra yields an empty string, never null.
          return playlistName == null ? "" : playlistName;
      default:
          PlaylistTabFragment tabFragment = (PlaylistTabFragment)this.source;
          // Taking the view model from the parent's store means every tab under the same parent
          // gets one shared instance.
          FragmentBase parent = tabFragment.parentFragment;
          if (parent != null) {
              final b1_2 store = parent.getViewModelStore();
                final y0 factory = parent.getDefaultViewModelProviderFactory();
                final ViewModelExtras extras = parent.getDefaultViewModelCreationExtras();
                ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
                KClass modelClass = Reflection.classOf(PlaylistTagViewModel.class);
                String className = modelClass.getQualifiedName();
                if (className != null) {
                    // This key matches ViewModelProvider's default key, so it resolves the same
                    // instance as a plain provider lookup for this class.
                    return (PlaylistTagViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
                }
                // Reached only when the class has no qualified name, as with local or anonymous
                // classes.
                Errors.fail("Local and anonymous classes can not be ViewModels");
          } else {
              // With no parent fragment, this fails in both cases. If a context exists, the
              // fragment is attached directly to it; otherwise it is not attached at all.
              if (tabFragment.getContext() != null) {
                  throw new IllegalStateException("Fragment " + tabFragment + " is not a child Fragment, it is directly attached to " + tabFragment.getContext());
              } else {
                  ImageUtils.throwIllegalState(tabFragment, " is not attached to any Fragment or host", "Fragment ");
              }
          }
          return null;
      }
  }
  }
