/*
 * A Glide target that turns a loaded bitmap into an image share for a ShareDialogFragment. Whether
 * the load succeeds or fails, the progress dialog and the sheet are closed.
 */
package app.framework.common.ui.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Shares the loaded picture with the share text through the system's chooser, then closes the sheet. */
class ShareImageCallback(val target: ShareDialogFragment) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        target.progressDialog.value.dismiss()
        // A detached fragment has no context; then no share starts and the sheet is not dismissed
        // here.
        val context = target.context ?: return
        // insertImage saves the bitmap to the image store and returns its URI as a string, or
        // null. With null, only the text is shared.
        val uri = MediaStore.Images.Media.insertImage(context.contentResolver, resource, target.titleLazy.value, null)
        // Unlike the plain-text share, this text is only the title and the link, and empty strings
        // are kept.
        val intent = Intent(Intent.ACTION_SEND).setType("image/*")
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(target.titleLazy.value, target.shareUrl.value).joinToString("\n"))
        if (uri != null) intent.putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse(uri))
        target.startActivity(Intent.createChooser(intent, null))
        target.dismiss()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        target.progressDialog.value.dismiss()
        target.dismiss()
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
