/*
 * On click, sends the inverse of the stored Boolean to the callback. Nothing happens if either the
 * value or the callback is null.
 */
package app.plugin.ui;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ToggleCallbackClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so every click sends the same inverted value until a new listener is
     * set.
     */
    public final Boolean currentValue;
    public final Function1 callback;

    public ToggleCallbackClickListener(Boolean currentValue, Function1 consumer) {
        this.currentValue = currentValue;
        this.callback = consumer;
    }

    @Override
    public void onClick(View view) {
        Boolean currentValueObj = this.currentValue;
        if (currentValueObj != null) {
            Boolean toggledValue = Boolean.valueOf(!currentValueObj.booleanValue());
            Function1 consumer = this.callback;
            if (consumer != null) {
                consumer.invoke(toggledValue);
            }
        }
    }
}
