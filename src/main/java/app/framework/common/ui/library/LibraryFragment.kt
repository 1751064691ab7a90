/*
 * Hosts the bookshelf screen: a three-column grid of books and folders, an optional banner header,
 * a footer of recommended books, and a panel that shows one folder's books with an editable name.
 * The view model's Rx streams drive the grid, the banner, the recommendations, warnings and delete
 * or rename results, and each subscription is added to disposables, which onDestroyView clears.
 * Select mode, entered from the edit item or the more dialog, joins both lists: it shows the
 * select bar, counts picks from both adapters, and attaches drag helpers only under the default
 * filter and sort. Long-click and drag guides are shown once each, tracked through the view
 * model's settings.
 */
package app.framework.common.ui.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.UiCallbackHandler
import app.framework.common.ui.history.HistoryActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.library.folder.ActOperationBannerItemDecoration
import app.framework.common.ui.library.folder.MoveFolderDialog
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding3.view.clicks
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.domain.model.ActOperation
import databinding.LibraryFragBinding
import app.book.model.ActOperationList
import app.book.model.BookExtension
import group.deny.app.analytics.AnalyticsHelper
import group.deny.app.data.worker.WorkScheduler
import group.deny.app.util.KeyboardUtils
import group.deny.highlight.HighlightBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import elritix.io.component.widget.BannerView
import java.util.concurrent.TimeUnit

