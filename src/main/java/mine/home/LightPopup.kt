package mine.home

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import me.brinobex.music.ui.PresetType

/** A small popup with a title, a custom view, a confirm button and a cancel button. */
class LightPopup private constructor(private val dialog: AlertDialog) {

    fun show() {
        dialog.show()
    }

    class Builder(private val context: Context, private val presetType: PresetType = PresetType.DIALOG) {
        private var title: CharSequence? = null
        private var content: View? = null
        private var positive: (() -> Unit)? = null
        private var negativeText: CharSequence? = null

        fun titled(title: CharSequence): Builder = apply { this.title = title }

        fun view(view: View): Builder = apply { content = view }

        /** Runs [action] when the confirm button is pressed; the popup then closes. */
        fun onPositive(action: () -> Unit): Builder = apply { positive = action }

        /** Adds a cancel button with the given label that only closes the popup. */
        fun negativeGrey(text: CharSequence): Builder = apply { negativeText = text }

        fun show(): LightPopup {
            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(android.R.string.ok) { _, _ -> positive?.invoke() }
            negativeText?.let { builder.setNegativeButton(it, null) }
            val popup = LightPopup(builder.create())
            popup.show()
            return popup
        }
    }
}
