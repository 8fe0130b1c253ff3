package discover

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.plugin.MusicSources
import com.blankj.utilcode.util.SizeUtils
import me.brinobex.music.R

/**
 * A row of text chips, one per item, built inside [container]. Tapping a chip selects it and tells
 * [listener] its index; [select] does the same from code, [setSelectedIndex] only marks the chip.
 */
class ChipBarView(
    private val container: ViewGroup,
    @JvmField val items: List<String>,
    private val listener: (Int) -> Unit,
) {
    private val chips = ArrayList<TextView>()
    private var selectedIndex = -1

    init {
        container.removeAllViews()
        items.forEachIndexed { index, label ->
            val chip = TextView(container.context)
            chip.text = label
            chip.gravity = Gravity.CENTER
            chip.textSize = 13f
            val h = SizeUtils.dp2px(12f)
            val v = SizeUtils.dp2px(5f)
            chip.setPadding(h, v, h, v)
            chip.setOnClickListener { select(index) }
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            params.marginEnd = SizeUtils.dp2px(8f)
            container.addView(chip, params)
            chips.add(chip)
        }
        setSelectedIndex(0)
    }

    /** Marks the chip at [index] and reports it to the listener. */
    fun select(index: Int) {
        setSelectedIndex(index)
        listener(index)
    }

    /** Marks the chip at [index] without reporting it. */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        chips.forEachIndexed { i, chip ->
            val selected = i == index
            chip.isSelected = selected
            chip.setBackgroundResource(if (selected) R.drawable.bg_discover_chip_selected else R.drawable.bg_discover_chip)
        }
    }

    companion object {
        /** The music platforms, by display name, in the order of [MusicSources.sources]. */
        @JvmField
        val DEFAULT_STYLE: List<String> = MusicSources.sources.map { MusicSources.displayName(it) }

        /** The platforms whose leaderboards the ranking screen offers. */
        @JvmField
        val COLOR_PICKER: List<String> = DEFAULT_STYLE
    }
}
