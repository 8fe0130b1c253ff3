package me.brinobex.music.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;

import app.AppConfig;

import audio.DefaultAudioSink;
import audio.ServiceTask;

import base.BackgroundStateHandler;
import base.BitmapLoader;
import base.ConditionVariable;
import base.Log;
import base.Util;

import collect.ImmutableList;

import common.ReleaseErrorEvent;
import common.StringConcat;

import config.PrefsConfig;

import cues.CueGroup;

import datasource.MediaDataSource;

import extractor.DefaultExtractorsFactory;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import launch.LaunchIntents;

import listeners.ServicePreferenceListener;

import me.brinobex.music.R;
import me.brinobex.music.service.effect.NativeSoundEngine;

import media.AudioAttributes;
import media.LibraryInfo;
import media.Player;

import mediasession.CacheBitmapLoader;
import mediasession.DefaultMediaNotificationProvider;
import mediasession.DefaultSessionCallback;
import mediasession.DisplaySizeBitmapLoader;
import mediasession.MediaSession;
import mediasession.MediaSessionService;
import mediasession.SessionDefaults;
import mediasession.SizeLimitingBitmapLoader;

import playback.DefaultRenderersFactory;
import playback.MediaSourceFactorySupplier;
import playback.PlaybackInfo;
import playback.RenderersFactorySupplier;

import primitives.IntArrayWrapper;

import processor.AudioProcessor;

import app.settings.AppSettings;

import sfx.NativeEffectProcessor;

import source.DefaultMediaSourceFactory;

import upstream.DataSourceBitmapLoader;
import upstream.DefaultDataSource;

import util.strings.ListFactory;

/**
 * Owns one player and one session, built in onCreate and released in onDestroy; every controller
 * gets the same session.
 */
public final class MusicService extends MediaSessionService {
    /**
     * Computed when the class loads, so the AppConfig context must already be set before the class
     * is first used.
     */
    public static final String notificationChannelId = StringConcat.concat(AppConfig.getContext().getPackageName(), ".notification");

    public ExoPlayerImpl player;
    public MediaSession session;
    public SharedPreferences preferences;

    public final ServicePreferenceListener preferenceListener;

    public MusicService() {
        preferenceListener = new ServicePreferenceListener(this);
    }

