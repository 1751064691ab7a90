/*
 * Shows a dialog in which the user describes a web page error in up to 500 characters, optionally
 * attaching a screenshot whose file path comes in the arguments. setupViews wires the input
 * counter, the screenshot preview and checkbox, the close and submit buttons, and the view model's
 * result stream. Submit sends the text, the page URL and possibly the file to mViewModel.report.
 * The status in reportResult then decides whether to dismiss or to toast, and onResume sizes the
 * window.
 */
package app.framework.common.ui.web

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseDialogFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.joynovel.app.R
import app.ui.binding.ReportBinding
import imageloader.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import resource.ResourceStatus
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.view.clicks
import util.ToastUtils

/**
 * Report WebView error info dialog
 */
class WebReportDialog : BaseDialogFragment<ReportBinding>() {

    /**
     * Both arguments fall back to an empty string when missing, and a blank photo path later means
     * no file is sent.
     */
    private val webUrl by lazy { arguments?.getString("web_url") ?: "" }
    private val photoFilePath by lazy { arguments?.getString("photo_file") ?: "" }

    private val mViewModel by lazy {
        ViewModelProvider(this, ReportWebViewViewModel.Factory())
            .get(ReportWebViewViewModel::class.java)
    }

    override fun setupViews() {
        // Each text change first refreshes the counter; only events over 500 characters then pass
        // the filter and get trimmed.
        mBinding.reportErrorEditInput.afterTextChangeEvents()
            .doOnNext {
                val wordCount = it.editable?.length ?: 0
                // For 12 characters totalText is "12/500", and the span covers indices 0 to 2,
                // colouring just "12" because length minus 4 drops "/500"; zero characters stay
                // uncoloured.
                val totalText = String.format("%s/500", wordCount)
                val builder = SpannableStringBuilder(totalText)
                if (wordCount > 0) {
                    builder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                        0, totalText.length - 4,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                mBinding.reportErrorEditCount.text = builder
            }
            .filter {
                (it.editable?.length ?: 0) > 500
            }
            .doOnNext {
                // Cuts everything past index 500; this edit raises a new event, which shows
                // 500/500 and is stopped by the filter.
                it.editable?.delete(500, it.editable?.length ?: 500)
            }
            .subscribe()

        GlideLoader.with(mBinding.webReportScreenshot)
            .load(photoFilePath)
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(mBinding.webReportScreenshot)

        disposables.add(
            mBinding.webReportErrorCb
                .clicks()
                .subscribe {
                    // The screenshot preview is shown while the box is checked and gone otherwise.
                    mBinding.webReportScreenshot.visibility = if (mBinding.webReportErrorCb.isChecked) View.VISIBLE else View.GONE
                }
        )

        disposables.add(
            mBinding.reportClose
                .clicks()
                .subscribe { dismiss() }
        )

        disposables.add(
            mBinding.submit
                .clicks()
                .subscribe {
                    val text = mBinding.reportErrorEditInput.text.toString().trim()
                    // The file is sent only when the box is checked and the path is not blank.
                    if (mBinding.webReportErrorCb.isChecked) {
                        mViewModel.report(
                            text,
                            webUrl,
                            if (photoFilePath.isBlank()) null else File(photoFilePath)
                        )
                    } else {
                        mViewModel.report(text, webUrl, null)
                    }
                }
        )

        disposables.add(
            mViewModel.reportResult
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when (it.status) {
                        ResourceStatus.Success -> {
                            dismiss()
                        }
                        else -> {
                            // Any status but Success shows the message from data when it is
                            // non-empty, and otherwise the common error text.
                            val apiError = it.data
                            if (!apiError?.message.isNullOrEmpty()) {
                                ToastUtils.showToast(requireContext(), apiError?.message!!)
                            } else {
                                ToastUtils.showToast(requireContext(), getString(R.string.error_hint_text_common))
                            }
                        }
                    }
                }
                .subscribe()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReportBinding.bind(inflater.inflate(R.layout.web_report_dialog, container, false))

    override fun onResume() {
        super.onResume()
        requireContext().run {
            val dm = resources.displayMetrics
            // The width is 83% of the screen, truncated, so 1080 px gives 896, and the height
            // wraps its content; a null dialog or window skips this.
            dialog?.window?.setLayout((dm.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
