/*
 * Each instance is a no-argument function whose invoke chooses one of four actions by its kind
 * code. Kind 0 builds a PlayListDaoImpl over the database. Kind 1 shows a bottom sheet of three
 * text-colour choices for a WallpaperFragment. Kind 2 routes a HomeFragment's activity to
 * "/like_song". Every other kind returns the "blog" preference of an AboutFragment. Both fields
 * are set once in the constructor, and target must have the type the chosen branch casts it to.
 */
package app.config;

import android.content.Context;
import android.net.Uri;

import androidx.preference.Preference;

import app.db.PlayListDaoImpl;

import app.effect.RowAction;

import app.home.HomeFragment;

import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;

import app.wallpaper.ChainedApplyAction;
import app.wallpaper.ThemeOrSettingsAction;
import app.wallpaper.WallpaperFragment;
import app.wallpaper.WallpaperSettingsAction;

import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;

import dialog2.DialogBuilder;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import java.util.Objects;

import me.brinobex.music.main.AboutActivity;
import me.brinobex.music.storage.db.MusicDatabase_Impl;
import me.brinobex.music.theme.TextMode;

import ui.binding.AppItemsDialogBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

public final class AppProvider implements Function0 {
    public final int kind;
    public final Object target;

    public AppProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind values outside 0 to 2, negative ones included, reach the default branch.
        switch (kind) {
            case 0: {
                final MusicDatabase_Impl db = (MusicDatabase_Impl) target;
                return new PlayListDaoImpl(db);
            }

            case 1: {
                final WallpaperFragment fragment = (WallpaperFragment) target;
                Context context = fragment.requireContext();
                // Each option is marked selected by comparing fragment.settings.textMode with a
                // different TextMode value, so at most one is marked. Each option's action is
                // wrapped in a ChainedApplyAction bound to the same fragment.
                java.util.List<DialogHelper.Option> opts = CollectionsKt.listOf(new DialogHelper.Option[]{
                        new DialogHelper.Option("跟随外观", "按设置里的深浅色走", fragment.settings.textMode == TextMode.Follow, new ChainedApplyAction(new WallpaperSettingsAction(0, fragment), fragment)),
                        new DialogHelper.Option("亮色（白字）", "整站切成深色外观", fragment.settings.textMode == TextMode.Light, new ChainedApplyAction(new ThemeOrSettingsAction(0, fragment), fragment)),
                        new DialogHelper.Option("暗色（黑字）", "整站切成浅色外观", fragment.settings.textMode == TextMode.Dark, new ChainedApplyAction(new RowAction(1, fragment), fragment))});
                // With three literal entries the list is never empty, so the sheet is always
                // shown.
                if (!opts.isEmpty()) {
                    DialogBuilder builder = new DialogBuilder(context);
                    builder.title = "字体颜色";
                    // The custom view pairs the AppItemsDialogBinding class with a ChoiceAdapter
                    // over the options built above.
                    builder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), new ChoiceAdapter(context, opts));
                    builder.cancelable = true;
                    // show is called only after the title, view and cancelable flag are all set on
                    // the builder.
                    BottomSheetPresenter.show(builder);
                }
                // The dialog and navigation cases return Unit.INSTANCE, not the object they built.
                return Unit.INSTANCE;
            }

            case 2: {
                final HomeFragment fragment = (HomeFragment) target;
                RouterConfig config = Router.instance;
                RouteRequest.Builder requestBuilder = Router.requestBuilder(fragment.requireActivity());
                requestBuilder.uri = Uri.parse("/like_song");
                requestBuilder.dispatch();
                return Unit.INSTANCE;
            }

            default: {
                final AboutActivity.AboutFragment fragment = (AboutActivity.AboutFragment) target;
                Preference preference = fragment.findPreference("blog");
                // A missing "blog" key throws NullPointerException rather than returning null.
                Objects.requireNonNull(preference);
                return preference;
            }
        }
    }
}
