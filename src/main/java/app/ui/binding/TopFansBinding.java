/*
 * Wraps a top-fans panel whose root is a ConstraintLayout, holding three name texts, three head
 * images, and the second and third reward containers. bind checks twelve ids in order and throws
 * naming the first one missing. The three rank icons and the first reward container must exist for
 * bind to succeed, but no field keeps them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class TopFansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.textView_fansName1. The numbers 1 to 3 in the field names follow the numbers
   * in the ids they come from.
   */
  @NonNull
  public final TextView fansName1;

  @NonNull
  public final TextView fansName2;

  @NonNull
  public final TextView fansName3;

  @NonNull
  public final ShapeableImageView head1;

  @NonNull
  public final ShapeableImageView head2;

  @NonNull
  public final ShapeableImageView head3;

  /**
   * There is no field for top_fans_reward1: bind checks it but does not pass it on, so only
   * reward2 and reward3 are reachable as fields.
   */
  @NonNull
  public final RelativeLayout reward2;

  @NonNull
  public final RelativeLayout reward3;

  /**
   * Arguments come as three TextViews, then three ShapeableImageViews, then two RelativeLayouts.
   * Swapping two arguments of the same type still compiles but binds the wrong views.
   */
  public TopFansBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fansName1,
      @NonNull TextView fansName2, @NonNull TextView fansName3,
      @NonNull ShapeableImageView head1, @NonNull ShapeableImageView head2,
      @NonNull ShapeableImageView head3, @NonNull RelativeLayout reward2,
      @NonNull RelativeLayout reward3) {
    this.rootView = rootView;
    this.fansName1 = fansName1;
    this.fansName2 = fansName2;
    this.fansName3 = fansName3;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.reward2 = reward2;
    this.reward3 = reward3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopFansBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // The rank icons are checked in the order one, three, two. So if both the rank-two and
    // rank-three icons are missing, id holds R.id.icon_fan_rank_three and the message names that
    // one.
    missingId: {
      id = R.id.icon_fan_rank_one;
      ImageView iconFanRankOne = (ImageView) y0_2.s(id, rootView);
      if (iconFanRankOne == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_three;
      ImageView iconFanRankThree = (ImageView) y0_2.s(id, rootView);
      if (iconFanRankThree == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_two;
      ImageView iconFanRankTwo = (ImageView) y0_2.s(id, rootView);
      if (iconFanRankTwo == null) {
        break missingId;
      }

      id = R.id.textView_fansName1;
      TextView textViewFansName1 = (TextView) y0_2.s(id, rootView);
      if (textViewFansName1 == null) {
        break missingId;
      }

      id = R.id.textView_fansName2;
      TextView textViewFansName2 = (TextView) y0_2.s(id, rootView);
      if (textViewFansName2 == null) {
        break missingId;
      }

      id = R.id.textView_fansName3;
      TextView textViewFansName3 = (TextView) y0_2.s(id, rootView);
      if (textViewFansName3 == null) {
        break missingId;
      }

      id = R.id.top_fans_head1;
      ShapeableImageView topFansHead1 = (ShapeableImageView) y0_2.s(id, rootView);
      if (topFansHead1 == null) {
        break missingId;
      }

      id = R.id.top_fans_head2;
      ShapeableImageView topFansHead2 = (ShapeableImageView) y0_2.s(id, rootView);
      if (topFansHead2 == null) {
        break missingId;
      }

      id = R.id.top_fans_head3;
      ShapeableImageView topFansHead3 = (ShapeableImageView) y0_2.s(id, rootView);
      if (topFansHead3 == null) {
        break missingId;
      }

      // Presence-only check; this container is required, yet the binding keeps no reference to it.
      id = R.id.top_fans_reward1;
      RelativeLayout topFansReward1 = (RelativeLayout) y0_2.s(id, rootView);
      if (topFansReward1 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward2;
      RelativeLayout topFansReward2 = (RelativeLayout) y0_2.s(id, rootView);
      if (topFansReward2 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward3;
      RelativeLayout topFansReward3 = (RelativeLayout) y0_2.s(id, rootView);
      if (topFansReward3 == null) {
        break missingId;
      }

      // Only eight of the twelve looked-up views reach the constructor; the cast throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new TopFansBinding((ConstraintLayout) rootView, textViewFansName1, textViewFansName2,
          textViewFansName3, topFansHead1, topFansHead2, topFansHead3, topFansReward2,
          topFansReward3);
    }
    // Builds the message from the resource name of the id that caused the break, so the reported
    // view is the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
