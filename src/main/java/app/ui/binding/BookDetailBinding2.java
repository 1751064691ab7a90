/*
 * Gives typed access to the views of a book detail layout through public final fields. The static
 * bind method takes an inflated root view and passes each required id, in a fixed order, to
 * y0_2.s. It stops at the first null result. If every lookup succeeds, the views go to the
 * constructor, which stores them unchanged, and getRoot later returns the same root. A missing
 * view ends binding with a NullPointerException whose message carries the resource name of the
 * first id that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.reader_group.widgets.blurview.CustomShapeBlurView;
import app.framework.common.widgets.LineLimitFlowLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView descViewAll;

  @NonNull
  public final ImageView ageClass;

  @NonNull
  public final TextView author;

  @NonNull
  public final AppCompatImageView bookCover;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final TextView reviews;

  @NonNull
  public final TextView score;

  @NonNull
  public final AppCompatImageView mask;

  @NonNull
  public final CustomShapeBlurView mask2;

  @NonNull
  public final View mask3;

  @NonNull
  public final LineLimitFlowLayout readerBookFlow;

  @NonNull
  public final TextView serialStatus;

  public BookDetailBinding2(@NonNull ConstraintLayout root, @NonNull TextView descText,
      @NonNull TextView descViewAll, @NonNull ImageView ageClass, @NonNull TextView author,
      @NonNull AppCompatImageView bookCover, @NonNull TextView bookTitle,
      @NonNull TextView bottomTips, @NonNull TextView readNum, @NonNull TextView reviews,
      @NonNull TextView score, @NonNull AppCompatImageView mask,
      @NonNull CustomShapeBlurView mask2, @NonNull View mask3,
      @NonNull LineLimitFlowLayout readerBookFlow, @NonNull TextView serialStatus) {
    this.root = root;
    this.descText = descText;
    this.descViewAll = descViewAll;
    this.ageClass = ageClass;
    this.author = author;
    this.bookCover = bookCover;
    this.bookTitle = bookTitle;
    this.bottomTips = bottomTips;
    this.readNum = readNum;
    this.reviews = reviews;
    this.score = score;
    this.mask = mask;
    this.mask2 = mask2;
    this.mask3 = mask3;
    this.readerBookFlow = readerBookFlow;
    this.serialStatus = serialStatus;
  }

  /**
   * Returns the ConstraintLayout that bind took from its own rootView argument, not a child found
   * by id.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BookDetailBinding2 bind(@NonNull View rootView) {
    // Each id is assigned just before its lookup, so after a break the variable still holds the id
    // that failed. The code after the labeled block reads it to build the message.
    int id;
    // Success returns from inside this block, so the two statements after it run only when some
    // check breaks out.
    missingId: {
      id = R.id.book_detail_desc;
      TextView descText = (TextView) y0_2.s(R.id.book_detail_desc, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_view_all;
      TextView descViewAll = (TextView) y0_2.s(R.id.book_detail_desc_view_all, rootView);
      if (descViewAll == null) {
        break missingId;
      }

      // The content view is checked and then dropped. It is not stored, but if it is absent, bind
      // still fails.
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) y0_2.s(R.id.content, rootView);
      if (content == null) {
        break missingId;
      }

      // The cast comes after three lookups have succeeded. If rootView is not a ConstraintLayout,
      // this throws ClassCastException instead of the missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.home_page_age_class;
      ImageView ageClass = (ImageView) y0_2.s(R.id.home_page_age_class, rootView);
      if (ageClass == null) {
        break missingId;
      }

      id = R.id.home_page_author;
      TextView author = (TextView) y0_2.s(R.id.home_page_author, rootView);
      if (author == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover;
      AppCompatImageView bookCover = (AppCompatImageView) y0_2.s(R.id.home_page_book_cover, rootView);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.home_page_book_title;
      TextView bookTitle = (TextView) y0_2.s(R.id.home_page_book_title, rootView);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_tips;
      TextView bottomTips = (TextView) y0_2.s(R.id.home_page_bottom_tips, rootView);
      if (bottomTips == null) {
        break missingId;
      }

      // Like content, this container is required for bind to succeed but is not kept in any field.
      id = R.id.home_page_desc_ctl;
      ConstraintLayout homePageDescCtl = (ConstraintLayout) y0_2.s(R.id.home_page_desc_ctl, rootView);
      if (homePageDescCtl == null) {
        break missingId;
      }

      id = R.id.home_page_read_num;
      TextView readNum = (TextView) y0_2.s(R.id.home_page_read_num, rootView);
      if (readNum == null) {
        break missingId;
      }

      id = R.id.home_page_reviews;
      TextView reviews = (TextView) y0_2.s(R.id.home_page_reviews, rootView);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.home_page_score;
      TextView score = (TextView) y0_2.s(R.id.home_page_score, rootView);
      if (score == null) {
        break missingId;
      }

      id = R.id.mask;
      AppCompatImageView mask = (AppCompatImageView) y0_2.s(R.id.mask, rootView);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mask2;
      CustomShapeBlurView mask2 = (CustomShapeBlurView) y0_2.s(R.id.mask2, rootView);
      if (mask2 == null) {
        break missingId;
      }

      id = R.id.mask3;
      // There is no cast here, so any view type under this id is accepted as mask3.
      View mask3 = y0_2.s(R.id.mask3, rootView);
      if (mask3 == null) {
        break missingId;
      }

      // The result is stored in the readerBookFlow field. Its value must be a LineLimitFlowLayout
      // or the cast throws.
      id = R.id.reader_book_fl;
      LineLimitFlowLayout readerBookFl = (LineLimitFlowLayout) y0_2.s(R.id.reader_book_fl, rootView);
      if (readerBookFl == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView tvSerialStatus = (TextView) y0_2.s(R.id.tv_serial_status, rootView);
      if (tvSerialStatus == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments are
      // TextViews, so swapping two of them would still compile but bind the wrong widgets.
      return new BookDetailBinding2(root, descText, descViewAll, ageClass,
          author, bookCover, bookTitle, bottomTips, readNum, reviews, score, mask, mask2, mask3,
          readerBookFl, tvSerialStatus);
    }
    // For example, if book_detail_desc and book_detail_desc_view_all resolve but content gives
    // null, id holds R.id.content and the message ends with that resource's name. getResourceName
    // throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
