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

import util.strings.i_2;

import hb.t_2;

import java.util.Objects;

import me.brinobex.music.main.AboutActivity;
import me.brinobex.music.storage.db.MusicDatabase_Impl;

import ui.binding.AppItemsDialogBinding;

import vb.a_2;

import wb.u_2;

/**
 * This has the same layout as AppProvider: kind 0 builds a DAO, 1 shows a dialog, 2 navigates, and
 * anything else looks up a preference. The target type must match the kind.
 */
public final class SettingsProvider implements a_2 {
    public final int kind;
    public final Object target;

    public SettingsProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                final MusicDatabase_Impl db = (MusicDatabase_Impl) target;
                return new LikeDaoImpl(db);
            }

            case 1: {
                final WallpaperFragment fragment = (WallpaperFragment) target;
                Context context = fragment.f0();
                java.util.List<DialogHelper.Option> opts = i_2.s(new DialogHelper.Option[]{
                        new DialogHelper.Option("竖向", null, !fragment.horizontal, new ActionSupplier(1, fragment), 2),
                        new DialogHelper.Option("横向", null, fragment.horizontal, new ActionTask(1, fragment), 2)});
                if (!opts.isEmpty()) {
                    DialogBuilder builder = new DialogBuilder(context);
                    builder.title = "预览方向";
                    builder.setCustomView(u_2.a(AppItemsDialogBinding.class), new ChoiceAdapter(context, opts));
                    builder.cancelable = true;
                    BottomSheetPresenter.show(builder);
                }
                return t_2.a;
            }

            case 2: {
                final HomeFragment fragment = (HomeFragment) target;
                RouterConfig config = Router.config;
                RouteRequest.Builder requestBuilder = Router.requestBuilder(fragment.d0());
                // This routes to "/local_music" from the fragment's d0() context and returns t_2.a
                // without waiting for the result.
                requestBuilder.uri = Uri.parse("/local_music");
                requestBuilder.dispatch();
                return t_2.a;
            }

            default: {
                final AboutActivity.PreferenceFragment fragment = (AboutActivity.PreferenceFragment) target;
                Preference preference = fragment.c("github");
                // A missing "github" preference throws NullPointerException here instead of
                // returning null.
                Objects.requireNonNull(preference);
                return preference;
            }
        }
    }
}
