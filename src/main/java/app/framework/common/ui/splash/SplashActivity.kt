package app.framework.common.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.framework.common.BaseActivity
import app.framework.common.ui.bookdetail.UiCallbackHandler
import app.ui.binding.SplashActiveBinding
import com.bumptech.glide.Glide
import com.elritix.domain.model.ActOperation
import com.joynovel.app.R
import helper.CheckInPopupHelper

/** The launcher: the system splash, then the cached splash operation or the home page. */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setOnExitAnimationListener(UiCallbackHandler(this, 0))
    }

    /** Shows the operation's picture for three seconds, counted down in its corner (a tap there skips them); a tap on the picture opens its link. */
    fun showSplashOperation(operation: ActOperation) {
        val binding = SplashActiveBinding.bind(layoutInflater.inflate(R.layout.splash_active, null))
        setContentView(binding.root)
        val image = binding.logo
        Glide.with(this).load(operation.image).into(image)
        image.setOnClickListener {
            if (operation.url.isNotEmpty()) {
                openHome()
                CheckInPopupHelper().open(this, operation.url)
            }
        }
        for (left in 2 downTo 1) image.postDelayed({ binding.splashCountdownNum.text = "$left" }, (3 - left) * 1000L)
        binding.splashAccess.setOnClickListener { if (!isFinishing) openHome() }
        image.postDelayed({ if (!isFinishing) openHome() }, 3000L)
    }

    private fun openHome() {
        startActivity(Intent("open.page.HOME").setPackage(packageName).putExtra("skip_login", false))
        finish()
    }
}
