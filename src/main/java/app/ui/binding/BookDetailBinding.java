/*
 * Binds a book detail screen: a list with a status layout, read and add buttons, gift success and
 * send-gift areas, and a toolbar. bind checks twelve child ids in the order they are written and
 * passes ten of the found views plus the root to the constructor, which only stores them. The
 * first null result ends binding with a NullPointerException naming that child. A view of the
 * wrong type, or a root that is not a CoordinatorLayout, fails instead with ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView addButton;

  @NonNull
  public final EpoxyRecyclerView bookList;

  @NonNull
  public final StatusLayout listStatus;

  @NonNull
  public final AppCompatTextView readButton;

  @NonNull
  public final ConstraintLayout bottomCard;

  @NonNull
  public final ConstraintLayout addLibraryLayout;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  /**
   * Filled from the send_gift container, not from the iv_send_gift image, which bind only requires
   * to exist.
   */
  @NonNull
  public final ConstraintLayout sendGiftLayout;

  /**
   * A MaterialToolbar here, where other bindings in this package hold a plain Toolbar under the
   * same id, so layouts for this screen must declare that subclass.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  public BookDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatImageView addButton,
      @NonNull EpoxyRecyclerView bookList, @NonNull StatusLayout listStatus,
      @NonNull AppCompatTextView readButton, @NonNull ConstraintLayout bottomCard,
      @NonNull ConstraintLayout addLibraryLayout, @NonNull FrameLayout giftSuccessFrame,
      @NonNull AppCompatImageView giftSuccessImage, @NonNull ConstraintLayout sendGiftLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bookList = bookList;
    this.listStatus = listStatus;
    this.readButton = readButton;
    this.bottomCard = bottomCard;
    this.addLibraryLayout = addLibraryLayout;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGiftLayout = sendGiftLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // Because id is reassigned before every lookup, the throw after the block names whichever
    // child failed first; for example, if bottom_card and toolbar are both absent, the message
    // names bottom_card and toolbar is never looked up.
    missingId: {
      id = R.id.book_detail_add;
      // Each cast assumes the layout declares that exact type or a subclass; any other type fails
      // with ClassCastException rather than the missing-view message.
      AppCompatImageView addButton = (AppCompatImageView) y0_2.s(R.id.book_detail_add, rootView);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView bookList = (EpoxyRecyclerView) y0_2.s(R.id.book_detail_list, rootView);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout listStatus = (StatusLayout) y0_2.s(R.id.book_detail_list_status, rootView);
      if (listStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView readButton = (AppCompatTextView) y0_2.s(R.id.book_detail_read, rootView);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      ConstraintLayout bottomCard = (ConstraintLayout) y0_2.s(R.id.bottom_card, rootView);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.cl_add_library;
      ConstraintLayout addLibraryLayout = (ConstraintLayout) y0_2.s(R.id.cl_add_library, rootView);
      if (addLibraryLayout == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) y0_2.s(R.id.gift_success_frame, rootView);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) y0_2.s(R.id.gift_success_image, rootView);
      if (giftSuccessImage == null) {
        break missingId;
      }

      // iv_send_gift is checked for presence only; the constructor has no parameter for it.
      id = R.id.iv_send_gift;
      AppCompatImageView sendGift = (AppCompatImageView) y0_2.s(R.id.iv_send_gift, rootView);
      if (sendGift == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ConstraintLayout sendGiftLayout = (ConstraintLayout) y0_2.s(R.id.send_gift, rootView);
      if (sendGiftLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) y0_2.s(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is required in the same way and must be an AppBarLayout, though no field keeps
      // it.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast comes last, so missing children are always reported before a wrong root
      // type.
      return new BookDetailBinding((CoordinatorLayout) rootView, addButton, bookList, listStatus,
          readButton, bottomCard, addLibraryLayout, giftSuccessFrame, giftSuccessImage,
          sendGiftLayout, toolbar);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
