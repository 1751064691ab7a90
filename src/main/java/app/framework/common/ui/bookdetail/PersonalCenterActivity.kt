/*
 * Opens a user's page from the user id in the intent. When the id matches
 * RepositoryProvider.sessionState, the activity puts ProfileFragment in its content frame and
 * stops. Otherwise it inflates its own layout and loads the user through the user repository. load
 * shows the loading state, fills nickname, id and a circular avatar on success, and switches the
 * StatusLayout to content or error. The error view retries the same load, and all subscriptions
 * are held in disposables until onDestroy.
 */
package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.framework.common.BaseActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.widgets.StatusLayout
import com.bumptech.glide.request.RequestOptions
import com.joynovel.app.R
import imageloader.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** A user's page, opened from a name or avatar on the detail page: one's own profile, or another user's public one. */
class PersonalCenterActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity, type: Int, userId: Int, source: String) {
            activity.startActivity(
                Intent(activity, PersonalCenterActivity::class.java)
                    .putExtra("type", type).putExtra("user_id", userId).putExtra("source_page", source)
            )
        }
    }

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = intent.getIntExtra("user_id", 0)
        if (userId == RepositoryProvider.sessionState) {
            // On recreation the manager restores ProfileFragment, so replacing it again would
            // reset it.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, ProfileFragment()).commit()
            }
            // Returns before setContentView, so none of the views used below exist on this path.
            return
        }
        setContentView(R.layout.personal_center)
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { finish() }
        val state = findViewById<StatusLayout>(R.id.personal_center_state)!!
        // The error view retries the same user id; each attempt adds another subscription to
        // disposables.
        state.getStateView(StatusLayout.State.ERROR).setOnClickListener { load(userId, state) }
        load(userId, state)
    }

    private fun load(userId: Int, state: StatusLayout) {
        state.showLoading()
        // Results are observed on the main thread because both callbacks touch views.
        disposables.add(RepositoryProvider.userRepository().fetchUser(userId).observeOn(AndroidSchedulers.mainThread()).subscribe({
            findViewById<TextView>(R.id.personal_center_nick)!!.text = it.nick
            // Puts the profile_user_id label before the id, separated by one space.
            findViewById<TextView>(R.id.personal_center_id)!!.text = "${getString(R.string.profile_user_id)} ${it.id}"
            GlideLoader.with(this).load(it.avatar)
                .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user).circleCrop())
                .into(findViewById<ImageView>(R.id.personal_center_avatar)!!)
            // Switches to content once the texts are set; the avatar keeps loading by itself.
            state.state = StatusLayout.State.CONTENT
        }, { state.state = StatusLayout.State.ERROR }))
    }

    override fun onDestroy() {
        // Disposing before super means a fetch still pending delivers nothing to the destroyed
        // activity.
        disposables.dispose()
        super.onDestroy()
    }
}
