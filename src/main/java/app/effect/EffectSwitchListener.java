/*
 * Click listener for a spatial effect card's switch: a checked switch sets the engine level to the
 * card's preset id, an unchecked one sets it to 0, and the equalizer page then refreshes.
 */
package app.effect;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EffectSwitchListener implements View.OnClickListener {
        public final SwitchCompat switchView;
        public final EqualizerFragment.SliderGroup preset;
        public final EqualizerFragment page;

        public EffectSwitchListener(SwitchCompat switchView, EqualizerFragment.SliderGroup preset, EqualizerFragment page) {
            this.switchView = switchView;
            this.preset = preset;
            this.page = page;
        }

        @Override
        public final void onClick(View view) {
            List<String> names = EqualizerFragment.engineNames;
            // CompoundButton toggles before calling the click listener, so this reads the new
            // state; switching on the card with id 3 sends 3.
            int enabled = switchView.isChecked() ? preset.id : 0;
            NativeSoundEngine.setLevel(NativeSoundEngine.INSTANCE, enabled);
            page.refreshState();
        }
    }
