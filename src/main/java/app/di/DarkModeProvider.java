package app.di;

import android.content.Context;

import app.core.DarkModeService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import me.brinobex.music.MusicApplication;

public final class DarkModeProvider implements Function0<Boolean> {
    public final MusicApplication application;

    public DarkModeProvider(MusicApplication application) {
        this.application = application;
    }

    @Override
    public Boolean invoke() {
        DarkModeService service = application.darkModeService;

        // throw null raises a NullPointerException, so a missing service always fails here even if
        // throwUninitializedPropertyAccessException returns.
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("darkModeService");
            throw null;
        }

        Context context = service.context;

        // Night mode is active when the UI mode's night bits equal UI_MODE_NIGHT_YES
        if (context != null && (context.getResources().getConfiguration().uiMode & 0x30) == 32) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }
}
