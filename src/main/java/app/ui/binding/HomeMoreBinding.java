/*
 * Gives typed access to a layout with a CoordinatorLayout root: a list, a refresh layout, a status
 * view and a toolbar. bind checks five ids in order and throws NullPointerException naming the
 * first one whose lookup comes back null. topPanel must be present but is not stored. When every
 * check passes, bind casts the root and passes it with four children to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class HomeMoreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView homeMoreList;

  /**
   * Typed as the base androidx SwipeRefreshLayout. The view under home_more_refresh must be that
   * class or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final SwipeRefreshLayout homeMoreRefresh;

  @NonNull
  public final StatusLayout homeMoreState;

  @NonNull
  public final Toolbar toolbar;

  public HomeMoreBinding(@NonNull CoordinatorLayout rootView, @NonNull EpoxyRecyclerView homeMoreList,
      @NonNull SwipeRefreshLayout homeMoreRefresh, @NonNull StatusLayout homeMoreState,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.homeMoreList = homeMoreList;
    this.homeMoreRefresh = homeMoreRefresh;
    this.homeMoreState = homeMoreState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreBinding bind(@NonNull View view) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // A break skips the return and lands on the throw, leaving id at the lookup that failed.
    missingId: {
      id = R.id.home_more_list;
      EpoxyRecyclerView homeMoreList = (EpoxyRecyclerView) y0_2.s(id, view);
      if (homeMoreList == null) {
        break missingId;
      }

      id = R.id.home_more_refresh;
      SwipeRefreshLayout homeMoreRefresh = (SwipeRefreshLayout) y0_2.s(id, view);
      if (homeMoreRefresh == null) {
        break missingId;
      }

      id = R.id.home_more_state;
      StatusLayout homeMoreState = (StatusLayout) y0_2.s(id, view);
      if (homeMoreState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, view);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is required for bind to succeed but is dropped, because the constructor has no
      // parameter for it.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, view);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // CoordinatorLayout.
      return new HomeMoreBinding((CoordinatorLayout) view, homeMoreList, homeMoreRefresh,
          homeMoreState, toolbar);
    }
    // Example: a missing home_more_state stops bind here with a message naming that id, and
    // toolbar and topPanel are never checked.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
