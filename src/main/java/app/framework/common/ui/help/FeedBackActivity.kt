/*
 * Help-centre screen with two entries: writing a new feedback and opening the user's earlier ones.
 * The shared handleClick picks the screen to open from the clicked view's id.
 */
package app.framework.common.ui.help

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.framework.common.BaseActivity
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.ui.binding.FeedbackBinding
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher as EpoxyClickDispatcher

/** Help centre: write a feedback or look at the ones already sent. */
class FeedBackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FeedbackBinding.bind(layoutInflater.inflate(R.layout.feedback_act, null))
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(EpoxyClickDispatcher(this, 7))
        binding.feedbackAction.setOnClickListener(ClickDispatcher(this, 5))
        binding.feedbackActionMine.setOnClickListener(SwitchClickListener(this, 7))
    }

    companion object {
        /**
         * JvmStatic exposes it as a static method, so it can be called without the companion
         * instance.
         */
        @JvmStatic
        fun handleClick(activity: FeedBackActivity, view: View?) {
            // Only feedback_action_mine opens the user's list; any other view, or null, opens the
            // submit screen.
            val screen = if (view?.id == R.id.feedback_action_mine) UserFeedBackActivity::class.java else SubmitFeedBackActivity::class.java
            activity.startActivity(Intent(activity, screen))
            // The click is reported for analytics after the screen has been started.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
