package app.ui.menu

import android.view.View

/** One entry of a song's menu: its label, read each time the menu is shown, and what a tap does. */
interface MenuItem {
    val name: String

    fun onClick(view: View)
}
