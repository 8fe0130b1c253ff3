/*
 * Gathers the options that CommonDialog's constructor reads, as public mutable fields set before
 * the dialog is built. By default the dialog is cancelable and full width; the other fields start
 * as null or false.
 */
package dialog2;

import android.content.Context;

import kotlin.Unit;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.reflect.KClass;

public final class DialogBuilder {

    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public boolean centerMessage;
    public KClass customView;
    public boolean fullWidth;
    public DialogInterface.OnDismissListener dismissListener;
    public boolean cancelable;
    public List<? extends CharSequence> items;
    public Function2<? super CommonDialog, ? super Integer, Unit> itemClickListener;
    public Function2<? super CommonDialog, Object, Unit> customBinder;

    public DialogBuilder(Context context) {
        this.context = context;
        cancelable = true;
        fullWidth = true;
    }

    /**
     * Sets the binding class and its binder together: CommonDialog inflates the class and then
     * calls the binder with the result.
     */
    @SuppressWarnings("unchecked")
    public final void setCustomView(KClass viewClass, Function2 listener) {
        customView = viewClass;
        customBinder = listener;
    }

}
