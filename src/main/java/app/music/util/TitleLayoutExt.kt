@file:JvmName("TitleLayoutExt")

package app.music.util

import android.widget.TextView
import top.wangchenyan.common.widget.TitleLayout

/** Adds a text entry to the title bar's menus that runs [onClick] when tapped. */
fun TitleLayout.addTagChip(text: String, onClick: () -> Any?): TextView {
    val chip = addTextMenu(text)
    chip.setOnClickListener { onClick() }
    return chip
}
