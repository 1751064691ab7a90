/*
 * Search hint page with three sections: recent history words, hot words and a grid of recommended
 * books. Each section is fed by its own BehaviorSubject on the activity-scoped
 * SearchHintViewModel. onViewCreated wires the grid, a swipe-to-hide-keyboard touch handler and
 * click listeners, then ensureSubscribe attaches the subscriptions that rebuild each section on
 * the main thread. onResume asks the view model to refresh, so new data arrives through the same
 * subscriptions. Word taps go to SearchActivity.searchKeyword. Book taps open the detail screen
 * with the same analytics data that was logged when the book was shown.
 */
package app.framework.common.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.bookstore.model.SearchBook
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterUtils
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.SensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.search.SearchActivity
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.app.util.setKeyboardShown
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import app.ui.binding.HistoryItemBinding
import app.ui.binding.HotItemBinding
import app.ui.binding.SearchPageBinding

class SearchHintFragment : BaseBindingFragment<SearchPageBinding>(), ScreenAutoTracker {
    /**
     * Scoped to the activity rather than the fragment, so the instance and its subjects outlive a
     * recreated fragment view.
     */
    val mViewModel by lazy {
        ViewModelProvider(requireActivity(), SearchHintViewModel.ViewModelFactory()).get(
            SearchHintViewModel::class.java
        )
    }

