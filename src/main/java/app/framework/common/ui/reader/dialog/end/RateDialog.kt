/*
 * Shows a rating dialog for one book whose submit button is enabled only once the score view shows
 * a rating of at least one whole point. The binding is created in onCreateView, the window is
 * sized in onStart, and the views are wired in onViewCreated. That wiring hands the score view the
 * book id and a view model scoped to this dialog.
 */
package app.framework.common.ui.reader.dialog.end

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.bookdetail.ScoreViewModel

import app.ui.binding.RateDialogBinding

import com.joynovel.app.R

class RateDialog : DialogFragment() {
    lateinit var mBinding: RateDialogBinding

    private val scoreViewModel: ScoreViewModel by lazy {
        ViewModelProvider(
            this, ScoreViewModel.ViewModelFactory()
        ).get(ScoreViewModel::class.java)
    }
    private val bookId: Int by lazy {
        // Falls back to 0 when no arguments were set.
        arguments?.getInt("book_id") ?: 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the window width is set separately in onStart.
        val viewBinder = RateDialogBinding.bind(
            inflater.inflate(
                R.layout.end_rate_frag,
                null,
                false
            )
        )
        mBinding = viewBinder
        return viewBinder.root
    }

    override fun onStart() {
        super.onStart()
        // 83% of the screen width, e.g. 1080 px gives 896 px after truncation; the height follows
        // the content.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.83).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.scoreView.setBookId(bookId)
        mBinding.scoreView.setViewModel(scoreViewModel)
        mBinding.scoreView.setOnScoreChangeListener { _, _ ->
            mBinding.rateSubmit.isEnabled =
                if (mBinding.scoreView.isVisible) {
                    // The rating is truncated, so 0.5 gives 0 and keeps submit disabled, while 1.0
                    // enables it.
                    mBinding.scoreView.binding.ratingBar.rating.toInt() > DEFAULT_VALUE
                } else false
        }
        mBinding.rateCancel.setOnClickListener {
            dismiss()
        }
        mBinding.rateSubmit.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
