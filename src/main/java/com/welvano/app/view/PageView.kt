/*
 * Draws one laid-out reading page and handles taps on it, in a FrameLayout that can also host a
 * child ExtraView. onDraw paints in a fixed order: background, bookmark, header and footer, then
 * the body text translated to the text origin, comment icons, the selection highlight and the
 * chapter-end ad, then attaches the extra view and finally the edge shadow. Tap helpers
 * (selectParagraphAt, clickCommentAt, clickEndAdAt) reuse state that drawing leaves behind, such
 * as the cached comment-icon rects. Nearly every setter redraws only once both mViewWidth and
 * mViewHeight are positive, and onMeasure forces exactly those sizes.
 */
package com.welvano.app.view

import android.annotation.SuppressLint
import util.DensityUtils
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welvano.app.drawable.BatteryDrawable
import com.welvano.app.drawable.BookmarkDrawable
import com.welvano.app.drawable.ChapterEndAdDrawable2
import com.welvano.app.drawable.ChapterEndCommentListDrawable
import com.welvano.app.drawable.ChapterEndGiftAndCommentDrawable
import com.welvano.app.drawable.CommentBaseDrawable
import com.welvano.app.drawable.SelectedParagraphDrawable
import com.welvano.app.drawable.ShieldDrawable
import com.welvano.app.drawable.StarReadDrawable
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem
import sa.ExtraViewFactory
import hd.PageLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import textmodel.PageContent.Paragraph
import textmodel.TextLine
import ua.AnimatorRender
import ua.NoneAnimatorRender

/**
 * 实现翻页的View
 *
 * @param drawContext 绘制上下文，包含页面尺寸和配置
 * @param context     上下文
 * @param pageItem    已排版的页面
 */
@SuppressLint("ViewConstructor")
class PageView(private val drawContext: PageLayout, context: Context, pageItem: PageItem) : FrameLayout(context) {

    /**
     * Assigning this directly skips what updatePageItem does: the comment-rect cache, endPage and
     * the tag are not refreshed.
     */
    var currentPageItem: PageItem = pageItem

    /**
     * 动画渲染类
     */
    var render: AnimatorRender = NoneAnimatorRender()

    //region Drawables

    /**
     * 手机电量
     */
    private val batteryDrawable by lazy {
        // Built on first use; its colour comes from the config's getThemeTextSize value.
        BatteryDrawable().apply {
            paint.color = drawContext.config.getThemeTextSize()
            invalidateSelf()
        }
    }

    /**
     * 不良内容遮罩
     */
    private val shieldDrawable by lazy {
        ShieldDrawable()
    }