    @Override
    public final MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return session;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // initialize returns at once if a native handle already exists, so a second service
        // creation does not reload the library.
        NativeSoundEngine.INSTANCE.initialize();
        Context context = getApplicationContext();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
        AppSettings settings = AppSettings.INSTANCE;
        // False when the playWithOtherSound setting is on.
        boolean useDuck = !AppSettings.playWithOtherSound.getValue(settings, AppSettings.delegatedProperties[9]);
        // Every builder write is guarded by this check, and setting builder.C at the end seals the
        // builder, so any later write would fail it.
        ListFactory.checkState(!builder.C);
        builder.k = audioAttributes;
        builder.l = useDuck;
        ListFactory.checkState(!builder.C);
        builder.m = true;
        Context context2 = getApplicationContext();
        DefaultDataSource.Factory mediaSourceFactory = new DefaultDataSource.Factory(context2);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultMediaSourceFactory mediaSourceFactory2 = new DefaultMediaSourceFactory(mediaSourceFactory, extractorsFactory);
        Context context3 = getApplicationContext();
        MediaDataSource.Factory mediaDataSourceFactory = new MediaDataSource.Factory(context3);
        mediaSourceFactory2.dataSourceFactory = mediaDataSourceFactory;
        DefaultMediaSourceFactory.DelegateFactoryLoader delegateFactoryLoader = mediaSourceFactory2.delegateFactoryLoader;
        // Swapping the data source clears the cached suppliers and factories so they are rebuilt
        // with the new source; an identical source keeps the caches.
        if (mediaDataSourceFactory != delegateFactoryLoader.dataSourceFactory) {
            delegateFactoryLoader.dataSourceFactory = mediaDataSourceFactory;
            delegateFactoryLoader.suppliers.clear();
            delegateFactoryLoader.factories.clear();
        }
        ListFactory.checkState(!builder.C);
        builder.d = new MediaSourceFactorySupplier(mediaSourceFactory2);
        Context context4 = getApplicationContext();
        // Its audio sink routes samples through NativeEffectProcessor.
        EffectRenderersFactory effectRenderersFactory = new EffectRenderersFactory(Objects.requireNonNull(context4));
        ListFactory.checkState(!builder.C);
        builder.c = new RenderersFactorySupplier(effectRenderersFactory);
        ListFactory.checkState(!builder.C);
        builder.C = true;
        this.player = new ExoPlayerImpl(builder);
        ExoPlayerImpl player = this.player;
        DefaultSessionCallback callback = new DefaultSessionCallback();
        MediaSession.Builder sessionBuilder = new MediaSession.Builder(this, player, callback);
        PendingIntent activity = PendingIntent.getActivity(this, 0, LaunchIntents.createLaunchIntent(this), 201326592);
        // From API 31 the session activity must be an activity PendingIntent; checkArgument throws
        // otherwise.
        if (Build.VERSION.SDK_INT >= 31) {
            ListFactory.checkArgument(MediaSession.Api31.isActivity(activity));
        }
        activity.getClass();
        sessionBuilder.sessionActivity = activity;
        Context applicationContext = sessionBuilder.context;
        // A session builder may be built only once.
        ListFactory.checkState(!sessionBuilder.buildCalled);
        sessionBuilder.buildCalled = true;
        Object lock = MediaSession.STATIC_LOCK;
        int intValue = SessionDefaults.BITMAP_SIZE.get().intValue();
        // Below API 27 the size is raised to at least 320dp in pixels, for example 960 at density
        // 3.
        if (Build.VERSION.SDK_INT < 27) {
            intValue = Math.max(intValue, (int) TypedValue.applyDimension(1, 320.0f, applicationContext.getResources().getDisplayMetrics()));
        }
        if (sessionBuilder.bitmapLoader == null) {
            DataSourceBitmapLoader.Builder bitmapLoaderBuilder = new DataSourceBitmapLoader.Builder(applicationContext);
            // For example, a size of 512 lets the loader decode up to 1023 pixels.
            bitmapLoaderBuilder.maxDimension = (intValue * 2) - 1;
            sessionBuilder.bitmapLoader = new DataSourceBitmapLoader(bitmapLoaderBuilder);
        }
        BitmapLoader bitmapLoader = sessionBuilder.bitmapLoader;
        // Wrapping order: size limit first, then the API 29 display-size loader, then the cache
        // outermost so cached bitmaps are already limited.
        SizeLimitingBitmapLoader sizeLimitingLoader = new SizeLimitingBitmapLoader(bitmapLoader, intValue);
        sessionBuilder.bitmapLoader = sizeLimitingLoader;
        if (Build.VERSION.SDK_INT == 29) {
            AtomicReference<IntArrayWrapper> atomicReference = MediaSession.ScreenSizeCache.cachedSize;
            IntArrayWrapper screenSizes = atomicReference.get();
            // Computed once per process and shared through the AtomicReference; later sessions
            // reuse it.
            if (screenSizes == null) {
                Display display = applicationContext.getSystemService(WindowManager.class).getDefaultDisplay();
                Point maxPoint = new Point();
                display.getSize(maxPoint);
                Point minPoint = new Point();
                display.getRealSize(minPoint);
                // Swaps the axes and subtracts the decor sizes. For real 1080x2400 and usable
                // 1080x2280 this gives 2400x960, so the sizes are 380 and 400.
                Point safePoint = new Point(minPoint.y - (minPoint.x - maxPoint.x), minPoint.x - (minPoint.y - maxPoint.y));
                int iMax = Math.max(maxPoint.x / 6, maxPoint.y / 6);
                int iMax2 = Math.max(safePoint.x / 6, safePoint.y / 6);
                screenSizes = new IntArrayWrapper(new int[]{iMax, iMax2}, 2);
                atomicReference.set(screenSizes);
            }
            sessionBuilder.bitmapLoader = new DisplaySizeBitmapLoader(sizeLimitingLoader, screenSizes);
        }
        BitmapLoader currentLoader = sessionBuilder.bitmapLoader;
        CacheBitmapLoader cachingLoader = new CacheBitmapLoader(currentLoader);
        sessionBuilder.bitmapLoader = cachingLoader;
        PendingIntent sessionActivity = sessionBuilder.sessionActivity;
        BitmapLoader finalBitmapLoader = sessionBuilder.bitmapLoader;
        boolean playIfSuppressed = sessionBuilder.playIfSuppressed;
        boolean periodicPositionUpdateEnabled = sessionBuilder.periodicPositionUpdateEnabled;
        Context sessionContext = sessionBuilder.context;
        String id = sessionBuilder.id;
        Player sessionPlayer = sessionBuilder.player;
        ImmutableList customLayout = sessionBuilder.customLayout;
        ImmutableList mediaButtonPreferences = sessionBuilder.mediaButtonPreferences;
        ImmutableList commandButtons = sessionBuilder.commandButtons;
        DefaultSessionCallback sessionCallback = sessionBuilder.callback;
        Bundle tokenExtras = sessionBuilder.tokenExtras;
        Bundle sessionExtras = sessionBuilder.sessionExtras;
        this.session = new MediaSession(sessionContext, id, sessionPlayer, sessionActivity, customLayout, mediaButtonPreferences, commandButtons, sessionCallback, tokenExtras, sessionExtras, finalBitmapLoader, playIfSuppressed, periodicPositionUpdateEnabled);
        Context context5 = getApplicationContext();
        DefaultMediaNotificationProvider.Builder notificationProviderBuilder = new DefaultMediaNotificationProvider.Builder(context5);
        ListFactory.checkState(!notificationProviderBuilder.buildCalled);
        DefaultMediaNotificationProvider notificationProvider = new DefaultMediaNotificationProvider(notificationProviderBuilder);
        notificationProviderBuilder.buildCalled = true;
        notificationProvider.smallIconResourceId = R.drawable.ic_notification;
        ServiceTask enableNotificationLifecycle = new ServiceTask(this, 2, notificationProvider);
        // Runs at once when already on the main handler's thread, otherwise posts it.
        Util.postOrRun(mainHandler, enableNotificationLifecycle);
        SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(PrefsConfig.FILE_NAME, 0);
        // The field keeps the listener strongly reachable, because SharedPreferences holds
        // registered listeners only weakly.
        preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        this.preferences = preferences;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SharedPreferences sharedPreferences = this.preferences;
        // Null if onCreate did not get this far.
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        }
        this.preferences = null;
        ExoPlayerImpl exoPlayer = this.player;
        Log.info("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(exoPlayer)) + " [AndroidXMedia3/1.11.1] [" + Util.DEVICE_DEBUG_INFO + "] [" + LibraryInfo.registeredModules() + "]");
        exoPlayer.s1();
        exoPlayer.y.setEnabled(false);
        exoPlayer.z.setStayAwake(false);
        exoPlayer.A.setStayAwake(false);
        ExoPlayerImpl.e_2 helper = exoPlayer.E;
        if (helper != null && Build.VERSION.SDK_INT >= 34) {
            ExoPlayerImpl.e_2.a(helper);
        }
        BackgroundStateHandler stateHandler = exoPlayer.D;
        stateHandler.backgroundHandler.removeAllCallbacks();
        stateHandler.listenerOwner.removeListener(stateHandler.listener);
        boolean released = true;
        androidx.media3.exoplayer.e_2 internalPlayer = exoPlayer.l;
        // Releases the internal player only once and only while its playback thread is alive,
        // waiting at most internalPlayer.w for completion.
        if (!internalPlayer.M && internalPlayer.k.getThread().isAlive()) {
            internalPlayer.M = true;
            ConditionVariable condition = new ConditionVariable(internalPlayer.r);
            internalPlayer.i.obtainMessage(7, condition).sendToTarget();
            released = condition.block(internalPlayer.w);
        }
        if (!released) {
            // The error event has to go out before the listener set is released on the next line.
            exoPlayer.m.sendEvent(10, new ReleaseErrorEvent());
        }
        exoPlayer.m.release();
        exoPlayer.j.removeAllCallbacks();
        exoPlayer.u.removeEventListener(exoPlayer.s);
        PlaybackInfo playbackInfo = exoPlayer.o0;
        // A position estimate is taken first so the released state does not keep a stale offload
        // position.
        if (playbackInfo.sleepingForOffload) {
            exoPlayer.o0 = playbackInfo.copyWithEstimatedPosition();
        }
        // State 1 is Player.STATE_IDLE; the buffered position then collapses to the current
        // position and total buffered duration to 0.
        PlaybackInfo idleInfo = ExoPlayerImpl.e1(exoPlayer.o0, 1);
        exoPlayer.o0 = idleInfo;
        PlaybackInfo loadingInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId);
        exoPlayer.o0 = loadingInfo;
        exoPlayer.o0.bufferedPositionUs = loadingInfo.positionUs;
        exoPlayer.o0.totalBufferedDurationUs = 0L;
        exoPlayer.s.release();
        exoPlayer.j1();
        Surface surface = exoPlayer.U;
        if (surface != null) {
            surface.release();
            exoPlayer.U = null;
        }
        exoPlayer.d0 = CueGroup.EMPTY;
        exoPlayer.h0_3 = true;
        PlaybackInfo currentInfo = exoPlayer.o0;
        // A non-empty timeline must still contain the current period; the check throws with the
        // formatted message otherwise.
        if (!currentInfo.timeline.isEmpty()) {
            PlaybackInfo info = exoPlayer.o0;
            boolean periodFound = info.timeline.getIndexOfPeriod(info.periodId.periodUid) != -1;
            Object[] formatArgs = {info.periodId.periodUid, exoPlayer.o0.timeline.getClass().getName(), Integer.valueOf(exoPlayer.o0.timeline.getPeriodCount())};
            ListFactory.checkWithMessage(String.format(Locale.US, "periodUid %s not found in timeline %s with size %d", formatArgs), periodFound);
        }
        MediaSession mediaSession = this.session;
        // Removing the id under STATIC_LOCK before release keeps lookups from finding a released
        // session; release failures are swallowed so destruction completes.
        try {
            synchronized (MediaSession.STATIC_LOCK) {
                MediaSession.SESSIONS.remove(mediaSession.impl.sessionId);
            }
            mediaSession.impl.release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        ExoPlayerImpl player = this.player;
        // Closing the task only stops playback; the player stays alive until onDestroy.
        player.stop();
    }

    public static final class EffectRenderersFactory extends DefaultRenderersFactory {
        public EffectRenderersFactory(Context context) {
            super(context);
        }

        @Override
        public final DefaultAudioSink buildAudioSink(Context context) {
            // The effect processor is the only processor in the chain.
            DefaultAudioSink.Builder renderersFactoryBuilder = new DefaultAudioSink.Builder(context);
            ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
            NativeEffectProcessor sox = new NativeEffectProcessor();
            sox.pendingFormat = new AudioProcessor.AudioFormat(0, 0, 2);
            sox.outputBuffer = byteBuffer;
            AudioProcessor[] setFloatEffects = {sox};
            renderersFactoryBuilder.audioProcessorChain = new DefaultAudioSink.DefaultAudioProcessorChain(setFloatEffects);
            return renderersFactoryBuilder.build();
        }
    }
}
