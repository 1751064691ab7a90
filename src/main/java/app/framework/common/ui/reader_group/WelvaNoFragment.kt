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

        fun handleMenuItemClick(fragment: WelvaNoFragment, item: MenuItem?) {
            when (item?.itemId) {
                R.id.reader_menu_bookmark -> fragment.addBookmark()
                R.id.reader_menu_more -> fragment.showMoreDialog()
            }
        }

        /** A long press on a bookmark removes it. */
        fun onMessageLongClick(fragment: WelvaNoFragment, position: Int) = RemoveBookmarkAction(fragment, position)()
    }

    @get:JvmName("readerViewModelLazy")
    val readerViewModel: BookReaderViewModel by viewModels()
    val viewModel get() = readerViewModel
    val issueViewModel: IssueViewModel by viewModels()
    val adDelegate = AdDelegateFragment()
    lateinit var stateHelper: DefaultStateHelper
    val mStateHelper get() = stateHelper
    val mAdapter = CatalogAdapter()
    val bookmarkAdapter = BookmarkAdapter()
    val mBookmarkAdapter get() = bookmarkAdapter

    val bookId get() = requireArguments().getInt("book_id")
    var chapterIndex = 0
    var chapterEndMode = 0
    var hasPaymentPending = false
    /** The paragraph comments switch: kept, and the marks shown (their counts loaded) or hidden on the pages. */
    var showParagraphComments = app.framework.common.injection.RepositoryProvider.taskRepository().isShowParagraphComments()
        set(show) {
            field = show
            app.framework.common.injection.RepositoryProvider.taskRepository().setShowParagraphComments(show)
            mBinding.readerPageView.showParagraphComments = show
            mBinding.readerPageView.children.forEach { (it as? com.welvano.app.view.PageView)?.showParagraphComments = show }
            if (show) readerViewModel.loadParagraphComments(chapterIndex)
        }
    private var barsVisible = false
    private val prefs get() = AppPreferences.mPreferences
    private val themeColors = mapOf("theme.1" to 0xFFF1E8D7.toInt(), "theme.2" to 0xFFF3D89C.toInt(),
        "theme.3" to 0xFFF0D0DE.toInt(), "theme.4" to 0xFFFFFFFF.toInt(), "theme.5" to 0xFFB3D4B4.toInt())
    var catalogFirst = 0
    var catalogLast = 0
    var catalogTotal = 0
    var catalogPointerPending = true

    override fun getPageName() = "reader"

    fun getReaderViewModel() = readerViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReaderPageBinding.bind(inflater.inflate(R.layout.reader_page, container, false))

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHelper = DefaultStateHelper(mBinding.readerStatus)
        val reader = mBinding.readerPageView
        reader.mLayout = PageLayout(OptionConfig(ThemeConfig(0xFFF1E8D7.toInt(), 0xFF22162E.toInt())))
        reader.mLayout.config.addObserver(reader)
        reader.setCallback(this)
        reader.extraViewFactory = app.framework.common.ui.reader_group.extra.ReaderPaymentPanel(this)
        reader.setReaderEventListener(ChapterRequests())
        reader.menuAreaClickListener = ReaderClickListener(this)
        reader.commentDrawableNormal = com.welvano.app.drawable.CommentBaseDrawable()
        reader.commentDrawableAlt = com.welvano.app.drawable.CommentBaseDrawable(0xFF444444.toInt(), 0xFFCCCCCC.toInt())
        reader.onChanged(true, false, false)
        reader.showParagraphComments = showParagraphComments
        reader.onCommentClickListener = { showParagraphCommentList(it.clickedCommentParagraphIndex) }
        mBinding.readerSettingView.setMenuEventListener(this)
        mBinding.readerSettingView.setSettingChangeListener(this)
        mBinding.toolbar.inflateMenu(R.menu.reader_menu)
        mBinding.toolbar.setOnMenuItemClickListener { handleMenuItemClick(this, it); true }
        mBinding.toolbar.setNavigationOnClickListener { if (!onBackPressed()) requireActivity().finish() }
        mBinding.readerCatalog.adapter = mAdapter
        mBinding.readerCatalog.setOnScrollListener(ReaderScrollListener(this))
        mBinding.readerCatalog.onItemClickListener = app.framework.common.ui.bookdetail.index.IndexItemClickListener(this, 1)
        mBinding.bookmarksList.adapter = bookmarkAdapter
        bookmarkAdapter.setOnItemClickListener(app.framework.common.ui.home.epoxy_models.ClickListenerAdapter(this, 0))
        bookmarkAdapter.setOnItemLongClickListener { _, _, position -> onMessageLongClick(this, position); true }
        mBinding.readerAddToLibrary.setOnClickListener { readerViewModel.addToBookshelf() }
        mBinding.tableContent.setOnClickListener { onCatalogClick() }
        setBottomBarVisible(false)

        readerViewModel._currentChapter.observe(viewLifecycleOwner) {
            when (it) {
                is ResourceStatus.Loading -> stateHelper.showLoading()
                is ResourceStatus.Error -> {
                    stateHelper.setErrorState(it.message) { ChapterLoadTask(readerViewModel, 0).run() }
                    stateHelper.showError()
                }
                else -> stateHelper.showContent()
            }
        }
        readerViewModel._page.observe(viewLifecycleOwner) { showPage(it) }
        readerViewModel._chapters.observe(viewLifecycleOwner) { resource ->
            mAdapter.chapters = resource.data.orEmpty()
            mAdapter.notifyDataSetChanged()
            mBinding.chaptersTotalDes.text = getString(R.string.reader_chapters_total, mAdapter.chapters.size)
        }
        readerViewModel._bookmarkList.observe(viewLifecycleOwner) { bookmarkAdapter.setList(it.data.orEmpty()) }
        readerViewModel._event.observe(viewLifecycleOwner) {
            when (val event = it.data) {
                is BookReaderViewModel.ReaderEvent.AddBook -> mBinding.readerAddToLibrary.visibility = View.GONE
                BookReaderViewModel.ReaderEvent.ShowExpireDialog ->
                    AlertDialog.Builder(requireContext()).setMessage(R.string.reader_free_expired)
                        .setPositiveButton(android.R.string.ok, null).show()
                null -> {}
            }
        }
        readerViewModel._lastReadLog.observe(viewLifecycleOwner) {
            stateHelper.showContent()
            val log = readerViewModel.lastReadLog ?: return@observe
            AlertDialog.Builder(requireContext()).setMessage(getString(R.string.reader_cloud_progress, log.chapterTitle))
                .setPositiveButton(android.R.string.ok, ReadLogClickListener(this, log))
                .setNegativeButton(android.R.string.cancel, null).show()
        }
        readerViewModel._paragraphCommentCounts.observe(viewLifecycleOwner) { reader.updateParagraphComments(chapterIndex to it) }
        readerViewModel._countdown.observe(viewLifecycleOwner) { mBinding.limitTime.text = it.toString() }
        readerViewModel._infoMessageResource.observe(viewLifecycleOwner) { util.ToastUtils.showToast(requireContext(), it) }

        readerViewModel.fontSize = requireArguments().getInt("chapter_id")
        mBinding.readerSettingView.setTheme(prefs.getString("reader_theme", "theme.1")!!)
        mBinding.readerSettingView.setAnimation(prefs.getInt("reader_animation", 0))
        prefs.getInt("reader_font_size", -1).takeIf { it >= 0 }?.let { mBinding.readerSettingView.fontProgress.progress = it }
        PairEmitTask(readerViewModel, bookId).run()
    }

    private fun showPage(page: BookReaderViewModel.ChapterPage) {
        val chapter = page.chapter
        if (chapterIndex != chapter.id) readerViewModel.loadBookmarks()
        chapterIndex = chapter.id
        val style = if (page.lockInfo != null) com.welvano.app.model.PageItem.PageStyle.PAYMENT else com.welvano.app.model.PageItem.PageStyle.CONTENT
        val item = AdChapterItem(chapter.id, chapter.title, "", chapter.content, 0, page.nextChapterId ?: 0, style, page.lockInfo)
        val reader = mBinding.readerPageView
        item.typeset(reader.mLayout, false)
        item.paginate(reader.mLayout)
        reader.setCurrentChapter(item, page.position.toLong())
        mBinding.readerCatalogCurrentChapter.text = chapter.title
        mBinding.readerBookName.text = chapter.title
        if (showParagraphComments) readerViewModel.loadParagraphComments(chapter.id)
    }

    fun addBookmark() {
        val page = readerViewModel.getNetworkData()
        val item = mBinding.readerPageView.mCurrentChapterItem as? AdChapterItem
        readerViewModel.addBookmark(page.chapterId, item?.position?.toInt() ?: page.position)
    }

    fun showMoreDialog() {
        ReaderMoreDialog.newInstance(readerViewModel.autoSubscribe, showParagraphComments).apply {
            onConfirm = { readerViewModel.setAutoSubscribe(it) }
            callback = { showParagraphComments = it }
            onAction = { app.framework.common.ui.bookdetail.BookDetailActivity.start(requireContext(), bookId) }
            onReport = { showIssueDialog("", -1) }
        }.show(childFragmentManager, "ReaderMoreDialog")
    }

    /** A paragraph's comment mark: that paragraph's comments, and writing one (its count goes up, or down on a delete). */
    fun showParagraphCommentList(indexOfParagraph: Int) {
        val page = readerViewModel.getNetworkData()
        app.framework.common.ui.reader.dialog.comment.CommentsListDialog.newInstance(5, bookId, page.chapterId,
            page.chapterDetail?.chapterCode?.toInt() ?: 0, indexOfParagraph).apply {
            commentCallback = CommentActionListener(this@WelvaNoFragment)
            deleteCallback = LikeCountDecrementListener(this@WelvaNoFragment)
        }.show(childFragmentManager, "CommentsListDialog")
    }

    /** The bulk unlock sheet from a locked chapter on; once chapters are bought the chapter loads again. */
    fun showUnlockSheet(chapterId: Int) {
        val sheet = app.framework.common.ui.reader.BatchSubscribeFragment()
        sheet.arguments = androidx.core.os.bundleOf("book_id" to bookId, "chapter_id" to chapterId)
        sheet.show(childFragmentManager, "BatchSubscribeFragment")
        sheet.viewLifecycleOwnerLiveData.observe(viewLifecycleOwner) { owner ->
            if (owner != null) disposables.add(sheet.viewModel.subListSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { readerViewModel.setPaymentConfirmed(true) })
        }
    }

    fun showIssueDialog(selection: String, paragraph: Int) {
        IssueReportDialog().apply {
            submitListener = ShowIssueDialogAction(this@WelvaNoFragment, selection, paragraph)
        }.show(childFragmentManager, "IssueReportDialog")
    }

    fun updateChapterEndAd() {
        mBinding.adContainerParent.visibility = if (readerViewModel.getNetworkData().chapterId > 0) View.VISIBLE else View.GONE
    }

    fun shouldConfirmExit() = !readerViewModel.inBookcase

    /** The payment's stay offer: asked for as the page opens, made at most once when leaving. */
    private val retainViewModel: app.framework.common.ui.payment.retain.RetainViewModel by viewModels {
        app.framework.common.ui.payment.retain.RetainViewModel.Factory()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        retainViewModel.requestAction()
    }

    /** Back first closes the drawer or the menus, then makes the stay offer, then offers to add the book to the library. */
    fun onBackPressed(): Boolean {
        if (mBinding.readerDrawer.isDrawerOpen(mBinding.drawerViewContent)) {
            mBinding.readerDrawer.closeDrawers()
            return true
        }
        if (barsVisible) {
            setBottomBarVisible(true)
            return true
        }
        retainViewModel.takeRetainInfo()?.let { info ->
            app.framework.common.ui.payment.dialog.RetainDialog.newInstance(info.title, info.desc).also { it.listener = RetainDialogCallback(this, it, info) }
                .show(childFragmentManager, "RetainDialog")
            return true
        }
        if (shouldConfirmExit()) {
            AlertDialog.Builder(requireContext()).setMessage(R.string.reader_add_to_library_hint)
                .setPositiveButton(android.R.string.ok) { _, _ -> readerViewModel.addToBookshelf(); requireActivity().finish() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> requireActivity().finish() }
                .setOnCancelListener(WelvaNoCancelListener(this))
                .show()
            return true
        }
        return false
    }

    fun setBottomBarVisible(hidden: Boolean) {
        barsVisible = !hidden
        if (hidden) return ToolbarHideTask(this, mBinding.root).run()
        mBinding.topPanel.apply { visibility = View.VISIBLE; translationY = 0f }
        mBinding.readerBottomPanel.apply { visibility = View.VISIBLE; translationY = 0f }
    }

    fun toggleReaderBars() = setBottomBarVisible(barsVisible)

    fun toggleTopBar() {
        mBinding.topPanel.visibility = if (mBinding.topPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** Marks the catalog row of the chapter being read. */
    fun updateCatalogPointer() {
        val index = mAdapter.chapters.indexOfFirst(app.framework.common.ui.reader.ChapterIdMatcher(chapterIndex))
        mBinding.readerCatalogPositionPointer.visibility =
            if (index >= 0 && index in mBinding.readerCatalog.firstVisiblePosition..mBinding.readerCatalog.lastVisiblePosition) View.GONE else View.VISIBLE
    }

    override fun onCatalogClick() {
        setBottomBarVisible(true)
        mBinding.readerDrawer.openDrawer(mBinding.drawerViewContent)
    }

    override fun onModeClick() {
        mBinding.readerSettingView.setTheme(if (mBinding.readerSettingView.tag == true) "theme.1" else "night_theme")
    }

    override fun onSettingsClick() {
        mBinding.readerSettingView.visibility = View.VISIBLE
    }

    override fun onNextChapter() = onNextChapterEdge()

    override fun onPreviousChapter() = onPreviousChapterEdge()

    /** The menu's comment button: the chapter's comments, and writing one. */
    override fun onCommentClick() {
        val page = readerViewModel.getNetworkData()
        app.framework.common.ui.reader.dialog.comment.CommentsListDialog.newInstance(2, bookId, page.chapterId,
            page.chapterDetail?.chapterCode?.toInt() ?: 0, 0).show(childFragmentManager, "CommentsListDialog")
    }

    override fun onChapterChanged(chapterIndex: Int) {
        mAdapter.chapters.getOrNull(chapterIndex)?.let { readerViewModel.loadChapter(0, it.chapterId, true) }
    }

    override fun onBrightnessChanged(brightness: Int) {
        requireActivity().window.attributes = requireActivity().window.attributes.apply {
            screenBrightness = if (brightness < 0) -1f else brightness / 100f
        }
    }

    override fun onJustifyChanged(justify: Boolean) = repage()
    override fun onFontTypeChanged(type: TextFontType) = repage()

    override fun onFontSizeChanged(size: Int) {
        mBinding.readerPageView.mLayout.config.primaryFontSize = util.DensityUtils.dpToPx(12 + 2 * size)
        prefs.edit().putInt("reader_font_size", size).apply()
        repage()
    }

    override fun onThemeChanged(themeId: String) {
        val night = themeId == "night_theme"
        val background = if (night) 0xFF1C1C1C.toInt() else themeColors[themeId] ?: themeColors.getValue("theme.1")
        mBinding.readerPageView.mLayout.config.setTheme(ThemeConfig(background, if (night) 0x99FFFFFF.toInt() else 0xFF22162E.toInt(), night = night))
        prefs.edit().putString("reader_theme", themeId).apply()
        mBinding.readerSettingView.tag = night
        mBinding.readerSettingView.setNightTheme(night)
        repage()
        mBinding.readerPageView.currentPageView?.invalidate()
    }

    override fun onAnimationChanged(index: Int, dynamicStyle: Boolean) {
        mBinding.readerPageView.setAnimatorRender(index)
        prefs.edit().putInt("reader_animation", index).apply()
    }

    override fun onLineSpacingChanged(lineIndex: Int) {
        mBinding.readerPageView.mLayout.config.lineSpaceExtra = lineIndex * 4
        repage()
    }

    override fun onHyphenChanged(hyphen: Boolean) = repage()

    private fun repage() = mBinding.readerPageView.mLayout.config.notifyChanges()

    override fun onNextChapterEdge() {
        readerViewModel._page.value?.takeIf { it.lockInfo != null }?.let { showUnlockSheet(it.chapter.id); return }
        val next = readerViewModel._page.value?.let { it.nextChapterId ?: 0 } ?: return
        if (next > 0) readerViewModel.loadChapter(0, next, true)
        else endPage.launch(app.framework.common.ui.reader.end.EndActivity.intentFor(requireContext(), bookId))
    }

    /** The end page after the last chapter; its "read now" has the reader open the book it recommends next. */
    private val endPage = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == android.app.Activity.RESULT_OK) OpenNextChapterAction(this)()
    }

    override fun onPreviousChapterEdge() {
        val index = mAdapter.chapters.indexOfFirst(app.framework.common.ui.reader.ChapterIdMatcher(chapterIndex))
        mAdapter.chapters.getOrNull(index - 1)?.let { readerViewModel.loadChapter(0, it.chapterId, false) }
    }

    override fun onPageTurned(direction: Int) {
        if (barsVisible) setBottomBarVisible(true)
    }

    override fun canScrollNext() = readerViewModel._page.value?.lockInfo == null

    override fun canScrollPrevious() = true

    /** Called by ReaderClickListener: a tap on the middle of the page shows or hides the menus. */
    fun q0() = toggleReaderBars()

    /** The page engine asks for the neighbouring chapter when a turn passes the chapter's edge. */
    inner class ChapterRequests : com.welvano.app.view.ReaderView.ReaderEventListener {
        override fun onNextChapterRequested() = onNextChapterEdge()
        override fun onPreviousChapterRequested() = onPreviousChapterEdge()
        override fun onChapterSwitched(id: Int) {}
        override fun onProgressChanged(p: Float, pageIndex: Int?, scroll: Boolean) {}
        override fun onPageChanged(pageIndex: Int, pageCount: Int, chapterId: Int, style: com.welvano.app.model.PageItem.PageStyle) {}
        override fun onChapterChanged(chapterId: Int, isForward: Boolean) {}
        override fun onPageInfoUpdated(pageIndex: Int, pageCount: Int, text: String) {}
        override fun onTextSelected(action: String, x: Float, y: Float, index: Int) {}
        override fun onEdgeReached() {}
    }

    class CatalogAdapter : android.widget.BaseAdapter() {
        var chapters: List<BookChapter> = emptyList()
        override fun getCount() = chapters.size
        override fun getItem(position: Int) = chapters[position]
        override fun getItemId(position: Int) = chapters[position].chapterId.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            (view as android.widget.TextView).text = chapters[position].name
            return view
        }
    }

    class BookmarkAdapter : BaseQuickAdapter<Bookmark, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: Bookmark) {
            holder.setText(android.R.id.text1, item.chapterTitle)
            holder.setText(android.R.id.text2, item.markDesc)
        }
    }
}
