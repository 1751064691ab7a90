/*
 * Hosts NotificationFragment for a numeric notification type read from the intent extra, which
 * defaults to 2. A deep link whose path contains /notification/<name> is mapped to a type, opened
 * again through start, and this instance closes. On back, the hosted fragment is found by its tag
 * so its type can be reported to the caller.
 */
package app.framework.common.ui.message

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.belvenix.app.ui.message.NotificationFragment
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import kotlin.text.Regex

@SensorsDataIgnoreTrackAppViewScreen
class NotificationActivity : BaseActivity() {

    private val type by lazy {
        intent?.getIntExtra("type", 2) ?: 2
    }

    /**
     * Without the super call, back does nothing when no NotificationFragment is attached. Result
     * code 2020 with the type extra is set only when the fragment has loaded and its type is not
     * 2, and the activity finishes either way.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        val longTag = supportFragmentManager
            .findFragmentByTag("NotificationFragment")
        (longTag as? NotificationFragment)?.let { notificationFragment ->
            if (notificationFragment.hasLoaded && notificationFragment.type != 2) {
                val data = Intent().apply {
                    putExtra("type", notificationFragment.type)
                }
                notificationFragment.requireActivity().setResult(
                    2020,
                    data
                )
            }
            notificationFragment.requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        val data = intent.data
        if (data != null) {
            // Example: the path /notification/follow captures follow and maps to 4, while an
            // unknown segment such as /notification/news maps to 2.
            val pattern = Regex("/notification/([^/]+)").toPattern()
            val matcher = pattern.matcher(data.path.orEmpty())
            // 在输入字符串中寻找匹配项
            if (matcher.find()) {
                // 获取匹配到的路径字符串
                val pathToken = matcher.group(1)
                // 在这里使用匹配的路径字符串进行进一步处理
                val type = when (pathToken) {
                    "comment" -> 3
                    "follow" -> 4
                    "system" -> 1
                    "writer" -> 5
                    else -> 2
                }
                // A new instance is started with the mapped type, and this one closes.
                start(this, type)
                finish()
                return
            }
        }

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // it under the same tag that onBackPressed looks up.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, NotificationFragment().apply {
                arguments = bundleOf(
                    "type" to this@NotificationActivity.type
                )
            }, "NotificationFragment")
        }
    }

    companion object {
        /**
         * Passes type as the same extra that the lazy type property reads.
         */
        fun start(context: Context, type: Int) {
            Intent(context, NotificationActivity::class.java).apply {
                putExtra("type", type)
            }.also(context::startActivity)
        }
    }
}
