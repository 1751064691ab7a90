/*
 * Holds typed references to an activity-center screen: a RecyclerView, a SwipeRefreshLayout, a
 * StatusLayout and a Toolbar under a FrameLayout root. bind checks six ids in a fixed order and
 * stops at the first one whose result is null, turning that id into an exception message. Only
 * when all six pass does it build the binding, and it stores four of them. The constructor does no
 * checking of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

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

public final class ActCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView actcenterList;

  @NonNull
  public final SwipeRefreshLayout actcenterRefresh;

  @NonNull
  public final StatusLayout actcenterStatus;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns each argument to the field of the same name; a caller that skips bind must supply
   * non-null views itself.
   */
  public ActCenterBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView actcenterList,
      @NonNull SwipeRefreshLayout actcenterRefresh, @NonNull StatusLayout actcenterStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actcenterList = actcenterList;
    this.actcenterRefresh = actcenterRefresh;
    this.actcenterStatus = actcenterStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.actcenter_list;
      RecyclerView actcenterList = (RecyclerView) y0_2.s(id, rootView);
      if(actcenterList == null) {
        break missingId;
      }

      id = R.id.actcenter_refresh;
      SwipeRefreshLayout actcenterRefresh = (SwipeRefreshLayout) y0_2.s(id, rootView);
      if(actcenterRefresh == null) {
        break missingId;
      }

      id = R.id.actcenter_status;
      StatusLayout actcenterStatus = (StatusLayout) y0_2.s(id, rootView);
      if(actcenterStatus == null) {
        break missingId;
      }

      // setting_root and topPanel only decide success: both must be present for bind to return,
      // but neither is passed to the constructor, so dropping either id from the layout makes bind
      // throw even though no field refers to it.
      id = R.id.setting_root;
      CoordinatorLayout settingRoot = (CoordinatorLayout) y0_2.s(id, rootView);
      if(settingRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if(toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if(topPanel == null) {
        break missingId;
      }

      // The root is cast only after every check has passed, so a root that is not a FrameLayout
      // fails here with ClassCastException rather than with the missing-id message.
      return new ActCenterBinding((FrameLayout) rootView, actcenterList, actcenterRefresh,
          actcenterStatus, toolbar);
    }
    // id still holds the value set just before the failing check. For example, if the list and
    // refresh results are non-null but the status result is null, the message ends with the full
    // resource name of actcenter_status. getResourceName throws Resources.NotFoundException for an
    // id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
