/*
 * Binds the views of an item layout whose root is a ConstraintLayout. bind checks six ids in order
 * with y0_2.s and throws a NullPointerException naming the first whose result is null. Otherwise
 * it builds an instance holding five of those views plus the root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookItemBinding7 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView rank;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView title;

  /**
   * rank, sort and title share the TextView type, so the argument order in bind alone decides
   * which view each of these fields holds.
   */
  public BookItemBinding7(@NonNull ConstraintLayout rootView, @NonNull ImageView bookCover,
      @NonNull TextView rank, @NonNull AppCompatTextView score, @NonNull TextView sort,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.rank = rank;
    this.score = score;
    this.sort = sort;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding7 bind(@NonNull View rootView) {
    // id holds the view being looked up, so it names the missing one on failure.
    int id;
    missingId: {
      // The CardView must exist for binding to succeed, though no field stores it. A layout
      // without item_book_cv fails here, before any other id is checked.
      id = R.id.item_book_cv;
      CardView itemBookCv = y0_2.s(id, rootView);
      if (itemBookCv == null) {
        break missingId;
      }

      id = R.id.item_book_iv;
      ImageView bookCover = y0_2.s(id, rootView);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.item_book_rank;
      TextView rank = y0_2.s(id, rootView);
      if (rank == null) {
        break missingId;
      }

      id = R.id.item_book_score;
      AppCompatTextView score = y0_2.s(id, rootView);
      if (score == null) {
        break missingId;
      }

      id = R.id.item_book_sort;
      TextView sort = y0_2.s(id, rootView);
      if (sort == null) {
        break missingId;
      }

      id = R.id.item_book_title;
      TextView title = y0_2.s(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type raises ClassCastException
      // even after all six checks pass.
      return new BookItemBinding7((ConstraintLayout) rootView, bookCover, rank, score, sort,
          title);
    }
    // id still holds the failing id. For example, if item_book_score is missing,
    // R.id.item_book_score reaches this line and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
