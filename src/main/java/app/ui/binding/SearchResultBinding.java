/*
 * Binds a search result view: a filter row with its text, divider line and container, plus a
 * result list and status layout inside a LinearLayoutCompat root. bind checks six children in
 * order and passes all six to the constructor, so nothing it finds is dropped. A null child stops
 * binding with a NullPointerException naming its resource. A child or root of another type fails
 * its cast instead.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  /**
   * Typed as plain View, so filter_line may be any view class.
   */
  @NonNull
  public final View filterLine;

  @NonNull
  public final AppCompatTextView searchFilter;

  @NonNull
  public final LinearLayoutCompat searchFilterView;

  /**
   * A plain RecyclerView, unlike the Epoxy lists in other bindings here, so any RecyclerView
   * subclass under search_result_list is accepted.
   */
  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final StatusLayout searchResultStatus;

  public SearchResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat filterGroup, @NonNull View filterLine,
      @NonNull AppCompatTextView searchFilter, @NonNull LinearLayoutCompat searchFilterView,
      @NonNull RecyclerView searchResultList, @NonNull StatusLayout searchResultStatus) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterLine = filterLine;
    this.searchFilter = searchFilter;
    this.searchFilterView = searchFilterView;
    this.searchResultList = searchResultList;
    this.searchResultStatus = searchResultStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // Children are checked in the order filter_group, filter_line, search_filter,
    // search_filter_view, search_result_list, search_result_status; the first null skips every
    // lookup after it.
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) y0_2.s(R.id.filter_group, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_line;
      View filterLine = y0_2.s(R.id.filter_line, rootView);
      if (filterLine == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) y0_2.s(R.id.search_filter, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.search_filter_view;
      LinearLayoutCompat searchFilterView = (LinearLayoutCompat) y0_2.s(R.id.search_filter_view, rootView);
      if (searchFilterView == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = (RecyclerView) y0_2.s(R.id.search_result_list, rootView);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_status;
      StatusLayout searchResultStatus = (StatusLayout) y0_2.s(R.id.search_result_status, rootView);
      if (searchResultStatus == null) {
        break missingId;
      }

      // The root cast requires a LinearLayoutCompat, so a plain LinearLayout root would throw
      // ClassCastException here.
      return new SearchResultBinding((LinearLayoutCompat) rootView, filterGroup, filterLine,
          searchFilter, searchFilterView, searchResultList, searchResultStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
