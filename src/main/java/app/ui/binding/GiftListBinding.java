/*
 * Binds a gift list layout rooted in a CoordinatorLayout. bind checks eight ids in a fixed order
 * with y0_2.s and throws a NullPointerException naming the first one whose result is null. On
 * success, seven of those views and the root go to the constructor. The instance then only exposes
 * them: getRoot returns the root, and every field is final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class GiftListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  @NonNull
  public final EpoxyRecyclerView giftListRv;

  @NonNull
  public final StatusLayout giftListState;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final AppCompatTextView sendGift;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references exactly as bind passes them. There is no AppBarLayout parameter, even
   * though bind requires topPanel, so the binding exposes no reference to the app bar.
   */
  public GiftListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh,
      @NonNull EpoxyRecyclerView giftListRv, @NonNull StatusLayout giftListState,
      @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage,
      @NonNull AppCompatTextView sendGift, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.giftListRefresh = giftListRefresh;
    this.giftListRv = giftListRv;
    this.giftListState = giftListState;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it names the missing one on failure.
    int id;
    missingId: {
      // The refresh container is checked first, so when a layout lacks several of these views,
      // gift_list_refresh is the one reported.
      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh = y0_2.s(id, rootView);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.gift_list_rv;
      EpoxyRecyclerView giftListRv = y0_2.s(id, rootView);
      if (giftListRv == null) {
        break missingId;
      }

      id = R.id.gift_list_state;
      StatusLayout giftListState = y0_2.s(id, rootView);
      if (giftListState == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = y0_2.s(id, rootView);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = y0_2.s(id, rootView);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.send_gift;
      AppCompatTextView sendGift = y0_2.s(id, rootView);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is checked only for presence; a layout without it fails binding even though no
      // field keeps it.
      id = R.id.topPanel;
      AppBarLayout topPanel = y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // All eight checks passed by this point. The cast throws ClassCastException if rootView is
      // not a CoordinatorLayout.
      return new GiftListBinding((CoordinatorLayout) rootView, giftListRefresh, giftListRv,
          giftListState, giftSuccessFrame, giftSuccessImage, sendGift, toolbar);
    }
    // id names the view that stopped binding. If only send_gift is absent, id equals
    // R.id.send_gift here, and the message ends with its package:id/send_gift name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
