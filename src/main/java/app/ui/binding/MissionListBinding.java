/*
 * Binds a mission list layout rooted in a CoordinatorLayout. bind checks five ids in a fixed order
 * with y0_2.s and throws a NullPointerException naming the first whose result is null. On success,
 * four views and the root go to the constructor, and getRoot returns that root.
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

public final class MissionListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView missionList;

  @NonNull
  public final SwipeRefreshLayout missionRefresh;

  @NonNull
  public final StatusLayout missionStatus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the four child views and the root exactly as given; bind supplies them in this
   * parameter order.
   */
  public MissionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView missionList, @NonNull SwipeRefreshLayout missionRefresh,
      @NonNull StatusLayout missionStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.missionList = missionList;
    this.missionRefresh = missionRefresh;
    this.missionStatus = missionStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it names the missing one on failure.
    int id;
    missingId: {
      // mission_list is checked first. If both it and mission_status are absent, only mission_list
      // is reported, because checking stops at the first failure.
      id = R.id.mission_list;
      EpoxyRecyclerView missionList = y0_2.s(id, rootView);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      SwipeRefreshLayout missionRefresh = y0_2.s(id, rootView);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.mission_status;
      StatusLayout missionStatus = y0_2.s(id, rootView);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel must be present, yet it is not passed on, so the binding exposes no AppBarLayout.
      id = R.id.topPanel;
      AppBarLayout topPanel = y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even after all
      // five checks pass.
      return new MissionListBinding((CoordinatorLayout) rootView, missionList, missionRefresh,
          missionStatus, toolbar);
    }
    // id is assigned before every break, so it always holds the failing id when it reaches this
    // line, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
