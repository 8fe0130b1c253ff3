/*
 * Function1 with three behaviours picked by the arm: it writes a percentage to an engine
 * parameter, reports whether the wallpaper motion is anything other than Off, or returns a list's
 * last Pair.
 */
package app.effect;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import app.wallpaper.WallpaperSettings;
import me.brinobex.music.service.effect.NativeSoundEngine;
import me.brinobex.music.theme.MotionMode;

public final class EffectParamAction implements Function1 {
            /**
             * 0 writes an engine percentage, 1 reads wallpaper motion, and any other value picks
             * the last Pair.
             */
            public final int arm;

            public EffectParamAction(int arm) {
                this.arm = arm;
            }

            @Override
            public final Object invoke(Object target) {
                switch (arm) {
                    case 0: {
                        int percent = (Integer) target;
                        List<String> effectNames = EqualizerFragment.engineNames;
                        NativeSoundEngine.INSTANCE.setParamPercent(15, percent);
                        return Unit.INSTANCE;
                    }
                    case 1: {
                        WallpaperSettings ws = (WallpaperSettings) target;
                        return ws.motion != MotionMode.Off;
                    }
                    default: {
                        // Despite the variable name, this takes the list's last element; an empty
                        // list gives null.
                        Pair first = (Pair) CollectionsKt.lastOrNull((List) target);
                        // Falls back to a Pair of two empty strings, so the caller never receives
                        // null.
                        return first == null ? new Pair<>("", "") : first;
                    }
                }
            }
        }
