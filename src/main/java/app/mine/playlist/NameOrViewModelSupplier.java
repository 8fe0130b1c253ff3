/*
 * Lazily supplies either the playlist name or a shared view model, selected by kind. Kind 0 reads
 * the name extra from the activity intent. Any other kind resolves PlaylistTagViewModel from the
 * parent fragment's store, so all tabs under one parent share one instance. That branch throws
 * when the tab has no parent.
 */
package app.mine.playlist;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelProvider;


import binding.ImageUtils;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import playlist.PlaylistTabFragment;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import tag.PlaylistTagViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
   * kind=0：从页面参数读取歌单名；
   * 其他：从父 Fragment 取 PlaylistTagViewModel。
   */
  public final class NameOrViewModelSupplier implements Function0 {
      public final int kind;
      public final Fragment source;

      public NameOrViewModelSupplier(Fragment source, int kind) {
          this.kind = kind;
          this.source = source;
      }

    @Override
    public final Object invoke() {
    switch (this.kind) {
      case 0:
          PlaylistDetailFragment detailFragment = (PlaylistDetailFragment)this.source;
          String playlistName = detailFragment.requireActivity().getIntent().getStringExtra("name");
          // A missing name extra becomes the empty string.
          return playlistName == null ? "" : playlistName;
      default:
          PlaylistTabFragment tabFragment = (PlaylistTabFragment)this.source;
          Fragment parent = tabFragment.getParentFragment();
          if (parent != null) {
              // Store, factory and creation extras all come from the parent, so the model is
              // created for, and kept with, the parent's lifecycle rather than the tab's.
              final ViewModelStore store = parent.getViewModelStore();
                final ViewModelProvider.Factory factory = parent.getDefaultViewModelProviderFactory();
                final CreationExtras extras = parent.getDefaultViewModelCreationExtras();
                ViewModelProvider resolver = new ViewModelProvider(store, factory, extras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(PlaylistTagViewModel.class);
                String className = modelClass.getQualifiedName();
                if (className != null) {
                    // The key follows ViewModelProvider's default-key format; for
                    // tag.PlaylistTagViewModel it is
                    // androidx.lifecycle.ViewModelProvider.DefaultKey:tag.PlaylistTagViewModel. It
                    // therefore resolves to the same entry as a plain get(modelClass) on the
                    // parent.
                    return (PlaylistTagViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
                }
                // getQualifiedName is null for local and anonymous classes, which cannot be keyed
                // this way.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
          } else {
              // Without a parent, a tab that has a context fails with IllegalStateException naming
              // that context; one without a context is passed to ImageUtils.throwIllegalState with
              // a not-attached message.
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