    /**
     * 页面滑动阴影
     */
    private val shadowDrawable by lazy {
        // Built lazily on first draw, so shadowColors, declared at the bottom of the class, is
        // already set by then.
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadowColors).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setGradientCenter(0f, 5f)
        }
    }

    /**
     * 章节结尾广告
     */
    var mChapterEndAdDrawable: ChapterEndAdDrawable2? = null
        set(value) {
            // The equality check avoids redrawing when the same drawable is set again; this setter
            // pattern is repeated for each drawable and flag below.
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * 选中的段落
     * 只能有一个段落被选中
     */
    var mSelectedParagraphDrawable: SelectedParagraphDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * 书签
     */
    var mBookmarkDrawable: BookmarkDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * 段评
     */
    var mCommentBgDrawable: CommentBaseDrawable? = null
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * 章节结尾评论列表，不保存，只在传入非空值时刷新
     */
    var mChapterEndCommentListDrawable: ChapterEndCommentListDrawable?
        get() = null
        set(value) {
            // The value is never stored and the getter always returns null; a non-null assignment
            // only triggers a redraw.
            if (value != null && mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }

    /**
     * 章节结尾评论+礼物，不保存，只在传入非空值时刷新
     */
    var mChapterEndGiftAndCommentDrawable: ChapterEndGiftAndCommentDrawable?
        get() = null
        set(value) {
            if (value != null && mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }

    /**
     * 章节末尾加星，不保存，只在传入非空值时刷新
     */
    var mStarReadDrawable: StarReadDrawable?
        get() = null
        set(value) {
            if (value != null && mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }

    /**
     * View的宽高，测量时使用
     */
    var mViewWidth = 0
        set(value) {
            // requestLayout only once both sides are positive, because onMeasure turns these
            // values into EXACTLY specs.
            field = value
            if (value > 0 && mViewHeight > 0) {
                requestLayout()
            }
        }
    var mViewHeight = 0
        set(value) {
            field = value
            if (mViewWidth > 0 && value > 0) {
                requestLayout()
            }
        }

    /*** 相关参数 ***/
    // 是否是章节的最后一页
    private var endPage = false

    /**
     * Overwritten by updatePageItem and init, which derive it from the page item.
     */
    fun setEndPage(endPage: Boolean) {
        this.endPage = endPage
    }

    // 屏蔽内容标识
    var shield = false
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }
    // 段评标识
    var showParagraphComments = false
        set(value) {
            if (field != value) {
                field = value
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * When true, the selection highlight in onDraw is drawn slightly taller (lineHeight plus
     * dpToPx(2f)).
     */
    var checkMode = false
        set(value) {
            if (field != value) {
                field = value
                //只在初始化了以后，显示到屏幕上，才需要使用
                if (mViewWidth > 0 && mViewHeight > 0) {
                    invalidate()
                }
            }
        }

    /**
     * Invalidates even when the drawable is unchanged, then lets an attached extra view redraw
     * itself against drawContext.
     */
    fun updateCommentBgDrawable(drawable: CommentBaseDrawable?) {
        if (mCommentBgDrawable != drawable) {
            mCommentBgDrawable = drawable
        }
        //只在初始化了以后，显示到屏幕上，才需要使用
        if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
        }
        extraView?.onReDraw?.invoke(drawContext)
    }

    /**
     * 非正文页在还没有额外视图时，先在空画布上绘制一次，用来创建额外视图
     */
    fun preloadExtraView() {
        val style = currentPageItem.style
        // Only non-content pages without an extra view qualify, and only when the factory reports
        // a positive height for this style.
        if (style != PageItem.PageStyle.CONTENT && extraView == null) {
            if ((extraViewFactory?.heightFor(style, mViewHeight) ?: 0f) > 0f) {
                // Drawing onto a bare Canvas runs onDraw, whose tail creates, binds and adds the
                // extra view; that side effect is the purpose here.
                draw(Canvas())
            }
        }
    }

    fun invalidateIfSized() {
        if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
        }
    }

    /**
     * 更换显示的页面，同时回收额外视图
     */
    fun updatePageItem(item: PageItem) {
        // The extra view is recycled on every call, even when the same item is passed again.
        extraView?.let {
            it.onRecycle?.invoke()
            extraView = null
        }
        // Either a different item or a changed extraKey counts as a new page.
        if (currentPageItem != item || currentPageItem.extraKey != item.extraKey) {
            currentPageItem = item
            // Cached icon rects hold positions of the old page's paragraphs, so they must be
            // dropped.
            commentRects.clear()
            // For example pageCount 5 and pageIndex 4 gives true for a CONTENT page.
            endPage = item.style == PageItem.PageStyle.CONTENT && item.pageIndex == item.pageCount - 1
            setTag("${currentPageItem.chapterId} + ${currentPageItem.pageIndex}")
            if (mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }
    }

    /**
     * 当前页面绘制的书签位置
     */
    val currentBookmarkPosition: MutableSet<Int> = LinkedHashSet()

    /** 段落评论图标的范围：段落id， 范围 **/
    private val commentRects = LinkedHashMap<Int, Rect>()
    /**
     * Returns the same map instance, not a copy, so callers see and can alter the live cache.
     */
    val drawCache: MutableMap<Int, Rect> get() = commentRects

    /**
     * Computed once on first use from the width minus both horizontal margins.
     */
    private val textWidth by lazy { drawContext.width - drawContext.config.getMarginStart2() - drawContext.config.getMarginEnd2() }

    private val lineHeight by lazy { drawContext.metrics.lineHeight() }

    /**
     * Paragraph index of the selected paragraph, -1 when none.
     */
    private var selectedIndex = -1

    /** 最后一次点击的段落评论图标 **/
    private var clickedCommentParagraph = -1

    private val timeTextBounds = Rect()
    private val nameTextBounds = Rect()

    /**
     * Finds the line under y by binary search and selects its paragraph if (x, y) falls inside
     * that line's box; x and y are compared directly with the line tops.
     */
    fun selectParagraphAt(x: Float, y: Float): Boolean {
        val c = currentPageItem.content
        var paragraph: TextLine? = null
        // 找到参数范围内匹配的段落
        if (c is Paragraph) {
            c.lines.run {
                if (isNotEmpty()) {
                    var low = 0
                    var high = size
                    var mid: Int
                    // Keeps the last line whose top is at or above y; tops 0, 40, 80 with y 50
                    // ends at low 1, high 2. If every top is below y, low stays 0.
                    while (high - low > 1) {
                        mid = (high + low) / 2
                        if (this[mid].top > y) {
                            high = mid
                        } else {
                            low = mid
                        }
                    }
                    val line = this[low] // low = high - 1
                    // Parsed as textWidth for lines that continue a paragraph, and (0 + indent)
                    // for a paragraph's last line, matching the highlight width in onDraw.
                    val rightMargin = if (!line.endsParagraph) textWidth else 0 + line.indent
                    if (RectF(0f, line.top, rightMargin, line.top + lineHeight).contains(x, y)) {
                        paragraph = line
                    }
                }
            }
        }
        paragraph?.apply {
            selectedIndex = paragraphIndex
        }
        // selectedIndex is left unchanged when the tap misses, so the result reports whatever
        // selection is held.
        return selectedIndex >= 0
    }

    fun clearSelection() {
        selectedIndex = -1
    }

    /**
     * commentCounts is keyed by paragraph index plus one, so this exposes that key; no click gives
     * 0.
     */
    val clickedCommentParagraphIndex: Int
        get() = clickedCommentParagraph + 1

    /** Where onDraw puts the text: the comment icons' bounds are from there. */
    val textOrigin: android.graphics.PointF
        get() = drawContext.config.let { android.graphics.PointF(it.getMarginStart2().toFloat(), 2f * it.getMarginTop2() + it.getMarginTopExtra2() + drawContext.metrics.footerHeight()) }

    /** Keeps the paragraph whose shown comment icon holds the tap at ([x], [y]); false when none does. */
    /** A tap on the chapter-end ad space of a chapter's last page. */
    fun clickEndAdAt(x: Float, y: Float) = currentPageItem.let { it.pageIndex == it.pageCount - 1 } &&
        mChapterEndAdDrawable?.bounds?.contains(x.toInt(), y.toInt()) == true

    /**
     * Icon rects are stored relative to the text origin, so the tap is shifted by textOrigin
     * first; only icons that are shown and have a count can match.
     */
    fun clickCommentAt(x: Float, y: Float): Boolean {
        val o = textOrigin
        clickedCommentParagraph = commentRects.entries.firstOrNull { (index, rect) ->
            showParagraphComments && currentPageItem.commentCounts[index + 1] != null && rect.contains((x - o.x).toInt(), (y - o.y).toInt())
        }?.key ?: return false
        return true
    }

    val selectedParagraph: Int
        get() = selectedIndex + 1

    val textOfParagraph: String
        get() {
            val sb = StringBuilder()
            // Requires a Paragraph page; the cast throws otherwise.
            val c = currentPageItem.content as Paragraph
            c.lines.run {
                forEach {
                    if (it.paragraphIndex == clickedCommentParagraph) {
                        var count = 0
                        it.segments.forEach { segment ->
                            count += segment.length
                        }
                        // Each line's characters are its segment lengths summed from startOffset;
                        // a paragraph spans several lines, so the loop runs through all of them.
                        sb.append(pageText, it.startOffset, it.startOffset + count)
                        // no break
                    }
                }
            }
            return sb.toString()
        }

    /**
     * 选中段落的文本，没有选中时为空
     */
    val selectionText: String
        get() {
            // Same line-joining as textOfParagraph, but for the selected paragraph and guarded so
            // no selection yields an empty string.
            val sb = StringBuilder()
            if (selectedIndex >= 0) {
                val c = currentPageItem.content as Paragraph
                c.lines.run {
                    forEach {
                        if (it.paragraphIndex == selectedIndex) {
                            var count = 0
                            it.segments.forEach { segment ->
                                count += segment.length
                            }
                            sb.append(pageText, it.startOffset, it.startOffset + count)
                            // no break
                        }
                    }
                }
            }
            return sb.toString()
        }

    val pageType: PageItem.PageStyle
        get() {
            return currentPageItem.style
        }

    val paragraphEdited: Boolean
        get() {
            return false
        }

    fun setBatteryLevel(level: Int) {
        // Negative levels become 0 before the drawable is told to redraw.
        batteryDrawable.percent = max(max(0, level), min(100, level))
        batteryDrawable.invalidateSelf()
    }

    init {
        // FrameLayout skips onDraw by default; this enables it.
        setWillNotDraw(false)
        setTag("${currentPageItem.chapterId} + ${currentPageItem.pageIndex}")
        // Same rule as in updatePageItem, applied to the constructor's page.
        endPage =
            currentPageItem.style == PageItem.PageStyle.CONTENT && currentPageItem.pageIndex == currentPageItem.pageCount - 1
    }

    /**
     * Draws all layers in order; most steps apply only to Paragraph content, and the canvas save
     * made before the body is restored inside the style branches.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val l = drawContext
        val drawableConfig = l.config
        val metrics = l.metrics

        //region 背景
        val drawable = drawableConfig.getDrawable(context)
        drawable.setBounds(0, 0, mViewWidth, mViewHeight)
        drawable.draw(canvas)
        //endregion

        currentBookmarkPosition.clear()
        val content = currentPageItem.content
        // 绘制页眉
        if (content is Paragraph) {
            //书签
            if (currentPageItem.style == PageItem.PageStyle.CONTENT && currentPageItem.hasBookmark) {
                mBookmarkDrawable?.apply {
                    val w = width()
                    val h = height()
                    // Right-aligned: right edge of the view minus the drawable's width and end
                    // margin.
                    val x = mViewWidth - w - marginEnd()
                    val y = marginTop()
                    setBounds(x, y, x + w, y + h)
                    drawBookmark(canvas)
                    content.index.run {
                        currentBookmarkPosition.add(this)
                    }
                }
            }

            //region 绘制页眉和页脚
            val startX = drawableConfig.getMarginStart2().toFloat()
            val headerY = drawableConfig.getMarginTop2().toFloat() + drawableConfig.getMarginTopExtra2()
            // Loading, error and login pages get no header text.
            if (currentPageItem.style != PageItem.PageStyle.LOADING
                && currentPageItem.style != PageItem.PageStyle.ERROR && currentPageItem.style != PageItem.PageStyle.LOGIN
            ) {
                //页眉: 左上角是章节名称
                val x = drawableConfig.getMarginStart2().toFloat()
                l.drawText(canvas, currentPageItem.title, x, headerY)
                //右上角是书籍名称
                val name = currentPageItem.bookName
                (metrics.paint as Paint).getTextBounds(name, 0, name.length, nameTextBounds)
                // Right-aligns the book name; with width 1080, marginEnd 48, dpToPx(7) 21 and a
                // name 200 wide, it starts at 811.
                val tempX = l.width - drawableConfig.getMarginEnd2() - DensityUtils.dpToPx(7) - nameTextBounds.width().toFloat()
                l.drawText(canvas, currentPageItem.bookName, tempX, headerY)
            }
            //页脚: 左下角是时间，右下角是电池
            if (currentPageItem.style == PageItem.PageStyle.CONTENT) {
                //左下角时间
                val date = SimpleDateFormat(
                    "HH:mm",
                    Locale.getDefault()
                ).format(Date(System.currentTimeMillis())) ?: ""
                // The time sits at the bottom margin, one footerHeight above it.
                l.drawText(
                    canvas,
                    date,
                    startX,
                    (l.height - drawableConfig.getMarginBottom2() - metrics.footerHeight())
                )

                //电池
                val batteryHeight = metrics.footerHeight()
                //电池宽
                val batteryWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
                val y = l.height - drawableConfig.getMarginBottom2() - metrics.footerHeight()
                // Centres a band 8dp tall in the footer; footerHeight 36 and 8dp at 24 give
                // padding 6, so the battery spans y+6 to y+30.
                val batteryPadding = (batteryHeight - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                )) / 2
                (metrics.paint as Paint).getTextBounds(date, 0, date.length, timeTextBounds)
                // The battery is placed just after the time text, 4dp to its right, rather than at
                // the right edge.
                var timeX = startX.toInt() + (timeTextBounds.right - timeTextBounds.left)
                timeX += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
                batteryDrawable.setBounds(
                    timeX,
                    (y + batteryPadding).toInt(),
                    (timeX + batteryWidth).toInt(),
                    (y + batteryHeight - batteryPadding).toInt()
                )
                batteryDrawable.draw(canvas)
            }

            //endregion

            //正文绘制
            val headerBottom = drawableConfig.getMarginTop2() + metrics.footerHeight() + headerY
            // This save is balanced by the restore in the CONTENT, LOGIN/UNLOCK/PAYMENT and
            // ERROR/LOADING branches below.
            canvas.save()
            canvas.translate(startX, headerBottom)
            //绘制章节标题
            if (content.kind == 0 && !currentPageItem.isEndOfBook) {
                // Title lines start at headerMarginTop and advance by paragraphStep, e.g. 60, 110,
                // 160 for a top of 60 and step 50.
                var lineY = drawableConfig.getHeaderMarginTop2().toFloat()
                val step = metrics.paragraphStep()
                currentPageItem.lines.forEach {
                    //绘制文本
                    l.drawTextLine(canvas, currentPageItem.title, it, lineY)
                    lineY += step
                }
            }
        }

        when (currentPageItem.style) {
            //只绘制文字
            PageItem.PageStyle.CONTENT -> {
                val paragraph = currentPageItem.content
                if (paragraph is Paragraph) {
                    if (shield) {
                        shieldDrawable.run {
                            val w = l.width - drawableConfig.getMarginEnd2() - drawableConfig.getMarginStart2()
                            val h = intrinsicHeight
                            val left = drawableConfig.getMarginStart2()
                            val top = (l.height / 2 - h / 2).toInt()
                            setBounds(left, top, left + w.toInt(), top + h)
                            draw(canvas)
                        }
                        // This early return skips the text, comment icons, chapter-end ad, extra
                        // view and shadow.
                        return
                    }
                    //绘制文本
                    val indent = drawableConfig.getIndent2()
                    l.drawTextPage(canvas, paragraph, indent)
                    paragraph.lines.forEach {
                        if (!currentPageItem.isEndOfBook) {
                            val commentBgDrawable = mCommentBgDrawable
                            if (showParagraphComments
                                && it.endsParagraph
                                && commentBgDrawable != null
                                && currentPageItem.commentCounts[it.paragraphIndex + 1] != null
                            ) {
                                // Reached only for a paragraph's last line that has a count, with
                                // comments shown and a drawable set.
                                val commentCount = currentPageItem.commentCounts[it.paragraphIndex + 1]!!
                                // Each paragraph's icon rect is computed once and cached, so
                                // clickCommentAt hit-tests against the exact box that was drawn.
                                val bounds = commentRects[it.paragraphIndex]
                                    ?: run {
                                        // 计算 评论图标的范围
                                        val padding = DensityUtils.dpToPx(4)
                                        val count = DensityUtils.dpToPx(16f)
                                        val doublePadding = (padding * 2).toFloat()
                                        val size = DensityUtils.dpToPx(15f) + doublePadding
                                        val left = (DensityUtils.dpToPx(1f) + it.indent - padding).toInt()
                                        val top = ((lineHeight - size) / 2 + it.top).toInt()
                                        Rect(
                                            left,
                                            top,
                                            (left + (count + doublePadding)).toInt(),
                                            (top + size).toInt()
                                        ).also { rect ->
                                            commentRects[it.paragraphIndex] = rect
                                        }
                                    }
                                commentBgDrawable.setBounds(bounds)
                                commentBgDrawable.count = commentCount
                                commentBgDrawable.invalidateSelf()
                                commentBgDrawable.draw(canvas)
                            }
                            //绘制选中段落
                            if (it.paragraphIndex == selectedIndex) {
                                // Same width rule as the hit test in selectParagraphAt.
                                val right = if (it.endsParagraph) 0f + it.indent else textWidth
                                val h = if (checkMode) {
                                    lineHeight + DensityUtils.dpToPx(2f)
                                } else {
                                    lineHeight
                                }
                                val y = it.top

                                mSelectedParagraphDrawable?.setBounds(0, y.toInt(), (right + 0f).toInt(), (y + h).toInt())
                                mSelectedParagraphDrawable?.draw(canvas)
                            }
                        } else if (paragraph.kind == 0) {
                            // 全书结尾页：第1段绘制分割线，第3段绘制书名
                            when (it.paragraphIndex) {
                                1 -> {
                                    // Uses the config's getThemeTextSize value as the colour when
                                    // the theme has custom colours, otherwise black.
                                    endLinePaint.color =
                                        if (drawableConfig.hasCustomColor()) drawableConfig.getThemeTextSize() else endLineColor
                                    val lineY = it.top + DensityUtils.dpToPx(8)
                                    canvas.drawLine(
                                        0f,
                                        lineY,
                                        l.width - drawableConfig.getMarginStart2() - drawableConfig.getMarginEnd2(),
                                        lineY + DensityUtils.dpToPx(1),
                                        endLinePaint
                                    )
                                }
                                3 -> {
                                    endBookNamePaint.textSize = drawableConfig.getTextSize2().toFloat()
                                    endBookNamePaint.color =
                                        if (drawableConfig.hasCustomColor()) drawableConfig.getTextColor2() else endBookNameColor
                                    // Baseline is the line top plus the ascent, so the text's top
                                    // aligns with the line top.
                                    val baseline = abs(endBookNamePaint.ascent()) + it.top
                                    var textX = 0f
                                    it.segments.forEach { segment ->
                                        canvas.drawText(
                                            pageText,
                                            segment.start,
                                            segment.start + segment.length,
                                            textX,
                                            baseline,
                                            endBookNamePaint
                                        )
                                        // Segments are placed side by side, each advancing x by
                                        // its width.
                                        textX += segment.width
                                    }
                                }
                            }
                        }
                    }
                    // Drawing after this point is in view coordinates, not relative to the text
                    // origin.
                    canvas.restore()
                    //章节结束要绘制的hint
                    if (endPage) {
                        canvas.save()
                        canvas.restore()
                        canvas.save()
                        canvas.restore()
                        //广告
                        canvas.save()
                        mChapterEndAdDrawable?.run {
                            val w = l.width - drawableConfig.getMarginEnd2() - drawableConfig.getMarginStart2()
                            val left = drawableConfig.getMarginStart2()
                            // Centres the ad on a point half the page text height above the footer
                            // band; height 2000, text height 1600, footer 36, marginBottom 48 and
                            // ad height 300 give a top of 966.
                            val top = l.height - (paragraph.height / 2 + (l.metrics.footerHeight() + drawableConfig.getMarginBottom2()) + height() / 2)
                            setBounds(left, top.toInt(), left + w.toInt(), (top + height()).toInt())
                            drawAd(canvas)
                        }
                        canvas.restore()
                        canvas.save()
                        canvas.restore()
                    }
                }
            }
            //登录、解锁、支付页只绘制文本
            PageItem.PageStyle.LOGIN, PageItem.PageStyle.UNLOCK, PageItem.PageStyle.PAYMENT -> {
                // These pages draw only their text; note UNLOCK and PAYMENT still got the header
                // above.
                val paragraph2 = currentPageItem.content
                if (paragraph2 is Paragraph) {
                    val indent = drawableConfig.getIndent2()
                    l.drawTextPage(canvas, paragraph2, indent)
                    canvas.restore()
                }
            }
            //错误和加载页只恢复画布
            PageItem.PageStyle.ERROR, PageItem.PageStyle.LOADING -> {
                if (currentPageItem.content is Paragraph) {
                    canvas.restore()
                }
            }
            else -> {
            }
        }

        // 额外视图的布局
        val viewHeight = extraViewFactory?.heightFor(currentPageItem.style, mViewHeight) ?: 0f
        // Runs on every draw, so the extra view appears on the first draw of a page whose style
        // the factory gives a height.
        if (viewHeight != 0f) {
            if (extraView == null) {
                with(ExtraView(context)) {
                    extraView = this
                    // Views created here pick up the current dispatch flag; later changes go
                    // through setExtraViewDispatch.
                    if (dispatch != extraViewDispatch) {
                        dispatch = extraViewDispatch
                    }
                    extraViewFactory?.apply {
                        bindView(currentPageItem.style, currentPageItem.extraKey, this@with)
                    }
                }
            }
            // Added only if not already a child, sized to the full view width and the factory's
            // height at the top-left.
            extraView?.takeUnless { indexOfChild(it) != -1 }?.apply {
                val lp = layoutParams as? LayoutParams ?: LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight.toInt())
                lp.width = this@PageView.mViewWidth
                lp.height = viewHeight.toInt()
                lp.gravity = Gravity.NO_GRAVITY
                layoutParams = lp
                this@PageView.addView(this)
            }
        }

        // 页面右侧的阴影
        if (render is NoneAnimatorRender) {
            // The 30-pixel gradient is drawn starting at the view's right edge, from mViewWidth to
            // mViewWidth + 30.
            canvas.save()
            canvas.translate(mViewWidth.toFloat(), 0f)
            shadowDrawable.setBounds(0, 0, 30, mViewHeight)
            shadowDrawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Parent specs are ignored; the view is always exactly mViewWidth by mViewHeight, so 0 until
     * both are set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 测量View的具体尺寸
        val wSpec = MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY)
        val hSpec = MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY)
        super.onMeasure(wSpec, hSpec)
    }

    /**
     * 额外视图的工厂
     */
    var extraViewFactory: ExtraViewFactory? = null
        set(value) {
            // Redraws only for a non-null factory on a sized view, since onDraw is where the extra
            // view is built.
            field = value
            if (mViewWidth > 0 && mViewHeight > 0 && value != null) {
                //只在初始化了以后，显示到屏幕上，才需要使用
                invalidate()
            }
        }

    var extraView: ExtraView? = null
        private set

    private var extraViewDispatch = false

    /**
     * Stores the flag for views created later and pushes it to the current one.
     */
    fun setExtraViewDispatch(dispatch: Boolean) {
        if (extraViewDispatch != dispatch) {
            extraViewDispatch = dispatch
            extraView?.dispatch = dispatch
        }
    }

    /**
     * Clearing the factory stops onDraw from creating another extra view; the current reference is
     * kept after its onRecycle runs.
     */
    fun recycleExtraView() {
        extraViewFactory = null
        extraView?.onRecycle?.invoke()
    }

    /**
     * Does nothing when no extra view exists.
     */
    fun refreshExtraData(extraData: Any) {
        extraView?.refreshExtraData?.invoke(extraData)
    }

    private val pageText: String
        get() = currentPageItem.text.let {
            // A null or blank page text is replaced by a fixed message, so drawing and text
            // extraction always get a string.
            if (it.isNullOrBlank()) {
                "Content is empty, please report the error to us."
            } else {
                it
            }
        }

    private val mProofread = LinkedHashMap<Int, Int>()

    fun setChapterProofread(proofreads: Map<String, Int>) {
        mProofread.clear()
        // Keys are parsed with toInt, which throws NumberFormatException on non-numeric keys.
        mProofread.putAll(proofreads.toList().map { it.first.toInt() to it.second })
    }

    private val endBookNameColor by lazy {
        Color.BLACK
    }

    private val endBookNamePaint by lazy {
        // Skewed, filled and stroked text for the book name on the end-of-book page; size and
        // colour are reset from the config before each use.
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            isLinearText = false
            isAntiAlias = true
            isDither = true
            isSubpixelText = true
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics).toInt().toFloat()
            textSkewX = -0.25f
            color = endBookNameColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1f
        }
    }

    private val endLineColor by lazy {
        Color.BLACK
    }

    private val endLinePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = endLineColor
        }
    }

    /**
     * The shadow gradient's colours, run left to right by shadowDrawable.
     */
    private val shadowColors = intArrayOf(0x4A000000, 0x19000000, 0x00000000)
}
