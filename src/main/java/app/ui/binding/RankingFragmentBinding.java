/*
 * Binds a coordinator-rooted ranking screen: a toolbar and app bar, a tab RecyclerView with its
 * own StatusLayout, and a refreshable Epoxy list with a second StatusLayout. bind checks seven IDs
 * in a fixed order and casts each non-null result of y0_2.s(id, rootView). On the first null it
 * breaks out of the labeled block to throw NullPointerException with that ID's resource name.
 * Every view checked is also stored, and the constructor takes them in the same order as the
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView rankingFragmentList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout rankingFragmentRefresh;

  @NonNull
  public final StatusLayout rankingFragmentState;

  @NonNull
  public final RecyclerView rankingTabList;

  @NonNull
  public final StatusLayout rankingTabState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topPanel;

  /**
   * rankingFragmentState and rankingTabState share the StatusLayout type. Exchanging those two
   * arguments compiles, yet it binds each state view to the other list.
   */
  public RankingFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView rankingFragmentList,
      @NonNull ScrollChildSwipeRefreshLayout rankingFragmentRefresh,
      @NonNull StatusLayout rankingFragmentState, @NonNull RecyclerView rankingTabList,
      @NonNull StatusLayout rankingTabState, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.rankingFragmentList = rankingFragmentList;
    this.rankingFragmentRefresh = rankingFragmentRefresh;
    this.rankingFragmentState = rankingFragmentState;
    this.rankingTabList = rankingTabList;
    this.rankingTabState = rankingTabState;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on failure, it names exactly the ID whose result was
    // null.
    int id;
    missingId: {
      id = R.id.ranking_fragment_list;
      EpoxyRecyclerView rankingFragmentList = (EpoxyRecyclerView) y0_2.s(id, rootView);
      if (rankingFragmentList == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_refresh;
      // Any view under this ID that is not a ScrollChildSwipeRefreshLayout throws
      // ClassCastException at this cast rather than the missing-view exception.
      ScrollChildSwipeRefreshLayout rankingFragmentRefresh =
          (ScrollChildSwipeRefreshLayout) y0_2.s(id, rootView);
      if (rankingFragmentRefresh == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_state;
      StatusLayout rankingFragmentState = (StatusLayout) y0_2.s(id, rootView);
      if (rankingFragmentState == null) {
        break missingId;
      }

      id = R.id.ranking_tab_list;
      RecyclerView rankingTabList = (RecyclerView) y0_2.s(id, rootView);
      if (rankingTabList == null) {
        break missingId;
      }

      id = R.id.ranking_tab_state;
      StatusLayout rankingTabState = (StatusLayout) y0_2.s(id, rootView);
      if (rankingTabState == null) {
        break missingId;
      }

      // toolbar and topPanel use the same R.id constants as GenreListBinding, so both bindings
      // look these views up by shared IDs.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      return new RankingFragmentBinding((CoordinatorLayout) rootView, rankingFragmentList,
          rankingFragmentRefresh, rankingFragmentState, rankingTabList, rankingTabState, toolbar,
          topPanel);
    }
    // Example: if ranking_tab_state yields null, the four earlier checks passed, id is
    // R.id.ranking_tab_state, and the toolbar and topPanel lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
