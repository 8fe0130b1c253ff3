// Stand-in for android-common's TitleLayout (com.github.wangchenyan:android-common, not served): a title bar with a title and menus on the right.
package top.wangchenyan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class TitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /** The middle part of the bar, which holds the title text. */
    val contentView: FrameLayout = FrameLayout(context)
    private val titleView = TextView(context)
    private val menuContainer = LinearLayout(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dp(48)
        setPadding(dp(16), 0, dp(8), 0)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        titleView.maxLines = 1
        contentView.addView(
            titleView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL
            )
        )
        addView(contentView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        menuContainer.orientation = HORIZONTAL
        menuContainer.gravity = Gravity.CENTER_VERTICAL
        addView(menuContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setTitleText(text: CharSequence?) {
        titleView.text = text
    }

    fun addTextMenu(text: String): TextView {
        val menu = TextView(context)
        menu.text = text
        menu.gravity = Gravity.CENTER
        menu.setPadding(dp(8), 0, dp(8), 0)
        menuContainer.addView(menu, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        return menu
    }

    fun addImageMenu(iconRes: Int): ImageView {
        val menu = ImageView(context)
        menu.setImageResource(iconRes)
        menu.scaleType = ImageView.ScaleType.CENTER
        menuContainer.addView(menu, LayoutParams(dp(40), LayoutParams.MATCH_PARENT))
        return menu
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
}
