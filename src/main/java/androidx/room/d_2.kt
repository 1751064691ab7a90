/*
 * Performs one action on target, picked by kind. Kinds 3 to 7 each cast target to a specific UI
 * class and run one step on it: a posted callback, turning off keep-screen-on, dismissing a dialog
 * and showing a toast, or hiding and detaching a view. Every other kind, negative ones included,
 * ignores target and sets up Firebase messaging proxy notifications at most until a stored
 * preference marks them done. A wrong or null target for kinds 3 to 7 fails at the cast.
 */
package androidx.room

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookIntroItem
import app.framework.common.ui.payment.epoxy_models.PaymentHorizontalScroller
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.widgets.swipedismiss.NotifierView
import app.ui.binding.ReaderPageBinding
import com.joynovel.app.R
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import com.google.android.gms.tasks.Tasks as TaskResults
import com.google.firebase.FirebaseApp
import util.ToastUtils

/**
 * Runs one of several tasks on [target], chosen by [kind].
 */
class d_2(target: Any?, kind: Int) : Runnable {
    /**
     * Values outside 0 to 7, for example -1 or 8, go to the else branch.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Must match the type cast by the chosen kind; the else branch never reads it.
     */
    @JvmField
    val target: Any? = target

    override fun run() {
        val target = target
        // Kinds 0 to 2 always end by throwing NullPointerException. Any kind above 7 sets up
        // Firebase's proxy notifications.
        when (kind) {
            0 -> {
                throw NullPointerException()
            }
            1 -> {
                throw NullPointerException()
            }
            2 -> {
                throw NullPointerException()
            }
            3 -> {
                DetailBookIntroItem.runPosted(target as DetailBookIntroItem)
            }
            4 -> {
                PaymentHorizontalScroller.runPosted(target as PaymentHorizontalScroller)
            }
            5 -> {
                // The !! throws if the fragment's binding is already null.
                val fragment = target as WelvaNoFragment
                (fragment.binding!! as ReaderPageBinding).root.keepScreenOn = false
            }
            6 -> {
                val fragment = target as RewardsFragment
                // The dialog is dismissed before the failure toast appears, so the two are not
                // shown together.
                fragment.loadingDialog.dismiss()
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.rewards_points_failed))
            }
            7 -> {
                val view = target as NotifierView
                view.animate().cancel()
                view.visibility = View.GONE
                // Removal is posted so it runs later on the view's queue; a parent that is not a
                // ViewGroup, or no parent at all, leaves the view attached but gone.
                view.post { (view.parent as? android.view.ViewGroup)?.removeView(view) }
            }
            else -> {
                val context = FirebaseApp.getInstance().applicationContext
                val applicationContext = context.applicationContext
                // If the stored flag is already true, nothing else runs.
                if (!(applicationContext ?: context)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    // Delegation is on unless the manifest meta-data turns it off.
                    val delegationEnabled: Boolean = try {
                        val appContext = context.applicationContext
                        val packageManager = appContext.packageManager
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, which makes metaData available.
                            val applicationInfo = packageManager.getApplicationInfo(appContext.packageName, 128)
                            if (applicationInfo != null) {
                                val metaData = applicationInfo.metaData
                                if (metaData != null
                                    && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    // Only an explicit meta-data value can turn delegation off; a
                                    // missing package manager, application info, metaData or key,
                                    // or NameNotFoundException, all give true.
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }
                    // Below API level 29 a completed task is made and dropped, so
                    // delegationEnabled is unused there.
                    if (Build.VERSION.SDK_INT < 29) {
                        TaskResults.forResult<Void?>(null)
                    } else {
                        val taskSource = TaskSource<Void?>()
                        // From API level 29, u_2 gets the context, the computed flag and a fresh
                        // task source.
                        com.google.firebase.messaging.u_2(context, delegationEnabled, taskSource).run()
                    }
                }
            }
        }
    }
}
