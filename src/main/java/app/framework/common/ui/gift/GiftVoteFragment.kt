/*
 * Shows the month-ticket balance for a book and votes one ticket at a time, through the
 * RewardViewModel shared with the parent fragment. The vote button is enabled only while the known
 * balance is above zero.
 */
package app.framework.common.ui.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.TicketVoteBinding
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import resource.ResourceStatus

/** The gift sheet's vote page: the month tickets held, and a vote of one of them for the book. */
class GiftVoteFragment : Fragment() {
    private val disposables = CompositeDisposable()
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment(), RewardViewModel.Factory(requireArguments().getInt("book_id")))[RewardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TicketVoteBinding.bind(inflater.inflate(R.layout.gift_vote_page, container, false)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tickets = view.findViewById<TextView>(R.id.ticket_num)!!
        val vote = view.findViewById<TextView>(R.id.book_detail_vote_ticket)!!
        // Disabled at once, so a second tap cannot send another vote before the result comes back.
        vote.setOnClickListener { vote.isEnabled = false; viewModel.vote(1) }
        disposables.add(viewModel.ticketBalanceSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
            tickets.text = getString(R.string.gift_vote_tickets, it.balance)
            vote.isEnabled = it.balance > 0
        }, {}))
        disposables.add(viewModel.voteSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            val left = result.data?.balance ?: viewModel.ticketBalanceSubject.value?.balance ?: 0
            // On success the new balance is pushed back into the balance subject, which redraws
            // the text and button above. For example, with 3 tickets a successful vote answering 2
            // shows 2 and leaves the button on. On failure only the button state is restored.
            if (result.status is ResourceStatus.Success) viewModel.ticketBalanceSubject.onNext(model.TicketBalance(left))
            else vote.isEnabled = left > 0
        }, {}))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
