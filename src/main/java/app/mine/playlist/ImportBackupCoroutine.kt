/*
 * Imports a backup from a Uri on the IO dispatcher while the fragment shows a loading state, then
 * reports the outcome. Failure gives a short toast; success gives a result dialog whose message
 * lists what was imported.
 */
package app.mine.playlist

import android.net.Uri
import app.backup.importBackup
import app.core.isSuccess
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImportBackupCoroutine(fragment: ImportFragment, uri: Uri, name: String){
                // importing is set before loading starts and cleared in the finally block. An
                // exception from importBackup therefore still dismisses loading and resets the
                // flag before it propagates.
                fragment.importing = true
                fragment.showLoading()
                val result = try {
                    val context = fragment.requireContext()
                    val processor = fragment.loader
                    withContext(Dispatchers.IO) { importBackup(context, processor, uri) }
                } finally {
                    fragment.dismissLoading()
                    fragment.importing = false
                }
                if (!result.isSuccess()) {
                    ToastUtils.showShort(result.message ?: "备份导入失败")
                    return
                }
                val outcome = result.data
                // Successful data of null yields an empty message. Favorite, history, plugin and
                // skipped counts appear only when above zero; for example, skippedCount 3 adds a
                // second line about songs lacking a source plugin.
                val msg = if (outcome == null) "" else buildString {
                    append("识别为").append(outcome.format).append("备份：\n")
                    append("歌单 ").append(outcome.playlistCount).append(" 个")
                    append("，新增歌曲 ").append(outcome.songCount).append(" 首")
                    val faves = outcome.favoriteCount
                    if (faves > 0) append("，收藏 ").append(faves).append(" 首")
                    val hist = outcome.historyCount
                    if (hist > 0) append("，最近播放 ").append(hist).append(" 首")
                    val newPlugins = outcome.pluginCount
                    if (newPlugins > 0) append("，插件 ").append(newPlugins).append(" 个")
                    val skipped = outcome.skippedCount
                    if (skipped > 0) append("\n有 ").append(skipped).append(" 首缺少音源插件，先装好插件再重新导入即可播放")
                }
                ImportFragment.showImportResult(fragment, name, msg)
            }
