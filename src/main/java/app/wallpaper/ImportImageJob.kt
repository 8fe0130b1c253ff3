package app.wallpaper

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the image picker's result launches: imports the picked file through
 * [ImportMediaJob]. The completion argument of the launch call is not kept.
 */
class ImportImageJob(
    private val fragment: WallpaperFragment,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ImportMediaJob(fragment, uri).run()
    }
}
