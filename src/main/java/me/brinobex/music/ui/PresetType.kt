package me.brinobex.music.ui

/** How a popup presents itself: [DIALOG] is a centred dialog. */
enum class PresetType {
    DIALOG,
}
