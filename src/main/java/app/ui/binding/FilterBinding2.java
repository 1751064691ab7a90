/*
 * Wraps a filter panel rooted in a FrameLayout, exposing a LinearLayoutCompat group, two
 * FlowLayout containers and a submit text view. bind checks seven ids in a fixed order, and the
 * first null result stops further checks and leads to a NullPointerException naming that id. After
 * all seven pass, it casts the root to FrameLayout and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final FlowLayout filterSort;

  @NonNull
  public final FlowLayout filterStatus;

  @NonNull
  public final AppCompatTextView filterSubmit;

  public FilterBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat filterGroup,
      @NonNull FlowLayout filterSort, @NonNull FlowLayout filterStatus,
      @NonNull AppCompatTextView filterSubmit) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.filterSubmit = filterSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) y0_2.s(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      // filter_sort and filter_status are both cast to FlowLayout. If the layout swapped their
      // ids, bind would still succeed, because only the id decides which field receives which
      // container.
      FlowLayout filterSort = (FlowLayout) y0_2.s(id, rootView);
      if (filterSort == null) {
        break missingId;
      }

      id = R.id.filter_sort_title;
      TextView filterSortTitle = (TextView) y0_2.s(id, rootView);
      if (filterSortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout filterStatus = (FlowLayout) y0_2.s(id, rootView);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView filterStatusTitle = (TextView) y0_2.s(id, rootView);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit = (AppCompatTextView) y0_2.s(id, rootView);
      if (filterSubmit == null) {
        break missingId;
      }

      // search_filter is the last id checked, so its name appears in the message only when all six
      // earlier ids resolved.
      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) y0_2.s(id, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      return new FilterBinding2((FrameLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit);
    }
    // With filter_group present but filter_sort null, the break leaves id at R.id.filter_sort and
    // the message names it; the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
