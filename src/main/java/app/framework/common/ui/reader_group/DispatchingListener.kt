/*
 * Routes several callback interfaces to one target object and casts that target differently for
 * each callback. In accept, kinds 0 to 15 treat the target as a one-argument function, and any
 * other kind treats it as a ProfileFragment. onItemChildClick also branches on kind, while
 * onLoadMore, onBannerClick and onCommitContent ignore kind and each expect one fixed target type.
 * Every cast is unchecked, so a listener must only be registered for callbacks its target
 * supports, or the cast throws ClassCastException.
 */
package app.framework.common.ui.reader_group

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.core.os.bundleOf
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.view.actiondialog.DialogType6
import com.chad.library.adapter.base.BaseQuickAdapter
import com.joynovel.app.R
import com.elritix.domain.model.ActOperation
import group.deny.ad.admob.AdDelegateFragment
import group.deny.app.analytics.AnalyticsHelper
import helper.CheckInPopupHelper
import java.io.File
import elritix.io.component.widget.BannerView
import com.bumptech.glide.Glide
import util.ToastUtils

/**
 * kind is fixed at construction and must agree with what target really is, since no callback
 * checks the type before casting.
 */
class DispatchingListener(
    val target: Any,
    val kind: Int
) : pd.g_2<Any>,
    InputConnectionCompat.OnCommitContentListener,
    com.chad.library.adapter.base.listener.OnItemChildClickListener,
    BannerView.OnBannerClickListener,
    com.chad.library.adapter.base.listener.OnLoadMoreListener {
  /**
   * Kinds 0 to 15 all end the same way: the target is cast to a function and called with value,
   * and its result is dropped.
   */
  override fun accept(value: Any): Unit {
    when (kind) {
      0 -> {
        val f = target as Function1<Any?, Unit>
        val companion = WelvaNoFragment.Companion
        f.invoke(value)

      }
      1 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      2 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      3 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      4 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      5 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      6 -> {
        val f = target as Function1<Any?, Unit>
        val u = BindEmailOrForgotPwdFragment.DEFAULT_INDEX
        f.invoke(value)

      }
      7 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      8 -> {
        val f = target as Function1<Any?, Unit>
        val u = ChangeEmailFragment.DEFAULT_STATE
        f.invoke(value)

      }
      9 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      10 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      11 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      12 -> {
        val f = target as Function1<Any?, Unit>
        val i = DialogType6.A
        f.invoke(value)

      }
      13 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      14 -> {
        val f = target as Function1<Any?, Unit>
        val i = AdDelegateFragment.TAG
        f.invoke(value)

      }
      15 -> {
        val f = target as Function1<Any?, Unit>
        f.invoke(value)

      }
      else -> {
        // Any kind outside 0 to 15 reaches here, so target must be a ProfileFragment; it shows the
        // upload-complete toast, redraws the avatar, closes the upload dialog and logs analytics.
        val fragment = target as ProfileFragment
        val k1 = ProfileFragment.DEFAULT_TAB
        ToastUtils.showToast(fragment.context, fragment.getString(R.string.user_info_page_upload_complete))
        // The avatar comes from the user subject's current value, read null-safely on both the
        // value and its avatar field.
        val request = Glide.with(fragment).asBitmap().load(fragment.viewModel.userSubject.value?.avatar)
        request.into(fragment.mBinding.avatar)
        fragment.uploadDialog.value.dismiss()
        AnalyticsHelper.mFbLogger.b("profile_update_avatar")
        AnalyticsHelper.mAnalytics.h()

      }
    }
  }

  /**
   * Target must be a View. Returns true only when the view consumed everything, since
   * performReceiveContent returns the unconsumed part, or null when nothing is left.
   */
  override fun onCommitContent(request: InputContentInfoCompat, flags: Int, extras: Bundle?): Boolean {
    val view = target as View
    val sdk = Build.VERSION.SDK_INT
    var compatExtras = extras

    // Grants read permission on the committed content and passes its info along in the extras
    if (sdk >= 25 && (flags and 1) != 0) {
      // A failed permission request rejects the content by returning false before anything reaches
      // the view.
      try {
        request.requestPermission()
      } catch (e: Exception) {
        return false
      }
      val inputContentInfo = request.unwrap() as InputContentInfo
      // Copies the caller's extras instead of changing them, or starts an empty bundle when none
      // were given.
      compatExtras = if (compatExtras == null) Bundle() else Bundle(compatExtras)
      compatExtras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
    }

    val clip = request
    // The clip holds just the content URI, keeping the original description and its MIME types.
    val compatClip = ClipData(clip.description, ClipData.Item(clip.contentUri))

    // The builder picks the platform or compat payload for the SDK itself.
    val builder = ContentInfoCompat.Builder(compatClip, 2)
    builder.setLinkUri(clip.linkUri)
    builder.setExtras(compatExtras)
    return ViewCompat.performReceiveContent(view, builder.build()) == null
  }

  /**
   * Kind 1 means a feedback list, any other kind a reading preference list; position indexes the
   * adapter's current data.
   */
  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (kind) {
      1 -> {
        val fragment = target as UserFeedBackFragment
        // Each of the four image slots opens the preview at its own index, 0 to 3, over the item's
        // image URLs; other child ids do nothing.
        val urls = fragment.toUrls(fragment.adapter.data[position].images)
        val context = fragment.requireContext()
        when (view?.id) {
          R.id.user_feed_img_one -> PreviewActivity.start(context, urls, 0)
          R.id.user_feed_img_two -> PreviewActivity.start(context, urls, 1)
          R.id.user_feed_img_three -> PreviewActivity.start(context, urls, 2)
          R.id.user_feed_img_four -> PreviewActivity.start(context, urls, 3)
        }
      }
      else -> {
        val fragment = target as ReadingPreferenceFragment
        when (view!!.id) {
          R.id.iv_preferred -> {
            val item = fragment.adapter.data[position]
            // Toggles the flag: any nonzero value, say 2, becomes 0, and 0 becomes 1; only that
            // row is then redrawn.
            item.selected = if (item.selected != 0) 0 else 1
            fragment.adapter.notifyItemChanged(position)
          }
        }
      }
    }
  }

  override fun onLoadMore() {
    val fragment = target as PaymentLogFragment
    val j = PaymentLogFragment.INITIAL_PAGE
    val data = fragment.orderAdapter.data
    // Passes the number of orders already in the adapter, so with 20 loaded the next request
    // receives 20.
    fragment.viewModel.requestPaymentList(data.size)

  }

  /**
   * The banner item must be an ActOperation and the target a MineFragment.
   */
  override fun onBannerClick(item: Any?) {
    val fragment = target as MineFragment
    val helper = CheckInPopupHelper()
    val requireContext = fragment.requireContext()
    val operation = item as ActOperation
    // If the check-in helper handles the operation URL, the click is logged through four analytics
    // calls carrying the operation's ids.
    val isHandled = helper.open(requireContext, operation.url, "mine")
    if (isHandled) {
      val eventId = operation.id.toString()
      AnalyticsHelper.mFbLogger.a(bundleOf(
          Pair("position", "19"),
          Pair("event_id", eventId)), "event_banner_click")
      AnalyticsHelper.mFbLogger.a(
          bundleOf(Pair("position", "mine")), "banner_click")
      AnalyticsHelper.mAnalytics.g("mine")
      AnalyticsHelper.b(operation.id.toString(), operation.popPosition.toString(), operation.eventId,
          operation.groupId.toString())
    }
    // Otherwise the login screen opens, tagged with source page mine.
    if (!isHandled) {
      val requireContext2 = fragment.requireContext()
      val intent = Intent(requireContext2, LoginActivity::class.java)
      intent.putExtra("source_page", "mine")
      fragment.startActivity(intent)
    }
  }
}
