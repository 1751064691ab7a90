/*
 * Holds the state of a gift and reward screen for one pack id and exposes each result as an Rx
 * subject that the UI observes. Construction starts loading the user, the top three, the ticket
 * balance and the gift packs. The reward, vote and sendGiftPack methods start actions whose
 * outcomes arrive as Resource values with Success or Error status. Every subscription goes into
 * one CompositeDisposable, which onCleared clears.
 */
package app.framework.common.ui.gift

import androidx.appcompat.app.d0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.MissionPageCombiner
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.book.model.GiftPackItem
import app.book.model.ApiError
import model.RewardTopThree
import model.TicketBalance
import app.book.model.User
import model.VoteTicketResult
import repository.BookRepository
import repository.UserRepository
import resource.Resource
import resource.ResourceStatus

class RewardViewModel(packId : Int, userRepository : UserDataRepository, bookRepository : BookDataRepository) : ViewModel(){

    val userRepository: UserRepository = userRepository
    val bookRepository: BookRepository = bookRepository
    /**
     * Latest reward outcome, replayed to late subscribers; on success the pair is (initValue, num)
     * as passed to reward.
     */
    val rewardSubject = BehaviorSubject.create<Resource<Pair<Int ,Int>>>()
    val packId = packId

    val disposables = CompositeDisposable()
    val topThreeSubject = BehaviorSubject.create<RewardTopThree>()

    val userInfoSubject = BehaviorSubject.create<User>()
    val ticketBalanceSubject = BehaviorSubject.create<TicketBalance>()

    /**
     * A PublishSubject, so a vote or gift-pack result reaches only observers subscribed when it is
     * emitted and is not replayed later.
     */
    val voteSubject = PublishSubject.create<Resource<VoteTicketResult>>()
    val giftPackSubject = BehaviorSubject.create<Resource<List<GiftPackItem>>>()
    val rewardPackSubject = PublishSubject.create<Resource<String>>()

    /**
     * Each load pushes its value into a subject through a doOn hook and subscribes with empty
     * consumers, so a failure leaves that subject empty instead of reaching RxJava's global error
     * handler.
     */
    init {
        disposables.add(userRepository.observeUser()
            .doOnNext { userInfoSubject.onNext(it) }
            .subscribe({}, {}))
        disposables.add(bookRepository.getRewardTopThree(packId)
            .doOnSuccess { topThreeSubject.onNext(it) }
            .subscribe({}, {}))
        disposables.add(userRepository.getTicketBalance()
            .doOnSuccess { ticketBalanceSubject.onNext(it) }
            .subscribe({}, {}))

        getGiftPackInfo()
    }

    /**
     * Clearing here stops pending requests from emitting into the subjects after the view model is
     * gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Called from init and again after each successful gift-pack send; each call adds another
     * disposable, all released in onCleared.
     */
    fun getGiftPackInfo(){
        val disposable = userRepository.getGiftPacks()
            .doOnError {
                val code = d0_2.d(it, "it", it)
                val desc = MissionPageCombiner.describeError(it, "desc")
                giftPackSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
            }
            .doOnSuccess { giftPackSubject.onNext(Resource(ResourceStatus.Success, it)) }
            .subscribe({}, {})

        disposables.add(disposable)
    }

    /**
     * Completion emits Pair(initValue, num), so reward(5, 3) publishes Success with (5, 3); a
     * failure publishes Error with null data.
     */
    fun reward(initValue : Int , num : Int){
        val disposable =
            bookRepository.subscribeChapters(packId,initValue)
                .doOnComplete(RewardPostAction(this,initValue ,num))
                .doOnError {
                    val code = d0_2.d(it, "it", it)
                    val desc = MissionPageCombiner.describeError(it, "desc")
                    rewardSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
                }
                .subscribe({}, {})

        disposables.add(disposable)
    }

    /** Votes [num] month tickets for the book; the outcome arrives on voteSubject. */
    fun vote(num: Int) {
        disposables.add(bookRepository.voteTicket(packId, num).subscribe({ VoteTicketSuccessFunction(num, this)(it) }, { VoteTicketErrorFunction(this)(it) }))
    }

    /** Sends a gift from the user's packs, which costs no coins; the outcome arrives on rewardPackSubject. */
    fun sendGiftPack(item: GiftPackItem) {
        // Uses the item's prizeId as the subscribeChapters argument; completion publishes the
        // item's icon URL and reloads the gift packs.
        disposables.add(bookRepository.subscribeChapters(packId, item.prizeId)
            .subscribe({ RewardPackSuccessFunction(this, item.icon)(ApiError(0, "")) }, { RewardPackErrorFunction(this)(it) }))
    }

    /**
     * Builds RewardViewModel with repositories from RepositoryProvider; any other requested class
     * raises IllegalArgumentException.
     */
    class Factory(val packId: Int): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                val userRepository = RepositoryProvider.userRepository()
                val bookRepository = RepositoryProvider.bookRepository()
                @Suppress("UNCHECKED_CAST")
                return RewardViewModel(packId, userRepository, bookRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
