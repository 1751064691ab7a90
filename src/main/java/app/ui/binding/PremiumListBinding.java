/*
 * Binds a premium-list layout whose root is a LinearLayout and holds its swipe-refresh container,
 * status view, recycler view and toolbar. bind looks up five ids under the root in order and
 * throws NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.EventBusHub;
import com.joynovel.app.R;

public final class PremiumListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout premiumListRefresh;

  @NonNull
  public final StatusLayout premiumListStatus;

  @NonNull
  public final RecyclerView premiumListView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The arguments follow the field order: root, refresh layout, status, list view, toolbar.
   */
  public PremiumListBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout premiumListRefresh,
      @NonNull StatusLayout premiumListStatus, @NonNull RecyclerView premiumListView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.premiumListRefresh = premiumListRefresh;
    this.premiumListStatus = premiumListStatus;
    this.premiumListView = premiumListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumListBinding bind(@NonNull View rootView) {
    // lyt_appbar is looked up first, so when it and a later view are both missing, the error names
    // lyt_appbar.
    int id;
    missingId: {
      id = R.id.lyt_appbar;
      AppBarLayout lytAppbar = EventBusHub.findView(R.id.lyt_appbar, rootView);
      if (lytAppbar == null) {
        break missingId;
      }

      id = R.id.premium_list_refresh;
      ScrollChildSwipeRefreshLayout premiumListRefresh = EventBusHub.findView(R.id.premium_list_refresh, rootView);
      if (premiumListRefresh == null) {
        break missingId;
      }

      id = R.id.premium_list_status;
      StatusLayout premiumListStatus = EventBusHub.findView(R.id.premium_list_status, rootView);
      if (premiumListStatus == null) {
        break missingId;
      }

      id = R.id.premium_list_view;
      RecyclerView premiumListView = EventBusHub.findView(R.id.premium_list_view, rootView);
      if (premiumListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = EventBusHub.findView(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups; a root of another type
      // throws ClassCastException.
      return new PremiumListBinding((LinearLayout) rootView, premiumListRefresh,
          premiumListStatus, premiumListView, toolbar);
    }
    // Example: if premium_list_view is missing, the three earlier lookups have passed, id equals
    // R.id.premium_list_view, and the message ends in id/premium_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
