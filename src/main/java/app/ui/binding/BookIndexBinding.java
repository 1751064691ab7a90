/*
 * Gives typed access to the views of one inflated layout whose root is a CoordinatorLayout. The
 * static bind method checks ten ids in a fixed order and stops at the first one whose lookup comes
 * back null, throwing NullPointerException with that id's resource name. When all ten are present,
 * bind casts the root and passes it with eight of the children to the constructor, which only
 * stores them. getRoot returns that same root object, so callers attach or inspect exactly the
 * view they passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookIndexBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView bookDetailCategory;

  @NonNull
  public final ConstraintLayout downloadBook;

  @NonNull
  public final ShapeableImageView indexBookImage;

  @NonNull
  public final TextView indexBookTitle;

  @NonNull
  public final ImageView indexLeftBack;

  @NonNull
  public final ListView indexListList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout indexListRefresh;

  @NonNull
  public final StatusLayout indexListState;

  public BookIndexBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bookDetailCategory,
      @NonNull ConstraintLayout downloadBook, @NonNull ShapeableImageView indexBookImage,
      @NonNull TextView indexBookTitle, @NonNull ImageView indexLeftBack,
      @NonNull ListView indexListList, @NonNull ScrollChildSwipeRefreshLayout indexListRefresh,
      @NonNull StatusLayout indexListState) {
    this.rootView = rootView;
    this.bookDetailCategory = bookDetailCategory;
    this.downloadBook = downloadBook;
    this.indexBookImage = indexBookImage;
    this.indexBookTitle = indexBookTitle;
    this.indexLeftBack = indexLeftBack;
    this.indexListList = indexListList;
    this.indexListRefresh = indexListRefresh;
    this.indexListState = indexListState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the object bind received as its argument, already cast to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static BookIndexBinding bind(@NonNull View view) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // A break out of this block skips the return and falls through to the throw below. Reaching
    // the return therefore means every lookup in the block produced a non-null view.
    missingId: {
      id = R.id.book_detail_category;
      TextView bookDetailCategory = (TextView) y0_2.s(id, view);
      if (bookDetailCategory == null) {
        break missingId;
      }

      id = R.id.download_book;
      ConstraintLayout downloadBook = (ConstraintLayout) y0_2.s(id, view);
      if (downloadBook == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = (ShapeableImageView) y0_2.s(id, view);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.index_book_title;
      TextView indexBookTitle = (TextView) y0_2.s(id, view);
      if (indexBookTitle == null) {
        break missingId;
      }

      id = R.id.index_left_back;
      ImageView indexLeftBack = (ImageView) y0_2.s(id, view);
      if (indexLeftBack == null) {
        break missingId;
      }

      id = R.id.index_list_list;
      ListView indexListList = (ListView) y0_2.s(id, view);
      if (indexListList == null) {
        break missingId;
      }

      id = R.id.index_list_refresh;
      ScrollChildSwipeRefreshLayout indexListRefresh = (ScrollChildSwipeRefreshLayout) y0_2.s(id, view);
      if (indexListRefresh == null) {
        break missingId;
      }

      id = R.id.index_list_state;
      StatusLayout indexListState = (StatusLayout) y0_2.s(id, view);
      if (indexListState == null) {
        break missingId;
      }

      // iv_download and topPanel must be present for bind to succeed, even though the constructor
      // has no parameter for either. Taking one of them out of the layout makes bind throw.
      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) y0_2.s(id, view);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, view);
      if (topPanel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout. Any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new BookIndexBinding((CoordinatorLayout) view, bookDetailCategory, downloadBook,
          indexBookImage, indexBookTitle, indexLeftBack, indexListList, indexListRefresh,
          indexListState);
    }
    // Example: if download_book is absent, id still equals R.id.download_book at the break. The
    // message then names that entry, and no later id is tried.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
