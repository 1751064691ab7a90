/*
 * Binds one search-result book row rooted at a ConstraintLayout and exposes its score, cover,
 * description, LineLimitFlowLayout, name and state views. bind looks up six ids in order and
 * throws NullPointerException naming the first absent one; the root is cast only after all six
 * succeed. The constructor's parameter order differs from the field order, with three TextViews
 * first.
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
import com.google.android.play.core.assetpacks.EventBusHub;
import com.joynovel.app.R;

public final class SearchItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An AppCompatTextView filled from book_score, the only id here without the search_item_book
   * prefix.
   */
  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final ShapeableImageView searchItemBookCover;

  @NonNull
  public final TextView searchItemBookDesc;

  @NonNull
  public final LineLimitFlowLayout searchItemBookFl;

  @NonNull
  public final TextView searchItemBookName;

  @NonNull
  public final TextView searchItemBookState;

  /**
   * The parameter order is description, name, state, score, root, flow layout, cover. The first
   * three are all TextView, so swapping any of them compiles and quietly binds the wrong text.
   */
  public SearchItemBookBinding(@NonNull TextView searchItemBookDesc,
      @NonNull TextView searchItemBookName, @NonNull TextView searchItemBookState,
      @NonNull AppCompatTextView bookScore, @NonNull ConstraintLayout rootView,
      @NonNull LineLimitFlowLayout searchItemBookFl,
      @NonNull ShapeableImageView searchItemBookCover) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.searchItemBookCover = searchItemBookCover;
    this.searchItemBookDesc = searchItemBookDesc;
    this.searchItemBookFl = searchItemBookFl;
    this.searchItemBookName = searchItemBookName;
    this.searchItemBookState = searchItemBookState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBookBinding bind(@NonNull View rootView) {
    // Setting id ahead of each lookup means a break reports exactly the view that came back null;
    // the views after it are never searched.
    int id;
    missingId: {
      id = R.id.book_score;
      AppCompatTextView bookScore = EventBusHub.findView(R.id.book_score, rootView);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.search_item_book_cover;
      ShapeableImageView searchItemBookCover = EventBusHub.findView(R.id.search_item_book_cover, rootView);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_desc;
      TextView searchItemBookDesc = EventBusHub.findView(R.id.search_item_book_desc, rootView);
      if (searchItemBookDesc == null) {
        break missingId;
      }

      id = R.id.search_item_book_fl;
      LineLimitFlowLayout searchItemBookFl = EventBusHub.findView(R.id.search_item_book_fl, rootView);
      if (searchItemBookFl == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView searchItemBookName = EventBusHub.findView(R.id.search_item_book_name, rootView);
      if (searchItemBookName == null) {
        break missingId;
      }

      id = R.id.search_item_book_state;
      TextView searchItemBookState = EventBusHub.findView(R.id.search_item_book_state, rootView);
      if (searchItemBookState == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new SearchItemBookBinding(searchItemBookDesc, searchItemBookName,
          searchItemBookState, bookScore, (ConstraintLayout) rootView, searchItemBookFl,
          searchItemBookCover);
    }
    // Example: with search_item_book_fl absent, the score, cover and description have already been
    // found, id is R.id.search_item_book_fl, and the message ends in id/search_item_book_fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
