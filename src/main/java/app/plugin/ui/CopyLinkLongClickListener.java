/*
 * On a long press, copies the album field of a parsed link to the clipboard under the label "url"
 * and confirms with a short toast.
 */
package app.plugin.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import app.plugin.PluginPatterns;
import java.util.List;
import com.blankj.utilcode.util.ToastUtils;

public final class CopyLinkLongClickListener implements View.OnLongClickListener {
    public final PluginGuideFragment fragment;
    public final PluginPatterns.ParsedSongInfo link;

    public CopyLinkLongClickListener(PluginGuideFragment pluginGuideFragment, PluginPatterns.ParsedSongInfo parsedSongInfo) {
        this.fragment = pluginGuideFragment;
        this.link = parsedSongInfo;
    }

    @Override
    public final boolean onLongClick(View view) {
        List<String> list = PluginGuideFragment.usageSteps;
        PluginPatterns.ParsedSongInfo parsedSongInfo = this.link;
        String cacheKey = parsedSongInfo.album;
        Object systemService = this.fragment.requireContext().getSystemService("clipboard");
        // Throws a NullPointerException before the cast if no clipboard service is returned.
        systemService.getClass();
        ((ClipboardManager)systemService).setPrimaryClip(ClipData.newPlainText("url", cacheKey));
        ToastUtils.showShort("链接已复制");
        // Returning true consumes the long press, so the view does not also treat it as a click.
        return true;
    }
}
