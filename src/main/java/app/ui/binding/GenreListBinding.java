/*
 * Binds a coordinator-rooted screen holding a filter row, a search-filter text view, a toolbar and
 * a refreshable, state-wrapped list. bind tries seven IDs in a fixed order and stops at the first
 * null result of y0_2.s. It then throws NullPointerException carrying that ID's resource name, and
 * it calls the constructor only when every lookup is non-null. The constructor's parameter order
 * differs from the field order, so the arguments in bind follow the parameter list, not the field
 * list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class GenreListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final EpoxyRecyclerView genreListList;

  @NonNull
  public final SwipeRefreshLayout genreListRefresh;

  @NonNull
  public final StatusLayout genreListState;

  @NonNull
  public final AppCompatTextView searchFilter;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order here is not the field order: searchFilter comes first and rootView fourth,
   * followed by the refresh, state and list views.
   */
  public GenreListBinding(@NonNull AppCompatTextView searchFilter,
      @NonNull LinearLayoutCompat filterGroup, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull SwipeRefreshLayout genreListRefresh,
      @NonNull StatusLayout genreListState, @NonNull EpoxyRecyclerView genreListList) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.genreListList = genreListList;
    this.genreListRefresh = genreListRefresh;
    this.genreListState = genreListState;
    this.searchFilter = searchFilter;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) y0_2.s(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.genre_list_list;
      EpoxyRecyclerView genreListList = (EpoxyRecyclerView) y0_2.s(id, rootView);
      if (genreListList == null) {
        break missingId;
      }

      id = R.id.genre_list_refresh;
      SwipeRefreshLayout genreListRefresh = (SwipeRefreshLayout) y0_2.s(id, rootView);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_state;
      StatusLayout genreListState = (StatusLayout) y0_2.s(id, rootView);
      if (genreListState == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) y0_2.s(id, rootView);
      if (searchFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The topPanel AppBarLayout must resolve non-null for bind to succeed. It is not handed to
      // the constructor, so the binding exposes no field for it.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Arguments are listed in constructor order. rootView is cast to CoordinatorLayout only
      // here, after all seven checks, so a root of another type throws ClassCastException instead
      // of the missing-ID exception.
      return new GenreListBinding(searchFilter, filterGroup, toolbar, (CoordinatorLayout) rootView,
          genreListRefresh, genreListState, genreListList);
    }
    // Reached only through a break, with id holding the first ID whose result was null. For
    // example, a missing genre_list_refresh leaves id at R.id.genre_list_refresh, and
    // getResourceName turns that int into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
