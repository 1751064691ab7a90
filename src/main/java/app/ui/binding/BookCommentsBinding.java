/*
 * Resolves the child views of a book comments screen rooted in a CoordinatorLayout and exposes
 * them as final fields. These include the app bar with its collapsing toolbar and book header, the
 * sort controls, and the refreshable comment list with its status layout. bind checks each
 * required ID in turn through y0_2.s against the inflated root, casting each result and leaving
 * the labeled block at the first null. Success yields a binding whose getRoot returns the root
 * cast to CoordinatorLayout; failure throws with the resource name of the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

/**
 * Fields are final and assigned once, so the binding is a fixed set of the views present when bind
 * ran.
 */
public final class BookCommentsBinding implements ViewBinding {
  /**
   * Not looked up by ID: bind casts the view it was given, which must be a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout addComment;

  @NonNull
  public final ShapeableImageView bookImage;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final ConstraintLayout clBookInfo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * The cast in bind requires the view at comment_list_refresh to be an instance of this class, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout commentListRefresh;

  @NonNull
  public final RecyclerView commentListRv;

  @NonNull
  public final StatusLayout commentListState;

  @NonNull
  public final AppCompatTextView commentsSize;

  @NonNull
  public final TextView rightSelect;

  @NonNull
  public final ImageView rightSelectIc;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout sortRightLl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topPanel;

  @NonNull
  public final TextView tvScore;

  /**
   * Assigns references without checks; passing views from different trees would produce a binding
   * whose getRoot does not contain its fields.
   */
  public BookCommentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout addComment, @NonNull ShapeableImageView bookImage,
      @NonNull TextView bookTitle, @NonNull ConstraintLayout clBookInfo,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ScrollChildSwipeRefreshLayout commentListRefresh, @NonNull RecyclerView commentListRv,
      @NonNull StatusLayout commentListState, @NonNull AppCompatTextView commentsSize,
      @NonNull TextView rightSelect, @NonNull ImageView rightSelectIc, @NonNull TextView score,
      @NonNull LinearLayout sortRightLl, @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.bookImage = bookImage;
    this.bookTitle = bookTitle;
    this.clBookInfo = clBookInfo;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.commentListRefresh = commentListRefresh;
    this.commentListRv = commentListRv;
    this.commentListState = commentListState;
    this.commentsSize = commentsSize;
    this.rightSelect = rightSelect;
    this.rightSelectIc = rightSelectIc;
    this.score = score;
    this.sortRightLl = sortRightLl;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each lookup uses rootView as the search root; the result is cast before its null check, so a
   * null passes the cast while a wrong type throws ClassCastException before the check runs.
   */
  @NonNull
  public static BookCommentsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; the labeled break leaves it untouched, so the code
    // after the block knows which view failed.
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      id = R.id.add_comment;
      ConstraintLayout addComment = (ConstraintLayout) y0_2.s(R.id.add_comment, rootView);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.book_image;
      ShapeableImageView bookImage = (ShapeableImageView) y0_2.s(R.id.book_image, rootView);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = (TextView) y0_2.s(R.id.book_title, rootView);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.cl_book_info;
      ConstraintLayout clBookInfo = (ConstraintLayout) y0_2.s(R.id.cl_book_info, rootView);
      if (clBookInfo == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) y0_2.s(R.id.collapsing_toolbar_layout, rootView);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.comment_list_refresh;
      ScrollChildSwipeRefreshLayout commentListRefresh = (ScrollChildSwipeRefreshLayout) y0_2.s(R.id.comment_list_refresh, rootView);
      if (commentListRefresh == null) {
        break missingId;
      }

      id = R.id.comment_list_rv;
      RecyclerView commentListRv = (RecyclerView) y0_2.s(R.id.comment_list_rv, rootView);
      if (commentListRv == null) {
        break missingId;
      }

      id = R.id.comment_list_state;
      StatusLayout commentListState = (StatusLayout) y0_2.s(R.id.comment_list_state, rootView);
      if (commentListState == null) {
        break missingId;
      }

      id = R.id.comments_size;
      AppCompatTextView commentsSize = (AppCompatTextView) y0_2.s(R.id.comments_size, rootView);
      if (commentsSize == null) {
        break missingId;
      }

      // The hint view is required here even though the binding keeps no field for it; a layout
      // without R.id.hint fails with an error naming hint.
      id = R.id.hint;
      AppCompatTextView hint = (AppCompatTextView) y0_2.s(R.id.hint, rootView);
      if (hint == null) {
        break missingId;
      }

      id = R.id.right_select;
      TextView rightSelect = (TextView) y0_2.s(R.id.right_select, rootView);
      if (rightSelect == null) {
        break missingId;
      }

      id = R.id.right_select_ic;
      ImageView rightSelectIc = (ImageView) y0_2.s(R.id.right_select_ic, rootView);
      if (rightSelectIc == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = (TextView) y0_2.s(R.id.score, rootView);
      if (score == null) {
        break missingId;
      }

      id = R.id.sort_right_ll;
      LinearLayout sortRightLl = (LinearLayout) y0_2.s(R.id.sort_right_ll, rootView);
      if (sortRightLl == null) {
        break missingId;
      }

      // With several views absent, the earliest in this sequence wins: if both toolbar and
      // tv_score are missing, id is R.id.toolbar when the break happens.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) y0_2.s(R.id.tv_score, rootView);
      if (tvScore == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so missing views are reported before a
      // wrong root type; a root that is not a CoordinatorLayout then throws ClassCastException
      // here.
      return new BookCommentsBinding((CoordinatorLayout) rootView, addComment, bookImage, bookTitle,
          clBookInfo, collapsingToolbarLayout, commentListRefresh, commentListRv, commentListState,
          commentsSize, rightSelect, rightSelectIc, score, sortRightLl, toolbar, topPanel, tvScore);
    }
    // Converts the numeric ID into a readable resource name for the message; reached only by a
    // break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
