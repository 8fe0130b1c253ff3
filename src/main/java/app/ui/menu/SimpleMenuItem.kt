package app.ui.menu

import android.view.View

/** A menu entry with a fixed label that runs [action] when tapped. */
class SimpleMenuItem(
    override val name: String,
    private val action: () -> Unit,
) : MenuItem {
    override fun onClick(view: View) {
        action()
    }
}
