// Stand-in for android-common's BaseActivity (com.github.wangchenyan:android-common, not served): the library's base activity.
package top.wangchenyan.common.ui.activity

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity()
