/*
 * Binds a message list item under a ConstraintLayout root: title, description, hint, creation
 * time, a more-actions icon, an inner content layout and a view-more layout. bind requires all
 * seven ids, checks them in field order and throws with the resource name of the first one whose
 * result is null. Each view it checks is stored. Two extra getters return existing fields under
 * other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MessageItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMore;

  /**
   * A child found under cl_content, distinct from rootView even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView itemMessageDesc;

  /**
   * Typed as AppCompatTextView rather than TextView, so bind's cast fails if item_message_hint is
   * a plain TextView.
   */
  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final TextView itemMessageTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final ConstraintLayout messageViewMore;

  /**
   * Four parameters are TextView or a subtype and two are ConstraintLayout, so swapped positional
   * arguments can compile; bind passes them in field order.
   */
  public MessageItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
      @NonNull ConstraintLayout clContent, @NonNull TextView itemMessageDesc, @NonNull AppCompatTextView itemMessageHint,
      @NonNull TextView itemMessageTitle, @NonNull TextView messageCreateTime, @NonNull ConstraintLayout messageViewMore) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.clContent = clContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageTitle = itemMessageTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageViewMore = messageViewMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = (ImageView) y0_2.s(id, rootView);
      if(actionMore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) y0_2.s(id, rootView);
      if(clContent == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      TextView itemMessageDesc = (TextView) y0_2.s(id, rootView);
      if(itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) y0_2.s(id, rootView);
      if(itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      TextView itemMessageTitle = (TextView) y0_2.s(id, rootView);
      if(itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) y0_2.s(id, rootView);
      if(messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_view_more;
      ConstraintLayout messageViewMore = (ConstraintLayout) y0_2.s(id, rootView);
      if(messageViewMore == null) {
        break missingId;
      }

      // The root is cast only after all seven checks pass; a root of another type throws
      // ClassCastException here instead of the missing-id exception.
      return new MessageItemBinding2((ConstraintLayout) rootView, actionMore, clContent,
          itemMessageDesc, itemMessageHint, itemMessageTitle, messageCreateTime, messageViewMore);
    }
    // For example, if the first four views are found but item_message_title is not, id holds that
    // title's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Names the notification item reads.
  @NonNull public TextView getMessageTitle() { return itemMessageTitle; }
  /**
   * Returns clContent, the inner child layout, not the root that getRoot returns.
   */
  @NonNull public ConstraintLayout getContentLayout() { return clContent; }
}
