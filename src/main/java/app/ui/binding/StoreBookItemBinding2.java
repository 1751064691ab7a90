/*
 * Binds a ConstraintLayout-rooted book item with a cover image and text views for the tag,
 * category and name. bind checks five IDs in order, starting with a Guideline, and casts each
 * non-null result of y0_2.s(id, rootView). On the first null it throws NullPointerException
 * carrying that ID's resource name. Only the four content views and the cast root reach the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class StoreBookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView storeItemBookCategory;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookName;

  /**
   * bookTag, storeItemBookCategory and storeItemBookName are all TextView, so their argument order
   * must be kept by hand.
   */
  public StoreBookItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
      @NonNull TextView storeItemBookCategory, @NonNull ShapeableImageView storeItemBookCover,
      @NonNull TextView storeItemBookName) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.storeItemBookCategory = storeItemBookCategory;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout without the guideline fails here and names
      // _book_item_2_guideline before any content view is tried. The guideline itself is not
      // stored.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = (Guideline) y0_2.s(id, rootView);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = (TextView) y0_2.s(id, rootView);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category;
      TextView storeItemBookCategory = (TextView) y0_2.s(id, rootView);
      if (storeItemBookCategory == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = (ShapeableImageView) y0_2.s(id, rootView);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) y0_2.s(id, rootView);
      if (storeItemBookName == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise,
      // even though every child lookup succeeded.
      return new StoreBookItemBinding2((ConstraintLayout) rootView, bookTag, storeItemBookCategory,
          storeItemBookCover, storeItemBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
