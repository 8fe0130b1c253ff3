/*
 * Supplies one of two results chosen by kind. Kind 0 treats owner as a HomeFragment, routes its
 * activity to "/my_playlist" and returns Unit. Any other kind treats owner as an
 * AboutActivity.AboutFragment and returns its "weibo" preference.
 */
package app.home;

import android.net.Uri;
import androidx.preference.Preference;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import me.brinobex.music.main.AboutActivity;
import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationSupplier implements Function0 {
    public final int kind;
    public final Fragment owner;

    /**
     * The owner's type must match kind, or the cast in invoke throws ClassCastException.
     */
    public NavigationSupplier(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            Fragment fragment = (HomeFragment) this.owner;
            RouterConfig config = Router.instance;
            RouteRequest.Builder req = Router.requestBuilder(fragment.requireActivity());
            req.uri = Uri.parse("/my_playlist");
            // The uri is set before dispatch, so the request carries the "/my_playlist" path when
            // it is sent.
            req.dispatch();
            return Unit.INSTANCE;
        }
        Preference preference = ((AboutActivity.AboutFragment) this.owner).findPreference("weibo");
        // fails fast when the preference is missing
        preference.getClass();
        return preference;
    }
}
