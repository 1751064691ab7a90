/*
 * Wraps a recommended-book card whose root is a ConstraintLayout, with category, chapter block,
 * chapter text, chapter title, cover, name and rating views. bind checks nine ids in a fixed order
 * and throws with the resource name of the first one missing. Two of those ids are barriers, which
 * must exist but get no fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.bookdetail.StarView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import group.deny.reader.widget.PlainTextView;

public final class RecommendBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.recommend_book_category. Every field here comes from an id prefixed
   * recommend_book_, so the field names drop that prefix.
   */
  @NonNull
  public final TextView categoryText;

  /**
   * The LinearLayout from recommend_book_chapter; chapterContent and chapterTitle are separate
   * lookups, not read out of this field.
   */
  @NonNull
  public final LinearLayout chapterLayout;

  @NonNull
  public final PlainTextView chapterContent;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView name;

  /**
   * The StarView bound from recommend_book_rating.
   */
  @NonNull
  public final StarView rating;

  /**
   * Parameter order must match the call in bind. categoryText, chapterTitle and name are all
   * TextView, so swapping two of them would still compile but bind the wrong views.
   */
  public RecommendBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryText, @NonNull LinearLayout chapterLayout,
      @NonNull PlainTextView chapterContent, @NonNull TextView chapterTitle,
      @NonNull ShapeableImageView cover, @NonNull TextView name, @NonNull StarView rating) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.chapterLayout = chapterLayout;
    this.chapterContent = chapterContent;
    this.chapterTitle = chapterTitle;
    this.cover = cover;
    this.name = name;
    this.rating = rating;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id at the failing lookup. For example, if recommend_book_barrier is missing,
    // nothing else is checked and the message names that barrier.
    missingId: {
      // Presence-only check; the barrier is required by bind but never stored.
      id = R.id.recommend_book_barrier;
      Barrier recommendBookBarrier = (Barrier) y0_2.s(id, rootView);
      if (recommendBookBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_category;
      TextView recommendBookCategory = (TextView) y0_2.s(id, rootView);
      if (recommendBookCategory == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter;
      LinearLayout recommendBookChapter = (LinearLayout) y0_2.s(id, rootView);
      if (recommendBookChapter == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_content;
      PlainTextView recommendBookChapterContent = (PlainTextView) y0_2.s(id, rootView);
      if (recommendBookChapterContent == null) {
        break missingId;
      }

      id = R.id.recommend_book_chapter_title;
      TextView recommendBookChapterTitle = (TextView) y0_2.s(id, rootView);
      if (recommendBookChapterTitle == null) {
        break missingId;
      }

      id = R.id.recommend_book_cover;
      ShapeableImageView recommendBookCover = (ShapeableImageView) y0_2.s(id, rootView);
      if (recommendBookCover == null) {
        break missingId;
      }

      // A second barrier, also checked only for presence, so removing it from the layout makes
      // bind throw.
      id = R.id.recommend_book_cover_barrier;
      Barrier recommendBookCoverBarrier = (Barrier) y0_2.s(id, rootView);
      if (recommendBookCoverBarrier == null) {
        break missingId;
      }

      id = R.id.recommend_book_name;
      TextView recommendBookName = (TextView) y0_2.s(id, rootView);
      if (recommendBookName == null) {
        break missingId;
      }

      id = R.id.recommend_book_rating;
      StarView recommendBookRating = (StarView) y0_2.s(id, rootView);
      if (recommendBookRating == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout; it is reached
      // only after all nine lookups succeed.
      return new RecommendBookBinding((ConstraintLayout) rootView, recommendBookCategory,
          recommendBookChapter, recommendBookChapterContent, recommendBookChapterTitle,
          recommendBookCover, recommendBookName, recommendBookRating);
    }
    // The exception text carries the full resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
