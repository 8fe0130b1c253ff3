/*
 * Click listener that writes the opposite of the value captured when the row was built through the
 * given setter, then rebuilds the settings screen.
 */
package app.plugin.ui;

import android.view.View;
import kotlin.jvm.functions.Function1;

public final class ToggleClickListener implements View.OnClickListener {
    public final Function1 setter;
    public final boolean value;
    public final StrategySettingsFragment fragment;

    public ToggleClickListener(Function1 setter, boolean z, StrategySettingsFragment strategySettingsFragment) {
        this.setter = setter;
        this.value = z;
        this.fragment = strategySettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Boolean toggled = !this.value;
        this.setter.invoke(toggled);
        // The rebuild creates new listeners that capture the new value. Without it, a second click
        // would write the same negated value again.
        this.fragment.buildSettings();
    }
}
