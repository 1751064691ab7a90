/*
 * Shows the end-of-book page. A state helper shows loading until EndViewModel sends its first
 * Page, and then EndController draws the list. Taps on the controller's items come back here:
 * claim and follow run behind checkLoginThen, and other taps call the view model or open a dialog.
 * The view model's page, error, share-info and message subjects are observed on the main thread,
 * and they drive the toolbar title, the read-now button, the share dialog and toasts. The fragment
 * also receives the gift sheet's results as its GiftSendListener and plays the success animation.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.gift.GiftSendListener
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.share.ShareDialogFragment
import effects.GiftAnimator
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader_group.sameauthor.SameAuthorActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.BookEndListBinding
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import util.ToastUtils

/** The page after a book's last chapter. */
class EndFragment : BaseBindingFragment<BookEndListBinding>(), GiftSendListener {

    /**
     * Build the page through here, because bookId is read back from the "book_id" argument and the
     * same id goes to RateDialog and the gift sheet.
     */
    companion object {
        fun newInstance(bookId: Int) = EndFragment().apply { arguments = bundleOf("book_id" to bookId) }
    }

    /**
     * Without arguments the id is 0, and the view model then loads book 0.
     */
    private val bookId by lazy { arguments?.getInt("book_id") ?: 0 }
    /**
     * The view model is created on first use by a factory that carries bookId, and it is scoped to
     * this fragment, so it survives view recreation but not the fragment.
     */
    val viewModel by lazy { ViewModelProvider(this, EndViewModel.Factory(bookId))[EndViewModel::class.java] }
    lateinit var mStateHelper: DefaultStateHelper
    private val controller = EndController()

    override fun getPageName() = "book_end"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BookEndListBinding.bind(inflater.inflate(R.layout.book_end_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mStateHelper = DefaultStateHelper(mBinding.bookEndListStatus).apply {
            setErrorState(getString(R.string.something_went_wrong), MultiClickListener(this@EndFragment, 20))
            bindLifecycle(viewLifecycleOwner)
            // Loading shows until the first Page arrives; the page observer below then switches to
            // content.
            showLoading()
        }
        // A claimed coupon opens its book in the reader. An unclaimed one is claimed after login,
        // and claimCoupon then sends the page again with claimed set, so the next tap on the same
        // card reads.
        controller.onCouponClick = { claimed ->
            if (claimed) viewModel.page.value?.coupon?.let { ReaderActivity.start(requireContext(), it.book.id, source = "book_end") }
            else checkLoginThen { viewModel.claimCoupon() }
        }
        // followAuthor flips the current state, so the same button follows and unfollows.
        controller.onFollowClick = { checkLoginThen { viewModel.followAuthor() } }
        controller.onRateClick = { RateDialog().apply { arguments = bundleOf("book_id" to bookId) }.show(childFragmentManager, "RateDialog") }
        controller.onAuthorBooksClick = { startActivity(android.content.Intent(requireContext(), SameAuthorActivity::class.java)) }
        // Action 2 shares, and any other value becomes the gift sheet's page: 0 for gifts, 1 for
        // votes.
        controller.onActionClick = { if (it == 2) viewModel.share() else openGiftDialog(it) }
        controller.onBookClick = { ReaderActivity.start(requireContext(), it.id, source = "book_end") }
        mBinding.bookEndList.setController(controller)
        // The reader that opened this page opens the book it recommends next (OpenNextChapterAction)
        mBinding.readNow.setOnClickListener {
            // RESULT_OK is what the reader's end-page launcher checks. Leaving by back sets no OK
            // result, and the reader then does nothing.
            requireActivity().setResult(android.app.Activity.RESULT_OK)
            requireActivity().finish()
        }
        // page is a BehaviorSubject, so a subscription made after the view is recreated gets the
        // latest Page at once. Every later copy, after a claim or follow, draws the whole list
        // again. Read now hides when there are no recommended books, since there is nothing to
        // open next.
        disposables.add(viewModel.page.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            mBinding.toolbar.title = it.book.name
            mBinding.readNow.visibility = if (it.books.isEmpty()) View.GONE else View.VISIBLE
            controller.setData(it)
            mStateHelper.showContent()
        })
        disposables.add(viewModel.error.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // An error replaces the content only while nothing has loaded yet; once a page is
            // shown, later failures are ignored here.
            if (viewModel.page.value == null) mStateHelper.showError()
        })
        disposables.add(viewModel.shareInfo.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            ShareDialogFragment().apply {
                // The share dialog receives the title, description, image and link of the
                // ShareInfo the view model fetched.
                arguments = bundleOf("title" to it.title, "des" to it.content, "img_url" to it.img, "link" to it.link)
            }.show(childFragmentManager, null)
        })
        disposables.add(viewModel.message.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Empty messages are skipped, so a claim result with no text shows no toast.
            if (it.isNotEmpty()) ToastUtils.showToast(requireContext(), it)
        })
    }

    /** The gift sheet on its gift (0) or vote (1) page. */
    private fun openGiftDialog(page: Int) = GiftsPackVoteFragmentDialog().also {
        // The gift sheet gets the book, this page as its source and the page to open on, and it
        // reports back through the listener set below.
        it.arguments = bundleOf("book_id" to bookId, "source_page" to "book_end", "page_position" to page)
        it.listener = this
    }.show(childFragmentManager, null)

    /**
     * Both callbacks ignore their value and play the same vote-ticket drawable over the gift
     * success frame.
     */
    override fun onCount(num: Int) = onImage(null)

    override fun onImage(url: String?) =
        GiftAnimator.playDrawable(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, R.drawable.ic_gift_vote_ticket_num, this)

    /**
     * The gift sheet's failures show as a toast with the message they carry.
     */
    override fun onError(msg: String?) = ToastUtils.showToast(requireContext(), msg)
}
