/*
 * Shows a horizontal row of group titles above a three-column grid that holds every group's genre
 * tiles. GenreController builds the grid from the same list. A successful emission of genres
 * stores the groups and redraws both lists. Picking a title highlights it and scrolls the grid to
 * that group's first tile. A tile click adds GenreMoreFragment over the activity content, on the
 * back stack.
 */
package app.framework.common.ui.genre

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.NewGenreGroup
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.genre.epoxy_models.GenreTopItem
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.GenrePageBinding
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/**
 * The Genres tab: the group titles on top and every group's genres below; a genre opens its book
 * list (GenreMoreFragment).
 */
class GenreFragment : BaseBindingFragment<GenrePageBinding>() {

    val viewModel: GenreViewModel by lazy {
        ViewModelProvider(this, GenreViewModel.Factory())[GenreViewModel::class.java]
    }
    lateinit var mStateHelper: DefaultStateHelper
    private val controller = GenreController()
    /**
     * The last successful list, so the title row and scrolling use the same data as the grid and a
     * later error can tell that content is already shown.
     */
    private var groups: List<NewGenreGroup> = emptyList()
    /**
     * Index into groups of the highlighted title; it is kept across refreshes.
     */
    private var selectedGroup = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        GenrePageBinding.bind(inflater.inflate(R.layout.genre_page, container, false))

    override fun getPageName() = "genres"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.genrePageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), MultiClickListener(this@GenreFragment, 6))
        }
        // Added rather than replaced, so this page stays underneath and Back removes the genre
        // page; the group id is passed as a string.
        controller.onGenreClick = { genre ->
            requireActivity().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, GenreMoreFragment.newInstance(genre.group_id.toString()))
                .addToBackStack(null)
                .commit()
        }
        mBinding.genrePageList.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.genrePageList.setController(controller)
        mBinding.genreTopList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBinding.genrePageRefresh.setOnRefreshListener { viewModel.refresh() }
        mBinding.imgMainSearch.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        // genres is a BehaviorSubject, so a recreated view receives the latest result as soon as
        // it subscribes.
        addDisposables(
            viewModel.genres.observeOn(AndroidSchedulers.mainThread()).subscribe {
                mBinding.genrePageRefresh.isRefreshing = false
                when (val status = it.status) {
                    is ResourceStatus.Success -> {
                        groups = it.data.orEmpty()
                        controller.setData(groups)
                        showTop()
                        mStateHelper.showContent()
                    }
                    is ResourceStatus.Empty -> mStateHelper.showEmpty()
                    is ResourceStatus.Error -> if (groups.isEmpty()) {
                        // Reached only while no groups have loaded; an error after a success
                        // leaves the content shown.
                        mStateHelper.setErrorMessage(status.message)
                        mStateHelper.showError()
                    }
                    else -> {}
                }
            }
        )
    }

    private fun showTop() {
        // All title models are rebuilt each time, and the highlight is derived from selectedGroup,
        // so calling this again redraws the selection.
        mBinding.genreTopList.withModels {
            groups.forEachIndexed { index, group ->
                GenreTopItem(group, index, index == selectedGroup).also {
                    it.listener = { _, i -> selectGroup(i) }
                }.addTo(this)
            }
        }
    }

    private fun selectGroup(index: Int) {
        // With groups of 4, 6 and 3 tiles, index 2 gives positionOf 4 + 6 = 10, so tile 10 is
        // scrolled to the top of the grid.
        selectedGroup = index
        showTop()
        (mBinding.genrePageList.layoutManager as GridLayoutManager)
            .scrollToPositionWithOffset(controller.positionOf(groups, index), 0)
    }
}
