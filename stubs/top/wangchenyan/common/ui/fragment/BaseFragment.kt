// Stand-in for android-common's BaseFragment (com.github.wangchenyan:android-common, not served): a fragment with an optional title bar,
// load states over a target view, and a one-time onLazyCreate when it first resumes.
package top.wangchenyan.common.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import top.wangchenyan.common.widget.TitleLayout

abstract class BaseFragment : Fragment() {
    /** The title bar, when [shouldShowTitle] is true and the view exists. */
    var titleLayout: TitleLayout? = null
        private set
    private var lazyCreated = false

    /** The title bar, as callers that ask for it with a call read it. */
    fun titleLayout(): TitleLayout? = titleLayout
    private var stateHost: FrameLayout? = null
    private var stateView: View? = null

    /** The fragment's content. */
    protected abstract val rootView: View

    /** The view that the load states cover; the whole content when null. */
    protected open val loadSirTarget: View?
        get() = null

    protected open fun shouldShowTitle(): Boolean = true

    /** Runs once per view, when the fragment first resumes. */
    protected open fun onLazyCreate() {}

    /** Runs once the view exists. */
    protected open fun onViewCreated() {}

    /** Returns true when the fragment consumed the back press. */
    open fun onBackPressed(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        if (shouldShowTitle()) {
            val title = TitleLayout(inflater.context)
            layout.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            titleLayout = title
        }
        val root = rootView
        (root.parent as? ViewGroup)?.removeView(root)
        layout.addView(root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyCreated) {
            lazyCreated = true
            onLazyCreate()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        titleLayout = null
        stateHost = null
        stateView = null
        lazyCreated = false
    }

    fun showLoading() {
        val progress = ProgressBar(requireContext())
        showState(progress)
    }

    fun showContent() {
        val host = stateHost ?: return
        stateView?.let { host.removeView(it) }
        stateView = null
        host.getChildAt(0)?.visibility = View.VISIBLE
    }

    fun dismissLoading() {
        showContent()
    }

    @JvmOverloads
    fun showEmpty(message: String? = null) {
        showState(messageView(message))
    }

    @JvmOverloads
    open fun showError(message: String? = null) {
        showState(messageView(message))
    }

    private fun messageView(message: String?): View {
        val text = TextView(requireContext())
        text.text = message
        text.gravity = Gravity.CENTER
        return text
    }

    private fun showState(view: View) {
        val host = stateHost() ?: return
        stateView?.let { host.removeView(it) }
        host.getChildAt(0)?.visibility = View.INVISIBLE
        host.addView(
            view,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        stateView = view
    }

    /** Puts the target view into a frame, where the state views are laid over it. */
    private fun stateHost(): FrameLayout? {
        stateHost?.let { return it }
        val target = loadSirTarget ?: rootView
        val parent = target.parent as? ViewGroup ?: return null
        val index = parent.indexOfChild(target)
        val params = target.layoutParams
        parent.removeViewAt(index)
        val host = FrameLayout(target.context)
        parent.addView(host, index, params)
        host.addView(target, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        stateHost = host
        return host
    }
}
