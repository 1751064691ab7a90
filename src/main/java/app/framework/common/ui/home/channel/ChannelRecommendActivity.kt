package app.framework.common.ui.home.channel

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/** Hosts a channel's recommended sections, opened by the link a store section carries (store/channel?id=). */
class ChannelRecommendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ChannelRecommendFragment().apply {
                arguments = bundleOf(ChannelRecommendFragment.ARG_CHANNEL_ID to intent.data?.getQueryParameter("id"))
            }).commit()
        }
    }
}
