/*
 * Shows a book one page at a time as a FrameLayout whose children are PageViews, and turns pages
 * with an animated scroll. It holds three chapter slots (previous, current, next). Besides the
 * visible page, it keeps up to maxPreloadPages ready PageViews on each side. startNextScroll or
 * startPrevScroll sets stateFlags and starts the OverScroller. computeScroll then feeds
 * pageScrollX/Y to the AnimatorRender that onDraw calls; when the scroll ends, it rotates the page
 * lists, shifts chapters at a chapter edge and calls layoutChildViews to sync the children.
 * mLayout must be set before the view is sized or any page is built.
 */
package com.welvano.app.view

import android.content.Context
import util.DensityUtils
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.OverScroller
import androidx.core.view.children
import com.welvano.app.drawable.BookmarkDrawable
import com.welvano.app.drawable.ChapterEndAdDrawable2
import com.welvano.app.drawable.ChapterEndCommentListDrawable
import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable
import com.welvano.app.drawable.CommentBaseDrawable
import com.welvano.app.drawable.SelectedParagraphDrawable
import com.welvano.app.drawable.StarReadDrawable
import com.welvano.app.model.AdChapterItem
import com.welvano.app.model.CoverItem
import com.welvano.app.model.EndChapterItem
import com.welvano.app.model.EndItem
import com.welvano.app.model.PageItem
import billing.ChapterPaymentState
import group.deny.reader.config.OptionConfig
import hd.PageLayout
import textmodel.PageContent
import o.LruPageCache
import sa.ExtraViewFactory
import ta.ChapterItem
import ua.AnimatorRender
import ua.CurlAnimatorRender
import ua.NoneAnimatorRender
import ua.ScrollAnimatorRender
import ua.SlideAnimatorRender
import kotlin.math.abs
import kotlin.math.min

/**
 * Implements OptionConfig.ConfigObserver. Its onChanged reflows the held chapters on layout or
 * content changes and swaps the comment background on theme changes.
 */
class ReaderView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), OptionConfig.ConfigObserver {

    private val mMinFlingVelocity by lazy {
        ViewConfiguration.get(this.context).scaledMinimumFlingVelocity
    }
    private val mScroller by lazy { OverScroller(context) }
    /**
     * Chapter ids whose pages get the shield flag. createPageView checks it for each new page, and
     * setShieldList pushes changes onto live children.
     */
    private val shieldList = mutableListOf<Int>()

    // Bits under 0x700 hold the scroll state, bits under 0x70 the direction (0x10 previous, 0x20 next)
    private var stateFlags = 0
    /**
     * Preloaded pages before the current one, nearest first. Index 0 is the page a backward turn
     * reveals and becomes currentPageView when that turn ends. layoutChildViews reverses this
     * list, so farther pages come first in the needed order.
     */
    private val preChapterPages = mutableListOf<PageView>()
    /**
     * Preloaded pages after the current one, nearest first. Index 0 is paired with the current
     * page during a forward turn and becomes currentPageView when it ends. Both this list and
     * preChapterPages may hold pages of the current chapter as well as of a neighbor chapter.
     */
    private val nextChapterPages = mutableListOf<PageView>()
    /**
     * Cap used by every loop that fills the preload lists and by the trims in computeScroll. With
     * 1, each side normally keeps a single ready page.
     */
    private val maxPreloadPages = 1

    /**
     * Emptied in onChanged whenever the layout or content changes.
     */
    private val pageCache: LruPageCache<Int, PageView> = LruPageCache(5)

    /**
     * Owns the gesture state that onTouchEvent reads and updates between events: velocity tracker,
     * handler, listener, focus points and tap flags. The callback is built around this view.
     */
    private val gestureHelper = ReaderGestureHelper(context, ReaderGestureCallback(this))

    /**
     * Page geometry and config shared by every PageView and by typeset/paginate. It is lateinit,
     * so it must be assigned before onSizeChanged, onChanged or createPageView runs, or the access
     * throws.
     */
    lateinit var mLayout: PageLayout
    /**
     * Set in onSizeChanged to the centre half of the view. For a 1080x1920 view it becomes (270,
     * 480, 810, 1440).
     */
    var clipRect: Rect?
    var currentPageView: PageView? = null
    /**
     * Host callback. It is asked for a chapter at each edge (onNextChapterEdge,
     * onPreviousChapterEdge), told of chapter-crossing turns through onPageTurned, and consulted
     * by tryNextChapter and tryPreviousChapter.
     */
    var mCallback: ReaderCallback? = null
    var menuAreaClickListener: MenuAreaClickListener? = null
    /**
     * Scroll offset copied from the OverScroller in each computeScroll step and handed to
     * render.drawFrame. Reset to 0 when a turn ends.
     */
    var pageScrollX = 0f; var pageScrollY = 0f
    /**
     * The chapter whose page is shown. setCurrentChapter replaces it and clears both neighbors.
     * computeScroll shifts it into the previous or next slot when a turn crosses a chapter edge.
     */
    var mCurrentChapterItem: ChapterItem? = null
    /**
     * Cleared by setCurrentChapter and by a backward turn into it. Refilled through
     * setPreviousChapter.
     */
    var mPreChapterItem: ChapterItem? = null
    /**
     * Cleared by setCurrentChapter, by a forward turn into it, and by startNextScroll when it
     * carries the current chapter's id. Refilled through setNextChapter.
     */
    var mNextChapterItem: ChapterItem? = null
    /**
     * Strategy that draws a turn frame from two pages and the scroll offset. It starts as
     * NoneAnimatorRender and is replaced by setAnimatorRender. Its distance() lengthens a forward
     * scroll and the forward progress denominator.
     */
    private var render: AnimatorRender = NoneAnimatorRender()
    /**
     * Receives page, chapter, progress and selection events from this view.
     */
    internal var readerEventListener: ReaderEventListener? = null
    /**
     * Last level from setBattery, kept so pages re-laid later get the same value. PageView
     * receives it as an Int, truncated, so 57.9 becomes 57.
     */
    private var batteryLevel: Float = 0f

    /**
     * Starts at rest: state 0x200 with direction 0x40, the pair computeScroll restores after every
     * turn and onDraw treats as drawing the current page alone. setWillNotDraw(false) is needed
     * because a FrameLayout skips onDraw by default.
     */
    init {
        setWillNotDraw(false)
        updateState(0x200, 0x700)
        updateState(0x40, 0x70)
        this.clipRect = Rect()
        // Long press is on from the start, so each ACTION_DOWN schedules message 2. The state!!
        // throws if the helper has no state.
        gestureHelper.state!!.longPressEnabled = true
    }

    /**
     * Applies the level to the current page and every preloaded page. layoutChildViews also sets
     * it on each child it keeps, so newly added pages catch up there.
     */
    fun setBattery(battery: Float) {
        batteryLevel = battery
        currentPageView?.setBatteryLevel(battery.toInt())
        if (nextChapterPages.isNotEmpty()) {
            for (view in nextChapterPages) view.setBatteryLevel(battery.toInt())
        }
        if (preChapterPages.isNotEmpty()) {
            for (view in preChapterPages) view.setBatteryLevel(battery.toInt())
        }
    }

    /**
     * Builds a hidden PageView for one page item, copying the view-wide settings so a new page
     * matches its siblings. Those settings are size, render, factory, comment background, comment
     * flag, shield and drawables. The bookmark drawable is set only when the item is already
     * bookmarked, and the star-read and chapter-end gift/comment drawables are always null.
     * layoutChildViews later adds the view as a child and makes it visible if it is the current or
     * first next page.
     */
    fun createPageView(item: PageItem): PageView {
        val view = PageView(mLayout, context, item)
        // Both sizes stay 0 until onSizeChanged has run with a positive size.
        view.mViewHeight = viewHeight
        view.mViewWidth = viewWidth
        view.extraViewFactory = extraViewFactory
        view.visibility = View.INVISIBLE
        view.mCommentBgDrawable = commentBgDrawable
        view.checkMode = false
        view.render = render
        view.showParagraphComments = showParagraphComments
        view.shield = shieldList.contains(item.chapterId)
        view.mBookmarkDrawable = if (item.bookmarked) bookmarkDrawable else null
        view.mSelectedParagraphDrawable = selectedParagraphDrawable
        view.mStarReadDrawable = null
        view.mChapterEndGiftAndCommentDrawable = null
        view.mChapterEndCommentListDrawable = null
        view.mChapterEndAdDrawable = pageEndAdDrawable
        return view
    }

    /**
     * Nearest earlier page, or null when none is loaded. onDraw pairs it with the current page for
     * a backward turn.
     */
    fun preChapterPageView(): PageView? = preChapterPages.firstOrNull()

