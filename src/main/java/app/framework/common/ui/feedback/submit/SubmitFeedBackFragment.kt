/*
 * Builds the feedback form: a three-column grid of labels, a four-column grid of images kept by
 * SubmitFeedBackImgAdapter, a text box with a live character count, and a submit button.
 * SubmitActions reads parentId, the text, checkedPosition and the picked uris when the form is
 * sent, and dismisses mLoadingDialog there. Picked images arrive through an activity-result
 * launcher registered when the fragment is constructed.
 */
package app.framework.common.ui.feedback.submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.MultiActionListener
import app.framework.common.TaggedListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.ui.binding.FeedbackBinding2
import app.ui.delegates.DelegatingListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jakewharton.rxbinding3.widget.textChanges
import com.joynovel.app.R
import loading.LoadingDialog

/** The feedback form: a label, at least 10 characters of text and up to four images. */
class SubmitFeedBackFragment : BaseBindingFragment<FeedbackBinding2>() {

    /**
     * Zero when the activity got no "parent_id" extra, since that is the default it passes.
     */
    val parentId by lazy { requireArguments().getInt("parent_id") }
    val imgAdapter = SubmitFeedBackImgAdapter()
    /**
     * A Lazy object rather than a delegated property, so each use reads .value. Deferring it
     * matters because resources need an attached fragment.
     */
    val lableAdapter = lazy { LabelAdapter(resources.getStringArray(R.array.feed_back_labels).toList()) }

    /** The chosen label, one-based; 0 while none is chosen. */
    var checkedPosition = 0
    val mLoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent(), DelegatingListener(this))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedbackBinding2 =
        FeedbackBinding2.bind(inflater.inflate(R.layout.feed_back_submit_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mBinding.typeGrid.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.typeGrid.adapter = lableAdapter.value
        lableAdapter.value.setOnItemClickListener(MultiActionListener(this, 1))
        mBinding.imageGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.imageGrid.adapter = imgAdapter
        imgAdapter.setOnItemChildClickListener(TaggedListener(this, 1))
        // Only a tap on the add tile opens the picker. Since ImageItem is a data class, any item
        // with a null uri equals addItem.
        imgAdapter.setOnItemClickListener { _, _, position ->
            if (imgAdapter.data[position] == imgAdapter.addItem) pickImage.launch("image/*")
        }
        mBinding.submitButton.setOnClickListener(ClickDispatcher(this, 5))
        // textChanges emits the current text on subscription as well, so the count is correct
        // before the first keystroke.
        disposables.add(mBinding.editInput.textChanges().subscribe {
            mBinding.editCount.text = getString(R.string.feed_back_count, it.length)
        })
        // Nothing observes the adapter, so this must be called again whenever images are added or
        // removed.
        onImagesChanged()
    }

    fun onImagesChanged() {
        mBinding.imageGridCount.text = getString(R.string.feed_back_img_count, imgAdapter.images.size)
    }

    class LabelAdapter(labels: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feed_back_label, labels.toMutableList()) {
        /**
         * -1 means no label is selected; it holds an adapter position starting at 0, unlike
         * checkedPosition, which starts at 1.
         */
        var selectedPosition = -1

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.item_feed_back_label, item)
            holder.itemView.isSelected = holder.bindingAdapterPosition == selectedPosition
        }
    }

    companion object {
        const val INITIAL_CODE = 0

        fun newInstance(parentId: Int) = SubmitFeedBackFragment().apply { arguments = bundleOf("parent_id" to parentId) }
    }
}
