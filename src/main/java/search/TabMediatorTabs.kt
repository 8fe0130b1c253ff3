package search

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.tabs.TabMediator

/** Adds a result tab with its title (no custom tab view). */
fun TabMediator.addTab(fragment: BasePluginSearchFragment<*>, title: CharSequence) {
    TabMediator.addTab(this, fragment, title)
}

/** The tab fragments, in tab order. */
@Suppress("UNCHECKED_CAST")
val TabMediator.fragments: List<Fragment>
    get() = pageViews as List<Fragment>

/** The position of the selected page. */
val TabMediator.currentPosition: Int
    get() = selectedPosition

/** The callback that records the selected page. */
val TabMediator.pageChangeCallback: ViewPager2.OnPageChangeCallback
    get() = pageChangeListener

/** True once pager and tabs are wired; later tabs are then ignored. */
var TabMediator.attached: Boolean
    get() = locked
    set(value) {
        locked = value
    }
