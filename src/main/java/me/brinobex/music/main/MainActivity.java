/*
 * Hosts the tab pager and ties its bottom glass bar, sleep timer label, startup permission chain
 * and update checks to the activity lifecycle. onCreate registers observers for tab selections and
 * playback errors, creates the update and announcement checkers, launches the remote checks and
 * starts the permission chain. That chain goes from notifications to Bluetooth, all-files access
 * and battery optimization. It picks up again in onRequestPermissionsResult after a prompt, or in
 * onResume after the settings page. moveIndicatorTo keeps the glass indicator and the icon scale
 * in step with the current page. onDestroy cancels the animator, the pending timer tick and the
 * update checker's work.
 */
package me.brinobex.music.main;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;

import ui.binding.MainActivityBinding;
import ui.binding.TabItemBinding;

import com.blankj.utilcode.util.ToastUtils;

import app.mine.playlist.ArgumentSupplier;

import dialog2.BaseDialog;

import app.glass.GlassEffect;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.action.BatteryWhitelistJob;
import app.action.GlassBarAnimatorListener;
import app.action.InjectableActivity;
import app.action.MainTabsInitializer;
import app.action.PlaybackErrorDialogAction;
import app.action.RecheckUpdateJob;
import app.action.StartRemoteChecksCoroutine;

import me.brinobex.music.R;
import me.brinobex.music.service.MusicService;
import me.brinobex.music.widget.GlassBarLayout;

import app.player.AppEntryPoint;
import app.player.PlayerControllerImpl;

import app.router.RouteRequest;
import app.router.Router;

import app.settings.AppSettings;

import ui.insets.EdgeToEdgeHelper;

import app.update.AnnouncementChecker;
import app.update.UpdateChecker;

import app.music.util.CountdownTimer;
import app.music.util.StorageAccess;
import app.music.util.TimeFormatter;

import app.ui.LazyViewBinding;

import java.util.ArrayList;

public final class MainActivity extends InjectableActivity {
    /**
     * Inflates MainActivityBinding lazily through the activity's layout inflater. The first
     * getBinding call does the inflation.
     */
    public final LazyViewBinding bindingHolder;

    // region Tabs & paging
    public static int currentPage = 0;
    /**
     * Bindings of the tab views whose icons moveIndicatorTo scales. Entry i is scaled for page i,
     * the same index used for child i of tabBar, so the two must stay in the same order.
     */
    public final ArrayList<TabItemBinding> tabItems;
    /**
     * The glass bar animation in flight, if any. It is cancelled before a new one starts and in
     * onDestroy.
     */
    public android.animation.ValueAnimator barAnimator;

    // Overshooting curves; scaleInterpolator drives the tab icon pop.
    public static final PathInterpolator overshootInterpolator =
            new PathInterpolator(0.34f, 1.25f, 0.64f, 1.0f);
    public static final PathInterpolator scaleInterpolator =
            new PathInterpolator(0.3f, 1.15f, 0.6f, 1.0f);
    // endregion

    // region Startup / updates
    public UpdateChecker updateController;
    /**
     * elapsedRealtime when the last update check started. It is monotonic, so changes to the wall
     * clock do not shift the 5-minute window.
     */
    public long lastCheckTime = 0;
    /**
     * Guards the permission chain so onCreate starts it once per instance.
     */
    public boolean initialized = false;
    /**
     * Set just before the all-files access settings page opens. onResume clears it and moves on to
     * the battery check.
     */
    public boolean pendingAllFilesSettings = false;
    public boolean errorDialogShown = false;
    // Each runtime permission is asked at most once per instance, so the chain can move on.
    private boolean notificationRequested = false;
    private boolean bluetoothRequested = false;
    // endregion

    // region Sleep timer
    public final Lazy refreshTimer = LazyKt.lazy(new ArgumentSupplier(2, this));

    /**
     * Sleep timer label: the menu title alone, or the title formatted with the remaining time.
     */
    public final MutableStateFlow<String> timerLabelState;
    public final MutableStateFlow<String> timerLabel;

