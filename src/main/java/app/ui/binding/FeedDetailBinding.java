/*
 * Gives typed access to the views of one layout with a CoordinatorLayout root. bind checks six ids
 * and keeps five of them plus the root. topPanel is checked only so that bind fails without it. A
 * null lookup ends bind with a NullPointerException that names the id. The constructor takes its
 * arguments in a different order from the field declarations.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class FeedDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView feedDetailList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout feedDetailRefresh;

  @NonNull
  public final StatusLayout feedDetailStatus;

  @NonNull
  public final AppCompatTextView feedReplySubmit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters begin with feedReplySubmit and toolbar, then the root, unlike the field order.
   * Each position has a distinct type, so a call written in field order fails to compile rather
   * than binding the wrong view.
   */
  public FeedDetailBinding(@NonNull AppCompatTextView feedReplySubmit, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView, @NonNull RecyclerView feedDetailList,
      @NonNull ScrollChildSwipeRefreshLayout feedDetailRefresh,
      @NonNull StatusLayout feedDetailStatus) {
    this.rootView = rootView;
    this.feedDetailList = feedDetailList;
    this.feedDetailRefresh = feedDetailRefresh;
    this.feedDetailStatus = feedDetailStatus;
    this.feedReplySubmit = feedReplySubmit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedDetailBinding bind(@NonNull View view) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // A break skips the return and goes to the throw, so only the first missing id in this order
    // is reported.
    missingId: {
      id = R.id.feed_detail_list;
      RecyclerView feedDetailList = (RecyclerView) y0_2.s(id, view);
      if (feedDetailList == null) {
        break missingId;
      }

      id = R.id.feed_detail_refresh;
      ScrollChildSwipeRefreshLayout feedDetailRefresh = (ScrollChildSwipeRefreshLayout) y0_2.s(id, view);
      if (feedDetailRefresh == null) {
        break missingId;
      }

      id = R.id.feed_detail_status;
      StatusLayout feedDetailStatus = (StatusLayout) y0_2.s(id, view);
      if (feedDetailStatus == null) {
        break missingId;
      }

      id = R.id.feed_reply_submit;
      AppCompatTextView feedReplySubmit = (AppCompatTextView) y0_2.s(id, view);
      if (feedReplySubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, view);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel must exist for bind to succeed, but it is neither passed to the constructor nor
      // kept.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, view);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast assumes a CoordinatorLayout top element. The arguments follow the
      // constructor's order, with the reply view and toolbar ahead of the root.
      return new FeedDetailBinding(feedReplySubmit, toolbar, (CoordinatorLayout) view,
          feedDetailList, feedDetailRefresh, feedDetailStatus);
    }
    // The resource name comes from the id that was current at the break, for example toolbar if
    // that lookup came back null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
