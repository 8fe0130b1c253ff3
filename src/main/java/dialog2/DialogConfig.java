/*
 * Holds a context fixed at construction, plus a settable custom view class and binder.
 */
package dialog2;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.reflect.KClass;

public final class DialogConfig {

    public final Context context;
    public KClass customView;
    public Function2 customBinder;

    public DialogConfig(Context context) {
        this.context = context;
    }

}
