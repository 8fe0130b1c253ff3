package app.plugin.ui;

import static app.plugin.ui.PluginListTest.findByText;
import static app.plugin.ui.PluginListTest.sampleScript;
import static app.plugin.ui.PluginListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import app.player.AppEntryPoint;
import app.player.PlayMode;
import app.player.PlayState;
import app.player.PlayerControllerImpl;
import app.plugin.PluginEngine;
import app.plugin.PluginMedia;
import app.plugin.PluginRepository;
import app.plugin.PluginSong;
import app.plugin.PluginSource;
import app.settings.AppSettings;
import app.settings.SourceSwitchSettings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import me.brinobex.music.PlaybackServiceBinding;
import me.brinobex.music.main.MainActivity;
import me.brinobex.music.service.MusicService;
import mine.home.MineFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import server.MusicSourceStandIn;
import server.RemoteHostStandIn;
import ui.binding.SettingsRowBinding;

/**
 * Smart source switching, set from the plugin list: a song plays from another plugin when its own fails,
 * or at a lower quality when its plugin refuses the asked one.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceSwitchTest {
    private RemoteHostStandIn hosts;
    private MusicSourceStandIn site;
    private ServiceController<MusicService> service;
    private ActivityController<MainActivity> main;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private int playMode;

    @Before
    public void start() throws Exception {
        PluginRepository.saveSources(new ArrayList<>());
        playMode = AppSettings.playMode.read(AppSettings.INSTANCE, AppSettings.PROPERTIES[8]);
        hosts = RemoteHostStandIn.startForApp();
        site = new MusicSourceStandIn();
        site.addSong("s1", "晴天", "周杰伦", "叶惠美", 269);
    }

    @After
    public void close() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.close();
        }
        if (main != null) {
            main.close();
            service.destroy();
        }
        site.close();
        hosts.close();
        PluginRepository.saveSources(new ArrayList<>());
        // The settings' store outlives the test's application: put back the defaults.
        SourceSwitchSettings.enabledSetting.write(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.delegatedProperties[0], true);
        SourceSwitchSettings.crossScriptSetting.write(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.delegatedProperties[4], true);
        AppSettings.playSoundQuality.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[0], "standard");
        AppSettings.playMode.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[8], playMode);
    }

    private static PluginSource install(String script) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> PluginRepository.INSTANCE.loadPluginFromUrl(script, "", "", false, c));
        List<PluginSource> all = PluginRepository.sources.getValue();
        return all.get(all.size() - 1);
    }

    private Fragment open(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> screen;
        try {
            screen = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        screens.add(screen);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentById(android.R.id.primary);
    }

    private static View row(View root, String title) {
        View view = findByText(root, title);
        assertNotNull(title, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** From the main screen's Mine tab: the plugin list, then its smart-switch button's settings page. */
    private StrategySettingsFragment openSwitchSettings() throws Exception {
        service = PlaybackServiceBinding.connect(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        waitFor("main tabs", () -> !activity.tabItems.isEmpty());
        activity.getBinding().tabBar.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                ((MineFragment) fragment).getBinding().statPlugin.performClick();
            }
        }
        PluginListFragment list = (PluginListFragment) open(activity);
        list.getBinding().smartSwitchButton.performClick();
        return (StrategySettingsFragment) open(list.requireActivity());
    }

    /** Plays the plugin's own find of "晴天" and checks it plays, its audio served by the site. */
    private void playsFrom(PluginSource plugin) throws Exception {
        List<PluginSong> found = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> PluginEngine.INSTANCE.searchMusic(plugin, "晴天", 1, "music", c));
        MediaItem item = PluginMedia.INSTANCE.buildPlayable(plugin.getId(), found.get(0));
        PlayerControllerImpl player = (PlayerControllerImpl) AppEntryPoint.getPlayerController(RuntimeEnvironment.getApplication());
        player.setPlayMode(PlayMode.RepeatOne.INSTANCE);
        player.playPlaylist(new ArrayList<>(List.of(item)), item);
        // The switcher's time limits run on the test clock: let it pass no faster than real time.
        for (int i = 0; i < 3000 && player.getPlayStateFlow().getValue() != PlayState.Playing.INSTANCE; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(PlayState.Playing.INSTANCE, player.getPlayStateFlow().getValue());
        assertEquals("晴天", player.getCurrentItemFlow().getValue().mediaMetadata.title.toString());
        assertTrue(site.served().containsAll(List.of("/url", "/audio/s1.wav")));
    }

    @Test
    public void switchingOnPlaysTheSongFromAnotherPluginWhenItsOwnFails() throws Exception {
        // A plugin that finds the song but never gives its address, and the sample plugin.
        PluginSource broken = install(sampleScript().replace("示例音源", "坏音源").replace(
                "getMediaSource: async function (item, quality) {",
                "getMediaSource: async function (item, quality) { throw new Error('音源维护中');"));
        install(sampleScript());
        // The user had switched smart switching off.
        SourceSwitchSettings.enabledSetting.write(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.delegatedProperties[0], false);
        StrategySettingsFragment settings = openSwitchSettings();

        // Switched on; the own plugin is not tried again ("跨脚本尝试" off), the song is searched in the others ("跨平台换源").
        row(settings.getView(), "启用智能换源").performClick();
        row(settings.getView(), "跨脚本尝试").performClick();
        assertTrue(SourceSwitchSettings.INSTANCE.getEnabled());
        assertFalse(SourceSwitchSettings.crossScriptSetting.getValue(SourceSwitchSettings.INSTANCE, SourceSwitchSettings.delegatedProperties[4]));
        assertTrue(SettingsRowBinding.bind(row(settings.getView(), "启用智能换源")).rowSwitch.isChecked());
        assertFalse(SettingsRowBinding.bind(row(settings.getView(), "跨脚本尝试")).rowSwitch.isChecked());
        assertTrue(SettingsRowBinding.bind(row(settings.getView(), "跨平台换源")).rowSwitch.isChecked());

        // The broken plugin's own find is played; only the sample plugin asks the site for an address.
        playsFrom(broken);
    }

    @Test
    public void aSongRefusedAtLosslessPlaysAtAQualityThePluginGives() throws Exception {
        // A plugin that gives addresses only at standard quality ("super" and "high" need a membership).
        PluginSource plugin = install(sampleScript().replace("getMediaSource: async function (item, quality) {",
                "getMediaSource: async function (item, quality) { if (quality !== 'standard') throw new Error('需要会员');"));
        // The user plays at lossless quality.
        AppSettings.playSoundQuality.write(AppSettings.INSTANCE, AppSettings.PROPERTIES[0], "lossless");
        StrategySettingsFragment settings = openSwitchSettings();
        // Smart switching and step-by-step quality step-down are on as the app ships them.
        assertTrue(SettingsRowBinding.bind(row(settings.getView(), "启用智能换源")).rowSwitch.isChecked());
        assertTrue(SettingsRowBinding.bind(row(settings.getView(), "逐句降音质")).rowSwitch.isChecked());
        assertFalse(SettingsRowBinding.bind(row(settings.getView(), "降级到 128K")).rowSwitch.isChecked());

        // The plugin asks the site only at standard quality: that address was given and its audio served.
        playsFrom(plugin);
    }
}
