package app.effect;

import android.widget.LinearLayout;

import java.util.List;

import app.adapter.SoundEngineSetter;
import app.plugin.ui.InstallFromUrlContinuation;
import app.plugin.ui.PluginListFragment;
import app.songlist.BaseFragment;
import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * Arm 0 expects a SoundEffectFragment and a LinearLayout. Any other arm expects a
 * PluginListFragment and a URL string.
 */
public final class StereoWidthSectionBuilder implements vb.l_2 {
            public final int arm;
            public final BaseFragment id;

            public StereoWidthSectionBuilder(BaseFragment target, int action) {
                this.arm = action;
                this.id = target;
            }

            @Override
            public final Object b(Object data) {
                switch (arm) {
                    case 0: {
                        SoundEffectFragment fragmentRef = (SoundEffectFragment) id;
                        LinearLayout params = (LinearLayout) data;
                        List<String> paramLabels = SoundEffectFragment.engineNames;

                        // Without the native engine, no slider is added, so its reader and writer
                        // are never called.
                        if (!NativeSoundEngine.loaded) {
                            return hb.t_2.a;
                        }

                        // A 0–100 % slider read through PresetOneSupplier and written through
                        // SoundEngineSetter(1).
                        SoundEffectFragment.addSlider(fragmentRef, params, "\u58f0\u573a\u5bbd\u5ea6", 0, 100, "%", null, null, new PresetOneSupplier(), new SoundEngineSetter(1), 480);
                        return hb.t_2.a;
                    }
                    default: {
                        PluginListFragment fragmentRef = (PluginListFragment) id;
                        String url = (String) data;
                        // Hands the fragment and the URL to InstallFromUrlContinuation.
                        c0.m_2.c(androidx.lifecycle.s_2.b(fragmentRef), null, null, new InstallFromUrlContinuation(fragmentRef, url, null), 3);
                        return hb.t_2.a;
                    }
                }
            }
        }
