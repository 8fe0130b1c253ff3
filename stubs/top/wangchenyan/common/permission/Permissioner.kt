// Stand-in for android-common's Permissioner (com.github.wangchenyan:android-common, not served): asks for storage access and reports
// (granted, canAskAgain) to the callback.
package top.wangchenyan.common.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object Permissioner {
    @JvmStatic
    fun requestStoragePermission(context: Context, callback: (Boolean, Boolean) -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback(true, false)
            return
        }
        val activity = context as? FragmentActivity
        if (activity == null) {
            callback(false, false)
            return
        }
        activity.supportFragmentManager.beginTransaction()
            .add(RequestFragment(permission, callback), "permissioner")
            .commitAllowingStateLoss()
    }

    /** Headless fragment that asks once, reports the answer and removes itself. */
    class RequestFragment() : Fragment() {
        private var permission: String? = null
        private var callback: ((Boolean, Boolean) -> Unit)? = null

        constructor(permission: String, callback: (Boolean, Boolean) -> Unit) : this() {
            this.permission = permission
            this.callback = callback
        }

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val canAskAgain = permission?.let { shouldShowRequestPermissionRationale(it) } ?: false
            callback?.invoke(granted, canAskAgain)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            val permission = permission
            if (permission == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } else {
                launcher.launch(permission)
            }
        }
    }
}
