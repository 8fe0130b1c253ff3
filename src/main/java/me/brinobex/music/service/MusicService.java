/*
 * Media session service that owns one ExoPlayer and its MediaSession. onCreate starts the native
 * sound engine and builds the player. Media is read through MediaDataSource.Factory, and audio
 * passes through a sink whose only processor is NativeEffectProcessor. It then builds the session
 * with a launch activity, sets a notification provider with the app icon, and registers a
 * preference listener on the default store. onDestroy undoes this in the reverse order of needs:
 * it unregisters the listener, then releases the player and the session. Removing the task only
 * stops playback.
 */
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

import top.wangchenyan.common.CommonApp;

import androidx.media3.exoplayer.audio.DefaultAudioSink;



import app.store.StoreOptions;



import datasource.MediaDataSource;

import androidx.media3.extractor.DefaultExtractorsFactory;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import launch.LaunchIntents;

import listeners.ServicePreferenceListener;

import me.brinobex.music.R;
import me.brinobex.music.service.effect.NativeSoundEngine;

import androidx.media3.common.AudioAttributes;

import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import androidx.media3.exoplayer.DefaultRenderersFactory;


import androidx.media3.common.audio.AudioProcessor;

import app.settings.AppSettings;

import sfx.NativeEffectProcessor;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import androidx.media3.datasource.DefaultDataSource;


public final class MusicService extends MediaSessionService {
    /**
     * Notification channel id made from the app package name plus ".notification".
     */
    public static final String notificationChannelId = CommonApp.getApp().getPackageName().concat(".notification");

    /**
     * Built in onCreate and used unchecked by onDestroy and onTaskRemoved, so those must not run
     * before onCreate.
     */
    public ExoPlayer player;
    public MediaSession session;
    /**
     * Kept so onDestroy can unregister from the same SharedPreferences instance; cleared
     * afterwards.
     */
    public SharedPreferences preferences;

    /**
     * Created once per service, so the same object is registered in onCreate and unregistered in
     * onDestroy.
     */
    public final ServicePreferenceListener preferenceListener;

    public MusicService() {
        preferenceListener = new ServicePreferenceListener(this);
    }

    @Override
    public final MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // Every controller gets the same session.
        return session;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Loads the native library and engine before any audio processor is built; repeat calls
        // return early once the native handle exists.
        NativeSoundEngine.INSTANCE.initialize();
        Context context = getApplicationContext();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
        AppSettings settings = AppSettings.INSTANCE;
        // The second argument is handleAudioFocus, so the player manages audio focus only when
        // playing alongside other sound is turned off.
        boolean useDuck = !AppSettings.playWithOtherSound.getValue(settings, AppSettings.delegatedProperties[9]);
        builder.setAudioAttributes(audioAttributes, useDuck);
        // Playback pauses when audio output becomes noisy, such as headphones being unplugged.
        builder.setHandleAudioBecomingNoisy(true);
        Context context2 = getApplicationContext();
        DefaultDataSource.Factory mediaSourceFactory = new DefaultDataSource.Factory(context2);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DefaultMediaSourceFactory mediaSourceFactory2 = new DefaultMediaSourceFactory(mediaSourceFactory, extractorsFactory);
        Context context3 = getApplicationContext();
        MediaDataSource.Factory mediaDataSourceFactory = new MediaDataSource.Factory(context3);
        // Replaces the DefaultDataSource.Factory passed to the constructor, so all media is opened
        // through MediaDataSource.Factory while DefaultExtractorsFactory still parses it.
        mediaSourceFactory2.setDataSourceFactory(mediaDataSourceFactory);
        builder.setMediaSourceFactory(mediaSourceFactory2);
        Context context4 = getApplicationContext();
        EffectRenderersFactory effectRenderersFactory = new EffectRenderersFactory(Objects.requireNonNull(context4));
        // Supplies the audio sink that runs the native effects.
        builder.setRenderersFactory(effectRenderersFactory);
        this.player = builder.build();
        ExoPlayer player = this.player;
        MediaSession.Callback callback = new MediaSession.Callback() {
        };
        MediaSession.Builder sessionBuilder = new MediaSession.Builder(this, player).setCallback(callback);
        // Tapping the session, for example from the notification, opens the app's launch intent.
        PendingIntent activity = PendingIntent.getActivity(this, 0, LaunchIntents.createLaunchIntent(this), 201326592);
        activity.getClass();
        sessionBuilder.setSessionActivity(activity);
        // The session is built from the finished player, so the player has to exist first.
        this.session = sessionBuilder.build();
        Context context5 = getApplicationContext();
        DefaultMediaNotificationProvider.Builder notificationProviderBuilder = new DefaultMediaNotificationProvider.Builder(context5);
        DefaultMediaNotificationProvider notificationProvider = notificationProviderBuilder.build();
        notificationProvider.setSmallIcon(R.drawable.ic_notification);
        setMediaNotificationProvider(notificationProvider);
        // Mode 0 is a private preference file; the listener reacts to setting changes while the
        // service lives.
        SharedPreferences preferences = CommonApp.getApp().getSharedPreferences(StoreOptions.DEFAULT, 0);
        preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        this.preferences = preferences;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SharedPreferences sharedPreferences = this.preferences;
        // Guards against onDestroy running without a completed onCreate registration.
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        }
        this.preferences = null;
        ExoPlayer exoPlayer = this.player;
        exoPlayer.release();
        MediaSession mediaSession = this.session;
        // Any exception from releasing the session is swallowed, so destruction always finishes.
        try {
            mediaSession.release();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        ExoPlayer player = this.player;
        // Stops playback but keeps the player, which is only released in onDestroy.
        player.stop();
    }

    /**
     * Renderers factory whose audio sink routes decoded PCM through the native effect processor.
     */
    public static final class EffectRenderersFactory extends DefaultRenderersFactory {
        public EffectRenderersFactory(Context context) {
            super(context);
        }

        @Override
        public final DefaultAudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
            DefaultAudioSink.Builder renderersFactoryBuilder = new DefaultAudioSink.Builder(context);
            ByteBuffer byteBuffer = AudioProcessor.EMPTY_BUFFER;
            NativeEffectProcessor sox = new NativeEffectProcessor();
            // The processor starts with zero sample rate and channel count, and its output buffer
            // is the shared empty buffer.
            sox.pendingFormat = new AudioProcessor.AudioFormat(0, 0, 2);
            sox.outputBuffer = byteBuffer;
            AudioProcessor[] setFloatEffects = {sox};
            // DefaultAudioProcessorChain runs the given processors ahead of its own
            // silence-skipping and speed processors.
            renderersFactoryBuilder.setAudioProcessorChain(new DefaultAudioSink.DefaultAudioProcessorChain(setFloatEffects));
            return renderersFactoryBuilder.build();
        }
    }
}