    public final CountdownTimer.Listener timerCallback;
    // endregion

    public MainActivity() {
        this.bindingHolder = new LazyViewBinding<>(Reflection.getOrCreateKotlinClass(MainActivityBinding.class), () -> getLayoutInflater());
        // One flow with an empty initial label backs both label fields, so a value written through
        // either is seen through both.
        MutableStateFlow<String> then = StateFlowKt.MutableStateFlow("");
        this.timerLabelState = then;
        this.timerLabel = then;
        this.tabItems = new ArrayList<>(2);
        // Sleep timer listener. Each tick rewrites the label, and finishing stops the player and
        // then closes this activity.
        this.timerCallback = new CountdownTimer.Listener() {
            @Override
            public final void onTick(long millisUntilFinished) {
                String defaultTitle = getString(R.string.menu_timer);

                MutableStateFlow<String> textSource = timerLabelState;
                // Zero remaining time shows the plain title. Any other value formats the remaining
                // ms with a pattern made of the title plus "(mm:ss)".
                String label = millisUntilFinished != 0L ? TimeFormatter.formatDuration(millisUntilFinished, defaultTitle.concat("(mm:ss)")) : defaultTitle;
                textSource.setValue(label);
            }

            @Override
            public final void onFinish() {
                ((PlayerControllerImpl) AppEntryPoint.getPlayerController(getApplication())).stopPlayer();
                finish();
            }
        };
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the new intent the one openPlayingIfRequested reads through getIntent.
        setIntent(intent);
        openPlayingIfRequested();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The bottom bar is re-synced on every resume, before the update and settings checks.
        refreshBottomBar();
        // 检查更新（5 分钟间隔，有弹窗显示时跳过）
        final UpdateChecker updater = updateController;
        if (updater != null) {
            Dialog existing = updater.updateDialog;
            boolean hasDialogShowing = existing != null && existing.isShowing();
            if (!hasDialogShowing) {
                long now = SystemClock.elapsedRealtime();
                // Because onCreate stamps lastCheckTime, the resume right after launch sees a gap
                // under 300000 ms and skips the check. A resume 6 minutes later (360000 ms) runs
                // it.
                if (now - lastCheckTime >= 300000L) { //5 min
                    // The timestamp is taken before the launch, so a resume during a slow check
                    // does not start a second one.
                    lastCheckTime = SystemClock.elapsedRealtime();
                    // The job runs in the lifecycle scope and is cancelled when the activity is
                    // destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecheckUpdateJob(updater, null));
                }
            }
        }
        // Back from the "all files access" settings page: continue with the battery-optimization check.
        if (pendingAllFilesSettings) {
            // Cleared first so later resumes do not repeat this step. The all-files grant itself
            // is not re-read here.
            pendingAllFilesSettings = false;
            Object systemService = getSystemService("power");
            PowerManager pm = (PowerManager) systemService;
            // The whitelist job launches only when the app is not already exempt from battery
            // optimizations.
            if (!pm.isIgnoringBatteryOptimizations(getPackageName())) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BatteryWhitelistJob(this, null));
            }
        }
    }


    // region Bottom bar (mini player + tab highlight)

    public final void refreshBottomBar() {
        // Does nothing while AppEntryPoint.component is null.
        if (AppEntryPoint.component != null) {
            // Re-attach the glass effect and snap the glass bar under the current tab.
            GlassEffect.attach(getBinding().root);
            moveIndicatorTo(getBinding().viewPager.getCurrentItem(), false);
        }
    }

    public final MainActivityBinding getBinding() {
        return (MainActivityBinding) bindingHolder.getValue();
    }

    public final void moveIndicatorTo(int page, boolean animate) {
        // currentPage is static and updated even when the tab or bar is not ready yet, so onCreate
        // can reuse it after the activity is recreated.
        currentPage = page;
        View tab = getBinding().tabBar.getChildAt(page);
        // An out-of-range page has no child view. The method stops before touching the icons or
        // the bar.
        if (tab == null) {
            return;
        }
        GlassBarLayout glassBar = getBinding().tabGlass;
        // Not laid out yet.
        if (glassBar.getWidth() == 0) {
            return;
        }
        // Centers the bar under the tab. For example, a tab at x 200 with width 100 has its center
        // at 250, and a bar 80 wide gets target 250 - 40 = 210.
        float target = tab.getWidth() / 2.0F + tab.getX() - glassBar.getWidth() / 2.0F;
        int size = tabItems.size();
        for (int index = 0; index < size; index++) {
            // The selected icon grows to 1.16x and every other icon returns to 1x, each over 320
            // ms with scaleInterpolator.
            float scale = index == page ? 1.16F : 1.0F;
            tabItems.get(index).icon.animate().scaleX(scale).scaleY(scale).setDuration(320L).setInterpolator(scaleInterpolator).start();
        }
        ValueAnimator running = barAnimator;
        if (running != null) {
            // Cancelling the running animation first stops two animators from driving the bar at
            // once.
            running.cancel();
        }
        float translationX = glassBar.getTranslationX();
        // Animates only when asked and when the bar is at least 1 px away. A bar at 209.5 with
        // target 210 is snapped instead.
        if (animate && !(Math.abs(target - translationX) < 1.0F)) {
            // Linear 0-to-1 progress over 320 ms. GlassBarAnimatorListener receives the bar, the
            // start translation and the target.
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            animator.setDuration(320L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new GlassBarAnimatorListener(glassBar, translationX, target));
            animator.addListener(new GlassBarEndListener(glassBar));
            animator.start();
            // Stored so a later call or onDestroy can cancel it.
            barAnimator = animator;
            return;
        }
        // The snap path resets any scale left on the bar and jumps straight to the target.
        glassBar.setScaleX(1.0F);
        glassBar.setScaleY(1.0F);
        glassBar.setTranslationX(target);
    }
    // endregion

    // region Permissions / startup

    public final void requestStoragePermissions() {
        // Step 1: on Android 13+, ask once for notification permission. The return waits for
        // onRequestPermissionsResult (code 1003) to call this method again.
        if (!notificationRequested && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notificationRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 1003);
            return;
        } else if (!bluetoothRequested && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                bluetoothRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_CONNECT}, 1002);
                return;
            }
        }
        // Step 3: without all-files access, open the settings page and let onResume continue from
        // there. With access, go straight to the battery check.
        if (!StorageAccess.hasAllFilesAccess()) {
            this.pendingAllFilesSettings = true;
            try {
                // From Android 11 the per-app action with a package: URI is used. Older versions
                // use the action without one.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getPackageName())));
                } else {
                    startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                }
            } catch (Throwable e) {
                // If no settings screen can be opened, the flag is undone so onResume does not act
                // as if settings were visited. A toast asks the user to turn the access on by
                // hand.
                this.pendingAllFilesSettings = false;
                ToastUtils.showShort("打不开「所有文件访问」设置页，请手动到设置里开启");
            }
        } else {
            // Access is already granted, so the battery check runs right away, as onResume would
            // run it after the settings page.
            Object systemService = getSystemService("power");
            PowerManager pm = (PowerManager) systemService;
            if (!pm.isIgnoringBatteryOptimizations(getPackageName())) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BatteryWhitelistJob(this, null));
            }
        }
    }

    // region Activity overrides


    @Override
    public final void onDestroy() {
        super.onDestroy();
        ValueAnimator valueAnimator = this.barAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.barAnimator = null;
        // getValue creates the timer if it was never used. Its pending tick is then removed from
        // its handler so it cannot fire after destruction.
        CountdownTimer countdownTimer = (CountdownTimer) this.refreshTimer.getValue();
        ((Handler) countdownTimer.handler.getValue()).removeCallbacks(countdownTimer.tick);
        UpdateChecker updateChecker = this.updateController;
        if (updateChecker != null) {
            // Cancels the checker's own coroutine scope, then unregisters its download receiver
            // and dismisses both of its dialogs.
            CoroutineScopeKt.cancel(updateChecker.coroutineScope, null);
            updateChecker.unregisterDownloadReceiver();
            updateChecker.dismissDownloadDialog();
            BaseDialog updateDialog = updateChecker.updateDialog;
            if (updateDialog != null) {
                updateDialog.dismiss();
            }
            updateChecker.updateDialog = null;
        }
        this.updateController = null;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Deliberately does not call super.
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both codes rerun the chain whatever the user chose. The requested flags keep the same
        // prompt from coming back, so each rerun reaches a later step.
        switch (requestCode) {
            case 1002:
            case 1003:
                // 权限请求结果 → 继续检查下一项权限（通知 → 蓝牙 → 文件）
                requestStoragePermissions();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super. With saved state the page comes from static currentPage; a fresh
        // launch starts on page 0.
        int page = savedInstanceState != null ? currentPage : 0;
        // Passing null makes the framework skip restoring saved view and fragment state. Together
        // with the empty onRestoreInstanceState, only currentPage carries over.
        super.onCreate(null);
        LiveData liveData = AppEntryPoint.tabSelections;
        MainTabsInitializer mainTabsInitializer = new MainTabsInitializer(this, page);
        // Both observers are bound to this activity's lifecycle. The tab initializer is given the
        // start page.
        liveData.observe(this, new ConsumerObserver(mainTabsInitializer));

        LiveData liveData2 = AppEntryPoint.playbackErrors;
        PlaybackErrorDialogAction playbackErrorDialogAction = new PlaybackErrorDialogAction(this);
        liveData2.observe(this, new ConsumerObserver(playbackErrorDialogAction));


        // The edge-to-edge helper is created once and reused. Here it takes the tab background
        // color as its bottom scrim.
        EdgeToEdgeHelper edgeToEdgeHelper = edgeHelper;
        if (edgeToEdgeHelper == null) {
            edgeToEdgeHelper = new EdgeToEdgeHelper(this);
            edgeHelper = edgeToEdgeHelper;
        }
        edgeToEdgeHelper.setBottomScrimColor(getColor(R.color.tab_bg));
        UpdateChecker updateChecker = new UpdateChecker(this);
        this.updateController = updateChecker;
        AnnouncementChecker announcementChecker = new AnnouncementChecker(this);
        // Counting the update interval from launch keeps the first onResume from rechecking
        // straight after these startup checks.
        this.lastCheckTime = SystemClock.elapsedRealtime();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartRemoteChecksCoroutine(this, announcementChecker, null));
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        requestStoragePermissions();
    }

    public final void openPlayingIfRequested() {
        // Only an intent carrying the extra keyed by MusicService.notificationChannelId opens the
        // player screen.
        if (getIntent().hasExtra(MusicService.notificationChannelId)) {
            Object value = ((PlayerControllerImpl) AppEntryPoint.getPlayerController(getApplication())).currentItem.getValue();
            // With no current item there is nothing to show, so no route is dispatched, but the
            // intent is still replaced below.
            if (value != null) {
                RouteRequest.Builder requestBuilder = Router.requestBuilder(this);

                AppSettings appSettings = AppSettings.INSTANCE;
                // The Folia player setting picks /playing_folia over /playing.
                if (appSettings.getPlayerScreenFolia2()) {
                    requestBuilder.uri = Uri.parse("/playing_folia");
                } else {
                    requestBuilder.uri = Uri.parse("/playing");
                }
                requestBuilder.dispatch();
            }
            // Clear the intent so the extra is handled only once.
            setIntent(new Intent());
        }
    }
    // endregion

    /**
     * MainTabsInitializer calls this once the tabs are built, so a launch from the notification
     * opens the player screen as a new intent does.
     */
    public final void onTabsReady() {
        openPlayingIfRequested();
    }

    /**
     * The tab observer's selection callback; TabPageChangeListener moves this activity's glass
     * indicator to the selected page.
     */
    public static final class TabSelectedListener {
        public final MainActivity activity;

        public TabSelectedListener(MainActivity activity) {
            this.activity = activity;
        }
    }
}
