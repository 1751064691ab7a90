/*
 * Binds a list screen rooted in a CoordinatorLayout with a divider, RecyclerView,
 * SwipeRefreshLayout, StatusLayout, Toolbar and AppBarLayout. bind checks those six IDs through
 * y0_2.s in that order and throws on the first null. topPanel must be present but is not stored,
 * so the instance exposes five views plus the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class SameAuthorListBinding implements ViewBinding {
  /**
   * divider is kept as a plain View, so bind casts nothing for it and accepts any view type with
   * that ID.
   */
  @NonNull public final View divider;

  @NonNull public final RecyclerView list;

  @NonNull public final SwipeRefreshLayout refresh;

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final StatusLayout state;

  @NonNull public final Toolbar toolbar;

  public SameAuthorListBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull StatusLayout state, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.list = list;
    this.refresh = refresh;
    this.state = state;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SameAuthorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = y0_2.s(id, rootView);
      // Unlike the later checks, the divider test wraps the rest in an if. A null divider skips
      // the whole body and falls out of the labeled block to the throw, with id still set to
      // R.id.divider.
      if (divider != null) {
        id = R.id.same_author_list_list;
        RecyclerView list = (RecyclerView) y0_2.s(id, rootView);
        if (list == null) {
          break missingId;
        }

        id = R.id.same_author_list_refresh;
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) y0_2.s(id, rootView);
        if (refresh == null) {
          break missingId;
        }

        id = R.id.same_author_list_state;
        StatusLayout state = (StatusLayout) y0_2.s(id, rootView);
        if (state == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
        if (toolbar == null) {
          break missingId;
        }

        // topPanel is looked up only so that its absence makes bind fail.
        id = R.id.topPanel;
        AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
        if (topPanel == null) {
          break missingId;
        }

        return new SameAuthorListBinding((CoordinatorLayout) rootView, divider, list, refresh,
            state, toolbar);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new  NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
