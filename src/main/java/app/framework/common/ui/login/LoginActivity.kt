package app.framework.common.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.BaseActivity

/** Sign-in (extra source_page): LoginFragment, then the e-mail screens stacked over it; the app leaves when none is left. */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, LoginFragment().apply {
                    arguments = Bundle().apply { putString("source_page", intent.getStringExtra("source_page")) }
                }, "LoginFragment")
                addToBackStack("LoginFragment")
            }
        }
    }

    /** Tells the screens that listen (the bookshelf) that a user signed in, and closes sign-in. */
    fun onLoggedIn() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_USER_LOGIN))
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val ACTION_USER_LOGIN = "elritix.intent.action.USER_LOGIN"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
