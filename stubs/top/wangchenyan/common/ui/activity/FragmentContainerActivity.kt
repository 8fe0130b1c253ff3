// Stand-in for android-common's FragmentContainerActivity (com.github.wangchenyan:android-common, not served): shows the fragment
// class named in its intent, with the intent's extras as arguments.
package top.wangchenyan.common.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import top.wangchenyan.common.ui.fragment.BaseFragment

open class FragmentContainerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = CONTAINER_ID
        setContentView(container)
        if (supportFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            val className = intent.getStringExtra(EXTRA_FRAGMENT_CLASS)
            if (className == null) {
                finish()
                return
            }
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commitNow()
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment: Fragment? = supportFragmentManager.findFragmentById(CONTAINER_ID)
                if (fragment is BaseFragment && fragment.onBackPressed()) {
                    return
                }
                finish()
            }
        })
    }

    companion object {
        /** Intent extra: the fully qualified class name of the fragment to show. */
        const val EXTRA_FRAGMENT_CLASS = "fragment_class"
        private const val CONTAINER_ID = android.R.id.primary
    }
}
