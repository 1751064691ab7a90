/*
 * Binds the header views of a book detail page: an age class image, category text, rating stars, a
 * title, two line views and two serial status texts. bind checks twelve child ids in a fixed
 * order. Four of them, book_author, book_author_name, book_author_right and img_top_background,
 * must exist but are not passed to the constructor. The root must be a ConstraintLayout, and the
 * first missing child ends binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.bookdetail.StarView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ageClassImage;

  /**
   * Despite its name, this holds the book_detail_category view; the book_author views are found in
   * bind but not kept.
   */
  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final StarView rating;

  @NonNull
  public final TextView title;

  /**
   * line1 and line2 are typed as plain View, so any view class under those ids is accepted without
   * a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView serialStatus;

  @NonNull
  public final TextView serialStatus2;

  public BookInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ageClassImage,
      @NonNull TextView bookAuthor, @NonNull StarView rating, @NonNull TextView title,
      @NonNull View line1, @NonNull View line2, @NonNull TextView serialStatus,
      @NonNull TextView serialStatus2) {
    this.rootView = rootView;
    this.ageClassImage = ageClassImage;
    this.bookAuthor = bookAuthor;
    this.rating = rating;
    this.title = title;
    this.line1 = line1;
    this.line2 = line2;
    this.serialStatus = serialStatus;
    this.serialStatus2 = serialStatus2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // Assigning id before each lookup lets one shared throw after the block report the exact child
    // that failed.
    missingId: {
      id = R.id.book_author;
      // book_author must be a LinearLayout. The local takes a trailing underscore because
      // bookAuthor is used below for the category view.
      LinearLayout bookAuthor_ = (LinearLayout) y0_2.s(R.id.book_author, rootView);
      if (bookAuthor_ == null) {
        break missingId;
      }

      id = R.id.book_author_name;
      TextView bookAuthorName = (TextView) y0_2.s(R.id.book_author_name, rootView);
      if (bookAuthorName == null) {
        break missingId;
      }

      id = R.id.book_author_right;
      ImageView bookAuthorRight = (ImageView) y0_2.s(R.id.book_author_right, rootView);
      if (bookAuthorRight == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class;
      ImageView ageClassImage = (ImageView) y0_2.s(R.id.book_detail_age_class, rootView);
      if (ageClassImage == null) {
        break missingId;
      }

      id = R.id.book_detail_category;
      // The category view goes into bookAuthor here and becomes the bookAuthor field through the
      // constructor.
      TextView bookAuthor = (TextView) y0_2.s(R.id.book_detail_category, rootView);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_detail_rating;
      StarView rating = (StarView) y0_2.s(R.id.book_detail_rating, rootView);
      if (rating == null) {
        break missingId;
      }

      id = R.id.book_detail_title;
      TextView title = (TextView) y0_2.s(R.id.book_detail_title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.img_top_background;
      ImageView imgTopBackground = (ImageView) y0_2.s(R.id.img_top_background, rootView);
      if (imgTopBackground == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = y0_2.s(R.id.line1, rootView);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = y0_2.s(R.id.line2, rootView);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView serialStatus = (TextView) y0_2.s(R.id.tv_serial_status, rootView);
      if (serialStatus == null) {
        break missingId;
      }

      id = R.id.tv_serial_status2;
      TextView serialStatus2 = (TextView) y0_2.s(R.id.tv_serial_status2, rootView);
      if (serialStatus2 == null) {
        break missingId;
      }

      // Argument order must match the constructor: title comes before line1, line2 and the two
      // status texts, which are easy to swap because line1 and line2 share the type View.
      return new BookInfoBinding((ConstraintLayout) rootView, ageClassImage, bookAuthor, rating,
          title, line1, line2, serialStatus, serialStatus2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
