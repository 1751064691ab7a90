/*
 * Binds a guide-tips layout. bind takes the root, looks up five child views by id through y0_2.s
 * in a fixed order, and casts each one to its type. It then returns a binding that holds them,
 * with the root cast to ConstraintLayout. The first lookup that yields null stops binding and
 * throws an exception naming that id, and getRoot later returns the same root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class GuideTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View centerCircle;

  @NonNull
  public final View centerCircleHolder;

  @NonNull
  public final AppCompatImageView finger;

  @NonNull
  public final AppCompatTextView textTips;

  @NonNull
  public final LinearLayoutCompat textTipsContainer;

  /**
   * Stores the given references without checking them, since NonNull annotations are not enforced
   * at run time.
   */
  public GuideTipsBinding(@NonNull ConstraintLayout rootView, @NonNull View centerCircle,
      @NonNull View centerCircleHolder, @NonNull AppCompatImageView finger,
      @NonNull AppCompatTextView textTips, @NonNull LinearLayoutCompat textTipsContainer) {
    this.rootView = rootView;
    this.centerCircle = centerCircle;
    this.centerCircleHolder = centerCircleHolder;
    this.finger = finger;
    this.textTips = textTips;
    this.textTipsContainer = textTipsContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If finger comes back null, id still holds R.id.finger when the block is left, so the message
    // names finger even though both circle views were found.
    missingId: {
      id = R.id.center_circle;
      View centerCircle = y0_2.s(id, rootView);
      if (centerCircle == null) {
        break missingId;
      }

      id = R.id.center_circle_holder;
      View centerCircleHolder = y0_2.s(id, rootView);
      if (centerCircleHolder == null) {
        break missingId;
      }

      id = R.id.finger;
      AppCompatImageView finger = (AppCompatImageView) y0_2.s(id, rootView);
      if (finger == null) {
        break missingId;
      }

      id = R.id.text_tips;
      AppCompatTextView textTips = (AppCompatTextView) y0_2.s(id, rootView);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_tips_container;
      LinearLayoutCompat textTipsContainer = (LinearLayoutCompat) y0_2.s(id, rootView);
      if (textTipsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new GuideTipsBinding((ConstraintLayout) rootView, centerCircle, centerCircleHolder,
          finger, textTips, textTipsContainer);
    }
    // The name has the form package:id/entry, and an id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
