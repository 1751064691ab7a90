/*
 * Shows a full-screen filter panel with three single-choice groups: tag, status and sort. setData
 * builds each group with an All or Default item first, and that item starts selected. Taps only
 * change the pending choices. Submit copies them to the applied ones, hides the panel and reports
 * them to onSubmitListener. A tap outside the panel restores the pending choices and the selection
 * from the applied ones. Each choice is a Pair of id and label, and null means the group has no
 * filter.
 */
package app.framework.common.ui.search.result

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.forEach
import androidx.core.view.forEachIndexed

import app.bookstore.model.SearchFilter
import app.bookstore.model.SortItem
import app.bookstore.model.StatusItem
import app.bookstore.model.TagItem
import app.framework.common.ui.activitycenter.ActivityCenterMultiListener
import app.framework.common.ui.home.epoxy_models.ClickListenerAdapter
import app.ui.binding.FilterBinding
import app.ui.binding.FilterSearchItemBinding

import com.joynovel.app.R

import elritix.io.component.widget.FlowLayout

class SearchFilterLayout @JvmOverloads constructor(
  context: Context
) : FrameLayout(context, null, 0) {

  /**
   * These are the labels of the prepended first items, and resetGroup finds each group's default
   * by comparing child text with them.
   */
  private val mFilterAll by lazy { context.getString(R.string.search_filter_all) }
  private val mFilterDefault by lazy { context.getString(R.string.search_filter_default) }
  private val mLayoutInflater by lazy { LayoutInflater.from(context) }

  private lateinit var mBinding: FilterBinding

  /**
   * These hold choices picked but not yet submitted, as (id, label); tag pairs always use 0 as id
   * and the tag name as label.
   */
  var pendingTag: Pair<Int, String>? = null
  var pendingStatus: Pair<Int, String>? = null
  var pendingSort: Pair<Int, String>? = null
  /**
   * These hold the choices from the last submit, which a tap outside copies back into the pending
   * fields and the views.
   */
  var appliedTag: Pair<Int, String>? = null
  var appliedStatus: Pair<Int, String>? = null
  var appliedSort: Pair<Int, String>? = null

  /**
   * The setter gets a Java name because its JVM signature would otherwise match the
   * setOnSubmitListener function below and cause a declaration clash.
   */
  @set:JvmName("assignOnSubmitListener")
  var onSubmitListener: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? =
    null

  init {
    // The view is inflated without attaching and then added by hand, so inflate returns the
    // inflated root for the binding rather than this layout.
    mLayoutInflater.inflate(R.layout.search_filter_layout, this, false)
      .let {
        addView(it)
        mBinding = FilterBinding.bind(it)
        mBinding.filterTag.setOnItemClickListener(ActivityCenterMultiListener(this))
        mBinding.filterStatus.setOnItemClickListener { _, v, _ -> onStatusClick(v) }
        mBinding.filterSort.setOnItemClickListener(ClickListenerAdapter(this, 0))
        mBinding.filterSubmit.setOnClickListener(::onSubmitClick)
        // Tapping outside the panel restores the applied choices and hides the layout. The panel swallows
        // its own taps so they never reach this handler.
        mBinding.root.setOnClickListener(::onResetClick)
        mBinding.filterGroup.setOnClickListener { /* sink click event */ }
      }
  }

  fun setData(filterData: SearchFilter) {

    // New data drops every pending and applied choice, which matches the first items that the
    // loops below preselect.
    appliedTag = null
    appliedStatus = null
    appliedSort = null
    pendingTag = null
    pendingStatus = null
    pendingSort = null

    mBinding.filterTag.removeAllViews()
    // The prepended All item sits at index 0 and starts selected, and tag views carry the tag name
    // as their view tag.
    val tagDataList = filterData.tags.toMutableList().apply { add(0, TagItem(mFilterAll, 0)) }
    for ((index, item) in tagDataList.withIndex()) {
      FilterSearchItemBinding.inflate(mLayoutInflater).let { itemBinding ->
        val text = item.tagName
        with(itemBinding.rootView) {
          this.text = text
          tag = item.tagName
          if (index == 0) isSelected = true
        }
        mBinding.filterTag.addView(itemBinding.rootView)
      }
    }

    mBinding.filterStatus.removeAllViews()
    val statusDataList =
      filterData.status.toMutableList().apply { add(0, StatusItem(0, mFilterAll)) }
    for ((index, item) in statusDataList.withIndex()) {
      FilterSearchItemBinding.inflate(mLayoutInflater).let { itemBinding ->
        val text = item.statusName
        with(itemBinding.rootView) {
          this.text = text
          // Status and sort views carry their Int id as view tag, which onStatusClick and
          // onSortClick cast back.
          tag = item.statusId
          if (index == 0) isSelected = true
        }
        mBinding.filterStatus.addView(itemBinding.rootView)
      }
    }

    mBinding.filterSort.removeAllViews()
    val sortDataList =
      filterData.sort.toMutableList().apply { add(0, SortItem(0, mFilterDefault, mFilterDefault)) }
    for ((index, item) in sortDataList.withIndex()) {
      FilterSearchItemBinding.inflate(mLayoutInflater).let { itemBinding ->
        val text = item.name
        with(itemBinding.rootView) {
          this.text = text
          tag = item.id
          if (index == 0) isSelected = true
        }
        mBinding.filterSort.addView(itemBinding.rootView)
      }
    }
  }

  /** Opens the panel over the activity's content, attaching it on first use. */
  fun show() {
    // The panel is attached only once and fills the content area (-1 is MATCH_PARENT); if the
    // context is not an Activity, the cast throws.
    if (parent == null) (context as Activity).addContentView(this, ViewGroup.LayoutParams(-1, -1))
    visibility = View.VISIBLE
  }

  fun setOnSubmitListener(listener: (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit) {
    onSubmitListener = listener
  }

  fun resetGroup(group: Int, clearApplied: Boolean) {
    val targetGroup = when (group) {
      1 -> {
        // When clearApplied is false only the views change, and each click handler then clears its
        // own pending field.
        if (clearApplied) {
          appliedTag = null
          pendingTag = null
        }
        mBinding.filterTag
      }
      2 -> {
        if (clearApplied) {
          appliedStatus = null
          pendingStatus = null
        }
        mBinding.filterStatus
      }
      3 -> {
        if (clearApplied) {
          appliedSort = null
          pendingSort = null
        }
        mBinding.filterSort
      }
      else -> null
    }

    // Every child labelled All or Default is selected and all others are deselected; a group
    // number other than 1 to 3 does nothing.
    targetGroup?.forEach { (it as TextView).isSelected = it.text == mFilterAll || it.text == mFilterDefault }
  }

  fun onTagClick(view: View) {
    // Tapping the item that is already selected, even All, returns the group to its default and
    // drops the pending tag.
    if (view.isSelected) {
      resetGroup(1, false)
      pendingTag = null
    } else {
      clearSelection(mBinding.filterTag)
      view.isSelected = true
      val text = (view as TextView).text.toString()
      // Tags are kept by label, so tapping "Fantasy" gives (0, "Fantasy"), while All gives null.
      pendingTag = if (text != mFilterAll) {
        0 to text
      } else {
        null
      }
    }
  }

  private fun onStatusClick(view: View) {
    if (view.isSelected) {
      resetGroup(2, false)
      pendingStatus = null
    } else {
      clearSelection(mBinding.filterStatus)
      view.isSelected = true
      val tag = (view as TextView).tag as Int
      // Id 0 means no status filter, and any other id gives the pair (id, label).
      pendingStatus = if (tag != 0) {
        tag to view.text.toString()
      } else {
        null
      }
    }
  }

  fun onSortClick(view: View) {
    if (view.isSelected) {
      resetGroup(3, false)
      pendingSort = null
    } else {
      clearSelection(mBinding.filterSort)
      view.isSelected = true
      val tag = (view as TextView).tag as Int
      // The rule matches status: id 0 means default order and gives a null pendingSort.
      pendingSort = if (tag != 0) {
        tag to view.text.toString()
      } else {
        null
      }
    }
  }

  private fun onResetClick(view: View) {
    // Unsubmitted choices are discarded, so the next show starts from what was last applied.
    pendingTag = appliedTag
    pendingStatus = appliedStatus
    pendingSort = appliedSort

    // Restore each group's selection to the applied filter, or to its first item
    mBinding.filterTag.forEachIndexed { index, child ->
      (child as TextView).isSelected =
        if (appliedTag == null) index == 0 else child.text == appliedTag?.second
    }
    // Status and sort views are matched here by label text, not by their Int id tags.
    mBinding.filterStatus.forEachIndexed { index, child ->
      (child as TextView).isSelected =
        if (appliedStatus == null) index == 0 else child.text == appliedStatus?.second
    }
    mBinding.filterSort.forEachIndexed { index, child ->
      (child as TextView).isSelected =
        if (appliedSort == null) index == 0 else child.text == appliedSort?.second
    }
    // The panel is hidden, not removed, so after the first attach show only changes its
    // visibility.
    visibility = View.GONE
  }

  /**
   * The first argument is always true. The panel closes.
   */
  private fun onSubmitClick(view: View) {
    visibility = View.GONE
    // 记录已应用的筛选条件
    appliedTag = pendingTag
    appliedStatus = pendingStatus
    appliedSort = pendingSort

    // A null pair tells the listener that its group has no filter, and the applied fields now hold
    // these same values.
    onSubmitListener?.invoke(
      true,
      // tag
      pendingTag,
      // status
      pendingStatus,
      // sort
      pendingSort
    )
  }

  private fun clearSelection(group: FlowLayout) {
    group.forEach { (it as TextView).isSelected = false }
  }

  companion object {
    const val NO_FILTER: Int = 0

    /** Submit applies the pending filters; any other view drops them. */
    @JvmStatic
    fun onFilterClick(layout: SearchFilterLayout, view: View) =
      if (view === layout.mBinding.filterSubmit) layout.onSubmitClick(view) else layout.onResetClick(view)
  }
}
