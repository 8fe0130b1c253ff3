/*
 * Drives the plugin list screen end to end under Robolectric. Each test starts the playback
 * service and MainActivity, opens the second tab's MineFragment and its plugin entry, and then
 * works on the PluginListFragment of the screen that entry starts. Installs go through the same
 * dialogs and document picker a user sees, and results are read back from PluginRepository's
 * source list, the latest toast and the views. Work done on other threads is checked through
 * waitFor, which keeps the main looper running until the condition holds. The static helpers are
 * also used by PluginScanTest.
 */
package app.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.plugin.PluginCatalogService;
import app.plugin.PluginRepository;
import app.plugin.PluginSource;
import app.plugin.PluginSourceOption;
import app.settings2.PluginSearchFragment;
import dialog2.CommonDialog;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import me.brinobex.music.MineScreens;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import search.SearchFragment;
import server.MusicSourceStandIn;
import server.RemoteHostStandIn;
import top.wangchenyan.common.model.CommonResult;
import ui.binding.DialogPluginInstallBinding;
import ui.binding.DialogPluginUrlBinding;
import ui.binding.PluginItemBinding;

/** Source plugins from the Mine page: install from a file and a link, details, enable, batch delete. */
@RunWith(RobolectricTestRunner.class)
public class PluginListTest {
    private ServiceController<MusicService> service;
    private ActivityController<MainActivity> main;
    private ActivityController<? extends Activity> screen;

    /** The sample plugin a plugin author would write, from src/test/resources. */
    static String sampleScript() throws Exception {
        // The resource path is absolute on the classpath, and the stream is closed once it has
        // been read whole.
        try (InputStream in = PluginListTest.class.getResourceAsStream("/plugins/demo-music-source.js")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round runs the main looper tasks due within 100 ms of simulated time and then
        // sleeps 20 ms so worker threads can post their results. There are at most 1000 rounds,
        // about 20 s of real sleep.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // The condition is checked once more, so a timeout fails with the given description.
        assertTrue(what, condition.getAsBoolean());
    }

    static View findByText(View view, String text) {
        // Matches only a shown TextView whose text equals the given text exactly, so hidden views
        // with the same label are skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Searches children depth first and returns the first match in child order, or null when
        // there is none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static CommonDialog latestDialog() {
        // Idling first lets a dialog whose showing was posted to the main looper appear before the
        // latest one is fetched.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (CommonDialog) dialog;
    }

    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = findByText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        // A label often sits inside a clickable container, so the click goes to the nearest
        // ancestor that has a listener; if none has one, the topmost view reached is clicked.
        while (!button.hasOnClickListeners() && button.getParent() instanceof View) {
            button = (View) button.getParent();
        }
        button.performClick();
        // Runs what the click posted, such as the next dialog opening.
        ShadowLooper.idleMainLooper();
    }

    static String latestToast() {
        // ToastUtils shows its text in a view of its own.
        Toast toast = ShadowToast.getLatestToast();
        // Gives an empty string when no toast was shown or its view has no message text, so
        // waitFor conditions can compare without null checks.
        TextView text = toast == null ? null : toast.getView().findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    @Before
    public void openPluginList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's plugin list outlives a test's application: start from none installed.
        PluginRepository.saveSources(new ArrayList<>());
        // The service controller is kept for destruction in close.
        service = PlaybackServiceBinding.connect(app);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        // The tabs appear only after setup has run on the looper, and clicking earlier would find
        // no tab at index 1.
        waitFor("main tabs", () -> !activity.tabItems.isEmpty());
        activity.getBinding().tabBar.getChildAt(1).performClick();
        // A second of simulated time lets the tab switch and its fragment finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MineFragment mine = null;
        // If more than one MineFragment is attached, the last one found is used.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        assertNotNull(mine);
        // The plugin entry starts another activity, and its controller is taken from
        // MineScreens.start.
        mine.getBinding().statPlugin.performClick();
        screen = MineScreens.start(activity);
    }

    @After
    public void close() {
        // Closed in the reverse order of opening.
        screen.close();
        main.close();
        service.destroy();
    }

    private PluginListFragment fragment() {
        // The plugin list is the fragment in the screen's android.R.id.primary container.
        return (PluginListFragment) ((FragmentActivity) screen.get()).getSupportFragmentManager()
                .findFragmentById(android.R.id.primary);
    }

