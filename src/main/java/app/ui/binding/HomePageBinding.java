/*
 * Binds the home page layout, whose ConstraintLayout root holds a list, a swipe-refresh container,
 * a rewards frame with its close image, and a status layout. bind checks the five child ids one
 * after another in field order and casts each non-null result of y0_2.s to its widget type. It
 * then either returns a binding with all of them or throws naming the first id that yielded null.
 * The fields are final and set only in the constructor, so a binding keeps the views of the root
 * it was made from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.NestEpoxyRecyclerView;
import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestEpoxyRecyclerView homePageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout homePageRefresh;

  @NonNull
  public final FrameLayout homePageRewards;

  @NonNull
  public final ImageView homePageRewardsClose;

  @NonNull
  public final StatusLayout homePageState;

  /**
   * Assigns each argument to its final field unchanged, and nothing here validates the views.
   */
  public HomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestEpoxyRecyclerView homePageList,
      @NonNull ScrollChildSwipeRefreshLayout homePageRefresh,
      @NonNull FrameLayout homePageRewards, @NonNull ImageView homePageRewardsClose,
      @NonNull StatusLayout homePageState) {
    this.rootView = rootView;
    this.homePageList = homePageList;
    this.homePageRefresh = homePageRefresh;
    this.homePageRewards = homePageRewards;
    this.homePageRewardsClose = homePageRewardsClose;
    this.homePageState = homePageState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checks run in field order, so with both rewards views missing only home_page_rewards is
    // reported, because the break at its check skips the rest.
    missingId: {
      id = R.id.home_page_list;
      NestEpoxyRecyclerView homePageList = (NestEpoxyRecyclerView) y0_2.s(id, rootView);
      if (homePageList == null) {
        break missingId;
      }

      id = R.id.home_page_refresh;
      // A view with this id that is not a ScrollChildSwipeRefreshLayout makes this cast throw
      // ClassCastException before the null check is reached.
      ScrollChildSwipeRefreshLayout homePageRefresh =
          (ScrollChildSwipeRefreshLayout) y0_2.s(id, rootView);
      if (homePageRefresh == null) {
        break missingId;
      }

      id = R.id.home_page_rewards;
      FrameLayout homePageRewards = (FrameLayout) y0_2.s(id, rootView);
      if (homePageRewards == null) {
        break missingId;
      }

      id = R.id.home_page_rewards_close;
      ImageView homePageRewardsClose = (ImageView) y0_2.s(id, rootView);
      if (homePageRewardsClose == null) {
        break missingId;
      }

      id = R.id.home_page_state;
      StatusLayout homePageState = (StatusLayout) y0_2.s(id, rootView);
      if (homePageState == null) {
        break missingId;
      }

      return new HomePageBinding((ConstraintLayout) rootView, homePageList, homePageRefresh,
          homePageRewards, homePageRewardsClose, homePageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
