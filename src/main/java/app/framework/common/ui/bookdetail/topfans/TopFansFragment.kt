/*
 * Top fans screen. A TopFansViewModel built from the book_id argument emits Resource states, and
 * this fragment maps each one onto its refresh layout, a DefaultStateHelper and a
 * TopFansController. Loading shows the full-page spinner only when the user is not already pulling
 * to refresh. A success hands the list to the controller, an error shows its message, and any
 * other status shows the empty page.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ListPageBinding
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/** The top fans of a book (argument book_id), ranked by the gifts they sent. */
class TopFansFragment : BaseBindingFragment<ListPageBinding>() {

    val viewModel by lazy {
        // A missing or non-numeric book_id becomes 0; it is read once, at first access.
        ViewModelProvider(this, TopFansViewModel.Factory(arguments?.getString("book_id")?.toIntOrNull() ?: 0))[TopFansViewModel::class.java]
    }
    /**
     * A fragment field, so the same controller is attached to the new RecyclerView when the view
     * is recreated.
     */
    private val controller = TopFansController()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ListPageBinding.bind(inflater.inflate(R.layout.top_fans_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(DetailClickListener(this, 1))
        mBinding.recyclerView.setController(controller)
        // refresh() emits Loading first; the handler below sees the layout already refreshing and
        // leaves the state page alone.
        mBinding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        val stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), MultiClickListener(this@TopFansFragment, 1))
        }
        // fans is a BehaviorSubject, so a new subscription gets the latest state at once, e.g.
        // after the view is recreated.
        disposables.add(viewModel.fans.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it.status is ResourceStatus.Loading) {
                if (!mBinding.refreshLayout.isRefreshing) stateHelper.showLoading()
                return@subscribe
            }
            // Any settled status ends the pull-to-refresh spinner.
            mBinding.refreshLayout.isRefreshing = false
            when (val status = it.status) {
                is ResourceStatus.Success -> {
                    controller.setData(it.data)
                    stateHelper.showContent()
                }
                is ResourceStatus.Error -> {
                    stateHelper.setErrorMessage(status.message)
                    stateHelper.showError()
                }
                else -> stateHelper.showEmpty()
            }
        })
    }
}
