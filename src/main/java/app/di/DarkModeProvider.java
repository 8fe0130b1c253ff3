package app.di;

import android.content.Context;

import app.core.DarkModeService;

import me.brinobex.music.MusicApplication;

public final class DarkModeProvider implements vb.a_2 {
    public final MusicApplication application;

    public DarkModeProvider(MusicApplication application) {
        this.application = application;
    }

    @Override
    public Object a() {
        DarkModeService service = application.darkModeService;

        // throw null raises a NullPointerException, so a missing service always fails here even if
        // wb.j_2.e returns.
        if (service == null) {
            wb.j_2.e("darkModeService");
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
