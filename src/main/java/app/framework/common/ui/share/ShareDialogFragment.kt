/*
 * A bottom sheet for sharing. The others button sends the title, description and link as plain
 * text through the chooser; the other two buttons use listeners built with this fragment. The
 * arguments are read lazily. progressDialog is created on first use, as ShareImageCallback does,
 * and is closed with the view.
 */
package app.framework.common.ui.share

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.discover.SwitchClickListener
import app.ui.binding.ShareDialogBinding
import com.joynovel.app.R

/** The share sheet (args title, des, img_url, link): Facebook, or the system's share chooser. */
class ShareDialogFragment : BaseDialogFragment<ShareDialogBinding>() {

    val titleLazy = lazy { arguments?.getString("title") }
    val desc = lazy { arguments?.getString("des") }
    val fallbackUrl = lazy { arguments?.getString("img_url") }
    val shareUrl = lazy { arguments?.getString("link") }
    val progressDialog = lazy { ShareProgressDialog(requireContext()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ShareDialogBinding =
        ShareDialogBinding.bind(inflater.inflate(R.layout.share_dialog, container, false))

    override fun setupViews() {
        mBinding.btnFb.setOnClickListener(SwitchClickListener(this, 19))
        mBinding.cancelButton.setOnClickListener(MultiClickListener(this, 26))
        mBinding.btnOthers.setOnClickListener {
            // Null and empty values are dropped before joining. For example, title A, an empty
            // description and link L give the two lines A and L.
            val text = listOfNotNull(titleLazy.value, desc.value, shareUrl.value).filter { it.isNotEmpty() }.joinToString("\n")
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
            dismiss()
        }
    }

    /** A sheet across the bottom of the screen. */
    override fun onStart() {
        super.onStart()
        // The window is reached only through the dialog; with no dialog the sheet's size is left
        // as it was.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onDestroyView() {
        // Checking isInitialized avoids building a dialog only to dismiss it. A dialog that is
        // showing is closed before the view goes.
        if (progressDialog.isInitialized()) progressDialog.value.dismiss()
        super.onDestroyView()
    }
}
