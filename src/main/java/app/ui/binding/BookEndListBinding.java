/*
 * Wraps a CoordinatorLayout screen that holds an Epoxy list, a status layout, a gift-success frame
 * and image, a read-now text and a toolbar. bind checks seven child ids in a fixed order,
 * assigning each to id before its lookup. It then either builds the binding from the six views it
 * keeps or throws, naming the first id whose result was null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookEndListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView bookEndList;

  @NonNull
  public final StatusLayout bookEndListStatus;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final TextView readNow;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views as given and does no checks, so a caller other than bind must pass non-null
   * views taken from this layout.
   */
  public BookEndListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView bookEndList, @NonNull StatusLayout bookEndListStatus,
      @NonNull FrameLayout giftSuccessFrame, @NonNull AppCompatImageView giftSuccessImage,
      @NonNull TextView readNow, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bookEndList = bookEndList;
    this.bookEndListStatus = bookEndListStatus;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.readNow = readNow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookEndListBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labeled block to the shared throw below, and only the
    // return skips it. Because id is set before each lookup, it holds the id that failed: if
    // book_end_list is found but book_end_list_status is not, id equals R.id.book_end_list_status
    // and the message names it.
    missingId: {
      id = R.id.book_end_list;
      EpoxyRecyclerView bookEndList = (EpoxyRecyclerView) y0_2.s(id, rootView);
      if (bookEndList == null) {
        break missingId;
      }

      id = R.id.book_end_list_status;
      StatusLayout bookEndListStatus = (StatusLayout) y0_2.s(id, rootView);
      if (bookEndListStatus == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) y0_2.s(id, rootView);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) y0_2.s(id, rootView);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) y0_2.s(id, rootView);
      if (readNow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // The app bar must be present, but it is not stored in any field, so the binding gives no
      // reference to it.
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only after all seven children were found.
      return new BookEndListBinding((CoordinatorLayout) rootView, bookEndList, bookEndListStatus,
          giftSuccessFrame, giftSuccessImage, readNow, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
