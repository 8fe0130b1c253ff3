package app.plugin

import kotlinx.coroutines.channels.Channel

/**
 * 竞速结果等待器。
 * 负责 first result 语义。
 * 不负责全部完成。
 */
class SourceRaceWaiter<R : Any>(private val channel: Channel<R>) {
    /**
     * 等待第一个成功结果。
     * @return 第一个结果或null
     */
    suspend fun waitForResult(): R? = channel.receiveCatching().getOrNull()
}