    /**
     * Fills nextChapterPages from mNextChapterItem, starting at its page 0, or page 1 when
     * isJumpNext and a page is already loaded. It returns early if a page is already loaded and no
     * jump is asked for, or if the list is at the cap. mNextChapterItem must have a current page
     * item, or the !! throws.
     */
    private fun setNextChapterPage(isJumpNext: Boolean) {
        if (nextChapterPages.isNotEmpty() && !isJumpNext) return
        if (nextChapterPages.size >= maxPreloadPages) return
        nextChapterPages.toString()
        val startIndex = if (isJumpNext && nextChapterPages.isNotEmpty()) 1 else 0
        // A start index equal to the page count leaves nothing to load, for example a one-page
        // chapter with start index 1.
        if (startIndex == mNextChapterItem?.currentPageItem()!!.pageCount) return
        val pageCount = mNextChapterItem?.currentPageItem()!!.pageCount
        // Walks forward from startIndex and stops as soon as the list reaches maxPreloadPages. An
        // index whose pageAt yields null adds nothing.
        for (i in startIndex until pageCount) {
            if (nextChapterPages.size == maxPreloadPages) break
            val pageView = mNextChapterItem?.pageAt(i)?.let { item ->
                createPageView(item)
            }
            if (pageView != null && !nextChapterPages.contains(pageView)) {
                nextChapterPages.add(pageView)
            }
        }
    }

    /**
     * Mirror of setNextChapterPage for the previous chapter, but it walks backward from that
     * chapter's current page index. So the page nearest the current chapter is loaded first. When
     * jumping with a page already loaded, the start is one less. A negative start, such as jumping
     * from index 0, loads nothing.
     */
    private fun setPreChapterPage(isJumpPrevious: Boolean) {
        if (preChapterPages.isNotEmpty() && !isJumpPrevious) return
        if (preChapterPages.size >= maxPreloadPages) return
        val pageIndex = if (isJumpPrevious && preChapterPages.isNotEmpty())
            mPreChapterItem?.currentPageItem()!!.pageIndex - 1
        else mPreChapterItem?.currentPageItem()!!.pageIndex
        if (pageIndex < 0) return
        for (i in pageIndex downTo 0) {
            if (preChapterPages.size == maxPreloadPages) break
            val pageView = mPreChapterItem?.pageAt(i)?.let { item ->
                createPageView(item)
            }
            if (pageView != null && !preChapterPages.contains(pageView)) {
                preChapterPages.add(pageView)
            }
        }
    }

    interface OnChapterEndGiftAndCommentClickListener

    interface MenuAreaClickListener { fun onClick() }

    /**
     * Replaces the per-paragraph comment counts of the current chapter and pushes them to its live
     * pages. comments.first is a chapter id. The map keys are parsed with toInt, which throws
     * NumberFormatException on a non-numeric key. Nothing changes unless the current chapter is an
     * AdChapterItem with that id.
     */
    fun updateParagraphComments(comments: Pair<Int, Map<String, Int>>) {
        comments.second.toString()
        val current = mCurrentChapterItem
        if (current !is AdChapterItem) return
        if (current.chapterId() != comments.first) return
        // Keeps the incoming order. The chapter gets the entries copied by putAll, while every
        // matching page gets this same map instance.
        val map = LinkedHashMap<Int, Int>()
        map.clear()
        map.putAll(comments.second.map { (k, v) -> k.toInt() to v })
        (mCurrentChapterItem as AdChapterItem).paragraphComments.apply {
            clear(); putAll(map)
        }
        if (childCount == 0) return
        // Only children showing that chapter id are updated and redrawn.
        children.filter { it is PageView && it.currentPageItem.chapterId == comments.first }
            .forEach { view ->
                (view as PageView).currentPageItem.paragraphComments = map
                view.invalidateIfSized()
            }
    }

    /**
     * Outgoing events for the host. onPageChanged fires after each completed turn and each page
     * rebuild. onChapterChanged fires when a turn crosses a chapter or a rebuild asks for it.
     * onProgressChanged fires during scrolls, and the two request events fire from tryNextChapter
     * and tryPreviousChapter.
     */
    interface ReaderEventListener {
        fun onChapterSwitched(id: Int)
        fun onProgressChanged(p: Float, pageIndex: Int?, scroll: Boolean)
        fun onPageChanged(pageIndex: Int, pageCount: Int, chapterId: Int, style: PageItem.PageStyle)
        fun onChapterChanged(chapterId: Int, isForward: Boolean)
        fun onPageInfoUpdated(pageIndex: Int, pageCount: Int, text: String)
        fun onTextSelected(action: String, x: Float, y: Float, index: Int)
        fun onEdgeReached()
        fun onNextChapterRequested()
        fun onPreviousChapterRequested()
    }

    /**
     * Starts a forward turn, or asks the host for the next chapter when the current chapter's last
     * page is shown.
     */
    fun startNextScroll() {
        mCurrentChapterItem.toString()
        mNextChapterItem.toString()
        hasNextPageInChapter()
        mNextChapterItem.toString()
        // A next item carrying the current chapter's id is dropped, so it cannot be mistaken for a
        // following chapter.
        if ((mNextChapterItem?.chapterId() == mCurrentChapterItem?.chapterId())) {
            mNextChapterItem = null
        }
        // With no later page in this chapter and no next chapter held, onNextChapterEdge may
        // supply one before the re-check. If mNextChapterItem is still null afterwards, no turn
        // starts.
        if (!hasNextPageInChapter() && mNextChapterItem == null) {
            mCallback?.onNextChapterEdge()
            if (mNextChapterItem == null) {
                return
            }
        }
        // State 0x100 with direction 0x20 is what computeScroll and onDraw treat as a forward turn
        // in progress.
        updateState(0x100, 0x700)
        updateState(0x20, 0x70)
        // Scrolls from (viewWidth + offsetX, viewHeight + offsetY) to (-render.distance(),
        // -render.distance()) over 400 ms. For a 1080x1920 view with offsets 0 and distance 0, X
        // runs 1080 to 0 and Y 1920 to 0. Both axes are passed to drawFrame.
        mScroller.startScroll(viewWidth + offsetX, viewHeight + offsetY, -(viewWidth + offsetX) - render.distance(), -(viewHeight + offsetY) - render.distance(), 400)
        // Triggers a redraw, whose draw pass calls computeScroll for the first step.
        postInvalidate()
    }

