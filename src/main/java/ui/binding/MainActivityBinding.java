/*
 * Binds the main activity layout. inflate creates the view tree and optionally attaches it, and
 * bind looks up tabBar, tabGlass and viewPager by id in that order. It returns a binding only when
 * all three are found; a missing one is logged by its resource name and bind returns null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import me.brinobex.music.R;
import me.brinobex.music.widget.GlassBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import util.ErrorLogger;

/** View binding for res/layout/activity_main.xml */
public final class MainActivityBinding implements ViewBinding {
  public final FrameLayout root;

  public final LinearLayout tabBar;

  public final GlassBarLayout tabGlass;

  public final ViewPager2 viewPager;

  public MainActivityBinding(FrameLayout root, LinearLayout tabBar,
      GlassBarLayout tabGlass, ViewPager2 viewPager) {
    this.root = root;
    this.tabBar = tabBar;
    this.tabGlass = tabGlass;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below so that the returned view is the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding all three ids; a view of another class under a matching
   * id throws at its cast.
   */
  public static MainActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tabBar;
      LinearLayout tabBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabGlass;
      GlassBarLayout tabGlass = (GlassBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabGlass == null) {
        break missingId;
      }

      // For example, with tabBar and tabGlass found but viewPager absent, id is R.id.viewPager at
      // the break and the return below is skipped.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainActivityBinding((FrameLayout) rootView, tabBar, tabGlass, viewPager);
    }
    // Reports the first missing view and yields no binding
    String missingId = rootView.getResources().getResourceName(id);
    ErrorLogger.log("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
