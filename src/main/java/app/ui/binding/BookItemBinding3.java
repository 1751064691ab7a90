/*
 * Wraps a book list item whose root is a ConstraintLayout, holding score, tag flow, cover,
 * description and name views. bind checks six ids in order, including a guideline that gets no
 * field, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  /**
   * Bound from R.id.ranking_item_book_fl; inside bind the local variable is named after that id,
   * not after this field.
   */
  @NonNull
  public final LineLimitFlowLayout rankingBookFlow;

  /**
   * Comes from R.id.store_item_book_cover; the desc and name fields likewise come from
   * store_item_book_* ids, not from ids matching their field names.
   */
  @NonNull
  public final ShapeableImageView storeBookCover;

  @NonNull
  public final AppCompatTextView storeBookDesc;

  @NonNull
  public final AppCompatTextView storeBookName;

  public BookItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull LineLimitFlowLayout rankingBookFlow,
      @NonNull ShapeableImageView storeBookCover, @NonNull AppCompatTextView storeBookDesc,
      @NonNull AppCompatTextView storeBookName) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.rankingBookFlow = rankingBookFlow;
    this.storeBookCover = storeBookCover;
    this.storeBookDesc = storeBookDesc;
    this.storeBookName = storeBookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding3 bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // The guideline is checked first. If it is absent, id stays R.id._book_item_4_guideline, no
    // other view is looked up, and the exception names the guideline.
    missingId: {
      // Presence-only check: the layout must contain this guideline even though the binding keeps
      // no reference to it.
      id = R.id._book_item_4_guideline;
      Guideline bookItem4Guideline = (Guideline) y0_2.s(id, rootView);
      if (bookItem4Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) y0_2.s(id, rootView);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      LineLimitFlowLayout rankingItemBookFl = (LineLimitFlowLayout) y0_2.s(id, rootView);
      if (rankingItemBookFl == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = (ShapeableImageView) y0_2.s(id, rootView);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      AppCompatTextView storeItemBookDesc = (AppCompatTextView) y0_2.s(id, rootView);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      AppCompatTextView storeItemBookName = (AppCompatTextView) y0_2.s(id, rootView);
      if (storeItemBookName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a ConstraintLayout.
      return new BookItemBinding3((ConstraintLayout) rootView, bookScore, rankingItemBookFl,
          storeItemBookCover, storeItemBookDesc, storeItemBookName);
    }
    // Turns the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
