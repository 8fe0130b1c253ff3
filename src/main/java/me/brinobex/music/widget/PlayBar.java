/*
 * Builds the mini player bar. It inflates the PlayBarBinding layout, prepares an endless rotation
 * animation for the cover image and wires the bar and play button clicks to listener objects. When
 * the context yields a LifecycleOwner, it starts the init, state and progress collectors in that
 * owner's lifecycle scope. Player access goes through a lazily created PlayerControls, which the
 * static helpers use to open the playing page or toggle playback, but only while a current item
 * exists.
 */
package me.brinobex.music.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import ui.binding.PlayBarBinding;

import app.glass.DialogClickListener;
import app.glass.PlayBarClickListener;
import app.glass.PlayBarDefaultSupplier;
import app.glass.PlayBarInitData;
import app.glass.PlayBarProgressCollector;
import app.glass.PlayBarStateCollector;

import app.ui.LifecycleOwnerLookup;

import me.brinobex.music.R;

import app.player.PlayerControls;

import app.di.ThemeAttrs;

import app.router.RouteRequest;
import app.router.Router;
import app.router.RouterConfig;

import app.settings.AppSettings;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PlayBar extends FrameLayout {
    public final PlayBarBinding binding;
    public final ObjectAnimator rotationAnimator;
    public final Lazy viewModel = LazyKt.lazy(
            new PlayBarDefaultSupplier(0)
    );

    public PlayBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setId(R.id.play_bar);
        binding = PlayBarBinding.inflate(LayoutInflater.from(context), this, /* attachToRoot= */ true);

        // Index 0 of ThemeAttrs.attrIdsC is a boolean, false by default; when it is true the
        // inflated root gets a fully transparent background.
        TypedArray kArr = context.obtainStyledAttributes(attrs, ThemeAttrs.attrIdsC);
        var z = kArr.getBoolean(0, false);
        kArr.recycle();
        if(z) {
            binding.getRoot().setBackgroundColor(0x00000000);
        }

        var objA = binding.ivCover;
        // One turn every 20s, repeated forever at constant speed (a repeat count of -1 equals
        // ValueAnimator.INFINITE); the animator is only built here, not started.
        rotationAnimator = ObjectAnimator.ofFloat(objA, "rotation",
                        /* ...values= */ 0f, 360f);
        rotationAnimator.setDuration(20000L);
        rotationAnimator.setRepeatCount(-1);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator()   );
        binding.getRoot().setOnClickListener(new PlayBarClickListener(this));
        binding.flPlay.setOnClickListener(new DialogClickListener(this, 0));

        // With no LifecycleOwner reachable from the context, none of the three collectors start
        // and the bar stays as inflated.
        var ownerFind = LifecycleOwnerLookup.findLifecycleOwner(context);
        @Nullable LifecycleOwner owner = ownerFind;
        if(owner != null) {
            new PlayBarInitData(this).start(LifecycleOwnerKt.getLifecycleScope(owner));

            new PlayBarStateCollector(this).start(LifecycleOwnerKt.getLifecycleScope(owner));

            new PlayBarProgressCollector(this).start(LifecycleOwnerKt.getLifecycleScope(owner));
        }
    }

    public static void openPlayingPage(PlayBar imp) {
        // Does nothing while the current item flow holds null; otherwise the playerScreenFolia2
        // setting picks the route, "/playing_folia" when on and "/playing" when off.
        var state = imp.getPlayerController().getCurrentItemFlow().getValue();
        if (state == null) return;
        var ctx = imp.getContext();
        var isFolia = AppSettings.INSTANCE.getPlayerScreenFolia2();
        var dest = isFolia ? "/playing_folia" : "/playing";
        RouterConfig instance = Router.instance;
        var uri = Uri.parse(dest);
        RouteRequest.Builder builder = Router.requestBuilder(ctx);
        builder.uri = uri;
        builder.dispatch();
    }

    public static void togglePlayback (PlayBar PlayBar) {
        var state = PlayBar.getPlayerController().getCurrentItemFlow().getValue();
        if (state == null) return;
        // Uses the same null guard as openPlayingPage, so the toggle is ignored when there is no
        // current item.
        PlayBar.getPlayerController().togglePlayPause();
    }

    public static final PlayerControls playerControllerOf(PlayBar PlayBar) {
        return PlayBar.getPlayerController();
    }
    private final PlayerControls getPlayerController() {
        // The first call creates the controls through PlayBarDefaultSupplier and later calls reuse
        // that instance; the cast expects the supplier to yield a PlayerControls.
        return (PlayerControls) viewModel.getValue();
    }

    public static final int defaultFlag = 0;
}
