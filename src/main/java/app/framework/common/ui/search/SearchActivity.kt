/*
 * Hosts the search screen, whose container starts with SearchHintFragment. searchKeyword is the
 * one path for a search, whether it comes from the keyboard's search action or from a HistoryEvent
 * posted on EventBus. It writes the keyword into the box, hides the keyboard and records it in
 * history off the main thread. It then either replaces the hints with SearchResultFragment on the
 * back stack or, when results are already showing, posts a SearchEvent for them. The activity is
 * registered on EventBus from onCreate to onDestroy.
 */
package app.framework.common.ui.search

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.search.hint.SearchHintViewModel
import app.framework.common.ui.search.result.SearchResultFragment
import app.ui.binding.SearchBooksBinding
import com.joynovel.app.R
import group.deny.app.util.setKeyboardShown
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The search box over the suggestions (SearchHintFragment); a submitted keyword opens the results
 * (SearchResultFragment), or hands the keyword to the results already shown.
 */
class SearchActivity : BaseActivity() {

    lateinit var binding: SearchBooksBinding

    /**
     * Built with SearchHintViewModel's factory and scoped to this activity.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, SearchHintViewModel.ViewModelFactory())[SearchHintViewModel::class.java]
    }

    /** Posted when a history tag or trending word is picked: that keyword is searched. */
    object HistoryEvent {
        @JvmField
        val EVENT = HistoryEvent
        /**
         * The object is shared, so a HistoryEvent carries whatever keyword was set last;
         * setKeyword returns the object so it can be posted straight away.
         */
        var keyword = ""
        fun setKeyword(keyword: String) = apply { this.keyword = keyword }
    }

    /**
     * Hands a new keyword to the results fragment that is already shown.
     */
    class SearchEvent(val keyword: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Inflated without a parent, then set as the whole content view.
         */
        binding = SearchBooksBinding.bind(layoutInflater.inflate(R.layout.search_act, null))
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 17))
        binding.searchViewCancel.setOnClickListener(ClickDispatcher(this, 16))
        binding.searchView.onFocusChangeListener = SearchFocusListener(this, 0)
        /**
         * Returns true (handled) only for the search action with non-blank text. "   " trims to
         * empty and is left to the keyboard, with no search.
         */
        binding.searchView.setOnEditorActionListener { v, actionId, _ ->
            val text = v.text.toString().trim()
            (actionId == EditorInfo.IME_ACTION_SEARCH && text.isNotEmpty()).also { if (it) searchKeyword(text) }
        }
        /**
         * Only on first creation: after recreation the FragmentManager restores the current
         * fragment, and adding here would put a second one on top.
         */
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, SearchHintFragment()).commit()
        }
        /**
         * Starts delivery to onHistoryEvent.
         */
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregisters before super so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onHistoryEvent(event: HistoryEvent) = searchKeyword(event.keyword)

    fun searchKeyword(keyword: String) {
        binding.searchView.setText(keyword)
        binding.searchView.setSelection(keyword.length)
        binding.searchView.setKeyboardShown(false)
        // The history write runs on an io thread and its errors are swallowed, so a failure never
        // stops the search.
        Completable.fromAction { mViewModel.recordHistory(keyword) }.subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
        val fm = supportFragmentManager
        // With results already in the container, they only get the new keyword by event.
        if (fm.findFragmentById(R.id.container) is SearchResultFragment) {
            EventBus.getDefault().post(SearchEvent(keyword))
        } else {
            // Passes the keyword under "args_keyword"; the back stack entry lets back return to
            // the hints.
            fm.beginTransaction()
                .replace(R.id.container, SearchResultFragment::class.java, bundleOf("args_keyword" to keyword))
                .addToBackStack(null)
                .commit()
        }
    }

    /** Back from the results to the suggestions, with the box ready to edit. */
    fun backToSearch() {
        // popBackStack is queued and runs after this returns, while the box is focused right away.
        supportFragmentManager.popBackStack()
        updateSearchKey()
    }

    fun updateSearchKey() {
        binding.searchView.requestFocus()
        binding.searchView.setKeyboardShown(true)
    }

    /**
     * Touching the hint list takes focus from the box and hides the keyboard.
     */
    fun onHintTouched() {
        binding.searchView.clearFocus()
        binding.searchView.setKeyboardShown(false)
    }
}
