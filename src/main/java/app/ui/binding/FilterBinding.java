/*
 * Binds a filter panel whose root is a LinearLayout holding three FlowLayout groups for sort,
 * status and tag choices, plus a submit text view. bind resolves nine required IDs via y0_2.s in
 * sequence and records each ID before its lookup. It throws with the first missing view's resource
 * name; otherwise it returns a binding exposing five of those views and the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final FlowLayout filterSort;

  @NonNull
  public final FlowLayout filterStatus;

  @NonNull
  public final AppCompatTextView filterSubmit;

  @NonNull
  public final FlowLayout filterTag;

  /**
   * Stores references only and does not verify them.
   */
  public FilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat filterGroup, @NonNull FlowLayout filterSort,
      @NonNull FlowLayout filterStatus, @NonNull AppCompatTextView filterSubmit,
      @NonNull FlowLayout filterTag) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.filterSubmit = filterSubmit;
    this.filterTag = filterTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the code after the labeled block can name the view
    // that was absent.
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) y0_2.s(R.id.filter_group, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout filterSort = (FlowLayout) y0_2.s(R.id.filter_sort, rootView);
      if (filterSort == null) {
        break missingId;
      }

      // The three title views and search_filter are required for bind to succeed, though the
      // binding does not keep them; removing any of them from the layout makes bind throw naming
      // that ID.
      id = R.id.filter_sort_title;
      TextView filterSortTitle = (TextView) y0_2.s(R.id.filter_sort_title, rootView);
      if (filterSortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout filterStatus = (FlowLayout) y0_2.s(R.id.filter_status, rootView);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView filterStatusTitle = (TextView) y0_2.s(R.id.filter_status_title, rootView);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit = (AppCompatTextView) y0_2.s(R.id.filter_submit, rootView);
      if (filterSubmit == null) {
        break missingId;
      }

      id = R.id.filter_tag;
      FlowLayout filterTag = (FlowLayout) y0_2.s(R.id.filter_tag, rootView);
      if (filterTag == null) {
        break missingId;
      }

      id = R.id.filter_tag_title;
      TextView filterTagTitle = (TextView) y0_2.s(R.id.filter_tag_title, rootView);
      if (filterTagTitle == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all eight earlier views are present.
      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) y0_2.s(R.id.search_filter, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      // The root cast runs after every lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FilterBinding((LinearLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit, filterTag);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
