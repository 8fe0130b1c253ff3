/*
 * Opens an option sheet for the glass level. The labels come from SettingsActivity.LEVEL_LABELS,
 * the preselected index is the stored glassFrostedLevel, and the pick is handed to a
 * PitchSectionBuilder built with 1 and the activity.
 */
package app.action;

import app.effect.PitchSectionBuilder;
import app.settings.AppSettings;
import java.util.List;
import me.brinobex.music.main.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class GlassEffectSetupAction implements Function0 {
    public final SettingsActivity activity;

    public GlassEffectSetupAction(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int glassFrostedLevel = AppSettings.INSTANCE.getGlassFrostedLevel();
        String[] strArr2 = (String[]) SettingsActivity.LEVEL_LABELS.toArray(new String[0]);
        List<String> levelDescriptions = SettingsActivity.LEVEL_DESCRIPTIONS;
        // The index is clamped to 0 through LEVEL_DESCRIPTIONS.size() - 1. With four descriptions,
        // a stored 7 becomes 3 and -2 becomes 0. An empty list would make coerceIn throw, because
        // its minimum would exceed its maximum.
        this.activity.showOptionSheet(
                "液态玻璃效果",
                strArr2,
                RangesKt.coerceIn(glassFrostedLevel, 0, levelDescriptions.size() - 1),
                new PitchSectionBuilder(1, this.activity)
        );
        return Unit.INSTANCE;
    }
}
