/*
 * Wraps a message list item rooted in a ConstraintLayout, exposing eleven descendant views plus
 * the root, two of them FolderTextView fields for the message title and description. bind walks
 * thirteen ids in fixed order, casts each result of y0_2.s to its widget type, and returns a
 * binding only if every result is non-null. On the first null it breaks out and throws a
 * NullPointerException naming that id's resource. The four getters at the end return existing
 * fields under other names and do no lookup of their own.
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

import app.framework.common.ui.bookdetail.FolderTextView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final AppCompatTextView bookScore;

  /**
   * Filled from the view with id cl_content, not from an id matching this field's name.
   */
  @NonNull
  public final ConstraintLayout bookshelfItemContent;

  @NonNull
  public final FolderTextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final FolderTextView itemMessageTitle;

  @NonNull
  public final ImageView messageBookCover;

  @NonNull
  public final TextView messageBookTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final TextView messageMore;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
      @NonNull AppCompatTextView bookScore, @NonNull ConstraintLayout bookshelfItemContent,
      @NonNull FolderTextView itemMessageDesc, @NonNull AppCompatTextView itemMessageHint,
      @NonNull FolderTextView itemMessageTitle, @NonNull ImageView messageBookCover,
      @NonNull TextView messageBookTitle, @NonNull TextView messageCreateTime,
      @NonNull TextView messageMore, @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.bookScore = bookScore;
    this.bookshelfItemContent = bookshelfItemContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageTitle = itemMessageTitle;
    this.messageBookCover = messageBookCover;
    this.messageBookTitle = messageBookTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageMore = messageMore;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Stays set to the last id tried, which is the one reported if the labeled block is left by
    // break.
    int id;
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = (ImageView) y0_2.s(id, rootView);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) y0_2.s(id, rootView);
      if (bookScore == null) {
        break missingId;
      }

      // This view becomes bookshelfItemContent in the constructor call below.
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) y0_2.s(id, rootView);
      if (clContent == null) {
        break missingId;
      }

      // item_book_info and item_message_book_cv must exist for bind to return, yet neither is
      // passed to the constructor. A layout missing either one still fails here with its resource
      // name.
      id = R.id.item_book_info;
      ConstraintLayout itemBookInfo = (ConstraintLayout) y0_2.s(id, rootView);
      if (itemBookInfo == null) {
        break missingId;
      }

      id = R.id.item_message_book_cv;
      CardView itemMessageBookCv = (CardView) y0_2.s(id, rootView);
      if (itemMessageBookCv == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      FolderTextView itemMessageDesc = (FolderTextView) y0_2.s(id, rootView);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) y0_2.s(id, rootView);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      FolderTextView itemMessageTitle = (FolderTextView) y0_2.s(id, rootView);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_book_cover;
      ImageView messageBookCover = (ImageView) y0_2.s(id, rootView);
      if (messageBookCover == null) {
        break missingId;
      }

      id = R.id.message_book_title;
      TextView messageBookTitle = (TextView) y0_2.s(id, rootView);
      if (messageBookTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) y0_2.s(id, rootView);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_more;
      TextView messageMore = (TextView) y0_2.s(id, rootView);
      if (messageMore == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) y0_2.s(id, rootView);
      if (tvTotalPv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Swapping two of the same type,
      // such as the TextView ones, would still compile and bind the wrong views.
      return new MessageItemBinding((ConstraintLayout) rootView, actionMore, bookScore,
          clContent, itemMessageDesc, itemMessageHint, itemMessageTitle, messageBookCover,
          messageBookTitle, messageCreateTime, messageMore, tvTotalPv);
    }
    // For example, a layout without tv_total_pv passes the first twelve checks and then reports
    // tv_total_pv's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Names the notification book item reads.
  @NonNull public FolderTextView getItemTitle() { return itemMessageTitle; }
  /**
   * These getters return the fields set in the constructor. They alias messageBookCover,
   * messageBookTitle and, for getContentLayout, the cl_content view stored in
   * bookshelfItemContent.
   */
  @NonNull public ImageView getBookCover() { return messageBookCover; }
  @NonNull public TextView getBookTitle() { return messageBookTitle; }
  @NonNull public ConstraintLayout getContentLayout() { return bookshelfItemContent; }
}
