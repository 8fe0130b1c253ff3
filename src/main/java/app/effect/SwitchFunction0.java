/*
 * Three-purpose callback chosen by kind. Kind 0 forwards a slider value to native parameter 4 as a
 * percent. Kind 1 fetches a text from a given address through RemoteConfig and returns it only if
 * it looks like a version string. Any other kind returns an integer modulo 2.
 */
package app.effect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import app.update.RemoteConfig;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import app.update.UpdateChecker;
import me.brinobex.music.service.effect.NativeSoundEngine;

public final class SwitchFunction0 implements Function1 {
    public final int kind;

    public SwitchFunction0(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                List<String> list = EqualizerFragment.engineNames;
                NativeSoundEngine.INSTANCE.setParamPercent(4, intValue);
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                // Null check: a null address throws a NullPointerException here, before any
                // request is made.
                str.getClass();
                RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
                remoteConfig.getClass();
                String text = RemoteConfig.fetchText((OkHttpClient) RemoteConfig.hostsLazy.getValue(), str);
                // The text is rejected, returning null, if it is missing, longer than 50
                // characters, starts with "<", or does not fully match VERSION_PATTERN. For
                // example, an HTML error page beginning with "<" is dropped.
                return (text == null || text.length() > 50 || StringsKt.startsWith(text, "<", false) || !UpdateChecker.VERSION_PATTERN.matcher(text).matches()) ? null : text;
            default:
                // Java's remainder keeps the sign of the dividend: 5 gives 1, 4 gives 0, and -3
                // gives -1.
                return Integer.valueOf(((Integer) obj).intValue() % 2);
        }
    }
}
