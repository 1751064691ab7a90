/*
 * Binds an item layout whose root is a ConstraintLayout to eleven typed child views: a more-action
 * image, two nested constraint layouts, title and description FolderTextViews, hint and time-stamp
 * text views, a shapeable image, a plain View for item_message_line, a create-time text and a
 * show-more text. bind finds them under the root by id in a fixed order and throws on the first
 * one missing, naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class MessageItemBinding3 implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout, and the one getRoot returns.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView actionMore;

  @NonNull public final ConstraintLayout clContent;

  @NonNull public final FolderTextView itemMessageDesc;

  @NonNull public final AppCompatTextView itemMessageHint;

  @NonNull public final ShapeableImageView itemMessageImg;

  @NonNull public final View itemMessageLine;

  @NonNull public final AppCompatTextView itemMessageTimeStamp;

  @NonNull public final FolderTextView itemMessageTitle;

  @NonNull public final TextView messageCreateTime;

  @NonNull public final ConstraintLayout messageTop;

  @NonNull public final TextView showMore;

  /**
   * Stores the views as given with no lookup, so callers other than bind must supply the matching
   * children themselves.
   */
  public MessageItemBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
      @NonNull ConstraintLayout clContent, @NonNull FolderTextView itemMessageDesc,
      @NonNull AppCompatTextView itemMessageHint, @NonNull ShapeableImageView itemMessageImg,
      @NonNull View itemMessageLine, @NonNull AppCompatTextView itemMessageTimeStamp,
      @NonNull FolderTextView itemMessageTitle, @NonNull TextView messageCreateTime,
      @NonNull ConstraintLayout messageTop, @NonNull TextView showMore) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.clContent = clContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageImg = itemMessageImg;
    this.itemMessageLine = itemMessageLine;
    this.itemMessageTimeStamp = itemMessageTimeStamp;
    this.itemMessageTitle = itemMessageTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageTop = messageTop;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding3 bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_more;
      // The found view is cast to the field type, so a view with this id of another class throws
      // ClassCastException here rather than the missing-view exception.
      ImageView actionMore = (ImageView) y0_2.s(R.id.action_more, rootView);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // clContent and messageTop below are looked up as nested ConstraintLayouts inside the root,
      // separate from rootView itself.
      ConstraintLayout clContent = (ConstraintLayout) y0_2.s(R.id.cl_content, rootView);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      FolderTextView itemMessageDesc = (FolderTextView) y0_2.s(R.id.item_message_desc, rootView);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) y0_2.s(R.id.item_message_hint, rootView);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_img;
      ShapeableImageView itemMessageImg = (ShapeableImageView) y0_2.s(R.id.item_message_img, rootView);
      if (itemMessageImg == null) {
        break missingId;
      }

      id = R.id.item_message_line;
      // No cast is applied because the field is a plain View, so any view class with this id is
      // accepted.
      View itemMessageLine = y0_2.s(R.id.item_message_line, rootView);
      if (itemMessageLine == null) {
        break missingId;
      }

      id = R.id.item_message_time_stamp;
      AppCompatTextView itemMessageTimeStamp = (AppCompatTextView) y0_2.s(R.id.item_message_time_stamp, rootView);
      if (itemMessageTimeStamp == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      // Title and description share the FolderTextView type but come from separate ids.
      FolderTextView itemMessageTitle = (FolderTextView) y0_2.s(R.id.item_message_title, rootView);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) y0_2.s(R.id.message_create_time, rootView);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_top;
      ConstraintLayout messageTop = (ConstraintLayout) y0_2.s(R.id.message_top, rootView);
      if (messageTop == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = (TextView) y0_2.s(R.id.show_more, rootView);
      if (showMore == null) {
        break missingId;
      }

      // The root cast runs only after all eleven children were found, so a wrong root type
      // surfaces after a complete lookup.
      return new MessageItemBinding3((ConstraintLayout) rootView, actionMore, clContent,
          itemMessageDesc, itemMessageHint, itemMessageImg, itemMessageLine, itemMessageTimeStamp,
          itemMessageTitle, messageCreateTime, messageTop, showMore);
    }
    // id names the first failed lookup, e.g. if only show_more is absent the message names it
    // after ten successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
