/*
 * Binds a user feed screen: a CoordinatorLayout root with a header text, toolbar, list, refresh
 * layout and status layout. bind checks six ids in order with y0_2.s. The app bar is required but
 * not stored. A null result at any step throws a NullPointerException naming that id. The
 * constructor takes its arguments in an order that differs from the field order.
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

public final class UserFeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refresh;

  @NonNull
  public final StatusLayout status;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Callers must pass headerText and toolbar first, then root. All six parameter types differ, so
   * a misordered call fails to compile rather than swapping views.
   */
  public UserFeedBinding(@NonNull AppCompatTextView headerText, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout root, @NonNull RecyclerView feedList,
      @NonNull ScrollChildSwipeRefreshLayout refresh, @NonNull StatusLayout status) {
    this.root = root;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.feedList = feedList;
    this.refresh = refresh;
    this.status = status;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static UserFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // headerText is the first view checked, so a layout lacking it is reported before any other
      // missing id.
      id = R.id.feed_header_text;
      AppCompatTextView headerText = (AppCompatTextView) y0_2.s(R.id.feed_header_text, rootView);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar must be present for bind to succeed but is not kept in a field.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_feed_list;
      RecyclerView userFeedList = (RecyclerView) y0_2.s(R.id.user_feed_list, rootView);
      if (userFeedList == null) {
        break missingId;
      }

      // The refresh layout is stored as refresh, and the status view below as status.
      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout userFeedRefresh = (ScrollChildSwipeRefreshLayout) y0_2.s(R.id.user_feed_refresh, rootView);
      if (userFeedRefresh == null) {
        break missingId;
      }

      id = R.id.user_feed_status;
      StatusLayout userFeedStatus = (StatusLayout) y0_2.s(R.id.user_feed_status, rootView);
      if (userFeedStatus == null) {
        break missingId;
      }

      // The rootView cast to CoordinatorLayout runs only after all six lookups succeed. Another
      // root type throws ClassCastException.
      return new UserFeedBinding(headerText, toolbar, (CoordinatorLayout) rootView, userFeedList,
          userFeedRefresh, userFeedStatus);
    }
    // If user_feed_list is the first null, id is R.id.user_feed_list and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
