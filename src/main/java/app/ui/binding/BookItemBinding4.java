/*
 * Binds a ConstraintLayout book card that has score, tag, category, cover image, description and
 * name views. bind looks up seven ids in sequence and keeps six of them in fields. If any lookup
 * result is null, it throws with the resource name of that first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookItemBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView bookName;

  /**
   * Field names differ from their source ids: categoryName, cover, description and bookName come
   * from the store_item_book_* views, so search by id when tracing them in the layout.
   */
  public BookItemBinding4(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull TextView bookTag,
      @NonNull TextView categoryName, @NonNull ShapeableImageView cover,
      @NonNull TextView description, @NonNull TextView bookName) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.categoryName = categoryName;
    this.cover = cover;
    this.description = description;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding4 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the throw after this block reports the id that failed; for
    // example, a missing book_tag leaves id at R.id.book_tag.
    missingId: {
      id = R.id._book_item_2_guideline;
      // The guideline must exist in the layout, but it is only checked and never stored, so the
      // binding has no field for it.
      Guideline bookItem2Guideline = (Guideline) y0_2.s(id, rootView);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) y0_2.s(id, rootView);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = (TextView) y0_2.s(id, rootView);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      TextView categoryName = (TextView) y0_2.s(id, rootView);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView cover = (ShapeableImageView) y0_2.s(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView description = (TextView) y0_2.s(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView bookName = (TextView) y0_2.s(id, rootView);
      if (bookName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four of them are TextViews, so
      // swapping two of those would still compile but would mix up the fields.
      return new BookItemBinding4((ConstraintLayout) rootView, bookScore, bookTag, categoryName,
          cover, description, bookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