class LibraryFragment :
    BaseBindingFragment<LibraryFragBinding>(),
    OnBookDragListener,
    ScreenAutoTracker {

    /**
     * Both adapters are lazy fields of the fragment, not of its view, so they and their data
     * outlive a destroyed view and are reattached by the next onViewCreated.
     */
    private val mAdapter: LibrarySelectAdapter by lazy { LibrarySelectAdapter() }
    private val mFolderBooksAdapter: LibraryFolderBookAdapter by lazy { LibraryFolderBookAdapter() }

    fun getSelectAdapter(): LibrarySelectAdapter = mAdapter

    /**
     * One delete dialog is reused for the select bar; the isAdded check before showNow keeps a
     * second tap from adding it twice.
     */
    private val mDeleteDialog by lazy { LibraryDeleteDialog() }
    private val mViewModel: LibraryViewModel by viewModels { LibraryViewModel.Factory() }
    /**
     * Mirror of the view model's folder names, refilled on each emission; saveFolderName checks it
     * so a folder can't be renamed to a name already in use.
     */
    private val mFolderNames by lazy { mutableListOf<String>() }
    /**
     * Its hasHeader flag is switched together with adding or removing the banner header, so the
     * grid spacing follows whether the header row exists.
     */
    private val libraryItemDecoration by lazy { GridSpacingItemDecoration() }
    /**
     * The recommendations list is created in onViewCreated and added as the shelf adapter's
     * footer; the visibility tracker attaches to it in onResume and detaches in onPause.
     */
    private var recyclerView: EpoxyRecyclerView? = null
    private lateinit var headerBannerView: CardView
    private val saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }

    private val mainViewModel by lazy {
        // Scoped to the activity, so navigation visibility, navigation clicks and the editable
        // flag are shared with the hosting screen.
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    /**
     * needsGuide makes onResume show the long-click guide; the guide's dismiss listener clears it
     * together with guideShowing.
     */
    internal var needsGuide = false
    private var guideShowing = false
    internal var initialized = false

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    private var dragDisabled = false
    private var folderLoaded = false
    private var emptyStateView: View? = null

    /**
     * On the login broadcast the view model's pending work is dropped first, then the banner,
     * recommendations and shelf are requested again, so results of the earlier requests don't
     * arrive after the new ones.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            mViewModel.disposables.clear()
            mViewModel.requestActOperation()
            mViewModel.requestRecommendList()
            mViewModel.requestBookshelf()
        }
    }

    internal var isFirstShow = true

    private var actOperation: ActOperationList? = null

    internal val viewModel get() = mViewModel

    // The names the edit click (MultiClickListener) uses.
    internal val adapter get() = mAdapter
    /**
     * Inverse view of isSelectMode: setting it only flips the flag and does none of the UI work
     * that setSelectMode does.
     */
    internal var isNormalMode: Boolean
        get() = !isSelectMode
        set(value) { isSelectMode = !value }
    internal fun setEditMode(enable: Boolean) = setSelectMode(enable)
    internal fun toggleFolderView(beonly: Boolean, hasFocus: Boolean, selRange: Boolean) = updateFolderNameView(beonly, hasFocus, selRange)

    companion object {
        // Falls back to the toolbar as the view passed on for click tracking when no view is
        // given.
        fun showMoreDialog(fragment: LibraryFragment, view: View?) = fragment.showMoreDialog(view ?: fragment.mBinding.toolbar)
    }

    internal fun onDragGuideDismissed() {
        guideShowing = false
    }

    /** The empty shelf's action: loads the shelf again. */
    internal fun onLibraryActionClick() {
        mViewModel.requestBookshelf()
    }

    private var folderName = ""

    private var isFolderEditing = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is tied to the fragment's lifecycle, so it is only active while the
        // fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@LibraryFragment,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In select mode Back only leaves select mode and resets the menu; the screen
                    // stays.
                    if (isSelectMode) {
                        updateMenuForMode()
                    } else {
                        // Disabling this callback before re-dispatching lets Back reach the next
                        // handler, such as the activity's default, instead of coming back here; it
                        // is enabled again right after for the next press.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryFragBinding =
        LibraryFragBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // Clearing the subscriptions before the view goes stops them touching the binding of a
        // destroyed view.
        disposables.clear()
        super.onDestroyView()
        mStateHelper.statusLayout = null
        // Detaching the helper releases the old list; a new helper is created and attached again
        // on the next view.
        itemTouchHelper.attachToRecyclerView(null)
        // Pairs with the registration at the end of onViewCreated, so each view holds one
        // registration of the receiver.
        LocalBroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(refreshReceiver)
    }

    override fun onPause() {
        super.onPause()
        recyclerView?.let { epoxyVisibilityTracker.detach(it) }
    }

    override fun onResume() {
        super.onResume()
        recyclerView?.let { epoxyVisibilityTracker.attach(it) }
        if (needsGuide) {
            // Delayed so the grid has laid out its first item; showLongClickGuide finds its target
            // by adapter position and shows nothing if no view is there yet.
            mBinding.shelfList.postDelayed({
                showLongClickGuide()
            }, 200L)
        }
    }

    private var isSelectMode = false

    private lateinit var mStateHelper: DefaultStateHelper

    private lateinit var itemTouchHelper: ItemTouchHelper

    private lateinit var itemTouchHelper2: ItemTouchHelper

    private var folderTouchCallback: BookDragCallback? = null

    private var highlightGuide: HighlightBuilder? = null

    internal fun showLongClickGuide() {
        guideShowing = true
        // The header, when present, takes adapter position 0, so the first shelf item is at
        // position 1; without a header it is at 0.
        val headerCount = if (mAdapter.headerLayoutCount > 0) 1 else 0
        val bookRoot = mAdapter.getViewByPosition(headerCount, R.id.library_book_root)
        // Fall back to the folder cover when the first item is not a visible book
        var target = mAdapter.getViewByPosition(headerCount, R.id.item_shelf_cover_wrap)
        // The folder cover is tried when the book cover view is missing or the book root is not
        // visible at that position.
        if (target == null || (bookRoot != null && bookRoot.visibility != View.VISIBLE)) {
            target = mAdapter.getViewByPosition(headerCount, R.id.item_shelf_cover_wrap_folder)
        }
        if (target != null) {
            // The guide is recorded as shown before it is displayed, so even if it is cut short it
            // is not offered again.
            mViewModel.settings.markLongClickGuideShown()

            // Any guide still on screen is dismissed first so two overlays never stack.
            highlightGuide?.dismiss()
            val builder = HighlightBuilder(requireActivity())
            builder.setHighlightView { target }
            val impl = builder.impl
            // Both flags are cleared only when the user dismisses the overlay, which stops
            // onResume from showing it again.
            impl.onDismissListener = {
                guideShowing = false
                needsGuide = false
            }
            highlightGuide = builder
            impl.show()
        }
    }

    internal fun setSelectMode(enable: Boolean) {
        // Only the switch from select mode to normal schedules the bookshelf push; calling this
        // with false while already normal schedules nothing.
        if (isSelectMode && !enable) {
            WorkScheduler.enqueueBookshelfPush()
        }
        isSelectMode = enable
        // The main navigation is hidden while selecting and shown again afterwards.
        mainViewModel.navigationVisible.onNext(!enable)
        val operations = actOperation
        // The banner header is only touched when there are operations; in select mode it is
        // removed so adapter positions start at the books.
        if (operations != null && operations.list.isNotEmpty()) {
            if (enable) {
                libraryItemDecoration.hasHeader = false
                mAdapter.removeAllHeaderView()
            } else {
                libraryItemDecoration.hasHeader = true
                // The count check keeps the banner from being added twice when select mode is left
                // repeatedly.
                if (mAdapter.headerLayoutCount == 0) {
                    mAdapter.addHeaderView(headerBannerView)
                }
                // Scrolls back to the top so the restored banner comes into view, unless
                // isLastRowPartiallyVisible reports true.
                if (!isLastRowPartiallyVisible(mBinding.shelfList)) {
                    mBinding.shelfList.scrollToPosition(0)
                }
            }
        }

        mBinding.selectGroup.visibility = if (enable) View.VISIBLE else View.GONE

        mAdapter.isSelectMode = enable
        // Both adapters redraw fully so every cell shows or hides its select mark.
        mAdapter.notifyDataSetChanged()
        mFolderBooksAdapter.isSelectMode = enable
        mFolderBooksAdapter.notifyDataSetChanged()
        // Recomputes the bar from the adapters' current picks; the argument is not read by
        // updateSelectionUi.
        updateSelectionUi(0)

        // Offers the long-click guide once on the first entry to select mode, while initialized is
        // still false and the guide has not been recorded.
        if (!initialized && !mViewModel.settings.isLongClickGuideShown() && isSelectMode) {
            mBinding.shelfList.postDelayed({
                showLongClickGuide()
            }, 500L)
        }

        // Dragging is only allowed with the default filter and sort order
        if (enable && !dragDisabled && mViewModel.filter == 0 && mViewModel.sort == 10) {
            // One helper per list: the main grid and the folder panel each sort by drag only while
            // attached.
            itemTouchHelper.attachToRecyclerView(mBinding.shelfList)
            itemTouchHelper2.attachToRecyclerView(mBinding.folderRv)
            // The drag guide is offered once, after the long-click guide, when dragging is possible.
            if (mViewModel.settings.isLongClickGuideShown() && !mViewModel.dragGuide.isShown()) mBinding.shelfList.postDelayed(LibraryGuideRunnable(this, 1), 500L)
        } else {
            // Detaching in every other case means no drag can reorder a filtered or differently
            // sorted shelf.
            itemTouchHelper.attachToRecyclerView(null)
            itemTouchHelper2.attachToRecyclerView(null)
        }
        // A second redraw of the folder panel after 200 ms, after the immediate one above.
        mBinding.shelfList.postDelayed({
            mFolderBooksAdapter.notifyDataSetChanged()
        }, 200L)
    }

    override fun onItemDragged(from: Int, to: Int, folderName: String) {
        // The folder name tells the view model which list the positions belong to, from and to
        // being positions within that list.
        mViewModel.sortBooks(folderName, from, to)
        AnalyticsHelper.mFbLogger.logEvent("lib_drag_sort", null)
        AnalyticsHelper.mAnalytics.libDragSort()
    }

    /**
     * Adapts an operation to the banner's item type: the banner loads getImageUrl and hands
     * getData back to its click handler.
     */
    inner class ActOperationBannerItem(act: ActOperation) : BannerView.Item<ActOperation> {
        val operation: ActOperation = act

        override fun getData(): ActOperation {
            return operation
        }

        override fun getImageUrl(): String {
            return operation.image
        }
    }

    override fun onDragStarted() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        mBinding.toolbar.menu.apply {
            // The edit item starts visible only when the activity's view model says the shelf is
            // editable.
            findItem(R.id.bookshelf_manager_edit).isVisible = mainViewModel.libraryEditable
            findItem(R.id.bookshelf_manager_cancel).isVisible = false
            // These actions use action views, so their clicks come through the action view
            // listeners, not through the toolbar's menu item listener below.
            findItem(R.id.bookshelf_manager_more).actionView?.setOnClickListener { v ->
                showMoreDialog(v)
            }
            findItem(R.id.bookshelf_manager_search).actionView?.setOnClickListener(LibraryClickListener(this@LibraryFragment, 0))
            findItem(R.id.bookshelf_manager_histroy).actionView?.setOnClickListener {
                startActivity(Intent(requireContext(), HistoryActivity::class.java))
            }
            // The clickMenuItem emission switches the toolbar to the select-mode items through the
            // subscription further down.
            findItem(R.id.bookshelf_manager_edit).actionView?.setOnClickListener {
                setSelectMode(true)
                mViewModel.clickMenuItem.onNext(true)
            }
        }
        // Only the cancel item is acted on here; returning true marks every menu click as handled.
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.bookshelf_manager_cancel) {
                updateMenuForMode()
            }
            true
        }

        mBinding.shelfList.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(requireContext(), 3)
            // Lets the header banner stay visible above the empty view when the shelf has no
            // books.
            mAdapter.headerWithEmptyEnable = true
            adapter = mAdapter
            mAdapter.animationEnable = true
            addItemDecoration(libraryItemDecoration)
            addOnItemTouchListener(ShelfItemClickListener(this@LibraryFragment))
            addOnItemTouchListener(ShelfItemLongClickListener(this@LibraryFragment))
        }

        // The recommended books under the shelf, rebuilt whenever recommendList changes.
        recyclerView = EpoxyRecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            buildModelsWith(object : EpoxyRecyclerView.ModelBuilderCallback {
                override fun buildModels(controller: com.airbnb.epoxy.EpoxyController) {
                    // Nothing is built until the view model holds a recommendation list; each
                    // later emission with books triggers requestModelBuild.
                    val recommend = mViewModel.recommendList.value ?: return
                    recommend.books.forEach { book ->
                        LibraryRecommendItem(book, recommend).apply {
                            // A recommended book opens straight into the reader with the same
                            // source tag as a shelf book.
                            onRecommendClick = { b, _ -> ReaderActivity.start(requireContext(), b.id, source = "library") }
                        }.addTo(controller)
                    }
                }
            })
        }
        // Clears the footer left from an earlier view, since the adapter outlives the view, so
        // only the new list is the footer.
        mAdapter.removeAllFooterView()
        mAdapter.addFooterView(recyclerView!!)

        val stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            // Bound to the view's lifecycle, not the fragment's, matching how the status layout
            // reference is dropped in onDestroyView.
            bindLifecycle(viewLifecycleOwner)

            val emptyDesc = getString(R.string.desc_empty_library)
            val emptyBackgroundColor = Color.parseColor("#FF888888")

            // The empty state's text, image and background are set once on the status layout's own
            // empty view.
            statusLayout?.run {
                (getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = emptyDesc
                (getStateView(
                    StatusLayout.State.EMPTY,
                    R.id.state_empty_image
                ) as ImageView).setImageResource(R.drawable.bg_library_empty)
                getStateView(StatusLayout.State.EMPTY, R.id.state_empty_view)
                    .setBackgroundColor(emptyBackgroundColor)
            }

            val errorDesc = getString(R.string.something_went_wrong)
            // The error state gets a message and a retry action that does nothing.
            setErrorState(errorDesc) {
            }
        }
        mStateHelper = stateHelper
        // A second empty view, placed inside the shelf grid by the bookshelf subscription when the
        // list is empty; its action requests the shelf again.
        emptyStateView =
            LayoutInflater.from(requireContext()).inflate(R.layout.library_state_layout_empty, mBinding.shelfList, false).apply {
                findViewById<TextView>(R.id.state_empty_action)!!.setOnClickListener {
                    mViewModel.requestBookshelf()
                }
            }

        mFolderBooksAdapter.animationEnable = true
        mBinding.folderRv.apply {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = mFolderBooksAdapter
            addItemDecoration(ActOperationBannerItemDecoration())
            addOnItemTouchListener(FolderBookClickListener(this@LibraryFragment))
            addOnItemTouchListener(FolderBookLongClickListener(this@LibraryFragment))
        }

        // Inflated against the shelf list for layout params but not attached; it becomes the
        // adapter header only when there are operations and select mode is off.
        headerBannerView = layoutInflater.inflate(
            R.layout.library_header_layout,
            mBinding.shelfList,
            false
        ) as CardView
        headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!
            .setOnItemClickListener(UiCallbackHandler(this, 0))

        itemTouchHelper = ItemTouchHelper(BookDragCallback(mAdapter, this))
        // The folder callback is kept so openFolder can set its sortOrder to the opened folder's
        // name before any drag.
        val folderCallback = BookDragCallback(mFolderBooksAdapter, this)
        folderTouchCallback = folderCallback
        itemTouchHelper2 = ItemTouchHelper(folderCallback)

        mBinding.toolbar.setNavigationOnClickListener {
            updateMenuForMode()
        }

        // Show recommend dialog on first install if enabled
        run {
            // An app that was never updated has the same first install and last update time; if
            // the package can't be found it counts as not a first install.
            val isFirstInstall = try {
                requireContext().let { ctx ->
                    ctx.packageManager.getPackageInfo(ctx.packageName, 0).let { info ->
                        info.firstInstallTime == info.lastUpdateTime
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                false
            }
            // The recommend dialog's books are requested only on a first install with the setting
            // on; the recommendDialog subscription below shows the dialog when they arrive.
            if (isFirstInstall && mViewModel.settings.isRecommendDialogEnabled()) {
                mViewModel.requestRecommendDialogBooks()
            }
        }

        val warning = mViewModel.warning.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it) {
                    Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }
            .subscribe()
        disposables.add(warning)

        // The history and more items are hidden and cancel shown while the emitted value is true,
        // and the reverse when it is false.
        val clickMenuItem = mViewModel.clickMenuItem.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { selectMode ->
                val menu = mBinding.toolbar.menu
                menu.findItem(R.id.bookshelf_manager_histroy).isVisible = !selectMode
                menu.findItem(R.id.bookshelf_manager_more).isVisible = !selectMode
                menu.findItem(R.id.bookshelf_manager_cancel).isVisible = selectMode
            }
            .subscribe()
        disposables.add(clickMenuItem)

        // Both adapters' counts go to the same handler, which reads the totals from both adapters,
        // so a pick in either list updates one shared bar.
        disposables.add(
            mAdapter.selectedCount.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { count: Int ->
                    updateSelectionUi(count)
                }
        )

        disposables.add(
            mFolderBooksAdapter.selectedCount.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { count: Int ->
                    updateSelectionUi(count)
                }
        )

        disposables.add(
            mFolderBooksAdapter.folderSelectedCount.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (name, count) ->
                    folderName = name
                    updateSelectionUi(count)
                }
        )

        val bookshelf = mViewModel.bookshelf.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { books: List<BookExtension> ->
                // The shelf shows again at each change of its tables: the books picked stay picked
                val picked = mAdapter.selectedItems.mapTo(HashSet()) { it.book.key }
                books.forEach { it.book.selected = it.book.key in picked }
                mAdapter.setNewData(books.toMutableList())
                mAdapter.notifySelection()
                // The empty view is set only when the list is empty; an empty view set earlier is
                // not cleared here.
                if (books.isEmpty()) {
                    emptyStateView?.let { mAdapter.setEmptyView(it) }
                }
            }
            .subscribe()
        disposables.add(bookshelf)

        val deleteResult = mViewModel.deleteResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A successful delete ends select mode and restores the normal menu.
                if (it) {
                    updateMenuForMode()
                }
            }
            .subscribe()
        disposables.add(deleteResult)

        val renameResult = mViewModel.renameResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A successful rename returns the panel to its read-only name.
                if (it) {
                    resetFolderNameView()
                }
            }
            .subscribe()
        disposables.add(renameResult)

        disposables.add(
            mViewModel.recommendDialog.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.books.isNotEmpty() }
                .subscribe {
                    LibraryRecommendDialog().show(childFragmentManager, "RecommondBooksDialog")
                }
        )

        disposables.add(
            mViewModel.recommendList.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.books.isNotEmpty() }
                .subscribe {
                    recyclerView?.requestModelBuild()
                }
        )

        disposables.add(
            mBinding.shelfSelectAll.clicks()
                .subscribe {
                    // The new state is the opposite of the checkbox, applied to both adapters, so
                    // one tap selects or clears everything in the shelf and the open folder.
                    val checked = !mBinding.selectAllCheckbox.isChecked
                    mAdapter.selectAll(checked)
                    mFolderBooksAdapter.selectAll(checked)
                }
        )

        disposables.add(
            mBinding.shelfDelete.clicks()
                .subscribe {
                    if (!mDeleteDialog.isAdded) {
                        mDeleteDialog.showNow(childFragmentManager, "LibraryDeleteDialog")
                    }
                }
        )

        disposables.add(
            mViewModel.actOperation.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { operationList ->
                    actOperation = operationList
                    val banners = operationList.list.map { item -> ActOperationBannerItem(item) }
                    headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!.setData(banners)
                    // The header shows only when there is at least one banner and the shelf is not
                    // in select mode; otherwise it is removed and the decoration told there is no
                    // header.
                    if (banners.isNotEmpty() && !isSelectMode) {
                        libraryItemDecoration.hasHeader = true
                        if (mAdapter.headerLayoutCount == 0) {
                            mAdapter.addHeaderView(headerBannerView)
                        }
                    } else {
                        libraryItemDecoration.hasHeader = false
                        mAdapter.removeAllHeaderView()
                    }
                }
        )

        val folderNames = mViewModel.folderNames.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { folders: Set<String> ->
                mFolderNames.clear()
                mFolderNames.addAll(folders)
            }
            .subscribe()
        disposables.add(folderNames)

        // Repeated navigation taps within one second count once; each counted tap scrolls the
        // shelf to the top.
        val clickNavigation = mainViewModel.navigationClicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.shelfList.scrollToPosition(0)
            }
            .subscribe()
        disposables.add(clickNavigation)

        val download = mViewModel.download.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // A full redraw, since the emission carries no position for the affected items.
                mAdapter.notifyDataSetChanged()
            }
            .subscribe()
        disposables.add(download)

        val removeUpdateMark = mViewModel.removeUpdateMark.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mAdapter.notifyDataSetChanged()
            }
            .subscribe()
        disposables.add(removeUpdateMark)

        val bgFolder = mBinding.bgFolderView.clicks()
            .subscribe {
                // Outside an edit of its name, the backdrop closes the folder.
                if (mBinding.etFolderName.visibility != View.VISIBLE) mBinding.bgFolderView.visibility = View.GONE
                // Whatever state the name was in, it is saved if changed and shown read-only
                // again.
                updateFolderNameView(beonly = true, hasFocus = false, selRange = false)
            }
        val folderClose = mBinding.folderClose.clicks()
            .subscribe {
                resetFolderNameView()
            }
        val folderNameClick = mBinding.tvFolderName.clicks()
            .subscribe {
                // Tapping the label starts an edit of the name with focus, cursor at the end and
                // the keyboard up.
                isFolderEditing = true
                updateFolderNameView(beonly = false, hasFocus = true, selRange = true)
            }
        val etFolderName = mBinding.etFolderName.clicks()
            .subscribe {
                // A tap on a field that already has focus leaves the cursor where the user put it.
                if (!mBinding.etFolderName.hasFocus()) {
                    updateFolderNameView(beonly = false, hasFocus = true, selRange = true)
                }
            }
        val rv = mBinding.folderRv.clicks()
            .subscribe {
                resetFolderNameView()
            }
        disposables.addAll(bgFolder, folderClose, rv, folderNameClick, etFolderName)
        // Every editor action, including done, ends the edit, which saves a valid new name.
        mBinding.etFolderName.setOnEditorActionListener { _, _, _ -> resetFolderNameView(); true }

        // Periodic sync is started on each view creation; whether a second call adds a second job
        // is up to WorkScheduler.
        WorkScheduler.startPeriodicSync()

        // Registered through the application context so the unregister in onDestroyView reaches
        // the same manager.
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(refreshReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    }

    /**
     * Always leaves select mode first, then shows the history and more items, hides cancel, and
     * shows edit only when the shelf adapter holds at least one item.
     */
    internal fun updateMenuForMode() {
        setSelectMode(false)
        val menu = mBinding.toolbar.menu
        if (!isSelectMode) {
            menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
            menu.findItem(R.id.bookshelf_manager_more).isVisible = true
            menu.findItem(R.id.bookshelf_manager_edit).isVisible = mAdapter.data.size != 0
            menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        } else {
            menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
            menu.findItem(R.id.bookshelf_manager_more).isVisible = false
            menu.findItem(R.id.bookshelf_manager_edit).isVisible = mAdapter.data.size != 0
            menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
        }
    }

    internal fun updateFolderNameView(
        beonly: Boolean,
        hasFocus: Boolean,
        selRange: Boolean
    ) {
        // Read-only: a changed name is saved first, so the label shows the new name; the close and
        // top controls are hidden but keep their space.
        if (beonly) {
            saveFolderName()
            mBinding.tvFolderName.text = folderName
            mBinding.tvFolderName.visibility = View.VISIBLE
            mBinding.etFolderName.visibility = View.GONE
            mBinding.folderTop.visibility = View.INVISIBLE
            mBinding.folderClose.visibility = View.INVISIBLE

        } else {
            // Edit: the field is filled with the current name and uses it as hint, and the close
            // control shows only when the field is to take focus.
            mBinding.tvFolderName.text = folderName
            mBinding.tvFolderName.visibility = View.GONE
            mBinding.etFolderName.visibility = View.VISIBLE
            mBinding.etFolderName.setText(folderName)
            mBinding.etFolderName.hint = folderName
            mBinding.folderTop.visibility = View.VISIBLE
            mBinding.folderClose.visibility = if (hasFocus) View.VISIBLE else View.GONE

            // Focus and keyboard are given only with selRange; without it the field is visible but
            // can't take focus and the keyboard is hidden.
            if (selRange) {
                mBinding.etFolderName.setSelection(folderName.length)
                mBinding.etFolderName.isFocusable = true
                mBinding.etFolderName.isFocusableInTouchMode = true
                mBinding.etFolderName.requestFocus()
                KeyboardUtils.setSoftInputVisible(mBinding.etFolderName, true)
            } else {
                mBinding.etFolderName.isFocusable = false
                mBinding.etFolderName.isFocusableInTouchMode = false
                KeyboardUtils.setSoftInputVisible(mBinding.folderClose, false)
            }

        }
    }

    private fun showMoreDialog(it: View) {
        val data = mAdapter.data
        // Counts marked books on the shelf; an empty shelf gives 0.
        val markCount = if (data.isNotEmpty()) data.count { book -> book.book.isMarked } else 0
        val filter = mViewModel.filter
        val sort = mViewModel.sort
        val newInstance = LibraryMoreDialog().apply {
            // The dialog opens with the current filter, sort and mark count, so its controls start
            // from the shelf's state.
            arguments = bundleOf(
                "filter" to filter,
                "sort" to sort,
                "mark_count" to markCount
            )
            onCloseClick = {
                dismiss()
            }
            // A new filter and sort are stored on the view model before the shelf is requested, so
            // the request uses them.
            onFilterSortChanged = { newFilter: Int, newSort: Int ->
                mViewModel.filter = newFilter
                mViewModel.sort = newSort
                mViewModel.requestBookshelf()
                dismiss()
            }
            // Same path as the toolbar edit item: select mode plus the emission that swaps the
            // menu items.
            onManageClick = {
                setSelectMode(true)
                mViewModel.clickMenuItem.onNext(true)
            }
            // The emission reaches the removeUpdateMark subscription in onViewCreated, which
            // redraws the shelf.
            onMarkAllReadClick = {
                mViewModel.removeUpdateMark.onNext(true)
            }
            onHistoryClick = {
                startActivity(Intent(requireContext(), HistoryActivity::class.java))
            }
        }
        newInstance.show(childFragmentManager, "LibraryMoreDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun updateSelectionUi(
        it: Int
    ) {
        // Totals come from both adapters, so picks in the shelf and the open folder count
        // together: 2 on the shelf and 1 in the folder show a count of 3.
        val hasSelected = mAdapter.selectedItems.size > 0 || mFolderBooksAdapter.selectedItems.size > 0
        val count = mAdapter.selectedItems.size + mFolderBooksAdapter.selectedItems.size
        // Checked when the main list's selection is all of it, or when the main list is empty. For
        // example, 3 of 3 selected checks the box.
        mBinding.selectAllCheckbox.isChecked =
            mAdapter.selectedItems.size == mAdapter.data.size || mAdapter.data.size == 0
        // With nothing picked the button reads plain delete; otherwise the count is formatted into
        // the string resource.
        mBinding.deleteText.text = if (count == 0) getString(R.string.delete) else getString(R.string.library_select_delete_count).format(
            count
        )

        // Delete and its label can only be used while at least one item is picked.
        mBinding.shelfDelete.isEnabled = hasSelected
        mBinding.deleteText.isEnabled = hasSelected
    }

    /** A tap selects in select mode; otherwise a folder opens in its panel and a book in the reader. */
    internal fun onShelfItemClick(position: Int, inFolder: Boolean) {
        // The position is the adapter position, so the header row is taken off: with a banner,
        // position 4 is item 3; a position past the data, such as a footer, does nothing.
        val adapter = if (inFolder) mFolderBooksAdapter else mAdapter
        val index = position - adapter.headerLayoutCount
        val item = adapter.data.getOrNull(index) ?: return
        if (isSelectMode) {
            adapter.toggleSelected(index)
        } else if (item.book.bookId == 0) {
            openFolder(item)
        } else {
            ReaderActivity.start(requireContext(), item.book.bookId, source = "library")
        }
    }

    /** Shows the folder's books in its panel, under its name. */
    private fun openFolder(item: BookExtension) {
        // The folder's key is its name, given to the adapter and the drag callback so sorting and
        // selection apply to this folder.
        folderName = item.book.key
        mFolderBooksAdapter.folderName = folderName
        folderTouchCallback?.sortOrder = folderName
        mFolderBooksAdapter.setNewData(item.children.toMutableList())
        // The backdrop shows the folder panel; its click closes the panel again.
        mBinding.bgFolderView.visibility = View.VISIBLE
        resetFolderNameView()
    }

    /** Deletes the selected books, and the selected folders with their books, from the shelf. */
    internal fun deleteSelected(deleteDownloads: Boolean) = deleteBooks(mAdapter.selectedItems + mFolderBooksAdapter.selectedItems, deleteDownloads)

    private fun deleteBooks(items: Collection<BookExtension>, deleteDownloads: Boolean) {
        // Folders and their children are flattened into ids: a folder with children 5 and 7 plus
        // book 9 gives ids 5, 7, 9 once 0 is removed.
        val ids = items.flatMap { listOf(it) + it.children }.mapTo(HashSet()) { it.book.bookId }
        // 0 is the folders' own id, not a book, so it is taken out of the ids.
        ids.remove(0)
        // Folders are passed separately by key so the view model can remove the folders
        // themselves.
        mViewModel.delete(ids, items.filter { it.book.bookId == 0 }.map { it.book.key }, deleteDownloads)
    }

    internal fun onShelfItemLongClick(position: Int, inFolder: Boolean) {
        // In select mode a long press starts a drag instead.
        if (isSelectMode) return
        val adapter = if (inFolder) mFolderBooksAdapter else mAdapter
        // Same position-to-index step as a tap; no item at the index shows no dialog.
        adapter.data.getOrNull(position - adapter.headerLayoutCount)?.let { showBookInfoDia(it, inFolder) }
    }

    internal fun showBookInfoDia(s: BookExtension, isFolderBook: Boolean) {
        // Items of type 3 get no info dialog.
        if (s.book.type == 3) return

        val newInstance = LibraryBookInfoDialog().apply {
            // The dialog is told whether the item lies inside a folder.
            arguments = bundleOf(
                "is_folder_book" to isFolderBook
            )

            libraryBook = s
            onCloseClick = {
                dismiss()
            }
            onCancelClick = {
                dismiss()
            }
            // The card's own manager and dismiss would go with the card: what it opens belongs to the shelf.
            onDetailClick = { BookDetailActivity.start(requireContext(), it.book.bookId) }
            // A fresh confirm dialog deletes only this item, with or without downloads as chosen,
            // and the info dialog closes at once.
            onDeleteClick = {
                LibraryDeleteDialog().apply { onConfirm = { downloads -> deleteBooks(listOf(s), downloads) } }
                    .show(this@LibraryFragment.childFragmentManager, "LibraryDeleteDialog")
                dismiss()
            }
            onMoveClick = {
                MoveFolderDialog().apply {
                    // The folder list is read when Move is tapped, so it is the latest value the
                    // view model holds, or empty if none.
                    folders = mViewModel.folderNames.value.orEmpty().toList()
                    // Only this item's id is moved to the chosen folder.
                    onFolderSelected = { folder -> mViewModel.moveToFolder(folder, setOf(s.book.bookId)) }
                }.show(this@LibraryFragment.childFragmentManager, "MoveFolderDialog")
                dismiss()
            }
            // Renaming opens the item's folder panel, then puts its name into edit mode with
            // focus.
            onRenameClick = {
                openFolder(s)
                updateFolderNameView(beonly = false, hasFocus = true, selRange = true)
                dismiss()
            }
            onOutsideClick = {
                dismiss()
            }
        }
        newInstance.show(childFragmentManager, "LibraryBooInfoDialog")
    }

    private fun isLastRowPartiallyVisible(t: RecyclerView): Boolean {
        // Works on the grid's first visible item: its row index times its height, minus its top,
        // is compared with 0. With 3 columns, item 4 is row 1; with height 300 and top -100 the
        // result is 400, so true.
        val gridLayoutManager = t.layoutManager as GridLayoutManager
        val spanCount = gridLayoutManager.spanCount
        val position: Int = gridLayoutManager.findFirstVisibleItemPosition()
        val row = position / spanCount
        val rowView = gridLayoutManager.findViewByPosition(position)
        return rowView != null && row * rowView.height - rowView.top != 0
    }

    /** Ends an edit of the folder's name: a new name that no other folder has is saved. */
    private fun saveFolderName() {
        val name = mBinding.etFolderName.text.toString().trim()
        // Nothing is saved when the field is hidden, no folder is open, the trimmed name is empty
        // or unchanged, or another folder already uses it: typing " B " renames folder A to B only
        // if no folder B exists.
        if (mBinding.etFolderName.visibility != View.VISIBLE || folderName.isEmpty() || name.isEmpty() || name == folderName || name in mFolderNames) return
        mViewModel.renameFolder(folderName, name)
        // The panel and adapter take the new name at once, without waiting for the rename result.
        folderName = name
        mFolderBooksAdapter.folderName = name
    }

    /**
     * Saves a valid edit, then puts the panel in read-only state with the keyboard hidden and
     * editing flagged off; used on close, on a tap in the list, on an editor action and after a
     * rename.
     */
    private fun resetFolderNameView() {
        saveFolderName()
        mBinding.tvFolderName.visibility = View.VISIBLE
        mBinding.tvFolderName.text = folderName
        mBinding.etFolderName.visibility = View.GONE
        mBinding.etFolderName.setText(folderName)
        mBinding.etFolderName.hint = folderName
        mBinding.folderTop.visibility = View.INVISIBLE
        mBinding.folderClose.visibility = View.INVISIBLE
        mBinding.etFolderName.isFocusable = false
        mBinding.etFolderName.isFocusableInTouchMode = false
        KeyboardUtils.setSoftInputVisible(mBinding.folderClose, false)
        isFolderEditing = false
    }

    /**
     * Screen name reported to the Sensors Analytics auto tracker for this page.
     */
    override fun getScreenUrl(): String {
        return "library"
    }

    override fun getTrackProperties(): JSONObject {
        // The escape makes the key the literal text $title, the page title property of Sensors
        // Analytics.
        return JSONObject().put("\$title", "library")
    }

}
