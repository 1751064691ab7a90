/*
 * Wraps an inflated book item view tree and exposes its ConstraintLayout root, cover image and
 * book name text. bind is the only way shown to build one from a View. It resolves three ids in a
 * fixed order, casting each non-null result of y0_2.s to its expected class. It then either
 * constructs the binding or throws NullPointerException naming the first id that came back null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookItemBinding6 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView bookName;

  public BookItemBinding6(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover,
      @NonNull AppCompatTextView bookName) {
    this.rootView = rootView;
    this.cover = cover;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding6 bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.book_item_cover;
      ShapeableImageView cover = (ShapeableImageView) y0_2.s(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) y0_2.s(id, rootView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView bookName = (AppCompatTextView) y0_2.s(id, rootView);
      if (bookName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than the missing-view message.
      return new BookItemBinding6((ConstraintLayout) rootView, cover, bookName);
    }
    // Reached only through a break, with id still holding the failing id. For example, a null for
    // R.id.cardView makes the message end with the resource name getResourceName returns for
    // R.id.cardView, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
