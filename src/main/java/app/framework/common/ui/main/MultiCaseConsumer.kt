/*
 * Adapts a Kotlin callback to an RxJava Consumer that picks a branch by an integer case. Every
 * branch, including else, ends by calling the callback once with the unchanged item, so caseId
 * never changes what is delivered. Some branches first read a constant or companion from a screen
 * class, such as MineFragment, WalletFragment or CommentsListDialog, into a local before that
 * call.
 */
package app.framework.common.ui.main

import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.WebReportDialog
import io.reactivex.functions.Consumer

/**
 * caseId picks the branch in accept, and any value outside 0 to 28, including negatives, falls to
 * else. callback receives each emitted item and is the only side effect.
 */
class MultiCaseConsumer(
    private val caseId: Int,
    private val callback: (Any) -> Unit
) : Consumer<Any> {

    /**
     * Runs on whatever thread the subscribing Rx chain delivers on, and an exception thrown by
     * callback propagates out of accept to RxJava.
     */
    override fun accept(t: Any) {
        // Example: caseId 5 reads PaymentLogFragment.INITIAL_PAGE and then calls callback(t),
        // while caseId 4 calls callback(t) directly, so both deliver the same item.
        when (caseId) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> {
                val ownerConstant = MineFragment.DEFAULT_ZERO
                callback(t)
            }
            3 -> {
                val ownerConstant = MineFragment.DEFAULT_ZERO
                callback(t)
            }
            4 -> callback(t)
            5 -> {
                val ownerConstant = PaymentLogFragment.INITIAL_PAGE
                callback(t)
            }
            6 -> {
                val ownerConstant = BatchSubscribeFragment.UNSET_VALUE
                callback(t)
            }
            7 -> {
                val ownerConstant = CommentsListDialog.SPAM_REGEX
                callback(t)
            }
            8 -> {
                val ownerConstant = CommentsListDialog.SPAM_REGEX
                callback(t)
            }
            9 -> callback(t)
            10 -> callback(t)
            11 -> callback(t)
            12 -> callback(t)
            // Cases 13 to 15 all read the WelvaNoFragment companion object itself rather than a
            // property of it.
            13 -> {
                val ownerConstant = WelvaNoFragment.Companion
                callback(t)
            }
            14 -> {
                val ownerConstant = WelvaNoFragment.Companion
                callback(t)
            }
            15 -> {
                val ownerConstant = WelvaNoFragment.Companion
                callback(t)
            }
            16 -> callback(t)
            17 -> {
                val ownerConstant = SearchHintFragment.defaultPosition
                callback(t)
            }
            18 -> callback(t)
            19 -> callback(t)
            20 -> {
                val ownerConstant = SettingsFragment.DEFAULT_VALUE
                callback(t)
            }
            21 -> {
                val ownerConstant = BindEmailOrForgotPwdFragment.DEFAULT_INDEX
                callback(t)
            }
            22 -> callback(t)
            23 -> {
                val ownerConstant = ChangeEmailFragment.DEFAULT_STATE
                callback(t)
            }
            24 -> callback(t)
            25 -> {
                val ownerConstant = SubscribeRecordFragment.DEFAULT_VALUE
                callback(t)
            }
            26 -> {
                val ownerConstant = WalletFragment.DEFAULT_VALUE
                callback(t)
            }
            27 -> {
                val ownerConstant = WebReportDialog.DEFAULT_ID
                callback(t)
            }
            // Case 28 and the else branch behave alike: both forward the item untouched.
            28 -> callback(t)
            else -> callback(t)
        }
    }
}
