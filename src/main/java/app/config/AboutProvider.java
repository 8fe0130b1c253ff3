/*
 * Each instance is a no-argument function whose invoke picks one of three actions by its kind
 * code. Kind 0 builds a HistoryDaoImpl over the given MusicDatabase_Impl. Kind 1 routes from a
 * HomeFragment's activity to "/download_song" and returns Unit. Every other kind looks up the
 * "api" preference in an AboutFragment. Each branch casts target, so target must match kind or
 * invoke throws ClassCastException.
 */
package app.config;

import android.net.Uri;

import androidx.preference.Preference;

import app.db.HistoryDaoImpl;

import app.home.HomeFragment;

import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;

import kotlin.Unit;

import java.util.Objects;

import me.brinobex.music.main.AboutActivity;
import me.brinobex.music.storage.db.MusicDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class AboutProvider implements Function0 {
    public final int kind;
    public final Object target;

    public AboutProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, negative values included, falls through to the preference
        // lookup.
        switch (kind) {
            case 0: {
                final MusicDatabase_Impl db = (MusicDatabase_Impl) target;
                return new HistoryDaoImpl(db);
            }

            case 1: {
                final HomeFragment fragment = (HomeFragment) target;
                RouterConfig config = Router.instance;
                RouteRequest.Builder requestBuilder = Router.requestBuilder(fragment.requireActivity());
                requestBuilder.uri = Uri.parse("/download_song");
                requestBuilder.dispatch();
                return Unit.INSTANCE;
            }

            default: {
                final AboutActivity.AboutFragment fragment = (AboutActivity.AboutFragment) target;
                Preference preference = fragment.findPreference("api");
                // A missing "api" key throws NullPointerException here, so callers never receive
                // null.
                Objects.requireNonNull(preference);
                return preference;
            }
        }
    }
}
