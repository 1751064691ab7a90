/*
 * Routes callbacks from several screens through one object. Each interface method casts target to
 * the fragment, view model or function it expects, and kind picks the receiver where one method
 * serves more than one screen. The caller must pair kind with the right target type, because a
 * mismatch fails at the cast with a ClassCastException. The profile path takes a picked image Uri
 * and builds a square UCrop intent, which it launches through the fragment's crop contract. The
 * other branches reload lists, page feedback, open books or subscriptions, and close the
 * bind-email screen.
 */
package app.framework.common.ui.wallet

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.feedback.user.UserFeedBackViewModel
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ImageUCopActivity
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingViewModel
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.rewards.MissionPageCombiner
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belvenix.app.ui.message.NotificationFragment
import com.joynovel.app.R
import com.yalantis.ucrop.UCrop
import app.book.model.BookItem
import app.book.model.SubscribeRecord
import group.deny.goodbook.common.config.ErrorMapper
import navigation.Navigator
import resource.Resource
import resource.ResourceStatus
import util.ToastUtils
import java.io.File
import pd.g_2
import pd.i_2

// Shared callback holder: kind selects the behaviour, target is the receiver it works on.
class WalletActionHandler(
    val target: Any,
    val kind: Int,
) : g_2<Any?>,
    ActivityResultCallback<Any?>,
    i_2<Any?, Any?>,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    com.chad.library.adapter.base.listener.OnItemChildClickListener,
    Toolbar.OnMenuItemClickListener {

    override fun accept(obj: Any?) {
        when (kind) {
            // Kinds 0 through 3 call target as a function with the value. Every other kind, 4
            // included, falls to the bind-email success branch.
            0, 1, 2, 3 -> {
                @Suppress("UNCHECKED_CAST")
                val function1 = target as (Any?) -> Any?
                function1(obj)
            }
            else -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_bind_success))
                // Finishing the host activity closes the bind screen after the success toast.
                fragment.requireActivity().finish()
            }
        }
    }

    /**
     * Turns a failed ranking load into an error Resource with null data. Kind is not checked here,
     * so target must be a RankingViewModel and obj a Throwable.
     */
    override fun apply(obj: Any): Any {
        val model = target as RankingViewModel
        val error = obj as Throwable
        val page = model.page
        // The page counter steps back by one only when it is above 1. For example, page 3 becomes
        // 2, while page 1 stays 1.
        if (page > 1) {
            model.page = page - 1
        }
        val code = ErrorMapper.resolve(error).code
        val desc = MissionPageCombiner.describeError(error, "desc")
        return Resource(ResourceStatus.Error(code, desc), null)
    }

    override fun onActivityResult(obj: Any?) {
        when (kind) {
            // Kind 4 receives the picked image Uri. A null Uri skips all work, so nothing is shown
            // or launched.
            4 -> {
                val fragment = target as ProfileFragment
                val uri = obj as Uri?
                if (uri != null) {
                    val context = fragment.requireContext()
                    val applicationContext = context.getApplicationContext()
                    val cacheDir = applicationContext.getCacheDir()
                    // absolutePath stays null when there is no cache dir or when creating the
                    // boxing folder throws. Either case leads to the storage error toast below.
                    var absolutePath: String? = null
                    if (cacheDir != null) {
                        absolutePath = cacheDir.getAbsolutePath() + "/boxing"
                        try {
                            if (!TextUtils.isEmpty(absolutePath)) {
                                val file = File(absolutePath)
                                if (!file.exists()) {
                                    file.mkdirs()
                                }
                            }
                        } catch (e: Exception) {
                            absolutePath = null
                        }
                    }
                    if (absolutePath != null && (!absolutePath.isEmpty())) {
                        // The output file is named from System.currentTimeMillis() plus .jpg, so
                        // each crop writes to a new file in the boxing folder.
                        val build = Uri.Builder().scheme("file").appendPath(absolutePath).appendPath(String.format("%s.jpg", System.currentTimeMillis())).build()
                        val options = UCrop.Options()
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        options.setCompressionQuality(100)
                        options.setFreeStyleCropEnabled(false)
                        // A fixed 1:1 ratio with free-style cropping off, plus the 200 by 200 cap,
                        // yields a square avatar no larger than 200 pixels per side. It is saved
                        // as JPEG at quality 100.
                        options.withAspectRatio(1.0f, 1.0f)
                        options.withMaxResultSize(200, 200)
                        options.setToolbarTitle(fragment.getString(R.string.crop_avatar_page_title))
                        options.setHideBottomControls(true)
                        val intent = UCrop.of(uri, build).withOptions(options).getIntent(fragment.requireContext())
                        // Only the target component changes here, so the app's ImageUCopActivity
                        // runs with the extras UCrop put on the intent.
                        intent.setClass(fragment.requireContext(), ImageUCopActivity::class.java)
                        fragment.cropTransformContract.launch(intent)
                        return
                    } else {
                        ToastUtils.showToast(fragment.context, fragment.getString(R.string.error_reading_storage_device))
                        return
                    }
                }
            }
            else -> {
                // Every kind other than 4 reloads notifications. Clearing the view model's
                // disposables first disposes any subscriptions it still holds before
                // loadMessageList(false) starts again.
                val fragment = target as NotificationFragment
                val model = fragment.viewModel
                model.disposables.clear()
                model.loadMessageList(false)
            }
        }
    }

    override fun onLoadMore() {
        val fragment = target as UserFeedBackFragment
        val userFeedBackViewModel = fragment.viewModel as UserFeedBackViewModel
        // The adapter's current item count is passed to requestFeedbacks, so the value grows as
        // more feedback pages are added.
        userFeedBackViewModel.requestFeedbacks(fragment.adapter.data.size)
    }

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Kind 1 hands the click to CommentFragment, kind 3 opens a premium book, and any other
        // kind opens a subscription record.
        when (kind) {
            1 -> {
                val fragment = target as CommentFragment
                CommentFragment.handleItemChildClick(fragment, baseQuickAdapter, view, position)
            }
            3 -> {
                val fragment = target as PremiumListFragment
                val navigator = Navigator()
                val context = fragment.requireContext()
                // The !! throws if the adapter has no item at this position.
                val item = fragment.adapter.getItem(position)!!
                // When the navigator does not handle the book link, the user is sent to the login
                // screen instead.
                if (!navigator.navigate(context, (item as BookItem).link)) {
                    LoginActivity.start(fragment.requireContext())
                }
            }
            else -> {
                val fragment = target as SubscribeRecordFragment
                val subscribeRecord = fragment.recordAdapter.data[position] as SubscribeRecord
                // Disabled records ignore the click. Enabled ones open ChapterSubscribeActivity
                // with the record's book id under the book_id extra.
                if (!subscribeRecord.disabled) {
                    val requireContext = fragment.requireContext()
                    val intent = Intent(requireContext, ChapterSubscribeActivity::class.java)
                    intent.putExtra("book_id", subscribeRecord.bookId)
                    requireContext.startActivity(intent)
                }
            }
        }
    }

    /**
     * The click is always reported as handled, whatever the WelvaNoFragment handler does with it.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        WelvaNoFragment.handleMenuItemClick(target as WelvaNoFragment, item)
        return true
    }
}