    /**
     * Scoped to this fragment, unlike mViewModel.
     */
    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(
            SensorsAnalyticsViewModel::class.java
        )
    }

    /**
     * Created in onViewCreated; ensureSubscribe must run after that, because the recommend
     * subscription calls setNewData on it.
     */
    lateinit var mAdapter: SearchRecommendAdapter

    /**
     * Both lists mirror the latest emission of their subject and are cleared and refilled on every
     * emission.
     */
    val hotWords = ArrayList<String>()
    val historyWords = ArrayList<String>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.recommendList.apply {
            // Four books per row.
            layoutManager = GridLayoutManager(requireContext(), 4)
            mAdapter = SearchRecommendAdapter().apply {
                // The position is checked against the adapter's current data, so a tap reported
                // for a row that no longer exists is ignored.
                setOnItemClickListener { _, _, position ->
                    mAdapter.data.let { recommend ->
                        if (position >= 0 && position < recommend.size) {
                            // The cast relies on the adapter only ever receiving the SearchBook
                            // list from the recommend subscription.
                            val book = recommend[position] as SearchBook
                            // Built with the same fields as the exposure events in
                            // ensureSubscribe. rankNum and itemLoc are both the grid position, and
                            // exId is the posId from the last recommend emission.
                            val sensorData = SensorData(
                                bookId = book.id.toString(),
                                rankNum = position,
                                itemLoc = position,
                                exId = recommendId
                            )
                            saViewModel.bookDisplayEvent(true, "search_explore", sensorData)
                            startActivity(
                                BookDetailActivity.intentFor(
                                    requireActivity(),
                                    book.id,
                                    sensorData
                                )
                            )
                        }
                    }
                }
            }
            adapter = mAdapter

            addItemDecoration(SearchHintItemDecoration())
        }

        // Hides the keyboard after a downward swipe. Screen y grows downward, so a touch going
        // down at y=100 and up at y=300 gives 100-300=-200 < 0, and the keyboard is hidden.
        mBinding.root.setOnTouchListener(object : View.OnTouchListener {
            var start = 0f
            var end = 0f

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        start = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        end = event.y
                        if (start - end < 0) {
                            // requireActivity throws when detached, and the cast throws for a
                            // different host; both are swallowed so the touch is simply ignored.
                            try {
                                val activity = requireActivity()
                                activity as SearchActivity
                                activity.binding.searchView.setKeyboardShown(false)
                            } catch (exception: Exception) {
                            }
                        }
                    }
                }

                // Returning false leaves the touch unconsumed, so normal scrolling and clicks
                // still happen.
                return false
            }
        })

        // Searches with the text shown in the tapped item. Failures to reach SearchActivity are
        // swallowed as in the touch handler.
        mBinding.hotContainer.setOnItemClickListener { _, view, _ ->
            val word = view.findViewById<TextView>(R.id.item_hot_word)!!.text.toString()
            try {
                (requireActivity() as SearchActivity).searchKeyword(word)
            } catch (exception: Exception) {
            }
        }

        // Reads the displayed history text, which for long words is the truncated form built in
        // ensureSubscribe.
        mBinding.historyContainer.setOnItemClickListener { _, view, _ ->
            val word = view.findViewById<TextView>(R.id.item_history_word)!!.text.toString()
            try {
                (requireActivity() as SearchActivity).searchKeyword(word)
            } catch (exception: Exception) {
            }
        }

        // Clearing happens only on OK. The list on screen changes only when historySubject emits
        // again.
        mBinding.historyClearAll.setOnClickListener {
            AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.search_delete_all_confirm))
                .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                    mViewModel.mRepository.clearAllHistory()
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }

        // Runs after mAdapter is assigned above, which the recommend subscription depends on.
        ensureSubscribe()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchPageBinding {
        return SearchPageBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))
    }

    /**
     * Empty until the first recommend emission. Clicks before then send an empty exId.
     */
    var recommendId = ""

    private fun ensureSubscribe() {
        // Results are moved to the main thread before views are touched, since the subjects are
        // fed from repository callbacks.
        val history = ActivityCenterUtils.emptyExecute(mViewModel.historySubject, mViewModel.historySubject)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { histories ->
                historyWords.clear()
                historyWords.addAll(histories)
                // Views are rebuilt from scratch each time, so an emission replaces rather than
                // appends.
                mBinding.historyContainer.removeAllViews()
                // With no history, the title, list and clear-all button are all hidden.
                if (histories.isEmpty()) {
                    mBinding.historyContainer.visibility = View.GONE
                    mBinding.historyTitle.visibility = View.GONE
                    mBinding.historyClearAll.visibility = View.GONE
                } else {
                    mBinding.historyTitle.visibility = View.VISIBLE
                    mBinding.historyContainer.visibility = View.VISIBLE
                    mBinding.historyClearAll.visibility = View.VISIBLE
                    histories.forEach { word ->
                        val item = HistoryItemBinding.inflate(layoutInflater)
                        // Words longer than 20 characters are cut to their first 20 characters
                        // plus "...". A 25-character word shows as 23 characters; a word of
                        // exactly 20 is shown unchanged.
                        item.historyWord.text = if (word.length > 20) word.replaceRange(20, word.length, "...") else word
                        item.historyClear.setOnClickListener {
                            // Deletes the full, untruncated word captured by this lambda, not the
                            // displayed text.
                            mViewModel.mRepository.deleteHistory(word)
                        }
                        mBinding.historyContainer.addView(item.root)
                    }
                }
            }

        val hot = ActivityCenterUtils.emptyExecute(mViewModel.hotSubject, mViewModel.hotSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hots ->
                hotWords.clear()
                hotWords.addAll(hots)
                mBinding.hotContainer.removeAllViews()
                if (hots.isEmpty()) {
                    mBinding.hotContainer.visibility = View.GONE
                    mBinding.hotTitle.visibility = View.GONE
                } else {
                    mBinding.hotTitle.visibility = View.VISIBLE
                    mBinding.hotContainer.visibility = View.VISIBLE
                    hots.forEachIndexed { index, word ->
                        val item = HotItemBinding.inflate(layoutInflater)
                        // Only the first two hot words (index 0 and 1) show the image.
                        item.image.visibility = if (index < 2) View.VISIBLE else View.GONE
                        item.word.text = word
                        mBinding.hotContainer.addView(item.root)
                    }
                }
            }

        val recommend = ActivityCenterUtils.emptyExecute(mViewModel.recommendSubject, mViewModel.recommendSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hot ->
                val hotBook = hot
                val title = hotBook.title
                val recommend = hotBook.books

                // The title is hidden for an empty list, but setNewData below still runs, so the
                // grid is emptied too.
                mBinding.recommendTitle.visibility = if (recommend.isNotEmpty()) View.VISIBLE else View.GONE
                mBinding.recommendTitle.text = title
                recommendId = hotBook.posId.toString()
                mAdapter.setNewData(recommend.toMutableList<Any>())
                // Every emission, including each refresh on resume, logs a display event for every
                // book, with its index as the rank.
                recommend.forEachIndexed { index, hotBook ->
                    val sensorData = SensorData(
                        bookId = hotBook.id.toString(),
                        rankNum = index,
                        itemLoc = index,
                        exId = recommendId
                    )
                    saViewModel.bookDisplayEvent(true, "search_explore", sensorData)
                }
                // The module exposure is logged once per non-empty emission, with the same
                // recommendId as the per-book events.
                if (recommend.isNotEmpty()) saViewModel.trackModuleExposure(recommendId, 0, "search_explore", true)
            }

        // All three subscriptions are handed to addDisposables; this class never disposes them
        // itself.
        addDisposables(history, hot, recommend)
    }


    companion object {
        const val defaultPosition = 0
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the page re-queries history, hot words and
        // recommendations.
        mViewModel.refresh()
    }

    /**
     * Screen title and screen URL both report the same page name to the analytics tracker.
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "search_explore")

    override fun getScreenUrl(): String {
        return "search_explore"
    }
}
