/*
 * Shows the check-in reward, the reward multiplied by an ad, and an optional recommendation. The
 * caller sets the public fields before showing; onCreateView reads them once, so changes after the
 * view exists don't appear. The watch-ad row calls onClickListener, close goes through
 * ClickDispatcher and the banner through BookDetailActionClickListener. A recommended book opens
 * BookDetailActivity and then closes the dialog. onStart sizes the window to 80% of the screen
 * width.
 */
package app.framework.common.ui.rewards.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.model.Book
import app.framework.common.ui.bookdetail.BookDetailActionClickListener
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.ui.binding.CheckinSuccessBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritix.domain.model.DialogRecommend
import com.joynovel.app.R
import imageloader.GlideLoader

/** Shown after a check-in: the vouchers won, the offer to multiply them by a reward ad, and a recommendation. */
class CheckInSuccessDialog : DialogFragment() {
    /**
     * The base reward, shown as "+N".
     */
    var vouchers = 0
    var dialogRecommend: DialogRecommend? = null
    var text = ""
    /**
     * The ad multiplier; 0 or less hides the watch-ad offer.
     */
    var multipleTaskPoint = 0
    var onClickListener: (() -> Unit)? = null
    var type = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_check_in_success, container, false)
        val binding = CheckinSuccessBinding.bind(view)
        binding.title.text = text
        binding.reward.text = "+$vouchers"
        // The ad reward, for example vouchers 10 with multipleTaskPoint 3 shows "+30".
        binding.titleReward.text = "+${vouchers * multipleTaskPoint}"
        binding.watchAdParent.visibility = if (multipleTaskPoint > 0) View.VISIBLE else View.GONE
        binding.watchAdParent.setOnClickListener { onClickListener?.invoke() }
        // The !! throws if the layout has no close view.
        view.findViewById<View>(R.id.checkin_success_close)!!.setOnClickListener(ClickDispatcher(this, 15))
        // Only the first banner is used. A null dialogRecommend leaves both banner and books
        // empty, which hides the whole recommend group.
        val banner = dialogRecommend?.banners?.firstOrNull()
        val books = dialogRecommend?.books.orEmpty()
        binding.recommendGroup.visibility = if (banner == null && books.isEmpty()) View.GONE else View.VISIBLE
        binding.bannerImage.visibility = if (banner == null) View.GONE else View.VISIBLE
        if (banner != null) {
            Glide.with(this).load(banner.imageUrl).into(binding.bannerImage)
            binding.bannerImage.setOnClickListener(BookDetailActionClickListener(2, this, banner))
        }
        // The recommended books scroll horizontally.
        binding.recommendList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recommendList.adapter = RecommendAdapter().apply {
            setList(books)
            setOnItemClickListener { _, _, position ->
                BookDetailActivity.start(requireContext(), getItem(position).id)
                // Dismissed after starting the detail page, so the dialog is gone when the user
                // comes back.
                dismiss()
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, as the app's other centred dialogs.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** The recommended books: cover and name. */
    private class RecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_empty_search_recommend) {
        /**
         * Hides book_tag on every row; the cover shows place_holder_cover while loading and
         * default_cover if loading fails.
         */
        override fun convert(holder: BaseViewHolder, item: Book) {
            holder.setText(R.id.title, item.name).setGone(R.id.book_tag, true)
            GlideLoader.with(context).load(item.cover?.vert).placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover).into(holder.getView<ImageView>(R.id.cover))
        }
    }
}
