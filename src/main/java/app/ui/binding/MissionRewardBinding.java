/*
 * Binds one reward step of a mission row under a ConstraintLayout root: start and end line views,
 * a point view, a finish icon, a reward value text and two FrameLayout containers. bind checks
 * seven ids in order and throws with the resource name of the first one whose result is null. All
 * seven are stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.CustomDrawableTextView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MissionRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * endLine, missionRewardPoint and startLine are plain View fields that bind fills without a
   * cast, so any view type under those ids is accepted.
   */
  @NonNull
  public final View endLine;

  /**
   * Not the same as missionRewardValueParent: this one comes from fl_reward_value_parent and the
   * other from mission_reward_value_parent, and both must be present.
   */
  @NonNull
  public final FrameLayout flRewardValueParent;

  @NonNull
  public final AppCompatImageView missionFinish;

  @NonNull
  public final View missionRewardPoint;

  @NonNull
  public final CustomDrawableTextView missionRewardValue;

  @NonNull
  public final FrameLayout missionRewardValueParent;

  @NonNull
  public final View startLine;

  /**
   * The three plain View parameters sit in separate positions, so swapping any two of them, or the
   * two FrameLayout ones, still compiles.
   */
  public MissionRewardBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
      @NonNull FrameLayout flRewardValueParent, @NonNull AppCompatImageView missionFinish, @NonNull View missionRewardPoint,
      @NonNull CustomDrawableTextView missionRewardValue, @NonNull FrameLayout missionRewardValueParent, @NonNull View startLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.flRewardValueParent = flRewardValueParent;
    this.missionFinish = missionFinish;
    this.missionRewardPoint = missionRewardPoint;
    this.missionRewardValue = missionRewardValue;
    this.missionRewardValueParent = missionRewardValueParent;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.end_line;
      // No cast here, so only a null result can fail this step.
      View endLine = y0_2.s(id, rootView);
      if(endLine == null) {
        break missingId;
      }

      id = R.id.fl_reward_value_parent;
      FrameLayout flRewardValueParent = (FrameLayout) y0_2.s(id, rootView);
      if(flRewardValueParent == null) {
        break missingId;
      }

      id = R.id.mission_finish;
      AppCompatImageView missionFinish = (AppCompatImageView) y0_2.s(id, rootView);
      if(missionFinish == null) {
        break missingId;
      }

      id = R.id.mission_reward_point;
      View missionRewardPoint = y0_2.s(id, rootView);
      if(missionRewardPoint == null) {
        break missingId;
      }

      id = R.id.mission_reward_value;
      CustomDrawableTextView missionRewardValue = (CustomDrawableTextView) y0_2.s(id, rootView);
      if(missionRewardValue == null) {
        break missingId;
      }

      id = R.id.mission_reward_value_parent;
      FrameLayout missionRewardValueParent = (FrameLayout) y0_2.s(id, rootView);
      if(missionRewardValueParent == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = y0_2.s(id, rootView);
      if(startLine == null) {
        break missingId;
      }

      // The root is cast only after all seven checks pass; a root of another type throws
      // ClassCastException here.
      return new MissionRewardBinding((ConstraintLayout) rootView, endLine,
          flRewardValueParent, missionFinish, missionRewardPoint, missionRewardValue,
          missionRewardValueParent, startLine);
    }
    // For example, if end_line and fl_reward_value_parent are found but mission_finish is not, the
    // message names mission_finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
