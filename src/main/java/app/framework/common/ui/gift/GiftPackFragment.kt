/*
 * Lists the gift-pack entries held for a book and sends one when its row is tapped. The
 * RewardViewModel is taken from the parent fragment, so this page shares one instance with any
 * other code that uses that parent as owner. The factory's book id only counts if this page is the
 * first to create it.
 */
package app.framework.common.ui.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.model.GiftPackItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** The gift sheet's pack page: the gifts in the user's packs, one sent for the book by a tap. */
class GiftPackFragment : Fragment() {
    private val disposables = CompositeDisposable()
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment(), RewardViewModel.Factory(requireArguments().getInt("book_id")))[RewardViewModel::class.java]
    }
    private val adapter = object : BaseQuickAdapter<GiftPackItem, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: GiftPackItem) {
            holder.setText(android.R.id.text1, context.getString(R.string.gift_pack_item, item.prizeId, item.num, item.day))
        }
    }

    /**
     * The page is a bare RecyclerView built in code that fills its parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as RecyclerView).adapter = adapter
        // The padding values are in pixels.
        adapter.setEmptyView(android.widget.TextView(requireContext()).apply { setText(R.string.gift_pack_empty); setPadding(32, 32, 32, 32) })
        // getOrNull skips positions outside the data, and entries with a count of zero or less are
        // not sent.
        adapter.setOnItemClickListener { _, _, position -> adapter.data.getOrNull(position)?.takeIf { it.num > 0 }?.let(viewModel::sendGiftPack) }
        // Stream errors are swallowed so they cannot crash the page.
        disposables.add(viewModel.giftPackSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({ adapter.setList(it.data) }, {}))
    }

    override fun onDestroyView() {
        // clear, not dispose, so the same container can take the subscriptions of a recreated
        // view.
        disposables.clear()
        super.onDestroyView()
    }
}
