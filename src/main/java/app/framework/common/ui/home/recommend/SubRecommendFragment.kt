/*
 * Shows a column's sections in a three-span grid. The view model, keyed by the id argument, emits
 * section lists. Each emission stops the refresh spinner, sets the toolbar title from the view
 * model, and updates either the list or the state views.
 */
package app.framework.common.ui.home.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.exclusive.ExclusiveController
import app.framework.common.ui.genre.more.RefreshListener
import app.framework.common.widgets.DefaultStateHelper
import com.joynovel.app.R
import databinding.SubRecommendBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/** A store column's recommended sections (argument id) under a toolbar; pull to refresh. */
class SubRecommendFragment : BaseBindingFragment<SubRecommendBinding>() {

    val viewModel = lazy {
        // An absent argument gives 0, the same fallback the activity uses for a bad id.
        ViewModelProvider(this, SubRecommendViewModel.Factory(arguments?.getInt(ARG_ID) ?: 0))[SubRecommendViewModel::class.java]
    }
    lateinit var mStateHelper: DefaultStateHelper
    private val controller = ExclusiveController()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SubRecommendBinding.bind(inflater.inflate(R.layout.sub_recommend_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(SwitchOnClickListener(this, 11))
        mStateHelper = DefaultStateHelper(mBinding.stateView).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), SwitchClickListener(this@SubRecommendFragment, 9))
        }
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.recyclerView.adapter = controller.adapter
        mBinding.refreshLayout.setOnRefreshListener(RefreshListener(this, 1))
        // The loading state shows until the first emission replaces it.
        mStateHelper.showLoading()
        addDisposables(
            viewModel.value.sections.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                mBinding.refreshLayout.isRefreshing = false
                mBinding.toolbar.title = viewModel.value.title
                // Null data counts as no sections.
                val sections = it.data.orEmpty()
                when (val status = it.status) {
                    is ResourceStatus.Error -> if (sections.isEmpty()) {
                        mStateHelper.setErrorMessage(status.message)
                        mStateHelper.showError()
                    }
                    else -> {
                        // Every status other than Error lands here, Loading included, so an
                        // emission with no sections shows the empty state.
                        controller.setData(sections)
                        if (sections.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                    }
                }
            }
        )
    }

    companion object {
        const val ARG_ID = "id"
    }
}
