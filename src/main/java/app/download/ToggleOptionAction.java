/*
 * Click action that flips options[1] in the shared array and sets the row's mark to the new value.
 * The confirm handler later reads the updated flag from the same array.
 */
package app.download;

import dialog.DialogHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/** Toggles the embed-cover option. */
public final class ToggleOptionAction implements Function0 {
    public final boolean[] options;
    public final DialogHelper.DialogItemHolder binder;

    public ToggleOptionAction(boolean[] options, DialogHelper.DialogItemHolder binder) {
        this.options = options;
        this.binder = binder;
    }

    @Override
    public final Object invoke() {
        options[1] = !options[1];
        binder.setMarkVisible(options[1]);
        return Unit.INSTANCE;
    }
}
