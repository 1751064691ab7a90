/*
 * Runs the reading screen. BookReaderViewModel's LiveData feed chapters into the page engine
 * (readerPageView), into the catalog and bookmark drawer, and into the menus, while the engine and
 * the setting view call back into this fragment. Each ChapterPage is typeset and paginated into an
 * AdChapterItem and handed to the engine at its saved position. Turning past a chapter's edge
 * loads the neighbouring chapter by catalog row or next id, or opens the end page after the last
 * one. Reader settings are restored from AppPreferences when the view is created, saved on each
 * change and applied to the shared layout config, whose notifyChanges lays the pages out again;
 * reading time runs from onResume and is recorded on pause and at each chapter end.
 */
package app.framework.common.ui.reader_group

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.book.model.BookChapter
import app.book.model.Bookmark
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.reader.BookReaderViewModel
import app.framework.common.ui.reader.IssueReportDialog
import app.framework.common.ui.reader.IssueViewModel
import app.framework.common.ui.reader.ReaderMoreDialog
import app.framework.common.ui.reader.ReaderSettingView
import app.framework.common.ui.reader.TextFontType
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ReaderPageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import com.welvano.app.model.AdChapterItem
import com.welvano.app.view.ReaderCallback
import group.deny.ad.admob.AdDelegateFragment
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.ThemeConfig
import hd.PageLayout
import prefs.AppPreferences
import resource.ResourceStatus

