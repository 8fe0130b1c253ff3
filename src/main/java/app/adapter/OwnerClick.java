/*
 * Click listener for two fragments. Action 0 resets a LyricAdjustFragment's lyric settings to
 * their defaults and redraws its rows. Any other value routes a HomeFragment to the search screen.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;

import app.router.RouteRegistry;
import app.router.RouteRequest;
import app.router.Router;
import app.settings.AppSettings;
import fragment.FragmentBase;
import app.home.HomeFragment;
import java.util.List;
import me.brinobex.music.main.playing.LyricAdjustFragment;

public final class OwnerClick implements View.OnClickListener {
    public final int action;
    public final FragmentBase owner;

    public OwnerClick(int i, FragmentBase fragmentBase) {
        this.action = i;
        this.owner = fragmentBase;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LyricAdjustFragment fragment = (LyricAdjustFragment) this.owner;
                AppSettings appSettings = AppSettings.INSTANCE;
                appSettings.getClass();
                // Sets the preset setting to 1 before the rows are reset.
                AppSettings.playingLyricPreset.setValue(appSettings, AppSettings.PROPERTIES[17], 1);
                // Restore every row to its default value
                for (LyricAdjustFragment.SliderRow row : (List<LyricAdjustFragment.SliderRow>) LyricAdjustFragment.sliderRows()) {
                    // Slider rows come from a static list on LyricAdjustFragment, while the switch
                    // rows below come from this fragment instance.
                    row.setter.accept(row.defaultValue);
                }
                for (LyricAdjustFragment.SwitchRow row : fragment.switchRows()) {
                    row.setter.accept(row.defaultValue);
                }
                // This runs after every setter, so applySettings, the rebinding of both containers
                // and notifyChanged all act on the restored defaults.
                fragment.applySettings();
                fragment.bindSliderRows(fragment.getBinding().sliderContainer, LyricAdjustFragment.sliderRows());
                fragment.bindSwitchRows(fragment.getBinding().switchContainer, fragment.switchRows());
                fragment.notifyChanged();
                return;
            default:
                FragmentBase homeFragment = (HomeFragment) this.owner;
                RouteRegistry registry = Router.REGISTRY;
                // requireContext throws if the fragment is not attached. The builder's uri is set
                // to /search before start launches the route.
                RouteRequest.Builder builder = Router.build(homeFragment.requireContext());
                builder.uri = Uri.parse("/search");
                builder.start();
                return;
        }
    }
}
