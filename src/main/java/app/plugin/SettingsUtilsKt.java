/*
 * Two small helpers: one for Compose that applies a value to the current node only when the value
 * changed, and one that maps a quality key to a service quality name.
 */
package app.plugin;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;

public final class SettingsUtilsKt {
    // Stores and applies the value only while inserting or when it differs from the remembered one
    public static final void setIfChanged(Composer composer, Object value, Function2 block) {
        // While inserting, the composer has nothing remembered yet, so the block always runs for a
        // new node. After that it runs only when equals says the value differs.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /**
     * Matching is exact and case-sensitive: "flac" gives "lossless" and "320k" gives "exhigh", but
     * "FLAC" or an unknown key falls back to "standard", and a null key throws from hashCode.
     */
    public static final String toServiceQuality(String qkt) {
        switch (qkt.hashCode()) {
            case -1656153821:
                if (qkt.equals("flac24bit")) {
                    return "hires";
                }
                return "standard";
            case -1288271045:
                if (qkt.equals("atmos_plus")) {
                    return "jyeffect";
                }
                return "standard";
            case -1081267614:
                if (qkt.equals("master")) {
                    return "jymaster";
                }
                return "standard";
            case 1509652:
                qkt.equals("128k");
                return "standard";
            case 1568986:
                if (qkt.equals("320k")) {
                    return "exhigh";
                }
                return "standard";
            case 3145576:
                if (qkt.equals("flac")) {
                    return "lossless";
                }
                return "standard";
            case 93145598:
                if (qkt.equals("atmos")) {
                    return "sky";
                }
                return "standard";
            case 99287039:
                if (qkt.equals("hires")) {
                    return "hires";
                }
                return "standard";
            default:
                return "standard";
        }
    }
}