/** The reader page: a chapter in the page engine, its menus, catalog and bookmark drawer. */
class WelvaNoFragment : BaseBindingFragment<ReaderPageBinding>(), ReaderSettingView.MenuEventListener,
    ReaderSettingView.SettingChangeListener, ReaderCallback {

    companion object {
        fun getBinding(fragment: WelvaNoFragment) = fragment.mBinding

        /**
         * Other menu ids and a null item do nothing, and the toolbar listener returns true either
         * way.
         */
        fun handleMenuItemClick(fragment: WelvaNoFragment, item: MenuItem?) {
            when (item?.itemId) {
                R.id.reader_menu_bookmark -> fragment.addBookmark()
                R.id.reader_menu_more -> fragment.showMoreDialog()
            }
        }

        /** A long press on a bookmark removes it. */
        fun onMessageLongClick(fragment: WelvaNoFragment, position: Int) = RemoveBookmarkAction(fragment, position)()
    }

    /**
     * The getter gets the JVM name readerViewModelLazy; getReaderViewModel() and viewModel return
     * this same fragment-scoped instance.
     */
    @get:JvmName("readerViewModelLazy")
    val readerViewModel: BookReaderViewModel by viewModels()
    val viewModel get() = readerViewModel
    val issueViewModel: IssueViewModel by viewModels()
    /** The ad holder: the server's ad settings show the banner and the chapter-end ad space. */
    val adDelegate = AdDelegateFragment().also {
        it.register(object : group.deny.ad.admob.AdLoadingCallback {
            override fun onConfigsLoaded(configs: Map<String, adconfig.AdsConfig>) {
                // Ad settings can load while there is no view, and without the view check the
                // update would touch a binding that isn't there.
                if (view != null) updateChapterEndAd()
            }
        })
    }
    /** The ad holder is attached once the page first shows. */
    private var adsAttached by BooleanChangeObserver(false, this)
    /**
     * Set in onViewCreated; reading it earlier throws, as for any lateinit property.
     */
    lateinit var stateHelper: DefaultStateHelper
    val mStateHelper get() = stateHelper
    val mAdapter = CatalogAdapter()
    val bookmarkAdapter = BookmarkAdapter()
    val mBookmarkAdapter get() = bookmarkAdapter

    /**
     * Read from the arguments on every access, and requireArguments throws when the fragment has
     * none.
     */
    val bookId get() = requireArguments().getInt("book_id")
    /**
     * Holds the id of the chapter shown, not a catalog row: showPage stores chapter.id here, and
     * catalog lookups find its row with ChapterIdMatcher.
     */
    var chapterIndex = 0
    var chapterEndMode = 0
    var hasPaymentPending = false
    /** The paragraph comments switch: kept, and the marks shown (their counts loaded) or hidden on the pages. */
    var showParagraphComments = app.framework.common.injection.RepositoryProvider.taskRepository().isShowParagraphComments()
        set(show) {
            field = show
            // The choice is saved first and then pushed to the reader view and to every PageView
            // child, so pages already built change as well.
            app.framework.common.injection.RepositoryProvider.taskRepository().setShowParagraphComments(show)
            mBinding.readerPageView.showParagraphComments = show
            mBinding.readerPageView.children.forEach { (it as? com.welvano.app.view.PageView)?.showParagraphComments = show }
            // Counts load only when the switch turns on; turning it off just hides the marks.
            if (show) readerViewModel.loadParagraphComments(chapterIndex)
        }
    /**
     * True while the menus are shown. setBottomBarVisible keeps it, and back, page turns and the
     * toggle read it.
     */
    private var barsVisible = false
    private val prefs get() = AppPreferences.mPreferences
    /**
     * Background colours for the day themes; onThemeChanged falls back to theme.1 for an id not
     * listed.
     */
    private val themeColors = mapOf("theme.1" to 0xFFF1E8D7.toInt(), "theme.2" to 0xFFF3D89C.toInt(),
        "theme.3" to 0xFFF0D0DE.toInt(), "theme.4" to 0xFFFFFFFF.toInt(), "theme.5" to 0xFFB3D4B4.toInt())
    var catalogFirst = 0
    var catalogLast = 0
    var catalogTotal = 0
    var catalogPointerPending = true

    override fun getPageName() = "reader"

    /** The line spacing the settings' "default" button gives (its place in ReaderSettingView's list). */
    private val defaultLineIndex = 3

    fun getReaderViewModel() = readerViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReaderPageBinding.bind(inflater.inflate(R.layout.reader_page, container, false))

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chapter observer below drives this helper between loading, error with retry, and
        // content.
        stateHelper = DefaultStateHelper(mBinding.readerStatus)
        // While a chapter loads or failed, a tap shows or hides the menus (their back arrow with them).
        mBinding.readerStatus.setOnClickListener(app.framework.common.ui.activitycenter.SwitchOnClickListener(this, 18))
        val reader = mBinding.readerPageView
        // Starts with theme.1's background and the day text colour that onThemeChanged also uses;
        // the saved theme is applied further down.
        reader.mLayout = PageLayout(OptionConfig(ThemeConfig(0xFFF1E8D7.toInt(), 0xFF22162E.toInt())))
        // Registering the reader as an observer of the config is what lets repage()
        // (notifyChanges) reach the page view.
        reader.mLayout.config.addObserver(reader)
        reader.setCallback(this)
        reader.extraViewFactory = app.framework.common.ui.reader_group.extra.ReaderPaymentPanel(this)
        // Chapter edge requests and text selection from the engine come back through
        // ChapterRequests.
        reader.setReaderEventListener(ChapterRequests())
        reader.menuAreaClickListener = ReaderClickListener(this)
        reader.commentDrawableNormal = com.welvano.app.drawable.CommentBaseDrawable()
        reader.commentDrawableAlt = com.welvano.app.drawable.CommentBaseDrawable(0xFF444444.toInt(), 0xFFCCCCCC.toInt())
        reader.setSelectedParagraphDrawable(com.welvano.app.drawable.SelectedParagraphDrawable())
        reader.onChanged(true, false, false)
        reader.showParagraphComments = showParagraphComments
        // A tap on a paragraph's comment mark opens that paragraph's comments.
        reader.onCommentClickListener = { showParagraphCommentList(it.clickedCommentParagraphIndex) }
        mBinding.readerSettingView.setMenuEventListener(this)
        mBinding.readerSettingView.setSettingChangeListener(this)
        mBinding.toolbar.inflateMenu(R.menu.reader_menu)
        mBinding.toolbar.setOnMenuItemClickListener { handleMenuItemClick(this, it); true }
        // Back handling runs first; when onBackPressed has nothing left to do, the toolbar arrow
        // closes the activity.
        mBinding.toolbar.setNavigationOnClickListener { if (!onBackPressed()) requireActivity().finish() }
        mBinding.readerCatalog.adapter = mAdapter
        mBinding.readerCatalog.setOnScrollListener(ReaderScrollListener(this))
        mBinding.readerCatalog.onItemClickListener = app.framework.common.ui.bookdetail.index.IndexItemClickListener(this, 1)
        mBinding.bookmarksList.adapter = bookmarkAdapter
        bookmarkAdapter.setOnItemClickListener(app.framework.common.ui.home.epoxy_models.ClickListenerAdapter(this, 0))
        // Returning true consumes the long press, so no click follows it.
        bookmarkAdapter.setOnItemLongClickListener { _, _, position -> onMessageLongClick(this, position); true }
        mBinding.readerAddToLibrary.setOnClickListener { readerViewModel.addToBookshelf() }
        // These two buttons swap the drawer between the catalog and the bookmark list.
        mBinding.tableContent.setOnClickListener { mBinding.bookMarkView.visibility = View.GONE; mBinding.readerCatalogState.visibility = View.VISIBLE }
        mBinding.tableMark.setOnClickListener { mBinding.bookMarkView.visibility = View.VISIBLE; mBinding.readerCatalogState.visibility = View.GONE }
        // The parameter means "hidden", so passing true opens the reader with its menus hidden.
        setBottomBarVisible(true)
        showReadingGuide()

        readerViewModel._currentChapter.observe(viewLifecycleOwner) {
            when (it) {
                is ResourceStatus.Loading -> stateHelper.showLoading()
                is ResourceStatus.Error -> {
                    // A retry reloads through ChapterLoadTask, and the error view shows the status
                    // message.
                    stateHelper.setErrorState(it.message) { ChapterLoadTask(readerViewModel, 0).run() }
                    stateHelper.showError()
                }
                else -> stateHelper.showContent()
            }
        }
        // Every ChapterPage posted, including the same chapter again, is laid out and set by
        // showPage.
        readerViewModel._page.observe(viewLifecycleOwner) { showPage(it) }
        readerViewModel._chapters.observe(viewLifecycleOwner) { resource ->
            mAdapter.chapters = resource.data.orEmpty()
            mAdapter.notifyDataSetChanged()
            mBinding.chaptersTotalDes.text = getString(R.string.reader_chapters_total, mAdapter.chapters.size)
            // The chapter bar needs the current chapter's row, and that row only exists once the
            // catalog is in.
            updateChapterProgress()
        }
        // Missing data gives an empty bookmark list.
        readerViewModel._bookmarkList.observe(viewLifecycleOwner) { bookmarkAdapter.setList(it.data.orEmpty()) }
        readerViewModel._book.observe(viewLifecycleOwner) { book ->
            mBinding.readerBookName.text = book.name
            imageloader.GlideLoader.with(this).load(book.cover?.vert).into(mBinding.indexBookImage)
            // This observer only hides the add-to-library button when the book is already in the
            // bookcase.
            if (readerViewModel.inBookcase) mBinding.readerAddToLibrary.visibility = View.GONE
        }
        readerViewModel._event.observe(viewLifecycleOwner) {
            // The event's data can be null, and then nothing happens.
            when (val event = it.data) {
                is BookReaderViewModel.ReaderEvent.AddBook -> mBinding.readerAddToLibrary.visibility = View.GONE
                BookReaderViewModel.ReaderEvent.ShowExpireDialog ->
                    AlertDialog.Builder(requireContext()).setMessage(R.string.reader_free_expired)
                        .setPositiveButton(android.R.string.ok, null).show()
                null -> {}
            }
        }
        readerViewModel._lastReadLog.observe(viewLifecycleOwner) {
            // Content shows first so the dialog doesn't sit over a loading view; without a log
            // nothing more happens.
            stateHelper.showContent()
            val log = readerViewModel.lastReadLog ?: return@observe
            // OK moves to the cloud progress through ReadLogClickListener, and cancel keeps the
            // current place.
            AlertDialog.Builder(requireContext()).setMessage(getString(R.string.reader_cloud_progress, log.chapterTitle))
                .setPositiveButton(android.R.string.ok, ReadLogClickListener(this, log))
                .setNegativeButton(android.R.string.cancel, null).show()
        }
        // Counts are tagged with the chapter being shown when they arrive.
        readerViewModel._paragraphCommentCounts.observe(viewLifecycleOwner) { reader.updateParagraphComments(chapterIndex to it) }
        readerViewModel._countdown.observe(viewLifecycleOwner) { showLimitTime(it) }
        // Only a free book starts the tip and its countdown.
        readerViewModel._bookFreeInfo.observe(viewLifecycleOwner) { if (it.isFree) showLimitTips() }
        readerViewModel._infoMessageResource.observe(viewLifecycleOwner) { util.ToastUtils.showToast(requireContext(), it) }

        readerViewModel.fontSize = requireArguments().getInt("chapter_id")
        // Settings are restored with these defaults: theme.1, animation 0, line step 3, the system
        // font, justify on and hyphen off.
        mBinding.readerSettingView.setTheme(prefs.getString("reader_theme", "theme.1")!!)
        mBinding.readerSettingView.setAnimation(prefs.getInt("reader_animation", 0))
        // The font bar holds the step of the page's size: the saved step's, else the theme's default.
        prefs.getInt("reader_font_size", -1).takeIf { it >= 0 }?.let { reader.mLayout.config.primaryFontSize = util.DensityUtils.dpToPx(12 + 2 * it) }
        mBinding.readerSettingView.setTextSize(reader.mLayout.config.getTextSize2())
        mBinding.readerSettingView.setLineIndex(prefs.getInt("reader_line_spacing", defaultLineIndex))
        // TextFontType.valueOf throws for a stored name that is not one of its constants.
        mBinding.readerSettingView.setTextFont(TextFontType.valueOf(prefs.getString("reader_font", TextFontType.SYSTEM.name)!!))
        mBinding.readerSettingView.justifySwitch.isChecked = prefs.getBoolean("reader_justify", true)
        // Justify goes to the layout as well as to the switch, so the first layout already uses
        // it.
        reader.mLayout.config.justify = mBinding.readerSettingView.justifySwitch.isChecked
        // Hyphenation is applied both to the setting view and to the reader.
        prefs.getBoolean("reader_hyphen", false).let { mBinding.readerSettingView.setHyphen(it); reader.updateHyphen(it) }
        PairEmitTask(readerViewModel, bookId).run()
    }

    private fun showPage(page: BookReaderViewModel.ChapterPage) {
        val chapter = page.chapter
        // Bookmarks reload only when the chapter id differs from the one shown. The check runs
        // before chapterIndex is updated, so reloading the same chapter keeps the list.
        if (chapterIndex != chapter.id) readerViewModel.loadBookmarks()
        chapterIndex = chapter.id
        // A locked chapter gets UNLOCK or PAYMENT by the user's balance (see lockedPageStyle); any
        // other chapter is plain content.
        val style = if (page.lockInfo != null) lockedPageStyle(page.lockInfo) else com.welvano.app.model.PageItem.PageStyle.CONTENT
        // Without a next chapter the item gets 0, the same value onNextChapterEdge reads as the
        // book's end.
        val item = AdChapterItem(chapter.id, chapter.title, "", chapter.content, 0, page.nextChapterId ?: 0, style, page.lockInfo)
        val reader = mBinding.readerPageView
        // The chapter is typeset with the engine's current hyphen setting and then split into
        // pages by the same layout before the engine gets it.
        item.typeset(reader.mLayout, reader.pageHyphen)
        item.paginate(reader.mLayout)
        // The engine opens the chapter at the page's saved position.
        reader.setCurrentChapter(item, page.position.toLong())
        mBinding.readerCatalogCurrentChapter.text = chapter.title
        // Comment counts are fetched for each new chapter only while the switch is on.
        if (showParagraphComments) readerViewModel.loadParagraphComments(chapter.id)
        updateChapterProgress()
    }

    /** The menu's chapter bar: the chapter read among the catalog's. */
    private fun updateChapterProgress() {
        // This is the current chapter's row in the catalog, -1 before the catalog loads, and then
        // the bar is left alone. For the 5th of 120 chapters it sets (4, 120).
        val index = mAdapter.chapters.indexOfFirst(app.framework.common.ui.reader.ChapterIdMatcher(chapterIndex))
        if (index >= 0) mBinding.readerSettingView.setChapterProgress(index, mAdapter.chapters.size)
    }

    /** The first time the reader opens: where to tap to turn back, open the menus and turn on (a tap hides it). */
    private fun showReadingGuide() {
        val system = app.framework.common.injection.RepositoryProvider.taskRepository()
        // The guide shows only once: the flag is set as soon as it shows, not when it is
        // dismissed.
        if (system.isReadingModeGuideShown()) return
        app.ui.binding.ReaderGuiderBinding.bind(mBinding.readerGuider.inflate())
        mBinding.guideLayout.visibility = View.VISIBLE
        system.setReadingModeGuideShown()
    }

    fun addBookmark() {
        val page = readerViewModel.getNetworkData()
        val item = mBinding.readerPageView.mCurrentChapterItem as? AdChapterItem
        // The position comes from the engine's current item, or from the view model when the
        // engine has none. The excerpt is the text from that offset, trimmed, at most 60
        // characters; position 1200, for example, keeps text from character 1200 on.
        val position = item?.position?.toInt() ?: page.position
        // The mark keeps the chapter's title and the first words of the marked page.
        readerViewModel.addBookmark(page.chapterId, position, item?.title.orEmpty(), item?.text.orEmpty().drop(position).trim().take(60))
    }

    fun showMoreDialog() {
        // Switching comments from the dialog goes through the showParagraphComments setter, which
        // saves the choice and reloads counts.
        ReaderMoreDialog.newInstance(readerViewModel.autoSubscribe, showParagraphComments).apply {
            onConfirm = { readerViewModel.setAutoSubscribe(it) }
            callback = { showParagraphComments = it }
            onAction = { app.framework.common.ui.bookdetail.BookDetailActivity.start(requireContext(), bookId) }
            // Reporting from the menu sends no selected text and paragraph -1.
            onReport = { showIssueDialog("", -1) }
        }.show(childFragmentManager, "ReaderMoreDialog")
    }

    /** A paragraph's comment mark: that paragraph's comments, and writing one (its count goes up, or down on a delete). */
    fun showParagraphCommentList(indexOfParagraph: Int) {
        val page = readerViewModel.getNetworkData()
        // The chapter code is parsed to an Int, and a missing chapter detail gives 0.
        app.framework.common.ui.reader.dialog.comment.CommentsListDialog.newInstance(5, bookId, page.chapterId,
            page.chapterDetail?.chapterCode?.toInt() ?: 0, indexOfParagraph).apply {
            // The two listeners let the page's comment counts follow comments written or deleted
            // in the dialog.
            commentCallback = CommentActionListener(this@WelvaNoFragment)
            deleteCallback = LikeCountDecrementListener(this@WelvaNoFragment)
        }.show(childFragmentManager, "CommentsListDialog")
    }

    /** The bulk unlock sheet from a locked chapter on; once chapters are bought the chapter loads again. */
    fun showUnlockSheet(chapterId: Int) {
        val sheet = app.framework.common.ui.reader.BatchSubscribeFragment()
        sheet.arguments = androidx.core.os.bundleOf("book_id" to bookId, "book_name" to readerViewModel.bookName, "chapter_id" to chapterId)
        sheet.show(childFragmentManager, "BatchSubscribeFragment")
        // The sheet's view model is used only once its view exists, and each emission of
        // subListSubject calls setPaymentConfirmed(true). Each time the sheet's view is created,
        // another subscription is added to this fragment's disposables.
        sheet.viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            if (owner != null) disposables.add(sheet.viewModel.subListSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { readerViewModel.setPaymentConfirmed(true) })
        }
    }

    /** A long-pressed paragraph, selected on the page: comment on it or report it; the selection clears as the menu closes. */
    fun showSelectionMenu(x: Float, y: Float, indexOfParagraph: Int) {
        // The selected text is read before the menu is built; with no page view it is an empty
        // string.
        val text = mBinding.readerPageView.currentPageView?.selectionText.orEmpty()
        val layer = per.goweii.anylayer.d_2()
        val listener = ReaderLayerListener(this)
        val menu = LayoutInflater.from(requireContext()).inflate(R.layout.reader_selection_menu, null)
        val popup = android.widget.PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Both buttons dismiss the popup first, so this dismiss listener has run before the next
        // dialog opens.
        popup.setOnDismissListener { listener.b(layer) }
        menu.findViewById<View>(R.id.reader_selection_comment)!!.setOnClickListener { popup.dismiss(); ShowCommentDialogAction(this, indexOfParagraph, text)() }
        menu.findViewById<View>(R.id.reader_selection_report)!!.setOnClickListener { popup.dismiss(); showIssueDialog(text, indexOfParagraph) }
        // The menu is placed at the touch point, measured from the window's top left.
        popup.showAtLocation(mBinding.readerPageView, android.view.Gravity.TOP or android.view.Gravity.START, x.toInt(), y.toInt())
        listener.a(layer)
    }

    fun showIssueDialog(selection: String, paragraph: Int) {
        IssueReportDialog().apply {
            arguments = androidx.core.os.bundleOf("selection" to selection)
            // The submit listener gets the selected text and the paragraph index given here.
            submitListener = ShowIssueDialogAction(this@WelvaNoFragment, selection, paragraph)
        }.show(childFragmentManager, "IssueReportDialog")
    }

    fun updateChapterEndAd() {
        val ads = adDelegate.configs.orEmpty()
        // The banner needs a "reader_banner" config and a chapter whose id is above 0.
        mBinding.adContainerParent.visibility = if ("reader_banner" in ads && readerViewModel.getNetworkData().chapterId > 0) View.VISIBLE else View.GONE
        // The space below a chapter's last line, whose tap asks for the chapter-end ad
        if ("chapter_end" in ads && mBinding.readerPageView.pageEndAdDrawable == null) {
            mBinding.readerPageView.onEndAdClickListener = ChapterEndAdAction(this)
            mBinding.readerPageView.setChapterEndDrawable(com.welvano.app.drawable.ChapterEndAdDrawable2())
        }
    }

    /** A book free for a limited time: the time left beside the top bar, none once it is over. */
    private fun showLimitTime(seconds: Long) {
        // formatElapsedTime turns 3725 seconds, for example, into 1:02:05.
        mBinding.limitTime.text = getString(R.string.reader_limit_free_time, android.text.format.DateUtils.formatElapsedTime(seconds))
        // At 0 seconds the label hides.
        mBinding.limitTime.visibility = if (seconds > 0) View.VISIBLE else View.GONE
    }

    /** The tip above the time left, telling that the book is free for now; a tap closes it. */
    private fun showLimitTips() {
        // The time left shows at once instead of waiting for the next countdown value.
        showLimitTime(readerViewModel.countdownSeconds)
        val tips = android.widget.TextView(requireContext()).apply {
            setText(R.string.reader_limit_free_tips)
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xE6FF7A45.toInt())
            setPadding(util.DensityUtils.dpToPx(12), util.DensityUtils.dpToPx(8), util.DensityUtils.dpToPx(12), util.DensityUtils.dpToPx(8))
        }
        group.deny.highlight.HighlightImpl(requireActivity()).apply {
            // The tip is placed by LimitTipsConfigFactory, which gets this fragment and the tip
            // view.
            highlight(LimitTipsConfigFactory(this@WelvaNoFragment, tips))
            enableHighlight(false)
            show()
        }
    }

    /** A locked chapter the balance pays for offers the unlock list; else the payment page offers the coin packs. */
    private fun lockedPageStyle(lock: app.framework.common.ui.reader.ChapterLockInfo) =
        if ((app.framework.common.injection.RepositoryProvider.userInfo?.let { it.coin + it.premium } ?: 0) >= lock.realPrice) com.welvano.app.model.PageItem.PageStyle.UNLOCK
        else com.welvano.app.model.PageItem.PageStyle.PAYMENT

    /**
     * Only a reader whose book is not in the bookcase is asked on exit to add it.
     */
    fun shouldConfirmExit() = !readerViewModel.inBookcase

    /** The payment's stay offer: asked for as the page opens, made at most once when leaving. */
    private val retainViewModel: app.framework.common.ui.payment.retain.RetainViewModel by viewModels {
        app.framework.common.ui.payment.retain.RetainViewModel.Factory()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The offer is requested here, early, so it is ready by the time back is pressed.
        retainViewModel.requestAction()
    }

    /** Back first closes the drawer or the menus, then makes the stay offer, then offers to add the book to the library. */
    fun onBackPressed(): Boolean {
        if (mBinding.readerDrawer.isDrawerOpen(mBinding.drawerViewContent)) {
            mBinding.readerDrawer.closeDrawers()
            return true
        }
        if (barsVisible) {
            // Passing true hides the menus, and this press does nothing more.
            setBottomBarVisible(true)
            return true
        }
        // An offer waiting to be taken comes before the library prompt; its dialog's callback
        // decides what follows, and this press stops here.
        retainViewModel.takeRetainInfo()?.let { info ->
            app.framework.common.ui.payment.dialog.RetainDialog.newInstance(info.title, info.desc).also { it.listener = RetainDialogCallback(this, it, info) }
                .show(childFragmentManager, "RetainDialog")
            return true
        }
        if (shouldConfirmExit()) {
            // Both buttons finish the activity, and OK adds the book first; cancelling the dialog
            // goes to WelvaNoCancelListener.
            AlertDialog.Builder(requireContext()).setMessage(R.string.reader_add_to_library_hint)
                .setPositiveButton(android.R.string.ok) { _, _ -> readerViewModel.addToBookshelf(); requireActivity().finish() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> requireActivity().finish() }
                .setOnCancelListener(WelvaNoCancelListener(this))
                .show()
            return true
        }
        // Nothing was handled, so the toolbar arrow then finishes the activity.
        return false
    }

    fun setBottomBarVisible(hidden: Boolean) {
        barsVisible = !hidden
        // With hidden true, the menus are recorded as hidden and ToolbarHideTask does the hiding.
        // With false, both panels show at translation 0 and the setting view shows with its extra
        // settings closed.
        if (hidden) return ToolbarHideTask(this, mBinding.root).run()
        mBinding.topPanel.apply { visibility = View.VISIBLE; translationY = 0f }
        mBinding.readerBottomPanel.apply { visibility = View.VISIBLE; translationY = 0f }
        mBinding.readerSettingView.visibility = View.VISIBLE
        mBinding.readerSettingView.setMoreLayout(false)
    }

    /**
     * If barsVisible is true, this calls setBottomBarVisible(true) and hides the menus; if false,
     * it shows them.
     */
    fun toggleReaderBars() = setBottomBarVisible(barsVisible)

    fun toggleTopBar() {
        // Toggles the top panel alone and leaves barsVisible as it is.
        mBinding.topPanel.visibility = if (mBinding.topPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Marks the catalog row of the chapter being read. */
    fun updateCatalogPointer() {
        // The pointer shows when the current row is off screen or missing from the catalog, and
        // hides while the row is visible; row 40 with rows 10 to 30 on screen, for example, shows
        // it.
        val index = mAdapter.chapters.indexOfFirst(app.framework.common.ui.reader.ChapterIdMatcher(chapterIndex))
        mBinding.readerCatalogPositionPointer.visibility =
            if (index >= 0 && index in mBinding.readerCatalog.firstVisiblePosition..mBinding.readerCatalog.lastVisiblePosition) View.GONE else View.VISIBLE
    }

    override fun onCatalogClick() {
        setBottomBarVisible(true)
        // The menus hide before the drawer opens.
        mBinding.readerDrawer.openDrawer(mBinding.drawerViewContent)
    }

    override fun onModeClick() {
        // The setting view's tag holds the night flag that onThemeChanged stores: night goes back
        // to theme.1, and any other theme to night_theme.
        mBinding.readerSettingView.setTheme(if (mBinding.readerSettingView.tag == true) "theme.1" else "night_theme")
    }

    override fun onSettingsClick() {
        mBinding.readerSettingView.visibility = View.VISIBLE
        // Settings opens the setting view with its extra layout shown.
        mBinding.readerSettingView.setMoreLayout(true)
    }

    override fun onNextChapter() = onNextChapterEdge()

    override fun onPreviousChapter() = onPreviousChapterEdge()

    /** The menu's comment button: the chapter's comments, and writing one. */
    override fun onCommentClick() {
        val page = readerViewModel.getNetworkData()
        // The chapter's comments open with paragraph 0.
        app.framework.common.ui.reader.dialog.comment.CommentsListDialog.newInstance(2, bookId, page.chapterId,
            page.chapterDetail?.chapterCode?.toInt() ?: 0, 0).show(childFragmentManager, "CommentsListDialog")
    }

    override fun onChapterChanged(chapterIndex: Int) {
        // Here the argument is a catalog row, not the chapterIndex field, and a row out of range
        // does nothing.
        mAdapter.chapters.getOrNull(chapterIndex)?.let { readerViewModel.loadChapter(0, it.chapterId, true) }
    }

    override fun onBrightnessChanged(brightness: Int) {
        requireActivity().window.attributes = requireActivity().window.attributes.apply {
            // A value below 0 gives -1, which returns brightness to the system setting; otherwise
            // 0 to 100 maps to 0 to 1, so 40 becomes 0.4.
            screenBrightness = if (brightness < 0) -1f else brightness / 100f
        }
    }

    override fun onJustifyChanged(justify: Boolean) {
        mBinding.readerPageView.mLayout.config.justify = justify
        prefs.edit().putBoolean("reader_justify", justify).apply()
        // Each layout setting is saved, and then repage() lays the chapter out again.
        repage()
    }

    /** The page's font: the system's, a plain sans-serif for Lato, a serif for Libre. */
    override fun onFontTypeChanged(type: TextFontType) {
        mBinding.readerPageView.mLayout.config.typeface = when (type) {
            // Lato maps to the system's light sans-serif family.
            TextFontType.LATO -> android.graphics.Typeface.create("sans-serif-light", android.graphics.Typeface.NORMAL)
            TextFontType.LIBRE -> android.graphics.Typeface.SERIF
            else -> android.graphics.Typeface.DEFAULT
        }
        prefs.edit().putString("reader_font", type.name).apply()
        repage()
    }

    override fun onFontSizeChanged(size: Int) {
        // Size step to pixels: step 0 is 12 dp, and each step adds 2 dp, so step 4 gives 20 dp.
        mBinding.readerPageView.mLayout.config.primaryFontSize = util.DensityUtils.dpToPx(12 + 2 * size)
        prefs.edit().putInt("reader_font_size", size).apply()
        repage()
    }

    override fun onThemeChanged(themeId: String) {
        val night = themeId == "night_theme"
        // Night uses a fixed dark background, and a day id missing from themeColors takes
        // theme.1's colour.
        val background = if (night) 0xFF1C1C1C.toInt() else themeColors[themeId] ?: themeColors.getValue("theme.1")
        // Night text is translucent white, and day text is the dark colour the page started with.
        mBinding.readerPageView.mLayout.config.setTheme(ThemeConfig(background, if (night) 0x99FFFFFF.toInt() else 0xFF22162E.toInt(), night = night))
        mBinding.readerSettingBackground.setBackgroundColor(background)
        // The limit label takes the new text colour from the config just set.
        mBinding.limitTime.setTextColor(mBinding.readerPageView.mLayout.config.getTextColor2())
        prefs.edit().putString("reader_theme", themeId).apply()
        // The tag keeps the night flag for onModeClick.
        mBinding.readerSettingView.tag = night
        mBinding.readerSettingView.setNightTheme(night)
        repage()
        // repage lays the pages out again, and the page on screen is also redrawn at once.
        mBinding.readerPageView.currentPageView?.invalidate()
    }

    override fun onAnimationChanged(index: Int, dynamicStyle: Boolean) {
        // Only the turn animation changes, so no repage is needed.
        mBinding.readerPageView.setAnimatorRender(index)
        prefs.edit().putInt("reader_animation", index).apply()
    }

    override fun onLineSpacingChanged(lineIndex: Int) {
        // Line step to extra spacing is index × 4, so the default 3 gives 12.
        mBinding.readerPageView.mLayout.config.lineSpaceExtra = lineIndex * 4
        prefs.edit().putInt("reader_line_spacing", lineIndex).apply()
        repage()
    }

    override fun onHyphenChanged(hyphen: Boolean) {
        // The reader view applies hyphenation itself, and unlike the layout settings repage is not
        // called here.
        mBinding.readerPageView.updateHyphen(hyphen)
        prefs.edit().putBoolean("reader_hyphen", hyphen).apply()
    }

    /**
     * Tells the config's observers to lay pages out again; the reader view is among them,
     * registered in onViewCreated.
     */
    private fun repage() = mBinding.readerPageView.mLayout.config.notifyChanges()

    /** Reading time and the reading missions: the time read is kept for the day, and sent at once when a chapter is finished. */
    val readingTimeViewModel: app.framework.common.ui.reader.ReaderViewModel by viewModels()
    /**
     * The rewards view model is created by its own factory; it provides the reading mission ids
     * and takes the chapter-finished action.
     */
    val rewardsViewModel: app.framework.common.ui.reader.RewardsViewModel by viewModels { app.framework.common.ui.reader.RewardsViewModel.RewardsViewModelFactory() }
    /**
     * Start of the current reading stretch, set in onResume and on each record.
     */
    private var readSince = 0L

    private fun recordReadingTime(report: Boolean, then: () -> Unit = {}) {
        val now = android.os.SystemClock.elapsedRealtime()
        // Whole seconds since the last mark, so 2600 ms gives 2. readSince moves to now in every
        // case, so a stretch under a second is dropped.
        val seconds = ((now - readSince) / 1000).toInt()
        readSince = now
        // The time is saved on an IO thread, and then runs after the save. Errors are ignored, and
        // with 0 seconds neither the save nor then runs.
        if (seconds > 0) io.reactivex.Completable.fromAction(app.framework.common.ui.reader.ChapterProgressTask(readingTimeViewModel, seconds, report))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(then, {})
    }

    override fun onResume() {
        super.onResume()
        readSince = android.os.SystemClock.elapsedRealtime()
        rewardsViewModel.readingMissionIds // the reading missions load while the reader is shown
        // The delegated flag is set on every resume, and BooleanChangeObserver reacts to the
        // assignment.
        adsAttached = true
    }

    /** Leaving the reader keeps the time read, which the report work sends. */
    override fun onPause() {
        // The report work is queued only after a save, so a pause within a second of resume queues
        // nothing.
        recordReadingTime(false) { group.deny.app.data.worker.WorkScheduler.enqueueReadingReport() }
        super.onPause()
    }

    override fun onNextChapterEdge() {
        // A locked chapter stops at its edge and offers the unlock sheet instead.
        readerViewModel._page.value?.takeIf { it.lockInfo != null }?.let { showUnlockSheet(it.chapter.id); return }
        // With no page yet, nothing happens.
        val next = readerViewModel._page.value?.let { it.nextChapterId ?: 0 } ?: return
        // A finished chapter's time is sent at once (report = true) and counted for the reading
        // missions.
        recordReadingTime(true)
        rewardsViewModel.addAction()
        // Next id 0 means the last chapter, so the end page opens and its result is awaited.
        if (next > 0) readerViewModel.loadChapter(0, next, true)
        else endPage.launch(app.framework.common.ui.reader.end.EndActivity.intentFor(requireContext(), bookId))
    }

    /** The end page after the last chapter; its "read now" has the reader open the book it recommends next. */
    private val endPage = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK, set by the end page's read-now button, acts here; leaving the end page
        // by back keeps the reader where it is.
        if (it.resultCode == android.app.Activity.RESULT_OK) OpenNextChapterAction(this)()
    }

    override fun onPreviousChapterEdge() {
        val index = mAdapter.chapters.indexOfFirst(app.framework.common.ui.reader.ChapterIdMatcher(chapterIndex))
        // Loads the catalog row before the current one, so the first chapter (row 0) or a chapter
        // missing from the catalog loads nothing. Going back passes false as the last argument,
        // and going forward passes true.
        mAdapter.chapters.getOrNull(index - 1)?.let { readerViewModel.loadChapter(0, it.chapterId, false) }
    }

    override fun onPageTurned(direction: Int) {
        // A page turn hides the menus if they are open.
        if (barsVisible) setBottomBarVisible(true)
    }

    /**
     * Forward turns stop on a locked chapter, while backward turns are always allowed.
     */
    override fun canScrollNext() = readerViewModel._page.value?.lockInfo == null

    override fun canScrollPrevious() = true

    /** Called by ReaderClickListener: a tap on the middle of the page shows or hides the menus. */
    fun q0() = toggleReaderBars()

    /** The page engine asks for the neighbouring chapter when a turn passes the chapter's edge. */
    inner class ChapterRequests : com.welvano.app.view.ReaderView.ReaderEventListener {
        // Only chapter edge requests and text selection do anything; the other callbacks are
        // ignored.
        override fun onNextChapterRequested() = onNextChapterEdge()
        override fun onPreviousChapterRequested() = onPreviousChapterEdge()
        override fun onChapterSwitched(id: Int) {}
        override fun onProgressChanged(p: Float, pageIndex: Int?, scroll: Boolean) {}
        override fun onPageChanged(pageIndex: Int, pageCount: Int, chapterId: Int, style: com.welvano.app.model.PageItem.PageStyle) {}
        override fun onChapterChanged(chapterId: Int, isForward: Boolean) {}
        override fun onPageInfoUpdated(pageIndex: Int, pageCount: Int, text: String) {}
        // A text selection opens the comment and report menu at its point.
        override fun onTextSelected(action: String, x: Float, y: Float, index: Int) = showSelectionMenu(x, y, index)
        override fun onEdgeReached() {}
    }

    /**
     * Plain list adapter for the drawer's catalog; the chapters observer replaces the list whole
     * and calls notifyDataSetChanged.
     */
    class CatalogAdapter : android.widget.BaseAdapter() {
        var chapters: List<BookChapter> = emptyList()
        override fun getCount() = chapters.size
        override fun getItem(position: Int) = chapters[position]
        /**
         * Item ids are chapter ids, so a row's id names its chapter.
         */
        override fun getItemId(position: Int) = chapters[position].chapterId.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused when there is one; the row is a single TextView holding the
            // chapter name.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            (view as android.widget.TextView).text = chapters[position].name
            return view
        }
    }

    /**
     * Bookmark rows show the chapter title above and the saved excerpt below.
     */
    class BookmarkAdapter : BaseQuickAdapter<Bookmark, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: Bookmark) {
            holder.setText(android.R.id.text1, item.chapterTitle)
            holder.setText(android.R.id.text2, item.markDesc)
        }
    }
}
