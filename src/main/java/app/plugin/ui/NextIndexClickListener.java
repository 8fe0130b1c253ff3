/*
 * Passes index + 1 to the supplied setter on click; for example, 3 becomes 4. No upper bound is
 * checked here, so the setter receives the plain sum.
 */
package app.plugin.ui;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class NextIndexClickListener implements View.OnClickListener {
    public final Function1 indexSetter;
    public final int index;

    public NextIndexClickListener(Function1 indexSetter, int index) {
        this.indexSetter = indexSetter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Integer nextIndex = Integer.valueOf(this.index + 1);
        this.indexSetter.invoke(nextIndex);
    }
}
