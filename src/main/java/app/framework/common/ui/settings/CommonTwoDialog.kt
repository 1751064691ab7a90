/*
 * Shows a two-button confirm dialog whose texts and left-button look come from an arguments bundle
 * that newInstance builds. The lazy fields read that bundle with resource defaults, setupViews
 * binds them to the views and wires both buttons, and onStart sizes the window. Each button runs
 * its callback, if one is set, and then dismisses the dialog.
 */
package app.framework.common.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.ui.binding.DialogBinding2
import com.joynovel.app.R

class CommonTwoDialog : BaseDialogFragment<DialogBinding2>()  {
    /**
     * getString falls back to the tips string only when the key is absent; newInstance leaves out
     * null or blank titles, so those get this default.
     */
    private val mTitle by lazy { arguments?.getString(DIALOG_TITLE_KEY, context?.resources?.getString(R.string.tips)) }
    /**
     * Missing content shows as an empty string.
     */
    private val mContent by lazy { arguments?.getString(DIALOG_CONTENT_KEY,"") }
    private val mLeftContent by lazy { arguments?.getString(DIALOG_LEFT_CONTENT_KEY, context?.resources?.getString(R.string.cancel_cap)) }
    private val mRightContent by lazy { arguments?.getString(DIALOG_RIGHT_CONTENT_KEY, context?.resources?.getString(R.string.confirm_cap)) }
    private val mLeftBtnStyle by lazy { arguments?.getInt(DIALOG_LEFT_BTN_STYLE_KEY, R.drawable.bg_stroke_605c64_20) }
    /**
     * newInstance never stores this key, so dialogs it makes read 0, which setupViews treats as
     * keeping the layout's own text color.
     */
    private val mLeftTextColor by lazy { arguments?.getInt(DIALOG_LEFT_TEXT_COLOR_KEY, 0) }
    /**
     * Callbacks live only on this instance, not in the arguments bundle.
     */
    var onRightClick: (() -> Unit)? = null
    var onLeftClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain Dialog with the fullscreen loading theme instead of the default dialog
        // theme.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun setupViews() {
        mBinding.dialogTitle.text = mTitle
        mBinding.dialogContent.text = mContent
        mBinding.dialogLeftBtn.text = mLeftContent
        mBinding.dialogRightBtn.text = mRightContent
        mLeftBtnStyle?.let {
            mBinding.dialogLeftBtn.setBackgroundResource(it)
        }
        mLeftTextColor?.let{
            if(it != 0){
                mBinding.dialogLeftBtn.setTextColor(it)
            }
        }

        mBinding.dialogLeftBtn.setOnClickListener {
            onLeftClick?.invoke()
            // The callback runs before dismissal; dismissAllowingStateLoss does not throw if state
            // is already saved.
            dismissAllowingStateLoss()
        }

        mBinding.dialogRightBtn.setOnClickListener {
            onRightClick?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBinding2 {
        return DialogBinding2.bind(inflater.inflate(R.layout.dialog_common_two_layout, container,false))
    }

    override fun onStart() {
        super.onStart()
        val dm: DisplayMetrics = requireContext().resources.displayMetrics
        val metrics = dm.widthPixels
        // Width is 83% of the screen, e.g. 1080 px gives 896; height follows the content.
        dialog?.window?.setLayout((metrics * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object DialogFactory {
        private const val DIALOG_TITLE_KEY = "dialog_title"
        private const val DIALOG_CONTENT_KEY = "dialog_content"
        private const val DIALOG_LEFT_CONTENT_KEY = "left_content"
        private const val DIALOG_RIGHT_CONTENT_KEY = "right_content"
        private const val DIALOG_LEFT_BTN_STYLE_KEY = "left_btn_style"
        private const val DIALOG_LEFT_TEXT_COLOR_KEY = "left_text_color"

        /**
         * The blank defaults here mean omitted texts are not stored, so the dialog shows the
         * resource defaults; the left style is always stored.
         */
        fun newInstance(
            title: String? = "",
            content: String? = "",
            leftContent: String? = "",
            rightContent: String? = "",
            leftBtnStyle : Int = R.drawable.bg_stroke_605c64_20
        ): CommonTwoDialog {
            return CommonTwoDialog().apply {
                arguments = Bundle().apply {
                    if (!title.isNullOrBlank()) {
                        putString(DIALOG_TITLE_KEY, title)
                    }
                    if (!content.isNullOrBlank()) {
                        putString(DIALOG_CONTENT_KEY, content)
                    }
                    if (!leftContent.isNullOrBlank()) {
                        putString(DIALOG_LEFT_CONTENT_KEY, leftContent)
                    }
                    if (!rightContent.isNullOrBlank()) {
                        putString(DIALOG_RIGHT_CONTENT_KEY, rightContent)
                    }
                    putInt(DIALOG_LEFT_BTN_STYLE_KEY, leftBtnStyle)
                }
            }
        }
    }
}
