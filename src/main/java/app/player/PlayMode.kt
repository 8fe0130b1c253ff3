package app.player

/**
 * Play order, stored in AppSettings.playMode as [value]. [level] picks the icon in the play-mode
 * level-list drawable, [label] is the text shown for it.
 */
sealed class PlayMode(val value: Int, val level: Int, val label: String) {
    object Sequential : PlayMode(0, 0, "列表循环")

    object Shuffle : PlayMode(1, 1, "随机播放")

    object RepeatOne : PlayMode(2, 2, "单曲循环")
}
