/*
 * Wraps a book item layout. bind checks six child IDs under a root view in order and, if all are
 * present, keeps each as a typed final field beside the root, which getRoot returns. A missing ID
 * stops the checks at that point and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final ShapeableImageView genreItemBookCover;

  @NonNull
  public final TextView genreItemBookDesc;

  @NonNull
  public final TextView genreItemBookName;

  @NonNull
  public final LineLimitFlowLayout searchItemBookFl;

  @NonNull
  public final TextView searchItemBookState;

  /**
   * Parameter order differs from field order (description, name, state, score, root, flow layout,
   * cover), so any direct caller must follow this order. Swapping two of the TextView arguments
   * would still compile and would assign the views to the wrong fields.
   */
  public BookItemBinding2(@NonNull TextView genreItemBookDesc,
      @NonNull TextView genreItemBookName, @NonNull TextView searchItemBookState,
      @NonNull AppCompatTextView bookScore, @NonNull ConstraintLayout rootView,
      @NonNull LineLimitFlowLayout searchItemBookFl,
      @NonNull ShapeableImageView genreItemBookCover) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.genreItemBookCover = genreItemBookCover;
    this.genreItemBookDesc = genreItemBookDesc;
    this.genreItemBookName = genreItemBookName;
    this.searchItemBookFl = searchItemBookFl;
    this.searchItemBookState = searchItemBookState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this labelled block on a null result, skipping the return and
    // falling through to the throw below. The checks run top to bottom, so only the first missing
    // ID is reported.
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) y0_2.s(id, rootView);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.genre_item_book_cover;
      ShapeableImageView genreItemBookCover = (ShapeableImageView) y0_2.s(id, rootView);
      if (genreItemBookCover == null) {
        break missingId;
      }

      id = R.id.genre_item_book_desc;
      TextView genreItemBookDesc = (TextView) y0_2.s(id, rootView);
      if (genreItemBookDesc == null) {
        break missingId;
      }

      id = R.id.genre_item_book_name;
      TextView genreItemBookName = (TextView) y0_2.s(id, rootView);
      if (genreItemBookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl = (LineLimitFlowLayout) y0_2.s(id, rootView);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView searchItemBookState = (TextView) y0_2.s(id, rootView);
      if (searchItemBookState == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order above; the root is cast to
      // ConstraintLayout here.
      return new BookItemBinding2(genreItemBookDesc, genreItemBookName, searchItemBookState,
          bookScore, (ConstraintLayout) rootView, searchItemBookFl, genreItemBookCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
