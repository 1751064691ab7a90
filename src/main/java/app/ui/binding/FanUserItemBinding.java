/*
 * Binds a list item rooted in a ConstraintLayout with six child views: avatar, head, level, name,
 * rank image and rank number. bind looks up each ID through y0_2.s in a fixed order and stops at
 * the first null result, throwing a NullPointerException that names that ID. Only when all six are
 * non-null does it cast the root and build the instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class FanUserItemBinding implements ViewBinding {
  @NonNull public final AppCompatImageView avatar;

  @NonNull public final ShapeableImageView head;

  @NonNull public final AppCompatImageView level;

  @NonNull public final AppCompatTextView name;

  @NonNull public final AppCompatImageView rank;

  @NonNull public final AppCompatTextView rankNum;

  @NonNull public final ConstraintLayout rootView;

  public FanUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull ShapeableImageView head,
      @NonNull AppCompatImageView level, @NonNull AppCompatTextView name,
      @NonNull AppCompatImageView rank, @NonNull AppCompatTextView rankNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.head = head;
    this.level = level;
    this.name = name;
    this.rank = rank;
    this.rankNum = rankNum;
  }

  @NonNull
  public static FanUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so a layout missing both fan_user_level and fan_user_rank reports
    // only fan_user_level.
    missingId: {
      id = R.id.fan_user_avatar;
      AppCompatImageView avatar = (AppCompatImageView) y0_2.s(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fan_user_head;
      ShapeableImageView head = (ShapeableImageView) y0_2.s(id, rootView);
      if (head == null) {
        break missingId;
      }

      id = R.id.fan_user_level;
      AppCompatImageView level = (AppCompatImageView) y0_2.s(id, rootView);
      if (level == null) {
        break missingId;
      }

      id = R.id.fan_user_name;
      AppCompatTextView name = (AppCompatTextView) y0_2.s(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.fan_user_rank;
      AppCompatImageView rank = (AppCompatImageView) y0_2.s(id, rootView);
      if (rank == null) {
        break missingId;
      }

      id = R.id.fan_user_rank_num;
      AppCompatTextView rankNum = (AppCompatTextView) y0_2.s(id, rootView);
      if (rankNum == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type could
      // raise ClassCastException.
      return new FanUserItemBinding((ConstraintLayout) rootView, avatar, head, level, name,
          rank, rankNum);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new  NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
