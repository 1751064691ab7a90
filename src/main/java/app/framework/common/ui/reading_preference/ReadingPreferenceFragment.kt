/*
 * Shows the reading-preference list, lets the user toggle entries, and queues the chosen ids for
 * saving when the screen pauses. The view model pushes Resource states into a subject.
 * onViewCreated observes it on the main thread and switches the status layout between loading,
 * content, empty and error, filling the adapter on success. Toggles change the adapter's items in
 * place, so onPause reads the adapter's data, not the view model's.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import util.ToastUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.PrefersListBinding
import com.joynovel.app.R
import group.deny.app.data.worker.WorkScheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

class ReadingPreferenceFragment : BaseBindingFragment<ViewBinding>() {

    val adapter: ReadingPrefersAdapter by lazy {
        ReadingPrefersAdapter()
    }
    /**
     * Set in onViewCreated before the stream is subscribed; reading it earlier throws.
     */
    private lateinit var mStateHelper: DefaultStateHelper

    val viewModel: ReadingPreferenceViewModel by lazy {
        ViewModelProvider(
            this,
            ReadingPreferenceViewModel.ViewModelFactory()
        )[ReadingPreferenceViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PrefersListBinding.bind(inflater.inflate(R.layout.prefers_list_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored binding is typed as ViewBinding, but createBinding builds a
        // PrefersListBinding, so the cast holds.
        val binding = binding as PrefersListBinding
        binding.toolbar.setNavigationOnClickListener(ActivityCenterClickListener(this, 13))

        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            // Retry calls the view model's load again, which first emits Loading.
            setErrorState(
                getString(R.string.something_went_wrong)
            ) {
                viewModel.loadReadingPreferences()
            }
        }
        binding.rvPrefersList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ReadingPreferenceFragment.adapter
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_preferred) {
                val item = adapter.data[position]
                // Flips 0 to 1; any other value, including 1, becomes 0.
                item.selected = if (item.selected == 0) 1 else 0
                // Puts the changed item back at its position so that row is rebound with the new
                // icon.
                adapter.setData(position, item)
            }
        }

        val readingPrefersSubject = viewModel.readingPrefersSubject
        // hide() exposes only the stream, not the subject's onNext; observeOn moves handling to
        // the main thread so views can be touched.
        val readingPrefers = readingPrefersSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.status) {
                    ResourceStatus.Loading -> {
                        mStateHelper.showLoading()
                    }

                    ResourceStatus.Success -> {
                        mStateHelper.showContent()
                        // setList replaces the whole list, so toggles made before a reload are
                        // dropped.
                        adapter.setList(it.data)
                    }

                    ResourceStatus.EmptyState -> {
                        mStateHelper.showEmpty()
                    }

                    is ResourceStatus.Error -> {
                        val errorMessage =
                            ToastUtils.errorMessage(requireContext(), it.status.message, it.status.code)
                        mStateHelper.showError()
                        mStateHelper.setErrorMessage(errorMessage)

                    }

                    else -> Unit
                }
            }
        // All work is in doOnNext, so subscribe takes no callbacks; the disposable is passed to
        // addDisposable.
        addDisposable { readingPrefers.subscribe() }
    }

    // Saves the ids of the selected preferences when leaving the screen
    override fun onPause() {
        super.onPause()
        val data = adapter.data
        // Nothing is queued while the list is empty, for example before the first load succeeds.
        if (data.isNotEmpty()) {
            val selectedArray = data.filter {
                it.selected == 1
            }
            if (selectedArray.isEmpty()) {
                // When items exist but none is selected, an empty array is still queued so the
                // deselection is sent.
                WorkScheduler.enqueueSaveUserPrefers(intArrayOf())
            } else {
                // For example, ids 3, 5 and 8 with 3 and 8 selected queue [3, 8].
                WorkScheduler.enqueueSaveUserPrefers(selectedArray.map { it.id }.toIntArray())
            }

        }
    }
}
