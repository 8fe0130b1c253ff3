/*
 * Casts target to a SettingsActivity and turns LEVEL_LABELS into an array. It then shows the sheet
 * with the saved level preselected and hands the pick to DarkModeSetter.
 */
package app.effect;

import app.action.DarkModeSetter;
import app.settings.AppSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import me.brinobex.music.main.SettingsActivity;

/**
 * Settings-row action; kind 4 (target a SettingsActivity) opens the frosted-glass level sheet,
 * whose pick DarkModeSetter stores as glassFrostedLevel.
 */
public final class EffectSettingsAction implements Function0 {
    public final int kind;
    public final Object target;

    public EffectSettingsAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A target that is not a SettingsActivity throws ClassCastException here.
        SettingsActivity activity = (SettingsActivity) this.target;
        String[] labels = SettingsActivity.LEVEL_LABELS.toArray(new String[0]);
        // Clamping keeps the preselected index valid: with 4 labels, a stored 7 shows as 3. With
        // no labels the range 0..-1 makes coerceIn throw.
        int level = RangesKt.coerceIn(AppSettings.INSTANCE.getGlassFrostedLevel2(), 0, labels.length - 1);
        activity.showOptionSheet("毛玻璃效果", labels, level, new DarkModeSetter(activity));
        return Unit.INSTANCE;
    }
}
