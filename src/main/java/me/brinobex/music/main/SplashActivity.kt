/*
 * Startup screen that checks the license before opening MainActivity. onCreate fades and scales
 * the logo in and calls startVerify. startVerify shows the loading layout, starts the bar
 * animations and runs VerifyLicenseJob on Dispatchers.IO. A Verified result opens MainActivity
 * once and finishes this screen, while NoNetwork and Failed switch to the error layout through
 * showError. The animators list is shared with cancelAnimations, which runs on navigation, on
 * error and in onDestroy.
 */
package me.brinobex.music.main

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.action.ScaleAnimationRunnable
import app.action.SplashExitClickListener
import app.action.SplashStartClickListener
import app.update.VerifyLicenseJob
import app.update.VerifyResult
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.brinobex.music.R

class SplashActivity : AppCompatActivity() {

    @JvmField val animators = mutableListOf<ObjectAnimator>()
    /**
     * Set on the first Verified result. Later results that are also Verified do not start
     * MainActivity again.
     */
    private var isNavigated = false

    companion object {
        @JvmField val enterInterpolator = PathInterpolator(0.4f, 0.1f, 0.0f, 1.0f)

        private fun showError(activity: SplashActivity, message: String) {
            // Stops the loading animations first and then swaps the loading layout for the error
            // layout with the given message.
            activity.cancelAnimations()
            activity.findViewById<View>(R.id.loadingLayout).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvError).text = message
            activity.findViewById<View>(R.id.errorLayout).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<Button>(R.id.btnClose).setOnClickListener(SplashExitClickListener(this))
        // The retry button shares the error layout shown by showError.
        findViewById<Button>(R.id.btnRetry).setOnClickListener(SplashStartClickListener(this))
        val ivLogo = findViewById<ImageView>(R.id.ivLogo)
        // The logo starts transparent at 92% scale and reaches full opacity and full size in 260
        // ms along enterInterpolator's curve.
        ivLogo.alpha = 0f
        ivLogo.scaleX = 0.92f
        ivLogo.scaleY = 0.92f
        ivLogo.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(260)
            .setInterpolator(enterInterpolator)
            .start()

        startVerify()
    }

    /**
     * Left empty, so the back button does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        cancelAnimations()
        super.onDestroy()
    }

    fun startVerify() {
        // Resets the screen to the loading state, so calling this again after an error hides the
        // error layout.
        findViewById<View>(R.id.errorLayout).visibility = View.GONE
        findViewById<View>(R.id.loadingLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvStatus).text = "正在检查授权…"

        val bars = intArrayOf(R.id.bar1, R.id.bar2, R.id.bar3, R.id.bar4)
        // Each bar gets a runnable with its own index, posted so that it runs after the bar is
        // attached.
        bars.forEachIndexed { i, id ->
            val bar = findViewById<View>(id)
            bar.post(ScaleAnimationRunnable(bar, this, i))
        }

        lifecycleScope.launch {
            // The license check runs on the IO dispatcher, and the result is handled back in
            // lifecycleScope. That scope is cancelled when the activity is destroyed, so no result
            // is handled after that.
            val result = withContext(Dispatchers.IO, VerifyLicenseJob(applicationContext, null) as suspend CoroutineScope.() -> VerifyResult)
            when (result) {
                is VerifyResult.Verified -> {
                    // Guard against navigating twice
                    if (!isNavigated) {
                        isNavigated = true
                        cancelAnimations()
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        finish()
                    }
                }
                is VerifyResult.NoNetwork -> {
                    showError(this@SplashActivity, "网络连接已断开\n请检查网络后重试")
                }
                is VerifyResult.Failed -> {
                    showError(this@SplashActivity, "服务器校验异常\n软件无法启动，请联系管理员")
                }
            }
        }
    }

    private fun cancelAnimations() {
        // The list is cleared after the animators are cancelled, so later calls do nothing until
        // new animators are added.
        animators.forEach { it.cancel() }
        animators.clear()
    }
}
