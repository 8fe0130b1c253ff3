/*
 * Function1 that, depending on the arm, either adds a single 0 to 100 percent slider to the
 * equalizer page or starts a plugin install from a URL on the plugin list fragment's lifecycle
 * scope. The slider is skipped when the native engine library is not loaded.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.widget.LinearLayout;

import java.util.List;

import app.adapter.SoundEngineSetter;
import app.plugin.ui.InstallFromUrlContinuationKt;
import app.plugin.ui.PluginListFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import top.wangchenyan.common.ui.fragment.BaseFragment;
import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Arm 0 expects a EqualizerFragment and a LinearLayout. Any other arm expects a
 * PluginListFragment and a URL string.
 */
public final class StereoWidthSectionBuilder implements Function1 {
            /**
             * 0 builds the slider and any other value installs from a URL.
             */
            public final int arm;
            /**
             * Holds the fragment that both arms cast from; the arm decides which concrete fragment
             * type it must be, and a mismatch fails with ClassCastException.
             */
            public final BaseFragment id;

            /**
             * The target comes first and the arm second, the reverse of the order in
             * EffectSectionBuilder and PitchSectionBuilder.
             */
            public StereoWidthSectionBuilder(BaseFragment target, int action) {
                this.arm = action;
                this.id = target;
            }

            @Override
            public final Object invoke(Object data) {
                switch (arm) {
                    case 0: {
                        EqualizerFragment fragmentRef = (EqualizerFragment) id;
                        LinearLayout params = (LinearLayout) data;
                        List<String> paramLabels = EqualizerFragment.engineNames;

                        if (!NativeSoundEngine.loaded) {
                            return Unit.INSTANCE;
                        }

                        // Reader PresetOneSupplier and writer SoundEngineSetter(1) form this
                        // slider's read and write pair.
                        EqualizerFragment.addSlider(fragmentRef, params, "\u58f0\u573a\u5bbd\u5ea6", 0, 100, "%", null, null, new PresetOneSupplier(), new SoundEngineSetter(1), 480);
                        return Unit.INSTANCE;
                    }
                    default: {
                        PluginListFragment fragmentRef = (PluginListFragment) id;
                        String url = (String) data;
                        // The coroutine belongs to the fragment's lifecycle scope, so it is
                        // cancelled when that lifecycle is destroyed; installFromUrl runs inside
                        // it with the given URL.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentRef), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> InstallFromUrlContinuationKt.installFromUrl(fragmentRef, url, continuation));
                        return Unit.INSTANCE;
                    }
                }
            }
        }
