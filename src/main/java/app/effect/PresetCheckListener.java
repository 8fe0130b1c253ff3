/*
 * Click handler for a room checkbox. It selects the room for this checkbox's index when the box is
 * checked, selects 0 when it is unchecked, and then refreshes the fragment.
 */
package app.effect;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class PresetCheckListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final int index;
    public final EqualizerFragment owner;

    public PresetCheckListener(CheckBox checkBox, int i, EqualizerFragment equalizerFragment) {
        this.checkBox = checkBox;
        this.index = i;
        this.owner = equalizerFragment;
    }

    @Override
    public final void onClick(View view) {
        List<String> list = EqualizerFragment.engineNames;
        // CompoundButton toggles its state before calling the click listener, so this reads the
        // state after the click.
        boolean isChecked = this.checkBox.isChecked();
        int i = this.index;
        // Room values are offset by one so that 0 can mean unchecked. For example, index 2 checked
        // sends 3, and unchecked always sends 0.
        if (isChecked) {
            i++;
        } else {
            i = 0;
        }
        // selectRoom is called as a static method with the engine instance passed in explicitly.
        NativeSoundEngine.selectRoom(NativeSoundEngine.INSTANCE, i);
        this.owner.refreshState();
    }
}