    /**
     * Called by the framework while drawing, and only acts in state 0x100. While the scroller
     * runs, it copies the offset, redraws and reports progress. On the final call it commits the
     * turn and returns to the rest state.
     */
    override fun computeScroll() {
        if ((stateFlags and 0x700) != 0x100) return
        if (mScroller.computeScrollOffset()) {
            pageScrollX = mScroller.currX.toFloat()
            pageScrollY = mScroller.currY.toFloat()
            invalidate()
            reportProgress(null)
            return
        }
        val direction = stateFlags and 0x70
        if (direction == 0x20) {
            // A forward commit needs a loaded next page and either a later page in this chapter or
            // a held next chapter. Otherwise the turn ends with the same current page.
            if ((hasNextPageInChapter() || mNextChapterItem != null) && nextChapterPages.isNotEmpty()) {
                // The page leaving view becomes the nearest previous page. A previous page beyond
                // the cap is taken off the far end and its extra view recycled.
                preChapterPages.add(0, currentPageView!!)
                val recycledView = if (preChapterPages.size > maxPreloadPages) preChapterPages.removeLast() else null
                recycledView?.recycleExtraView()
                preChapterPages.toString()

                // Before rotating, it works out which page will follow the incoming one, so the
                // next list is refilled in the same step.
                val nextPageItem = nextChapterPages.first().currentPageItem
                mNextChapterItem?.currentPageItem()
                val nextPageItemChapterId = nextPageItem.chapterId
                val curChapterId = currentPageView!!.currentPageItem.chapterId
                val nextPageIndex = nextPageItem.pageIndex
                // If the incoming page is in the current chapter and is its last page, the
                // follower is the next chapter's current page. Otherwise the follower is pageAfter
                // in the chapter that owns the incoming page. In a 10-page chapter, turning onto
                // index 8 asks pageAfter(8), while turning onto index 9 takes the next chapter's
                // page.
                val tempCurPageItem = if (nextPageItemChapterId == curChapterId) {
                    // The last page of the current chapter is followed by the first page of the next one
                    if (nextPageIndex == currentPageView!!.currentPageItem.pageCount - 1)
                        mNextChapterItem?.currentPageItem()
                    else mCurrentChapterItem?.pageAfter(nextPageIndex)
                } else {
                    mNextChapterItem?.pageAfter(nextPageIndex)
                }

                // With no follower item, only the incoming page is in the list, and it is removed
                // next, leaving the list empty.
                val anotherPageViewForNext = tempCurPageItem?.let { createPageView(it) }
                if (anotherPageViewForNext != null && !nextChapterPages.contains(anotherPageViewForNext)) {
                    anotherPageViewForNext.preloadExtraView()
                    nextChapterPages.add(anotherPageViewForNext)
                }
                nextChapterPages.toString()
                // The incoming page is already a child, so layoutChildViews only has to add the
                // new follower and drop views no longer listed.
                currentPageView = nextChapterPages.removeAt(0)
                mNextChapterItem.toString()

                val nextPageChapterId = currentPageView?.currentPageItem?.chapterId
                val currentChapterId = mCurrentChapterItem?.currentPageItem()?.chapterId
                val nextChapter = mNextChapterItem
                // A chapter change is detected by comparing the new page's chapter id with the
                // current chapter item's own page. Only then do the slots shift forward, leaving
                // mNextChapterItem null until setNextChapter refills it. onPageTurned(1) is
                // skipped when the new current chapter id is 0.
                if (nextPageChapterId != currentChapterId && nextChapter != null) {
                    // The reader moved on to the next chapter
                    mPreChapterItem = mCurrentChapterItem
                    mCurrentChapterItem = nextChapter
                    mNextChapterItem = null
                    notifyPageChanged(true)
                    if (mCallback != null && mCurrentChapterItem?.chapterId() != 0) {
                        mNextChapterItem.toString()
                        mCurrentChapterItem.toString()
                        mPreChapterItem.toString()
                        mCallback?.onPageTurned(1)
                    }
                } else {
                    // Within the same chapter, only onPageChanged is sent.
                    currentPageView?.run {
                        readerEventListener?.onPageChanged(
                            this.currentPageItem.pageIndex,
                            this.currentPageItem.pageCount,
                            this.currentPageItem.chapterId,
                            this.pageType
                        )
                    }
                }
                layoutChildViews()
            }
        } else if (direction == 0x10 && preChapterPages.isNotEmpty()) {
            nextChapterPages.add(0, currentPageView!!)
            val recycledView = if (nextChapterPages.size > maxPreloadPages) nextChapterPages.removeLast() else null
            recycledView?.recycleExtraView()

            val prePageItem = preChapterPages.first().currentPageItem
            val prePageChapterId = prePageItem.chapterId
            val curChapterId = currentPageView!!.currentPageItem.chapterId
            val curIndex = prePageItem.pageIndex
            // Picks the page to preload before the incoming one. At index 0 of the current chapter
            // with a previous chapter present, it takes that chapter's last page. For a 12-page
            // previous chapter that is pageAt(11). Otherwise it takes pageBefore in the chapter
            // that owns the incoming page.
            val tempPreFirstPageItem = if (prePageChapterId == curChapterId) {
                // The first page of the current chapter is preceded by the last page of the previous one
                if (curIndex == 0 && mPreChapterItem?.currentPageItem() != null) {
                    mPreChapterItem?.let { it.pageAt(it.currentPageItem()!!.pageCount - 1) }
                } else {
                    mCurrentChapterItem?.pageBefore(curIndex)
                }
            } else {
                mPreChapterItem?.pageBefore(curIndex)
            }
            val preChapterExtraPageView = tempPreFirstPageItem?.let { createPageView(it) }
            if (preChapterExtraPageView != null && !preChapterPages.contains(preChapterExtraPageView)) {
                preChapterExtraPageView.preloadExtraView()
                preChapterPages.add(preChapterExtraPageView)
            }
            // The incoming page becomes current before the chapter check below reads its chapter
            // id.
            currentPageView = preChapterPages.removeAt(0)

            preChapterPages.toString()
            nextChapterPages.toString()
            mNextChapterItem?.currentPageItem()
            val currentPageChapterId = currentPageView?.currentPageItem?.chapterId
            val currentChapterId = mCurrentChapterItem?.currentPageItem()?.chapterId
            val preChapter = mPreChapterItem
            // Mirror of the forward case. The slots shift back, mPreChapterItem stays null until
            // setPreviousChapter refills it, and onPageTurned(-1) is sent unless the new chapter
            // id is 0.
            if (currentPageChapterId != currentChapterId && preChapter != null) {
                // The reader moved back to the previous chapter
                mNextChapterItem = mCurrentChapterItem
                mCurrentChapterItem = preChapter
                mPreChapterItem = null
                notifyPageChanged(false)
                if (mCallback != null && mCurrentChapterItem?.chapterId() != 0) {
                    mNextChapterItem.toString()
                    mCurrentChapterItem.toString()
                    mPreChapterItem.toString()
                    mCallback?.onPageTurned(-1)
                }
            } else {
                currentPageView?.run {
                    readerEventListener?.onPageChanged(
                        this.currentPageItem.pageIndex,
                        this.currentPageItem.pageCount,
                        this.currentPageItem.chapterId,
                        this.pageType
                    )
                }
            }
            layoutChildViews()
        }
        // Reached on every final call, whether or not a page was committed, so the view always
        // returns to state 0x200 and direction 0x40 with zero scroll.
        updateState(0x200, 0x700)
        updateState(0x40, 0x70)
        pageScrollX = 0f; pageScrollY = 0f
        invalidate()
    }

    /**
     * Backward counterpart of startNextScroll, with onPreviousChapterEdge as the host's chance to
     * supply a previous chapter.
     */
    fun startPrevScroll() {
        hasPrevPageInChapter()
        mPreChapterItem.toString()
        if ((mPreChapterItem?.chapterId() == mCurrentChapterItem?.chapterId())) {
            mPreChapterItem = null
        }
        if (!hasPrevPageInChapter() && mPreChapterItem == null) {
            mCallback?.onPreviousChapterEdge()
            if (mPreChapterItem == null) {
                return
            }
        }
        updateState(0x100, 0x700)
        updateState(0x10, 0x70)
        // Runs from (offsetX, offsetY) to (viewWidth, viewHeight). For a 1080-wide view with
        // offsetX 0, X goes 0 to 1080 in 400 ms, the reverse of a forward turn, and
        // render.distance() is not added.
        mScroller.startScroll(offsetX, offsetY, viewWidth - offsetX, viewHeight - offsetY, 400)
        postInvalidate()
    }

