/*
 * Bottom sheet that pages among three tabs in a ViewPager2. A single label names the current page
 * and steps to the next page on tap. The sheet owns the RewardViewModel, and the vote and pack
 * pages are created as its children, so they fetch the same instance through their parent
 * fragment. It fills the top-giver avatars and total and turns reward, vote and pack results into
 * listener calls. All subscriptions last only as long as the view.
 */
package app.framework.common.ui.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.framework.common.ui.gift.reward.RewardFragment
import app.ui.binding.RewardDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.joynovel.app.R
import imageloader.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import resource.ResourceStatus

/**
 * The gift sheet of a book (args book_id, source_page): its top three givers and the gift picker
 * (RewardFragment). Each sent gift or failure goes to [listener].
 */
class GiftsPackVoteFragmentDialog : BottomSheetDialogFragment() {
    /**
     * This is not saved with the fragment, and while it is null outcomes are dropped.
     */
    var listener: GiftSendListener? = null
    private val disposables = CompositeDisposable()
    private val bookId by lazy { requireArguments().getInt("book_id") }
    private val source by lazy { arguments?.getString("source_page") ?: "" }
    private val viewModel by lazy {
        ViewModelProvider(this, RewardViewModel.Factory(bookId)).get(RewardViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.gift_pack_vote_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = RewardDialogBinding.bind(view)
        binding.dialogRewardClose.setOnClickListener { dismiss() }
        // The pages: gifts for coins, month-ticket votes and the gifts of the user's packs (page_position picks one)
        val titles = listOf(R.string.gift_tab_title, R.string.gift_tab_vote, R.string.gift_tab_packs)
        val tab = view.findViewById<android.widget.TextView>(R.id.main_type_tab)!!
        // Passing this makes the pages children of this dialog, which lets requireParentFragment
        // in them resolve here.
        binding.mainTypePager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size
            // Position 0, and any position other than 1 or 2, gives the coin gift picker.
            override fun createFragment(position: Int): Fragment = when (position) {
                1 -> GiftVoteFragment().apply { arguments = bundleOf("book_id" to bookId) }
                2 -> GiftPackFragment().apply { arguments = bundleOf("book_id" to bookId) }
                else -> RewardFragment(bookId, source)
            }
        }
        binding.mainTypePager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = tab.setText(titles[position])
        })
        // Wraps around, so a tap on the last page (2) goes back to 0.
        tab.setOnClickListener { binding.mainTypePager.currentItem = (binding.mainTypePager.currentItem + 1) % titles.size }
        // Without arguments or page_position the sheet opens on page 0, with no scroll animation.
        binding.mainTypePager.setCurrentItem(arguments?.getInt("page_position") ?: 0, false)
        val heads = listOf(R.id.user_head_card1 to R.id.user_head1, R.id.user_head_card2 to R.id.user_head2, R.id.user_head_card3 to R.id.user_head3)
            .map { (card, image) -> view.findViewById<View>(card)!! to view.findViewById<android.widget.ImageView>(image)!! }
        disposables.add(viewModel.topThreeSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({ top ->
            heads.forEachIndexed { i, (card, image) ->
                val giver = top.data.getOrNull(i)
                // Cards beyond the number of givers are hidden, so with two givers the third card
                // is gone.
                card.isVisible = giver != null
                if (giver != null) GlideLoader.with(image).load(giver.avatarUrl).into(image)
            }
            // The total sums num over every entry received, not only the three shown: entries of 5
            // and 3 give 8.
            view.findViewById<android.widget.TextView>(R.id.send_num)!!.text = top.data.sumOf { it.num }.toString()
        }, {}))
        // Success hands the second value of the reply pair to onCount. An Error status or a failed
        // stream reaches onError, and other statuses do nothing.
        disposables.add(viewModel.rewardSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            when (val status = result.status) {
                is ResourceStatus.Success -> result.data?.let { listener?.onCount(it.second) }
                is ResourceStatus.Error -> listener?.onError(status.message)
                else -> {}
            }
        }, { listener?.onError(it.message) }))
        // Any status that is not Error, loading included, calls onImage with null.
        disposables.add(viewModel.voteSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            (result.status as? ResourceStatus.Error)?.let { listener?.onError(it.message) } ?: listener?.onImage(null)
        }, {}))
        // Same rule, but the reply's data is passed to onImage.
        disposables.add(viewModel.rewardPackSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            (result.status as? ResourceStatus.Error)?.let { listener?.onError(it.message) } ?: listener?.onImage(result.data)
        }, {}))
    }

    override fun onDestroyView() {
        // clear keeps the container usable for a recreated view.
        disposables.clear()
        super.onDestroyView()
    }
}
