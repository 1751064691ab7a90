package app.framework.common.ui.feedback.submit

import android.app.Activity
import app.framework.common.injection.RepositoryProvider
import com.joynovel.app.R
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import util.ToastUtils
import java.io.File

/** Sends the form of the fragment off the main thread (kind 0), then reports on the main thread. */
class SubmitActions(private val fragment: SubmitFeedBackFragment, private val kind: Int) : Action {

    override fun run() {
        val context = fragment.requireContext().applicationContext
        // Picked images are content uris; they are copied to the cache to be sent as files.
        val files = fragment.imgAdapter.images.mapIndexed { i, uri ->
            File(context.cacheDir, "feedback_$i.jpg").also { file ->
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            }
        }
        val error = RepositoryProvider.userRepository()
            .addFeedback(fragment.mBinding.editInput.text.toString(), fragment.checkedPosition, fragment.parentId, files)
            .blockingGet()
        AndroidSchedulers.mainThread().scheduleDirect {
            fragment.mLoadingDialog.dismiss()
            if (error == null) {
                ToastUtils.showToast(context, context.getString(R.string.feed_back_submit_success))
                fragment.activity?.run { setResult(Activity.RESULT_OK); finish() }
            } else {
                ErrorMapper.parseError(error).run { ToastUtils.showToast(context, ToastUtils.errorMessage(context, desc, code)) }
            }
        }
    }
}