    /**
     * Takes the chapter-end ad drawable off the view and off every page child. It does nothing if
     * none is set.
     */
    fun cleanAd() {
        if (pageEndAdDrawable == null) return
        pageEndAdDrawable = null
        if (childCount == 0) return
        children.filter { it is PageView }.forEach { view ->
            val pageView = view as PageView
            pageView.mChapterEndAdDrawable = null
            pageView.invalidateIfSized()
            val content = pageView.currentPageItem.content
            // A paragraph page with no lines sets the current AdChapterItem's pageIndex to one
            // less than that page's index. For example, an empty page at index 14 gives 13.
            if (content is PageContent.Paragraph && content.lines.isEmpty()) {
                val chapter = mCurrentChapterItem
                if (chapter is AdChapterItem) {
                    chapter.pageIndex = pageView.currentPageItem.pageIndex - 1
                }
            }
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu) {
        super.onCreateContextMenu(menu)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        System.gc()
    }

    /**
     * Chooses which two pages the render draws from the state and direction bits. At rest
     * (0x200/0x40), only the current page is drawn, with zero offsets. In states 0x400 and 0x100,
     * direction 0x10 draws the pair (previous, current) and 0x20 the pair (current, first next).
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val state = stateFlags and 0x700
        if (state == 0x400) {
            when (stateFlags and 0x70) {
                0x10 -> {
                    // Made visible here because layoutChildViews leaves every child INVISIBLE
                    // except the current page and the first next page.
                    preChapterPageView()?.visibility = VISIBLE
                    render.drawFrame(preChapterPageView(), currentPageView, pageScrollX, pageScrollY, viewWidth, viewHeight)
                }
                0x20 -> render.drawFrame(currentPageView, nextChapterPages.firstOrNull(), pageScrollX, pageScrollY, viewWidth, viewHeight)
            }
        }
        if (state == 0x200 && (stateFlags and 0x70) == 0x40) {
            render.drawFrame(currentPageView, null, 0f, 0f, 0, 0)
        }
        if (state == 0x100 && (stateFlags and 0x70) == 0x10) {
            preChapterPageView()?.visibility = VISIBLE
            render.drawFrame(preChapterPageView(), currentPageView, pageScrollX, pageScrollY, viewWidth, viewHeight)
        }
        if (state == 0x100 && (stateFlags and 0x70) == 0x20) {
            render.drawFrame(currentPageView, nextChapterPages.firstOrNull(), pageScrollX, pageScrollY, viewWidth, viewHeight)
        }
        // With state 0x100 and direction 0x40, the pair is chosen by the sign of offsetY for
        // ScrollAnimatorRender and of offsetX for other renders. For example, offsetX 30 draws
        // previous with current, and 0 or less draws current with next.
        if (state == 0x100 && (stateFlags and 0x70) == 0x40) {
            val flag = if (render is ScrollAnimatorRender) offsetY > 0 else offsetX > 0
            if (flag) {
                preChapterPageView()?.visibility = VISIBLE
                render.drawFrame(preChapterPageView(), currentPageView, pageScrollX, pageScrollY, viewWidth, viewHeight)
            } else {
                render.drawFrame(currentPageView, nextChapterPages.firstOrNull(), pageScrollX, pageScrollY, viewWidth, viewHeight)
            }
        }
    }

    /**
     * Height taken out of mLayout.layoutHeight. A change reruns onSizeChanged with the current
     * size. For example, a height of 1920 with a 150 banner gives layoutHeight 1770, while
     * viewHeight stays 1920.
     */
    var bannerAdHeight: Int = 0
        set(value) {
            if (field != value) {
                field = value
                onSizeChanged(width, height, width, height)
            }
        }

    /**
     * Ignores zero sizes, which occur before measuring or when bannerAdHeight changes on an
     * unmeasured view. Otherwise it updates the layout and view size, then calls onChanged as a
     * layout change. That clears the page cache, repaginates the held chapters and rebuilds the
     * pages.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w > 0 && h > 0) {
            mLayout.layoutWidth = w
            mLayout.layoutHeight = h.toFloat() - bannerAdHeight
            viewWidth = w
            viewHeight = h
            clipRect!!.set(viewWidth / 4, viewHeight / 4, viewWidth * 3 / 4, viewHeight * 3 / 4)

            onChanged(false, true, false)
        }
    }

    // Handler messages: 1 show press, 2 long press, 3 tap
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Works as a gesture detector on its own. The state object keeps the down event, focus
        // points, tap and long-press flags and the velocity tracker between calls. The result is
        // true only when a listener call says it handled the event.
        val state = gestureHelper.state!!
        val action = event.action
        // A tracker is obtained whenever none is held, which is the case on the first event after
        // ACTION_UP or ACTION_CANCEL recycled the previous one.
        if (state.velocityTracker == null) {
            state.velocityTracker = VelocityTracker.obtain()
        }
        state.velocityTracker!!.addMovement(event)
        // Masks off the pointer index bits so multi-touch actions compare equal to their
        // constants.
        val actionMasked = action and 0xFF
        val pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP
        // The focus is the mean position of all pointers, leaving out the one going up. For
        // pointers at x = 100, 300 and 500 with the third lifting, focusX is (100 + 300) / 2 =
        // 200.
        val skipIndex = if (pointerUp) event.actionIndex else -1
        val pointerCount = event.pointerCount
        var sumX = 0f; var sumY = 0f
        for (i in 0 until pointerCount) {
            if (skipIndex != i) {
                sumX += event.getX(i)
                sumY += event.getY(i)
            }
        }
        val div = (if (pointerUp) pointerCount - 1 else pointerCount).toFloat()
        val focusX = sumX / div
        val focusY = sumY / div
        val gestureHandler = state.handler
        val listener = state.listener
        var handled = false

        when (actionMasked) {
            // A second finger cancels pending show-press, long-press and tap messages and clears
            // the tap and double-tap flags, so the gesture can no longer end as a single tap.
            MotionEvent.ACTION_POINTER_DOWN -> {
                state.lastFocusX = focusX; state.downFocusX = focusX
                state.lastFocusY = focusY; state.downFocusY = focusY
                gestureHandler!!.removeMessages(1)
                gestureHandler.removeMessages(2)
                gestureHandler.removeMessages(3)
                state.isDoubleTapping = false
                state.alwaysInTapRegion = false
                state.alwaysInBiggerTapRegion = false
                state.deferConfirmSingleTap = false
                if (state.inLongPress) state.inLongPress = false
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The focus is reset to the remaining pointers, so the next move measures from
                // there rather than jumping.
                state.lastFocusX = focusX; state.downFocusX = focusX
                state.lastFocusY = focusY; state.downFocusY = focusY
                // Clear the velocity if the pointer that left opposed another pointer's velocity
                state.velocityTracker!!.computeCurrentVelocity(1000, state.maxFlingVelocity)
                val upIndex = event.actionIndex
                val id1 = event.getPointerId(upIndex)
                val x1 = state.velocityTracker!!.getXVelocity(id1)
                val y1 = state.velocityTracker!!.getYVelocity(id1)
                // Tests the dot product of velocities. A leaving pointer at (500, 0) px/s and
                // another at (-300, 100) give -150000 + 0 < 0, so the tracker is cleared.
                for (i in 0 until pointerCount) {
                    if (i == upIndex) continue
                    val id2 = event.getPointerId(i)
                    val x = state.velocityTracker!!.getXVelocity(id2) * x1
                    if (state.velocityTracker!!.getYVelocity(id2) * y1 + x < 0f) {
                        state.velocityTracker!!.clear()
                        break
                    }
                }
            }
            // A new down counts as a double tap only under three conditions. Message 3 must still
            // be pending, and the last gesture must have stayed in the bigger tap region with its
            // up within DOUBLE_TAP_TIMEOUT. The down must also land within doubleTapSlopSquare of
            // the previous down. Any other down schedules message 3 after the timeout instead.
            MotionEvent.ACTION_DOWN -> {
                var doubleTapHandled = false
                if (state.doubleTapListener != null) {
                    val hadTapMessage = gestureHandler!!.hasMessages(3)
                    if (hadTapMessage) gestureHandler.removeMessages(3)
                    val downEvent = state.currentDownEvent
                    val doubleTapTimeout = ReaderGestureHelper.GestureState.DOUBLE_TAP_TIMEOUT
                    val upEvent = state.previousUpEvent
                    if (downEvent != null && upEvent != null && hadTapMessage) {
                        val isDoubleTap = if (state.alwaysInBiggerTapRegion &&
                            event.eventTime - upEvent.eventTime <= doubleTapTimeout) {
                            // Squared distance avoids a square root. A previous down at (100, 200)
                            // and a new one at (110, 215) give 15 * 15 + 10 * 10 = 325, compared
                            // with doubleTapSlopSquare.
                            val deltaX = downEvent.x.toInt() - event.x.toInt()
                            val deltaY = downEvent.y.toInt() - event.y.toInt()
                            deltaY * deltaY + deltaX * deltaX < state.doubleTapSlopSquare
                        } else false
                        if (isDoubleTap) {
                            state.isDoubleTapping = true
                            val tapHandled = state.doubleTapListener!!.onDoubleTap(state.currentDownEvent!!)
                            doubleTapHandled = tapHandled or state.doubleTapListener!!.onDoubleTapEvent(event)
                        } else {
                            gestureHandler.sendEmptyMessageDelayed(3, doubleTapTimeout.toLong())
                        }
                    } else {
                        gestureHandler.sendEmptyMessageDelayed(3, doubleTapTimeout.toLong())
                    }
                }

                // Every down resets the focus, keeps its own copy of the event (recycling the old
                // copy) and arms the tap-region flags that a later move may clear.
                state.lastFocusX = focusX; state.downFocusX = focusX
                state.lastFocusY = focusY; state.downFocusY = focusY
                state.currentDownEvent?.recycle()
                state.currentDownEvent = MotionEvent.obtain(event)
                state.alwaysInTapRegion = true
                state.alwaysInBiggerTapRegion = true
                state.stillDown = true
                state.inLongPress = false
                state.deferConfirmSingleTap = false
                val tapTimeout = ReaderGestureHelper.GestureState.TAP_TIMEOUT
                // Long press (message 2) is due at downTime + TAP_TIMEOUT + LONG_PRESS_TIMEOUT,
                // and show press (message 1) at downTime + TAP_TIMEOUT. Both are absolute uptime
                // deadlines.
                if (state.longPressEnabled) {
                    gestureHandler?.removeMessages(2)
                    val downEvent = state.currentDownEvent
                    if (downEvent != null && gestureHandler != null) {
                        gestureHandler.sendEmptyMessageAtTime(2,
                            downEvent.downTime + tapTimeout + ReaderGestureHelper.GestureState.LONG_PRESS_TIMEOUT)
                    }
                }
                val downEvent = state.currentDownEvent
                if (downEvent != null) {
                    gestureHandler!!.sendEmptyMessageAtTime(1, downEvent.downTime + tapTimeout)
                }
                // Combines any double-tap result with the listener's onDown. The listener must be
                // set, or the !! throws.
                handled = doubleTapHandled or listener!!.onDown(event)
            }
            // Moves are ignored during a long press. While double-tapping, they go only to
            // onDoubleTapEvent. Inside the tap region, a move scrolls only once the squared
            // distance from the down focus exceeds touchSlopSquare. That move also ends the tap
            // region and cancels all pending messages. After that, any move of at least one pixel
            // on either axis scrolls.
            MotionEvent.ACTION_MOVE -> {
                if (!state.inLongPress) {
                    // Deltas are last minus current, so dragging right from 400 to 430 gives dx =
                    // -30.
                    val dx = state.lastFocusX - focusX
                    val dy = state.lastFocusY - focusY
                    if (state.isDoubleTapping) {
                        return state.doubleTapListener!!.onDoubleTapEvent(event)
                    }
                    if (state.alwaysInTapRegion) {
                        // The slop test uses the distance from the down focus truncated to Int. An
                        // offset of (20.7, 9.2) becomes 20 and 9, squared sum 481.
                        val deltaX = (focusX - state.downFocusX).toInt()
                        val deltaY = (focusY - state.downFocusY).toInt()
                        val distance = deltaY * deltaY + deltaX * deltaX
                        val scrolled = if (distance > state.touchSlopSquare) {
                            val downEvent = state.currentDownEvent
                            val result = if (downEvent != null) {
                                listener!!.onScroll(downEvent, event, dx, dy)
                            } else false
                            state.lastFocusX = focusX
                            state.lastFocusY = focusY
                            state.alwaysInTapRegion = false
                            gestureHandler!!.removeMessages(3)
                            gestureHandler.removeMessages(1)
                            gestureHandler.removeMessages(2)
                            result
                        } else false
                        if (distance > state.touchSlopSquare) {
                            state.alwaysInBiggerTapRegion = false
                        }
                        return scrolled
                    }
                    if (abs(dx) >= 1f || abs(dy) >= 1f) {
                        val downEvent = state.currentDownEvent
                        val result = if (listener != null && downEvent != null) {
                            listener.onScroll(downEvent, event, dx, dy)
                        } else false
                        state.lastFocusX = focusX
                        state.lastFocusY = focusY
                        return result
                    }
                }
            }
            // Ends the gesture in one of four ways. It may be a double-tap event, the end of a
            // long press, or a single tap, which also calls onSingleTapConfirmed when
            // deferConfirmSingleTap is set. Otherwise it is a fling whose velocity is in pixels
            // per second, capped at maxFlingVelocity. The up copy becomes previousUpEvent for the
            // next double-tap check, and the tracker is recycled.
            MotionEvent.ACTION_UP -> {
                state.stillDown = false
                val currentUpEvent = MotionEvent.obtain(event)
                if (state.isDoubleTapping) {
                    handled = state.doubleTapListener!!.onDoubleTapEvent(event)
                } else if (state.inLongPress) {
                    gestureHandler!!.removeMessages(3)
                    state.inLongPress = false
                } else if (state.alwaysInTapRegion) {
                    handled = listener!!.onSingleTapUp(event)
                    if (state.deferConfirmSingleTap) {
                        state.doubleTapListener?.onSingleTapConfirmed(event)
                    }
                } else {
                    val tracker = state.velocityTracker
                    // Fling velocity is read for the pointer at index 0 only.
                    val pointerId = event.getPointerId(0)
                    tracker!!.computeCurrentVelocity(1000, state.maxFlingVelocity)
                    val velocityY = tracker.getYVelocity(pointerId)
                    val velocityX = tracker.getXVelocity(pointerId)
                    val downEvent = state.currentDownEvent
                    handled = if (downEvent != null) {
                        listener!!.onFling(downEvent, event, velocityX, velocityY)
                    } else false
                }
                state.previousUpEvent?.recycle()
                state.previousUpEvent = currentUpEvent
                val tracker = state.velocityTracker
                if (tracker != null) {
                    tracker.recycle()
                    state.velocityTracker = null
                }
                state.isDoubleTapping = false
                state.deferConfirmSingleTap = false
                gestureHandler?.removeMessages(1)
                gestureHandler?.removeMessages(2)
            }
            // Drops all pending messages and gesture flags. The tracker is never null here,
            // because the top of this method obtains one for the cancel event itself.
            MotionEvent.ACTION_CANCEL -> {
                gestureHandler?.removeMessages(1)
                gestureHandler?.removeMessages(2)
                gestureHandler?.removeMessages(3)
                state.velocityTracker!!.recycle()
                state.velocityTracker = null
                state.isDoubleTapping = false
                state.stillDown = false
                state.alwaysInTapRegion = false
                state.alwaysInBiggerTapRegion = false
                state.deferConfirmSingleTap = false
                if (state.inLongPress) {
                    state.inLongPress = false
                }
            }
        }
        return handled
    }

    /**
     * Chapter-end ad drawable copied into each new page. It is set through setChapterEndDrawable
     * and cleared by cleanAd.
     */
    var pageEndAdDrawable: ChapterEndAdDrawable2? = null
    /**
     * onChanged picks this one on a theme change outside night mode, and commentDrawableAlt in
     * night mode.
     */
    var commentDrawableNormal: CommentBaseDrawable? = null
    var commentDrawableAlt: CommentBaseDrawable? = null
    /**
     * The chosen comment background, copied into new pages by createPageView.
     */
    private var commentBgDrawable: CommentBaseDrawable? = null
    private var selectedParagraphDrawable: SelectedParagraphDrawable? = null
    private var bookmarkDrawable: BookmarkDrawable? = null
    /**
     * Read only when a page is created, so changing it leaves existing pages as they are.
     */
    var showParagraphComments: Boolean = false
    /**
     * Passed to typeset on content changes. It is set only through updateHyphen.
     */
    var pageHyphen: Boolean = false
        private set
    /**
     * Added to the start of a forward scroll and to the start of a backward one. onDraw also uses
     * its sign to choose the page pair in state 0x100 with direction 0x40; offsetX plays the same
     * role for non-scroll renders.
     */
    var offsetY: Int = 0

    var offsetX: Int = 0
    var onStartReadClickListener: (() -> Unit)? = null
    var onEndAdClickListener: (() -> Unit)? = null
    /** Told of a tap on a paragraph's comment icon, with the page that keeps which one. */
    var onCommentClickListener: ((PageView) -> Unit)? = null

    /** Hyphenation on or off: the chapters held are typeset and paged again. */
    fun updateHyphen(hyphen: Boolean) {
        // Passed as contentChanged, which also clears the page cache and rebuilds all pages from
        // the current chapter's page item.
        pageHyphen = hyphen
        onChanged(false, false, true)
    }

    fun setChapterEndGiftAndCommentDrawable(chapterEndGiftAndCommentBaseDrawable: ChapterEndGiftAndCommentDrawable) {

    }

    fun setChapterEndCommentListDrawable(chapterEndCommentListBaseDrawable: ChapterEndCommentListDrawable) {

    }

    fun setStarReadDrawable(starReadDrawable: StarReadDrawable) {

    }

    /**
     * Used for pages created afterwards and by updateBookmarkPositions. Existing pages keep the
     * drawable they have.
     */
    fun setBookmarkDrawable(bookmarkDrawable: BookmarkDrawable) {
        this.bookmarkDrawable = bookmarkDrawable
    }

    fun setSelectedParagraphDrawable(selectedParagraphDrawable: SelectedParagraphDrawable) {
        this.selectedParagraphDrawable = selectedParagraphDrawable
    }

    fun setCallback(callback: ReaderCallback?) {
        this.mCallback = callback
    }

    fun setOnMenuAreaClick(listener: MenuAreaClickListener) {
        menuAreaClickListener = listener
    }

    fun setReaderEventListener(eventListener: ReaderEventListener) {
        readerEventListener = eventListener
    }

    /**
     * If pages exist and the current AdChapterItem has no end-ad space yet, it reserves 60 dp
     * through DensityUtils.dpToPx and runs onChanged as a layout change. That rebuilds the pages
     * with the new drawable. Otherwise the drawable is pushed onto the live pages directly. With
     * no children, only the field is stored.
     */
    fun setChapterEndDrawable(chapterEndAdDrawable: ChapterEndAdDrawable2) {
        this.pageEndAdDrawable = chapterEndAdDrawable
        if (childCount != 0) {
            var pendingLayout = true
            val chapter = mCurrentChapterItem
            if (chapter is AdChapterItem && chapter.endAdHeight <= 0f) {
                chapter.endAdHeight = DensityUtils.dpToPx(60f)
                onChanged(false, true, false)
                pendingLayout = false
            }
            if (pendingLayout) {
                children.filter { view -> view is PageView }
                    .forEach { view ->
                        (view as PageView).mChapterEndAdDrawable = pageEndAdDrawable
                        view.invalidateIfSized()
                    }
            }
        }
    }

    fun setOnChapterEndGiftAndCommentClickListener(listener: OnChapterEndGiftAndCommentClickListener) {
    }

    /**
     * Places a chapter item from the host into the right slot. It returns early when the item is
     * already the next chapter, or is the current one (unless the current is an EndItem). It also
     * returns when the item has no current page, or that page is already on screen. Preloaded
     * pages of the same chapter, or with chapter id 0, are first updated in place to the item's
     * page.
     */
    fun setNextChapter(chapterItem: ChapterItem, pageReq: Boolean) {
        mCurrentChapterItem?.chapterId();chapterItem.chapterId()
        if (mNextChapterItem == chapterItem) return
        if (mCurrentChapterItem !is EndItem && mCurrentChapterItem == chapterItem)
            return
        // An AdChapterItem arriving as the next chapter is opened at its first page.
        if (chapterItem is AdChapterItem)
            chapterItem.pageIndex = 0
        val usedPageItem = chapterItem.currentPageItem() ?: return
        val isSameWithCurPage =
            currentPageView?.currentPageItem?.chapterId == chapterItem.chapterId()
        if (isSameWithCurPage && currentPageView?.currentPageItem == usedPageItem) {
            return
        }
        val chapterId = usedPageItem.chapterId
        // An EndItem never matches a preloaded page, while a page with chapter id 0 matches any
        // other item.
        val nextPage: PageView? = nextChapterPages.firstOrNull {
            val nextPageItem = it.currentPageItem
            if (chapterItem is EndItem)
                false
            else
                nextPageItem.chapterId == 0 || (chapterId == nextPageItem.chapterId)
        }
        if (nextPage != null) {
            if (usedPageItem == nextPage.currentPageItem) {
                return
            }
            nextPage.updatePageItem(usedPageItem)
        }
        val preExtraPageView: PageView? = preChapterPages.firstOrNull {
            val currentPageItem = it.currentPageItem
            if (chapterItem is EndItem)
                false
            else
                currentPageItem.chapterId == 0 || chapterId == currentPageItem.chapterId
        }
        if (preExtraPageView != null) {
            if (usedPageItem == preExtraPageView.currentPageItem) {
                return
            }
            preExtraPageView.updatePageItem(usedPageItem)
        }

        // Slots are matched in the order current, previous, next. In the current slot, pages are
        // rebuilt from the new item, and notifyPageChanged(true) also reports a chapter change
        // when the id differs.
        if (matchesChapter(mCurrentChapterItem, usedPageItem)) {
            val isDiffChapter = mCurrentChapterItem?.chapterId() != chapterItem.chapterId()
            mCurrentChapterItem = chapterItem
            setCurrentPageView(false)
            if (isDiffChapter) notifyPageChanged(true)
            readerEventListener?.onChapterSwitched(chapterItem.chapterId())
            return
        }
        if (matchesChapter(mPreChapterItem, usedPageItem)) {
            mPreChapterItem = chapterItem
            layoutChildViews()
            return
        }
        if (matchesChapter(mNextChapterItem, usedPageItem)) {
            val next = mNextChapterItem
            // It is a jump when the slot held an EndItem or EndChapterItem and a real chapter
            // replaces it. The list is then filled with jump rules and not re-laid here.
            val isJumpNext = (next is EndItem || next is EndChapterItem) &&
                    chapterItem !is EndItem && matchesChapter(next, usedPageItem)
            mNextChapterItem = chapterItem
            setNextChapterPage(isJumpNext)
            nextChapterPages.toString()
            if (nextChapterPages.isNotEmpty() && !isJumpNext)
                layoutChildViews()
            return
        }
        // An item that is not the current chapter's nextChapterId is ignored.
        if (mCurrentChapterItem?.nextChapterId() != chapterItem.chapterId()) {
            return
        }
        val next = mNextChapterItem
        val isJumpNext = (next is EndItem || next is EndChapterItem) &&
                chapterItem !is EndItem && matchesChapter(next, usedPageItem)
        mNextChapterItem = chapterItem
        setNextChapterPage(isJumpNext)
        nextChapterPages.toString()
        if (nextChapterPages.isNotEmpty() && !isJumpNext)
            layoutChildViews()
        // With pageReq, the turn starts at once, now that a next chapter is held for
        // startNextScroll to find.
        if (pageReq && !isJumpNext) {
            startNextScroll()
        }
        mNextChapterItem.toString()
    }

    /**
     * Counterpart of setNextChapter for the previous slot, with the same early returns and
     * preloaded-page updates. A new chapter is taken only if it equals the current chapter's
     * preChapterId. Unlike setNextChapter, the current-slot case sends only onChapterSwitched,
     * with no onPageChanged from notifyPageChanged.
     */
    fun setPreviousChapter(chapterItem: ChapterItem, pageReq: Boolean) {
        mCurrentChapterItem?.currentPageItem();chapterItem.currentPageItem()
        if (mPreChapterItem == chapterItem)
            return
        if (mCurrentChapterItem !is EndItem && mCurrentChapterItem == chapterItem)
            return
        // Opens at the last page so a backward turn lands on it. For example, 18 pages gives
        // pageIndex 17.
        if (chapterItem is AdChapterItem) chapterItem.pageIndex = chapterItem.pages.size - 1
        val usedPageItem = chapterItem.currentPageItem() ?: return
        val isSameWithCurPage =
            currentPageView?.currentPageItem?.chapterId == chapterItem.chapterId()
        if (isSameWithCurPage && currentPageView?.currentPageItem == usedPageItem) {
            return
        }
        val usedPageChapterId = usedPageItem.chapterId
        val nextPage: PageView? = nextChapterPages.firstOrNull {
            val nextPageItem = it.currentPageItem
            if (chapterItem is EndItem)
                false
            else
                nextPageItem.chapterId == 0 || usedPageChapterId == nextPageItem.chapterId
        }
        if (nextPage != null) {
            if (usedPageItem == nextPage.currentPageItem) {
                return
            }
            nextPage.updatePageItem(usedPageItem)
        }
        val preExtraPageView: PageView? = preChapterPages.firstOrNull {
            val currentPageItem = it.currentPageItem
            if (chapterItem is EndItem)
                false
            else
                currentPageItem.chapterId == 0 || usedPageChapterId == currentPageItem.chapterId
        }
        if (preExtraPageView != null) {
            if (usedPageItem == preExtraPageView.currentPageItem) {
                return
            }
            preExtraPageView.updatePageItem(usedPageItem)
        }

        if (matchesChapter(mCurrentChapterItem, usedPageItem)) {
            mCurrentChapterItem = chapterItem
            setCurrentPageView(false)
            readerEventListener?.onChapterSwitched(chapterItem.chapterId())
        } else if (matchesChapter(mPreChapterItem, usedPageItem)) {
            val pre = mPreChapterItem
            val isJumpPrevious = (pre is EndItem || pre is EndChapterItem) &&
                    chapterItem !is EndItem && matchesChapter(pre, usedPageItem)
            mPreChapterItem = chapterItem
            setPreChapterPage(isJumpPrevious)
            preChapterPages.toString()
            if (preChapterPages.isNotEmpty() && !isJumpPrevious)
                layoutChildViews()
        } else if (matchesChapter(mNextChapterItem, usedPageItem)) {
            mNextChapterItem = chapterItem
            layoutChildViews()
        } else {
            if (mCurrentChapterItem?.preChapterId() != chapterItem.chapterId()) {
                return
            }
            val pre = mPreChapterItem
            val isJumpPrevious = (pre is EndItem || pre is EndChapterItem) &&
                    chapterItem !is EndItem && matchesChapter(pre, usedPageItem)
            mPreChapterItem = chapterItem
            setPreChapterPage(isJumpPrevious)
            preChapterPages.toString()
            if (preChapterPages.isNotEmpty() && !isJumpPrevious)
                layoutChildViews()
            if (pageReq && !isJumpPrevious) {
                startPrevScroll()
            }
        }
        mPreChapterItem.toString()
    }

    /**
     * Sends turn progress for the active direction only. A given progress wins. Otherwise backward
     * progress is pageScrollX / viewWidth, and forward progress is (viewWidth - pageScrollX) /
     * (render.distance() + viewWidth). For a forward turn with width 1080 and distance 0,
     * pageScrollX 1080 gives 0, 540 gives 0.5 and 0 gives 1.
     */
    fun reportProgress(progress: Float?) {
        val direction = stateFlags and 0x70
        if (direction == 0x10) {
            readerEventListener?.onProgressChanged(
                progress ?: (pageScrollX / viewWidth),
                currentPageView?.currentPageItem?.pageIndex, false
            )
        }
        if (direction == 0x20) {
            readerEventListener?.onProgressChanged(
                progress ?: ((viewWidth - pageScrollX) / (render.distance() + viewWidth)),
                currentPageView?.currentPageItem?.pageIndex, true
            )
        }
    }

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Only a different factory triggers the switch: the old one is detached before the new one is
     * attached to this view. Pages copy the factory when they are created.
     */
    var extraViewFactory: ExtraViewFactory? = null
        set(value) {
            if (field != value) {
                field?.onDetach()
                field = value
                value?.onAttach(this)
            }
        }

    /**
     * Replaces only the bits under mask with those of value. For example, stateFlags 0x240 with
     * updateState(0x100, 0x700) gives 0x100 or (0x240 and not 0x700) = 0x140.
     */
    fun updateState(value: Int, mask: Int) {
        stateFlags = (value and mask) or (stateFlags and mask.inv())
    }

    /**
     * Makes the children match the needed order: farthest previous page first, then the current
     * page, then the next pages. It first keeps an AdChapterItem's pageIndex in step with a shown
     * paragraph page. Then it adds missing views around the existing first child and hides or
     * removes the rest.
     */
    fun layoutChildViews() {
        val current = currentPageView ?: return
        if (mCurrentChapterItem is AdChapterItem && current.currentPageItem.content is PageContent.Paragraph) {
            (mCurrentChapterItem as AdChapterItem).pageIndex = currentPageView!!.currentPageItem.pageIndex
        }

        val viewsToRemove = mutableListOf<View>()
        val needViews = mutableListOf<View>()
        needViews.addAll(preChapterPages.asReversed())
        needViews.add(currentPageView!!)
        needViews.addAll(nextChapterPages)

        preChapterPages.forEach {
            it.tag.toString()
        }
        nextChapterPages.forEach {
            it.tag.toString()
        }
        currentPageView?.tag.toString()

        if (needViews.isNotEmpty()) {
            // The anchor is the needed view now at child 0. If child 0 is not needed, or there are
            // no children, the anchor is the last needed view, so every missing view is added on
            // top. With needViews [P, C, N] and C at child 0, N is inserted below C and P added
            // above, giving N, C, P from bottom to top.
            var index = if (needViews.contains(getChildAt(0))) {
                needViews.indexOf(getChildAt(0))
            } else {
                needViews.size - 1
            }

            // Pages after the first child go below it
            for (i in index + 1 until needViews.size) {
                val needCreateView = needViews[i]
                if (indexOfChild(needCreateView) != -1)
                    continue
                needCreateView.tag.toString()
                // Missing layout params default to MATCH_PARENT in both directions, so every page
                // fills the reader.
                needCreateView.layoutParams = needCreateView.layoutParams as? FrameLayout.LayoutParams
                    ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(needCreateView, 0)
            }

            // Pages up to the first child go on top
            while (index > -1) {
                val needCreateView = needViews[index]
                needCreateView.tag.toString()
                if (indexOfChild(needCreateView) == -1) {
                    needCreateView.tag.toString()
                    needCreateView.layoutParams = needCreateView.layoutParams as? FrameLayout.LayoutParams
                        ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    addView(needCreateView)
                }
                index--
            }
        }
        currentPageView?.visibility = View.VISIBLE
        nextChapterPages.firstOrNull()?.visibility = View.VISIBLE
        // Children no longer needed are removed below
        for (i in childCount - 1 downTo 0) {
            // Walks from the top child down. Removal waits until after the loop so child indices
            // stay valid while iterating.
            val childView = getChildAt(i)
            if (!needViews.contains(childView)) {
                viewsToRemove.add(childView)
                continue
            }
            childView.tag.toString()
            if (childView is PageView) {
                // Only the current page dispatches to its extra view, and each kept page gets the
                // stored battery level.
                childView.setExtraViewDispatch(childView == currentPageView)
                childView.setBatteryLevel(batteryLevel.toInt())
            }
            // Every kept child except the current page and the first next page is hidden and has
            // its extra view paused. The current page resumes its own after removals.
            if (childView != currentPageView && childView != nextChapterPages.firstOrNull()) {
                childView.visibility = View.INVISIBLE
                (childView as? PageView)?.extraView?.onShowPause?.invoke()
            }
        }
        viewsToRemove.forEach {
            removeView(it)
            (it as? PageView)?.recycleExtraView()
        }
        currentPageView?.extraView?.onShowResume?.invoke()
    }

    /**
     * Rebuilds the whole page set from the current chapter's page item, so old page views are not
     * reused. layoutChildViews removes them and recycles their extra views. If the chapter has no
     * current page item, currentPageView becomes null and nothing else runs. It ends with layout,
     * redraw and onPageChanged, plus onChapterChanged with isForward false when notifyChapter is
     * set.
     */
    private fun setCurrentPageView(notifyChapter: Boolean) {
        currentPageView.toString()
        val tempMPageView = mCurrentChapterItem?.currentPageItem()?.let { createPageView(it) }
        currentPageView = tempMPageView
        if (tempMPageView == null) return
        preChapterPages.clear();nextChapterPages.clear()
        // These checks read the new currentPageView. A page at index 5 of 20 preloads index 4
        // before it and index 6 after it.
        if (hasPrevPageInChapter() && preChapterPages.isEmpty()) {
            val preStartIndex = tempMPageView.currentPageItem.pageIndex - 1
            for (i in preStartIndex downTo 0) {
                if (preChapterPages.size == maxPreloadPages) break
                val preTempView = mCurrentChapterItem?.pageAt(i)?.let { item ->
                    createPageView(item)
                }
                if (preTempView != null && !preChapterPages.contains(preTempView)) {
                    preChapterPages.add(preTempView)
                }
            }
        }

        if (hasNextPageInChapter() && nextChapterPages.isEmpty()) {
            val nextStartIndex = tempMPageView.currentPageItem.pageIndex + 1
            for (i in nextStartIndex until tempMPageView.currentPageItem.pageCount) {
                if (nextChapterPages.size == maxPreloadPages) break
                val nextTempView = mCurrentChapterItem?.pageAt(i)?.let { item ->
                    createPageView(item)
                }
                if (nextTempView != null && !nextChapterPages.contains(nextTempView)) {
                    nextChapterPages.add(nextTempView)
                }
            }
        }

        // Neighbor chapters fill a list only if it stayed empty, for example when the current page
        // is the chapter's first or last.
        if (mPreChapterItem?.currentPageItem() != null) {
            setPreChapterPage(false)
        }
        if (mNextChapterItem?.currentPageItem() != null) {
            setNextChapterPage(false)
        }

        layoutChildViews()
        refreshCurrentPage()

        readerEventListener?.onPageChanged(
            tempMPageView.currentPageItem.pageIndex,
            tempMPageView.currentPageItem.pageCount,
            tempMPageView.currentPageItem.chapterId,
            tempMPageView.pageType
        )
        if (notifyChapter) {
            readerEventListener?.onChapterChanged(tempMPageView.currentPageItem.chapterId, false)
        }
    }

    /**
     * Sends onPageChanged and then onChapterChanged for the current page. Nothing is sent when no
     * page is shown.
     */
    fun notifyPageChanged(isForward: Boolean) {
        currentPageView?.run {
            readerEventListener?.onPageChanged(this.currentPageItem.pageIndex, this.currentPageItem.pageCount,
                this.currentPageItem.chapterId, this.pageType)
            readerEventListener?.onChapterChanged(this.currentPageItem.chapterId, isForward)
        }
    }

    /**
     * True when the current page is not its chapter's last. Index 3 of 5 pages gives 4 > 3, true,
     * and index 4 gives false. False when no page is shown.
     */
    fun hasNextPageInChapter(): Boolean =
        (currentPageView?.let { it.currentPageItem.pageCount - 1 > it.currentPageItem.pageIndex }) ?: false

    /**
     * True for any page index above 0, and false when no page is shown.
     */
    fun hasPrevPageInChapter(): Boolean =
        (currentPageView?.let { it.currentPageItem.pageIndex > 0 }) ?: false

    /**
     * True only when the callback allows going on, the current chapter has no later page and it is
     * not an EndItem. A true result also fires onNextChapterRequested. mCallback must be set, or
     * the !! throws.
     */
    fun tryNextChapter(): Boolean = (mCallback!!.canScrollNext() && !hasNextPageInChapter() && mCurrentChapterItem !is EndItem).also{
        if(it)readerEventListener?.onNextChapterRequested()
    }

    /**
     * Backward counterpart of tryNextChapter, firing onPreviousChapterRequested when true.
     */
    fun tryPreviousChapter(): Boolean = (mCallback!!.canScrollPrevious() && !hasPrevPageInChapter() && mCurrentChapterItem !is EndItem).also{
        if(it)readerEventListener?.onPreviousChapterRequested()
    }

    /**
     * Config observer hook, also called by onSizeChanged, updateHyphen and setChapterEndDrawable.
     * A theme change swaps the comment background on the current and preloaded pages. A layout or
     * content change empties the page cache, retypesets (content changes only) and repaginates
     * each held chapter that is not an EndItem. If any chapter was redone, it rebuilds all pages.
     */
    override fun onChanged(themeChanged: Boolean, layoutChanged: Boolean, contentChanged: Boolean) {
        if (themeChanged) {
            val drawable = if (mLayout.config.isNightMode()) commentDrawableAlt else commentDrawableNormal
            commentBgDrawable = drawable
            currentPageView?.updateCommentBgDrawable(drawable)
            for (view in preChapterPages) view.updateCommentBgDrawable(commentBgDrawable)
            for (view in nextChapterPages) view.updateCommentBgDrawable(commentBgDrawable)
        }
        if (layoutChanged || contentChanged) {
            pageCache.evictAll()
            var relaid = false
            val current = mCurrentChapterItem
            // The current chapter is reflowed only while a page is shown, and that page's draw
            // cache is cleared first.
            if (currentPageView != null && current != null && current !is EndItem) {
                if (contentChanged) current.typeset(mLayout, pageHyphen)
                currentPageView?.drawCache?.clear()
                mCurrentChapterItem?.paginate(mLayout)
                relaid = true
            }
            val next = mNextChapterItem
            if (next != null && next !is EndItem) {
                if (contentChanged) next.typeset(mLayout, pageHyphen)
                mNextChapterItem?.paginate(mLayout)
                relaid = true
            }
            val pre = mPreChapterItem
            if (pre != null && pre !is EndItem) {
                if (contentChanged) pre.typeset(mLayout, pageHyphen)
                mPreChapterItem?.paginate(mLayout)
                relaid = true
            }
            setBattery(batteryLevel)
            if (relaid) {
                val style = currentPageView?.currentPageItem?.style
                style.toString()
                // The AdChapterItem's pageIndex is taken from the page on screen before
                // setCurrentPageView rebuilds from the chapter's current page item.
                val chapter = mCurrentChapterItem
                if (chapter is AdChapterItem) {
                    chapter.pageIndex = currentPageView!!.currentPageItem.pageIndex
                }
                setCurrentPageView(false)
            }
        }
        postInvalidate()
    }

    /**
     * False when no page is shown.
     */
    fun isPaymentPage(): Boolean =
        currentPageView?.currentPageItem?.style == PageItem.PageStyle.PAYMENT

    val currentPageShield get() = currentPageView?.shield ?: false

    val currentBookmarkPosition: Set<Int>
        get() = currentPageView?.currentBookmarkPosition ?: LinkedHashSet()

    /**
     * True only for an AdChapterItem whose relationBookHeight is positive.
     */
    val endRelationBook: Boolean
        get() {
            val chapter = mCurrentChapterItem
            return chapter is AdChapterItem && chapter.relationBookHeight > 0f
        }

    // Text of the current page up to its fifth line at most
    val chapterPageWords: String
        get() {
            // Casts without checks: the current chapter must be an AdChapterItem and its page at
            // pageIndex a Paragraph. With several lines, the text ends at the start offset of line
            // index min(4, size - 1), so 3 lines give index 2 and the text stops where the third
            // line begins. With one line, it ends at that line's offset plus the lengths of its
            // segments.
            val chapter = mCurrentChapterItem as AdChapterItem
            val page = chapter.pages[chapter.pageIndex] as PageContent.Paragraph
            val lineIndex = min(4, page.lines.size - 1)
            val lines = page.lines
            return if (lines.isEmpty()) {
                ""
            } else {
                val end = if (lines.size == 1) {
                    var length = 0
                    for (segment in lines[lineIndex].segments) {
                        length += segment.length
                    }
                    lines[lineIndex].offset + length
                } else {
                    lines[lineIndex].offset
                }
                chapter.text.subSequence(page.startPosition, end).toString()
            }
        }

    fun refreshCurrentPage() {
        currentPageView?.invalidateIfSized()
    }

    /**
     * Copies the list and updates shield on live pages only when the contents differ. List
     * equality follows element order, so the same ids in another order still trigger an update.
     */
    fun setShieldList(list: List<Int>) {
        if (shieldList != list) {
            shieldList.run {
                this.clear()
                this.addAll(list)
            }
            if (childCount != 0) {
                children.filter { view -> view is PageView }
                    .forEach { view ->
                        (view as PageView).shield = shieldList.contains(view.currentPageItem.chapterId)
                    }
            }
        }
    }

    /**
     * 0 when no page is shown. Otherwise it casts the current chapter to AdChapterItem, which
     * throws for other chapter types.
     */
    val currentPosition: Long
        get() = if (currentPageView == null) 0L else (mCurrentChapterItem as AdChapterItem).position

    /**
     * Opens a chapter from scratch. For an AdChapterItem, a negative srcPosition opens page 0, and
     * any other value restores that position. Both neighbor slots are cleared and stay empty until
     * setNextChapter and setPreviousChapter fill them.
     */
    fun setCurrentChapter(chapterItem: ChapterItem, srcPosition: Long) {
        mCurrentChapterItem.toString()
        chapterItem.toString()
        if (chapterItem is AdChapterItem) {
            if (srcPosition < 0) chapterItem.pageIndex = 0
            else chapterItem.position = srcPosition
        }
        val oldPageItem = mCurrentChapterItem?.currentPageItem()
        val newPageItem = chapterItem.currentPageItem()
        // True only when a chapter was shown before and its page's chapter id differs.
        // setCurrentPageView then sends onChapterChanged. When the ids match, onChapterSwitched is
        // sent after the rebuild instead.
        val isChapterChanged = mCurrentChapterItem != null && oldPageItem?.chapterId != newPageItem?.chapterId
        mCurrentChapterItem = chapterItem
        mPreChapterItem = null
        mNextChapterItem = null
        chapterItem.toString()
        setCurrentPageView(isChapterChanged)
        if (mCurrentChapterItem != null && oldPageItem?.chapterId == newPageItem?.chapterId) {
            readerEventListener?.onChapterSwitched(chapterItem.chapterId())
        }
    }

    /**
     * Only an AdChapterItem reacts. Its pageIndex is set, and pages are rebuilt only if the index
     * differs from its reported current page. Other chapter types ignore the call.
     */
    fun jumpToPage(pageIndex: Int) {
        val chapter = mCurrentChapterItem
        if (chapter is AdChapterItem) {
            val pageChanged = chapter.currentPageItem()?.pageIndex != pageIndex
            chapter.pageIndex = pageIndex
            if (pageChanged) {
                setCurrentPageView(false)
            }
        }
    }

    /**
     * Mode 1 slide, 2 scroll, 3 curl, anything else none. Every PageView child gets the new
     * render, is scrolled back to (0, 0) and made fully opaque, so no offset or fade from the
     * previous render remains.
     */
    fun setAnimatorRender(mode: Int) {
        render = when (mode) {
            1 -> SlideAnimatorRender()
            2 -> ScrollAnimatorRender()
            3 -> CurlAnimatorRender()
            else -> NoneAnimatorRender()
        }

        for (v in children) {
            if (v is PageView) {
                v.render = render
                v.scrollTo(0, 0)
                v.alpha = 1f
            }
        }
    }

    /**
     * Stores the chapter's bookmark positions; the current chapter must be an AdChapterItem, or
     * the cast throws. It then updates only the content paragraph pages of that chapter whose flag
     * changes. A page counts as bookmarked when its startPosition is in the list and it has at
     * least one line. For example, [0, 5120] marks a page starting at 5120 but not a line-less
     * page starting at 0.
     */
    fun updateBookmarkPositions(bookmarkList: List<Int>) {
        bookmarkList.toString()
        val chapter = mCurrentChapterItem ?: return
        (chapter as AdChapterItem).bookmarks.apply {
            this.clear()
            this.addAll(bookmarkList)
        }
        if (childCount == 0) return
        // Content pages of the current chapter whose bookmark state changed
        children.filter { view ->
            if (view !is PageView) false
            else {
                val currentChapter = mCurrentChapterItem
                val pageContent = view.currentPageItem.content
                if (currentChapter != null && view.currentPageItem.chapterId == currentChapter.chapterId() &&
                    view.currentPageItem.style == PageItem.PageStyle.CONTENT && pageContent is PageContent.Paragraph) {
                    view.currentPageItem.bookmarked != (bookmarkList.contains(pageContent.startPosition) && pageContent.lines.isNotEmpty())
                } else {
                    false
                }
            }
        }.forEach { view ->
            val pageContent = (view as PageView).currentPageItem.content
            val isBookmarked =
                (pageContent as PageContent.Paragraph).let { bookmarkList.contains(it.startPosition) && it.lines.isNotEmpty() }
            view.currentPageItem.bookmarked = isBookmarked
            view.mBookmarkDrawable = if (isBookmarked) bookmarkDrawable else null
            view.invalidateIfSized()
        }
    }

    /**
     * The value goes to the previous chapter if it is a CoverItem, or else to the current one if
     * it is. Then every PageView child refreshes with it, whatever its chapter.
     */
    fun updateCoverData(data: Int) {
        val pre = mPreChapterItem
        if (pre is CoverItem) {
            pre.coverData = data
        } else {
            val current = mCurrentChapterItem
            if (current is CoverItem) current.coverData = data
        }
        if (childCount == 0) return
        children.filter { view -> view is PageView }
            .forEach { view ->
                (view as PageView).refreshExtraData(data)
            }
    }

    /**
     * Only payment-style pages of the given chapter refresh. A null chapter matches no page.
     */
    fun updateCachePageExtraData(extraData: ChapterPaymentState, chapter: ChapterItem?) {
        if (childCount == 0) return
        children.filter { view ->
            view is PageView && view.currentPageItem.chapterId == chapter?.chapterId() &&
                    view.currentPageItem.style == PageItem.PageStyle.PAYMENT
        }.forEach { view ->
            (view as PageView).refreshExtraData(extraData)
        }
    }

    companion object {
        const val TAG_ZERO = 0

        /**
         * True when the item's id is TAG_ZERO, which matches every page, or equals the page's
         * chapter id. A null item never matches. For example, an item with id 42 matches pages
         * with chapterId 42.
         */
        @JvmStatic
        fun matchesChapter(chapterItem: ChapterItem?, pageItem: PageItem): Boolean {
            return chapterItem?.chapterId() == TAG_ZERO || chapterItem?.chapterId() == pageItem.chapterId
        }
    }
}
