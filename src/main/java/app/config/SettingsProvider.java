/*
 * Each instance is a no-argument function whose invoke chooses one of four actions by its kind
 * code. Kind 0 builds a LikeDaoImpl over the database. Kind 1 shows a two-choice orientation sheet
 * for a WallpaperFragment. Kind 2 routes a HomeFragment's activity to "/local_music". Every other
 * kind returns the "github" preference of an AboutFragment. The target must have the type the
 * chosen branch casts it to.
 */
package app.config;

import android.content.Context;
import android.net.Uri;

import androidx.preference.Preference;

import app.db.LikeDaoImpl;

import app.home.HomeFragment;

import app.playlist.ActionSupplier;
import app.playlist.ActionTask;

import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;

import app.wallpaper.WallpaperFragment;

import dialog.BottomSheetPresenter;
import dialog.ChoiceAdapter;
import dialog.DialogHelper;

import dialog2.DialogBuilder;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import java.util.Objects;

import me.brinobex.music.main.AboutActivity;
import me.brinobex.music.storage.db.MusicDatabase_Impl;

import ui.binding.AppItemsDialogBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

public final class SettingsProvider implements Function0 {
    public final int kind;
    public final Object target;

    public SettingsProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind values outside 0 to 2 reach the default branch.
        switch (kind) {
            case 0: {
                final MusicDatabase_Impl db = (MusicDatabase_Impl) target;
                return new LikeDaoImpl(db);
            }

            case 1: {
                final WallpaperFragment fragment = (WallpaperFragment) target;
                Context context = fragment.requireContext();
                // The vertical option is checked when fragment.horizontal is false and the
                // horizontal one when it is true, so exactly one is marked. Both options pass the
                // same trailing argument 2.
                java.util.List<DialogHelper.Option> opts = CollectionsKt.listOf(new DialogHelper.Option[]{
                        new DialogHelper.Option("竖向", null, !fragment.horizontal, new ActionSupplier(1, fragment), 2),
                        new DialogHelper.Option("横向", null, fragment.horizontal, new ActionTask(1, fragment), 2)});
                // The list always holds two entries, so this check never skips the sheet.
                if (!opts.isEmpty()) {
                    DialogBuilder builder = new DialogBuilder(context);
                    builder.title = "预览方向";
                    builder.setCustomView(Reflection.getOrCreateKotlinClass(AppItemsDialogBinding.class), new ChoiceAdapter(context, opts));
                    builder.cancelable = true;
                    // The sheet opens only after every builder field is assigned; the method then
                    // returns at once without waiting for a choice.
                    BottomSheetPresenter.show(builder);
                }
                return Unit.INSTANCE;
            }

            case 2: {
                final HomeFragment fragment = (HomeFragment) target;
                RouterConfig config = Router.instance;
                RouteRequest.Builder requestBuilder = Router.requestBuilder(fragment.requireActivity());
                // This routes to "/local_music" from the fragment's d0() context and returns Unit.INSTANCE
                // without waiting for the result.
                requestBuilder.uri = Uri.parse("/local_music");
                requestBuilder.dispatch();
                return Unit.INSTANCE;
            }

            default: {
                final AboutActivity.AboutFragment fragment = (AboutActivity.AboutFragment) target;
                Preference preference = fragment.findPreference("github");
                // If the preference has no "github" key, this throws NullPointerException.
                Objects.requireNonNull(preference);
                return preference;
            }
        }
    }
}
