package playlist

import kotlinx.coroutines.flow.MutableSharedFlow

/** Keys of the source pages whose playlist lists must load again. */
object PlaylistSearchEngine {
    val search = MutableSharedFlow<String>(extraBufferCapacity = 1)
}
