package app.effect;

import android.widget.LinearLayout;

import java.util.List;

import app.adapter.SoundEngineProvider;
import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Adds five 0–100 % sliders, each pairing a value reader with a writer. It adds nothing when the
 * native engine is not loaded.
 */
public final class EqualizerSectionBuilder implements vb.l_2 {
            public final SoundEffectFragment page;

            public EqualizerSectionBuilder(SoundEffectFragment fragment) {
                page = fragment;
            }

            @Override
            public final Object b(Object target) {
                SoundEffectFragment framePage = page;
                LinearLayout layout = (LinearLayout) target;
                List<String> names = SoundEffectFragment.engineNames;

                if (!NativeSoundEngine.loaded) {
                    return hb.t_2.a;
                }
                SoundEffectFragment.addSlider(framePage, layout, "\u4f4e\u9891\u589e\u5f3a", 0, 100, "%", null, null, new DefaultSupplier(0), new LikedSongsLoader(0), 480);
                SoundEffectFragment.addSlider(framePage, layout, "\u8d85\u91cd\u4f4e\u97f3", 0, 100, "%", null, null, new PresetThirteenSupplier(), new BandLevelSetter13(), 480);
                SoundEffectFragment.addSlider(framePage, layout, "\u8c10\u6ce2\u6fc0\u52b1", 0, 100, "%", null, null, new PresetFourteenSupplier(), new PlaylistLoader(0), 480);
                // Writes through EffectParamAction arm 0, which sets engine parameter 15.
                SoundEffectFragment.addSlider(framePage, layout, "\u5531\u673a\u6447\u6643", 0, 100, "%", null, null, new SoundEngineProvider(), new EffectParamAction(0), 480);
                // Reader and writer both use engine parameter 5, so the slider and the engine stay
                // in step.
                SoundEffectFragment.addSlider(framePage, layout, "\u54cd\u5ea6\u589e\u5f3a", 0, 100, "%", null, null, new EffectValueSupplier(), new EffectDispatcher(0), 480);
                return hb.t_2.a;
            }
        }
