package app.home;

import android.net.Uri;
import androidx.preference.Preference;
import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;
import me.brinobex.music.main.AboutActivity;

public final class NavigationSupplier implements vb.a_2 {
    public final int kind;
    public final x1.j_2 owner;

    public NavigationSupplier(int kind, x1.j_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        // kind 0 needs owner to be a HomeFragment; any other kind needs an AboutFragment, and a
        // mismatch throws ClassCastException.
        if (this.kind == 0) {
            x1.j_2 fragment = (HomeFragment) this.owner;
            RouterConfig config = Router.instance;
            RouteRequest.Builder req = Router.requestBuilder(fragment.d0());
            req.uri = Uri.parse("/my_playlist");
            req.navigate();
            // Navigation is the effect; unit is returned for kind 0.
            return hb.t_2.a;
        }
        // For other kinds the preference with this key is returned.
        Preference preference = ((AboutActivity.AboutFragment) this.owner).c("weibo");
        // fails fast when the preference is missing
        preference.getClass();
        return preference;
    }
}
