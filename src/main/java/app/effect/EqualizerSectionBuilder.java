/*
 * Function1 that appends five sliders, each running from 0 to 100 percent, to the given
 * LinearLayout; each slider pairs a reader with a writer for one engine effect. Nothing is added
 * when the native engine library is not loaded.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.widget.LinearLayout;

import java.util.List;

import me.brinobex.music.service.effect.NativeSoundEngine;

public final class EqualizerSectionBuilder implements Function1 {
            public final EqualizerFragment page;

            public EqualizerSectionBuilder(EqualizerFragment fragment) {
                page = fragment;
            }

            @Override
            public final Object invoke(Object target) {
                EqualizerFragment framePage = page;
                LinearLayout layout = (LinearLayout) target;
                List<String> names = EqualizerFragment.engineNames;

                // Checked once before any slider is added, so the section is either complete or
                // empty.
                if (!NativeSoundEngine.loaded) {
                    return Unit.INSTANCE;
                }
                EqualizerFragment.addSlider(framePage, layout, "\u4f4e\u9891\u589e\u5f3a", 0, 100, "%", null, null, new DefaultSupplier(0), new LikedSongsLoader(0), 480);
                EqualizerFragment.addSlider(framePage, layout, "\u8d85\u91cd\u4f4e\u97f3", 0, 100, "%", null, null, new PresetThirteenSupplier(), new BandLevelSetter13(), 480);
                EqualizerFragment.addSlider(framePage, layout, "\u8c10\u6ce2\u6fc0\u52b1", 0, 100, "%", null, null, new PresetFourteenSupplier(), new PlaylistLoader(0), 480);
                // This slider's reader and its EffectParamAction(0) writer both address engine
                // parameter 15.
                EqualizerFragment.addSlider(framePage, layout, "\u5531\u673a\u6447\u6643", 0, 100, "%", null, null, () -> NativeSoundEngine.INSTANCE.getParamPercent(15), new EffectParamAction(0), 480);
                // In the same way, EffectValueSupplier and EffectDispatcher(0) read and write
                // parameter 5.
                EqualizerFragment.addSlider(framePage, layout, "\u54cd\u5ea6\u589e\u5f3a", 0, 100, "%", null, null, new EffectValueSupplier(), new EffectDispatcher(0), 480);
                return Unit.INSTANCE;
            }
        }
