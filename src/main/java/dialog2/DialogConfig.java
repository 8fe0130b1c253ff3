package dialog2;

import android.content.Context;

import app.ui.menu.MenuBinder;

import kotlin.reflect.KClass;

/**
 * Only the context is fixed here; the view class and binder stay mutable.
 */
public final class DialogConfig {

    public final Context context;
    public KClass customView;
    public MenuBinder customBinder;

    public DialogConfig(Context context) {
        this.context = context;
    }

}
