/*
 * Handles the import button. Kind 0 reads the input box of a PlatformImportFragment, turns the
 * link, share text or ID into a ParsedLink, and finds an enabled plugin with format "lx" for that
 * platform. If both are found, it switches the page to its loading state and starts the import
 * coroutine. Any other kind treats target as a Function0 and runs it. Recognition tries the
 * selected platform's rules first and then the automatic rules. Failures are logged and shown
 * through showError.
 */
package app.mine.playlist;

import android.util.Log;
import android.view.View;

import app.adapter.TextMapper;
import app.lx.LinkParser;
import app.lx.ParsedLink;
import app.plugin.MusicSources;
import app.plugin.PluginCatalogService;
import app.plugin.PluginSourceOption;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** 导入按钮点击：识别输入的链接、口令或歌单ID并开始导入；其他 kind 执行传入的回调。 */
public final class ImportClickListener implements View.OnClickListener {

    /**
     * 0 selects the import path. Any other value runs target as a callback.
     */
    public final int kind;
    /**
     * A PlatformImportFragment when kind is 0, otherwise a Function0.
     */
    public final Object target;

    public ImportClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View arg0) {
        switch (this.kind) {
            case 0:
                PlatformImportFragment fragment = (PlatformImportFragment) this.target;
                // While an import is running the click falls through to break and does nothing, so
                // a second import cannot start.
                if (!fragment.importing) {
                    // Trimming first means input made only of whitespace counts as empty and is
                    // rejected below.
                    String rawInput = StringsKt.trim((CharSequence) fragment.getBinding().etInput.getText().toString()).toString();
                    if (rawInput.length() == 0) {
                        fragment.showError("请先粘贴歌单链接、分享口令或歌单ID");
                        break;
                    } else {
                        // null means the automatic chip is selected, so step 1 is skipped.
                        String sourceHint = fragment.selectedPlatform;
                        ParsedLink parsed = null;

                        // 1) 选了具体音源时，优先用该音源的解析规则
                        if (sourceHint != null) {
                            String normalized = MusicSources.normalizeSource(sourceHint);
                            // Unsupported platform keys skip straight to automatic recognition in
                            // step 2.
                            if (MusicSources.isSupportedSource(normalized) && !StringsKt.isBlank(rawInput)) {
                                String candidate = StringsKt.trim((CharSequence) rawInput).toString();
                                // 整串就是链接/口令，且平台与所选音源一致
                                parsed = LinkParser.parse(candidate);
                                // A link that parses but belongs to another platform is dropped.
                                // Example: the tx chip is selected but a wy link is pasted. The
                                // platform-specific parser then gets a chance.
                                if (parsed == null || !parsed.source.equals(normalized)) {
                                    parsed = null;
                                }
                                if (parsed == null) {
                                    parsed = LinkParser.parseForSource(candidate, normalized);
                                }
                                if (parsed == null) {
                                    // 纯数字 → 直接当作歌单ID
                                    boolean allDigits = true;
                                    // candidate is trimmed and non-blank here, so it is never
                                    // empty and allDigits cannot be true by default. Example:
                                    // "12345" stays all digits, while "12a" stops at 'a'.
                                    for (int i = 0; i < candidate.length(); i++) {
                                        if (!Character.isDigit(candidate.charAt(i))) {
                                            allDigits = false;
                                            break;
                                        }
                                    }
                                    if (allDigits) {
                                        parsed = new ParsedLink(normalized, candidate);
                                    } else {
                                        // 在分享文本里抠出链接再试一次
                                        MatchResult urlMatch = LinkParser.pattern.find(candidate, 0);
                                        // Uses the first LinkParser.pattern match found in the
                                        // text. Without a match, the whole candidate is tried.
                                        String target = urlMatch != null ? urlMatch.getValue() : candidate;
                                        parsed = LinkParser.parseForSource(target, normalized);
                                        if (parsed == null) {
                                            // 取最长的一串数字当作歌单ID
                                            Sequence digitSeq = new Regex("\\d+").findAll(target, 0);
                                            // Keeps the longest run of digits. With a tie, the
                                            // strict comparison keeps the earlier one. Example: in
                                            // "分享 12 歌单 345678", the runs "12" and "345678" give
                                            // 345678. In "12 34", the result is 12.
                                            Iterator iterDigit = digitSeq.iterator();
                                            MatchResult longest = null;
                                            if (iterDigit.hasNext()) {
                                                longest = (MatchResult) iterDigit.next();
                                                if (iterDigit.hasNext()) {
                                                    int maxLen = longest.getValue().length();
                                                    do {
                                                        MatchResult next = (MatchResult) iterDigit.next();
                                                        int len = next.getValue().length();
                                                        if (maxLen < len) {
                                                            longest = next;
                                                            maxLen = len;
                                                        }
                                                    } while (iterDigit.hasNext());
                                                }
                                            }
                                            // Text with no digits leaves parsed null, and
                                            // automatic recognition runs next.
                                            String longestVal = longest != null ? longest.getValue() : null;
                                            if (longestVal != null) {
                                                parsed = new ParsedLink(normalized, longestVal);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // 2) 没选音源（或上一步没识别出来），按"全自动"用通用规则识别
                        if (parsed == null) {
                            // Also runs when a platform was selected but none of its rules
                            // matched, so a wy link still imports with the tx chip selected if the
                            // automatic rules recognise it.
                            parsed = autoRecognizeSource(rawInput);
                        }
                        ParsedLink link = parsed;

                        // Neither step recognised the input. Only the first 80 characters go to
                        // the log, to keep the line short.
                        if (link == null) {
                            String currentSource = fragment.selectedPlatform;
                            String sourceName = currentSource != null ? currentSource : "自动";
                            String preview = StringsKt.take(rawInput, 80);
                            Log.w("PlatformImport", "平台导入：识别不到歌单ID，音源=" + sourceName + "，输入 " + preview);
                            fragment.showError("无法识别歌单链接，请选择对应音源后重试");
                            return;
                        }
                        String parsedSource = link.source;
                        String normalizedSource = MusicSources.normalizeSource(parsedSource);
                        // The plugin lookup uses the normalized key, but the error text and the
                        // coroutine receive parsedSource as it came from the parser.
                        List sources = PluginCatalogService.INSTANCE.loadSources();
                        PluginSourceOption localSource = null;
                        for (int i = 0; i < sources.size(); i++) {
                            PluginSourceOption option = (PluginSourceOption) sources.get(i);
                            // The first plugin whose format is "lx" and whose lxKey equals the
                            // normalized platform key wins. areEqual also covers a null lxKey.
                            if (option.format.equals("lx") && Intrinsics.areEqual(option.lxKey, normalizedSource)) {
                                localSource = option;
                                break;
                            }
                        }
                        String localId = link.playlistId;
                        // "无" is used only for the log line. The null check below still decides
                        // whether to stop.
                        String pluginId = localSource != null ? localSource.pluginId : null;
                        if (pluginId == null) {
                            pluginId = "无";
                        }
                        Log.i("PlatformImport", new StringBuilder("平台导入：识别到 ").append(parsedSource).append("/").append(localId).append("，可用音源插件=").append(pluginId).toString());
                        if (localSource == null) {
                            fragment.showError("还没有可用的" + MusicSources.displayName(parsedSource) + "音源，请先到「我的 → 插件」安装并启用");
                            return;
                        }
                        // 8 is View.GONE, which hides any earlier error before the new run.
                        fragment.getBinding().tvError.setVisibility(8);
                        // importing blocks repeat clicks, and finishing is cleared so a stop
                        // request from an earlier run does not end this one.
                        fragment.importing = true;
                        fragment.finishing = false;
                        fragment.getBinding().btnImport.setEnabled(false);
                        fragment.getBinding().tvLoading.setText("导入中…");
                        fragment.getBinding().llLoading.setVisibility(0);
                        fragment.getBinding().btnStop.setVisibility(0);
                        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled
                        // when that lifecycle is destroyed. The page state set above is passed
                        // along with the parse result and the chosen plugin.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartImportCoroutine(parsedSource, link, fragment, localSource, null));
                        return;
                    }
                }
                // Reached only when an import is already running.
                break;
            default:
                ((Function0) this.target).invoke();
                break;
        }
    }

    /** "全自动"识别：先整串解析，不行再逐个解析其中匹配到的链接。 */
    private static ParsedLink autoRecognizeSource(String raw) {
        // Returns null for blank input and when no candidate parses.
        ParsedLink result = null;
        if (!StringsKt.isBlank(raw)) {
            ParsedLink p = LinkParser.parse(raw);
            if (p != null) {
                result = p;
            } else {
                // If the whole text does not parse, each match of the link pattern is mapped
                // through TextMapper and parsed in order. The first success is returned.
                Sequence urlMatches = LinkParser.pattern.findAll(raw, 0);
                TextMapper mapper = new TextMapper(2);
                Iterator iterUrls = SequencesKt.toList(SequencesKt.map(urlMatches, mapper)).iterator();
                while (iterUrls.hasNext()) {
                    ParsedLink pp = LinkParser.parse((String) iterUrls.next());
                    if (pp != null) {
                        result = pp;
                        break;
                    }
                }
            }
        }
        return result;
    }
}
