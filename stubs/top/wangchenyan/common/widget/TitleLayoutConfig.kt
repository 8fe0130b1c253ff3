// Stand-in for android-common's TitleLayoutConfig (com.github.wangchenyan:android-common, not served): how title bars look.
package top.wangchenyan.common.widget

class TitleLayoutConfig(builder: Builder) {
    val isStatusBarDarkFont: () -> Boolean = builder.isStatusBarDarkFont
    val textColor: () -> Int = builder.textColor
    val iconColor: () -> Int = builder.iconColor
    val isTitleCenter: Boolean = builder.isTitleCenter

    class Builder {
        /** Whether the status bar uses dark icons over the title bar. */
        @JvmField
        var isStatusBarDarkFont: () -> Boolean = { true }

        /** Colour resource of the title and text menus. */
        @JvmField
        var textColor: () -> Int = { android.R.color.black }

        /** Colour resource of the back icon and image menus. */
        @JvmField
        var iconColor: () -> Int = { android.R.color.black }

        @JvmField
        var isTitleCenter: Boolean = false
    }
}