    private List<PluginSource> installed() {
        // Read afresh on each call, because the list changes while tests wait on it.
        return PluginRepository.sources.getValue();
    }

    private void installFromFile(File file) {
        // Old toasts are cleared so that a later latestToast sees only this install's result.
        ShadowToast.reset();
        // The screen's 安装 button opens a sheet of install options, and llLocal is the local-file
        // option.
        findByText(screen.get().getWindow().getDecorView(), "安装").performClick();
        ((DialogPluginInstallBinding) latestDialog().customViewHolder).llLocal.performClick();
        ShadowLooper.idleMainLooper();
        // The file option asks for a document with ACTION_OPEN_DOCUMENT; answering with a file URI
        // hands this file to the install.
        ShadowActivity.IntentForResult picker = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void installFromUrl(String url) {
        ShadowToast.reset();
        findByText(screen.get().getWindow().getDecorView(), "安装").performClick();
        ((DialogPluginInstallBinding) latestDialog().customViewHolder).llUrl.performClick();
        // llUrl opens a second dialog with a text field for the link.
        CommonDialog dialog = latestDialog();
        ((DialogPluginUrlBinding) dialog.customViewHolder).etInput.setText(url);
        // The confirm button there has the same 安装 label as the screen's button, so only the
        // dialog's view tree is searched.
        clickInDialog("安装");
    }

    private static PluginSearchFragment find(SearchFragment search) {
        // Returns the plugin result tab among the search's child fragments, or null when it is not
        // there.
        for (Fragment fragment : search.getChildFragmentManager().getFragments()) {
            if (fragment instanceof PluginSearchFragment) {
                return (PluginSearchFragment) fragment;
            }
        }
        return null;
    }

    private static PluginItemBinding rowOf(PluginListFragment list, String name) {
        // findByText finds the name label, and climbing to the RecyclerView's direct child gives
        // the item root that PluginItemBinding binds. This fails with a NullPointerException if no
        // row shows the name.
        View row = findByText(list.getBinding().recyclerView, name);
        while (row.getParent() != list.getBinding().recyclerView) {
            row = (View) row.getParent();
        }
        return PluginItemBinding.bind(row);
    }

    @Test
    public void installFromFileAndLinkShowDetailEnableAndDeleteInABatch() throws Exception {
        PluginListFragment list = fragment();

        File script = File.createTempFile("demo-music-source", ".js");
        Files.write(script.toPath(), sampleScript().getBytes(StandardCharsets.UTF_8));
        installFromFile(script);
        // The install finishes off the main thread, and then the list holds one source.
        waitFor("installed from the file", () -> installed().size() == 1);
        // The success toast carries the plugin name taken from the script text.
        waitFor("toast", () -> "插件「示例音源」安装成功".equals(latestToast()));
        // The counter shows enabled over total.
        assertEquals("已启用 1 / 共 1", list.getBinding().enabledCountText.getText().toString());

        try (RemoteHostStandIn host = new RemoteHostStandIn()) {
            // This copy differs only in its name string, which gives a second plugin.
            host.putFile("/plugins/second.js", sampleScript().replace("示例音源", "第二音源"));
            installFromUrl(host.baseUrl() + "/plugins/second.js");
            waitFor("installed from the link", () -> installed().size() == 2);
            waitFor("toast", () -> "已安装：第二音源".equals(latestToast()));

            // Nothing was put at this path, so the fetch fails and the toast reports the link
            // error.
            installFromUrl(host.baseUrl() + "/plugins/missing.js");
            waitFor("link error", () -> "安装失败：无法获取插件地址内容".equals(latestToast()));
        }
        File broken = File.createTempFile("broken", ".js");
        // The script has a syntax error, so the install fails with a message and the count stays
        // at 2.
        Files.write(broken.toPath(), "module.exports = {;".getBytes(StandardCharsets.UTF_8));
        installFromFile(broken);
        waitFor("script error", () -> latestToast().startsWith("安装失败："));
        assertEquals(2, installed().size());

        // Details of the first plugin, from its row's menu.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The row is found by its label, not by position.
        PluginItemBinding row = rowOf(list, "示例音源");
        assertEquals("示例音源", row.nameText.getText().toString());
        // The row's more icon opens a menu dialog, and 详情 opens a dialog that shows the plugin's
        // name.
        row.moreIcon.performClick();
        clickInDialog("详情");
        assertNotNull(findByText(latestDialog().getWindow().getDecorView(), "示例音源"));
        latestDialog().dismiss();

        // Disabled, then enabled again, with its switch.
        row.enabledSwitch.performClick();
        // The switch toggles the first plugin, and both its stored flag and the counter, now 1 of
        // 2, have to follow.
        waitFor("disabled", () -> !installed().get(0).isEnabled()
                && "已启用 1 / 共 2".contentEquals(list.getBinding().enabledCountText.getText()));
        row.enabledSwitch.performClick();
        waitFor("enabled", () -> installed().get(0).isEnabled());

        // Both deleted at once, with their script files.
        List<File> files = List.of(PluginRepository.scriptFile(installed().get(0).getId()),
                PluginRepository.scriptFile(installed().get(1).getId()));
        // The paths are gathered before deletion, because installed() is empty afterwards.
        assertTrue(files.get(1).exists());
        // Batch mode opens a sheet where 全选 selects every row. 删除 is clicked twice, the second
        // time in whatever dialog is latest after the first click.
        list.getBinding().batchDeleteButton.performClick();
        clickInDialog("全选");
        clickInDialog("删除");
        clickInDialog("删除");
        waitFor("deleted", () -> installed().isEmpty());
        // Deleting removes the script files as well as the list entries.
        assertFalse(files.get(0).exists() || files.get(1).exists());
    }

    @Test
    public void aPluginsRowOpensTheSearchOnItsSourceOnlyWhenEnabled() throws Exception {
        for (String name : new String[] {"示例音源", "第二音源"}) {
            String script = sampleScript().replace("示例音源", name);
            // Installs each copy through PluginRepository directly, passing the script text, so
            // the test starts with two plugins without using the dialogs.
            CommonResult<?> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                    PluginRepository.INSTANCE.loadPluginFromUrl(script, "", name, false, c));
            assertTrue(result.isSuccess());
        }
        PluginListFragment list = fragment();
        // The adapter fills only after the repository's list changes, so its count is awaited.
        waitFor("two rows", () -> list.getInstalledAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // "全部禁用" disables both (and closes their script hosts): a row refuses to open the search.
        list.getBinding().toggleAllText.performClick();
        // The toggle disables every plugin, and its label then offers the opposite action.
        waitFor("disabled", () -> "已启用 0 / 共 2".contentEquals(list.getBinding().enabledCountText.getText()));
        assertEquals("全部启用", list.getBinding().toggleAllText.getText().toString());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ShadowToast.reset();
        // Earlier starts are cleared, so the null check below sees only what the row click
        // started.
        shadowOf(screen.get()).clearNextStartedActivities();
        rowOf(list, "第二音源").root.performClick();
        ShadowLooper.idleMainLooper();
        // A disabled row answers with a toast and starts nothing.
        assertEquals("插件已禁用，先开启再使用", latestToast());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        list.getBinding().toggleAllText.performClick();
        waitFor("enabled", () -> "已启用 2 / 共 2".contentEquals(list.getBinding().enabledCountText.getText()));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        rowOf(list, "第二音源").root.performClick();
        // The row click starts the search screen, and the intent carries the plugin's id under
        // "pluginId".
        Intent started = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(installed().get(1).getId(), started.getStringExtra("pluginId"));
        try (ActivityController<? extends Activity> search = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup()) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            SearchFragment fragment = (SearchFragment) ((FragmentActivity) search.get()).getSupportFragmentManager()
                    .findFragmentById(android.R.id.primary);
            // The view model's search input state holds a source id that resolves to this plugin's
            // option.
            PluginSourceOption selected = PluginCatalogService.INSTANCE.findSourceById(
                    fragment.getViewModel().searchInputState.getValue());
            assertEquals(installed().get(1).getId(), selected.pluginId);
            // The view labelled with the plugin's name is selected in the search screen.
            assertTrue(findByText(search.get().getWindow().getDecorView(), "第二音源").isSelected());

            // Its script is loaded again for the search.
            try (MusicSourceStandIn site = new MusicSourceStandIn()) {
                site.addSong("s1", "晴天", "周杰伦", "叶惠美", 269);
                // With one song added to site, a search through this plugin should show exactly
                // one result.
                fragment.search("晴天");
                // The plugin tab is a child fragment that may not exist yet, so find is called
                // again inside the condition.
                waitFor("song tab", () -> find(fragment) != null && find(fragment).getAdapter().getItemCount() == 1);
            }
        }
    }
}
