/*
 * Base fragment that inflates its layout through createBinding and keeps the binding only while
 * the view exists. It collects Rx subscriptions and disposes them when the view is destroyed. For
 * some subclasses, startActivityForResult is sent through an ActivityResultLauncher registered in
 * onCreate, and TaggedListener passes the result back to onActivityResult together with the stored
 * requestCode. On resume it attaches or updates a headless ActionDialogDelegateFragment for pages
 * listed in FragmentPageNames.PAGE_NAMES. The lifecycle overrides also forward to
 * FragmentTrackHelper, and the checkLogin helpers either run a block or open LoginActivity.
 */
package app.framework.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterFragment
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.RewardsFragment
import app.framework.common.view.actiondialog.FragmentPageNames
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; subclasses that keep views must not
     * read it outside that window.
     */
    var binding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because it
     * force-unwraps binding.
     */
    val mBinding: VB get() = binding!!

    /**
     * One composite serves the fragment's whole life; clear() in onDestroyView disposes the
     * entries but keeps the composite usable for a recreated view.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Null by default; onResume passes it as the argument to String.format on the page-name
     * template, where a null fills %s as "null".
     */
    open fun getPageName(): String? = null

    open fun isBookDetailPage() : Boolean = this is BookDetailFragment

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Final, so subclasses only supply createBinding; binding is stored before its root is
     * returned.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Subscriptions are disposed before binding is nulled, so their callbacks stop before the
        // view is released.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    /**
     * Stays null for fragments not matched in onCreate; startActivityForResult then only records
     * the request code.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Book detail pages, and the pages that ask for sign-in with a request code (rewards 111,
        // the activity centre 100), get a launcher. Registration has to happen before the fragment is
        // started, which is why it is done in onCreate.
        if (isBookDetailPage() || this is RewardsFragment || this is ActivityCenterFragment) {
            // The callback forwards each result to this fragment's onActivityResult together with
            // the stored requestCode; the kind argument 0 is not read on that path.
            resultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                TaggedListener(this, 0)
            )
        }
    }

    /**
     * Runs the lambda at once and adds the Disposable it returns.
     */
    inline fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Also invokes the lambda immediately through addDisposable; nothing is deferred.
     */
    inline fun addLazyDisposable(disposable: () -> Disposable) = addDisposable(disposable)

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Only fragments whose simple class name is a key in PAGE_NAMES take part; an existing
        // delegate found by tag is reused, otherwise a new one is added.
        FragmentPageNames.PAGE_NAMES[javaClass.simpleName]?.let { name ->
            (requireActivity().supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment") as? ActionDialogDelegateFragment)?.also {
                it.pageName = name
                it.bindPage(name)
            } ?: requireActivity().supportFragmentManager.run {
                beginTransaction().also { it ->
                    val pageName = name.format(getPageName())
                    val fragment = ActionDialogDelegateFragment()
                    fragment.arguments = Bundle().apply { putString("page", pageName) }
                    // Container id 0 attaches the delegate without a view; the tag is what the
                    // lookup above finds on later resumes.
                    it.add(0, fragment, "ActionDialogDelegateFragment").commit()
                }
            }
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    fun addDisposables(vararg disposables: Disposable) {
        this.disposables.addAll(*disposables)
    }

    /**
     * -1 means no pending request; set in startActivityForResult and reset to -1 by TaggedListener
     * after delivery.
     */
    var requestCode = -1

    /**
     * Runs block only when RepositoryProvider.isVip is true; otherwise LoginActivity opens and
     * block is not run later. For example, start 5 and from "shelf" record request code 5, launch
     * through resultLauncher and put source_page "shelf" in the intent.
     */
    fun checkLoginThen(start: Int? = null, from: String? = null, block: () -> Unit) {
        if (RepositoryProvider.isVip) block()
        else {
            start?.also {
                startActivityForResult(
                    Intent(requireContext(), LoginActivity::class.java).apply {
                        from?.let { it1 -> putExtra("source_page", it1) }
                    }, it
                )
            } ?: startActivity(
                Intent(requireContext(), LoginActivity::class.java).apply {
                    from?.let { it1 -> putExtra("source_page", it1) }
                }
            )
        }
    }

    /**
     * Same flow as checkLoginThen, but the gate is sessionState > 0, so a state of 0 or below
     * opens LoginActivity.
     */
    fun checkLoginThenFor(start: Int? = null, from: String? = null, block: () -> Unit) {
        if (RepositoryProvider.sessionState > 0) block()
        else {
            start?.also {
                startActivityForResult(
                    Intent(requireContext(), LoginActivity::class.java).apply {
                        from?.let { it1 -> putExtra("source_page", it1) }
                    }, it
                )
            } ?: startActivity(
                Intent(requireContext(), LoginActivity::class.java).apply {
                    from?.let { it1 -> putExtra("source_page", it1) }
                }
            )
        }
    }

    /**
     * Final so every request goes through the launcher; the code is kept in requestCode because
     * the launcher carries none, and TaggedListener reads it back.
     */
    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        this.requestCode = requestCode
        resultLauncher?.launch(intent)
    }

    /**
     * Empty by default; subclasses override it to receive results delivered by TaggedListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each of these overrides calls super first and then reports the lifecycle event to
        // FragmentTrackHelper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * Read by TaggedListener when a launcher result arrives.
         */
        const val INITIAL_CODE = 0
    }
}
