package app.effect;

import java.util.List;

import app.wallpaper.WallpaperSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;
import me.brinobex.music.theme.MotionMode;

/**
 * The arm picks the behaviour. Arm 0 writes engine parameter 15 as a percent. Arm 1 reports
 * whether wallpaper motion is on. Any other arm returns the list's first pair.
 */
public final class EffectParamAction implements vb.l_2 {
            public final int arm;

            public EffectParamAction(int arm) {
                this.arm = arm;
            }

            @Override
            public final Object b(Object target) {
                switch (arm) {
                    case 0: {
                        int percent = (Integer) target;
                        List<String> effectNames = SoundEffectFragment.engineNames;
                        NativeSoundEngine.INSTANCE.setParamPercent(15, percent);
                        return hb.t_2.a;
                    }
                    case 1: {
                        WallpaperSettings ws = (WallpaperSettings) target;
                        return ws.motion != MotionMode.Off;
                    }
                    default: {
                        hb.j_2 first = (hb.j_2) ib.v_2.O((List) target);
                        // When the lookup yields null, a pair of two empty strings is returned, so
                        // callers never get null.
                        return first == null ? new hb.j_2<>("", "") : first;
                    }
                }
            }
        }
