/*
 * Passes index - 1 to the supplied setter on click; for example, 3 becomes 2. From index 0 it
 * passes -1, because no lower bound is checked here.
 */
package app.plugin.ui;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class PreviousIndexClickListener implements View.OnClickListener {
    public final Function1 indexSetter;
    public final int index;

    public PreviousIndexClickListener(Function1 indexSetter, int index) {
        this.indexSetter = indexSetter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Integer nextIndex = Integer.valueOf(this.index - 1);
        this.indexSetter.invoke(nextIndex);
    }
}
