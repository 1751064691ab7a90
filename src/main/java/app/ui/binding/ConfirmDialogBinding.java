/*
 * Binds a ConstraintLayout dialog with a message, a negative button, a positive button and a
 * title, all TextViews. bind looks up the four ids in order and throws, naming the first id whose
 * result was null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.joynovel.app.R;
import com.google.android.play.core.assetpacks.y0_2;

/**
 * 通用确认弹窗，包括标题、内容区、取消按钮和确认按钮
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 内容
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  /**
   * 标题
   */
  @NonNull
  public final TextView title;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // message is read from R.id.content, not from an id named after the field. The negative and
      // positive ids below use the fully qualified com.joynovel.app.R, which is the same class as
      // the imported R.
      id = R.id.content;
      TextView message = (TextView) y0_2.s(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = com.joynovel.app.R.id.negative;
      TextView negativeButton = (TextView) y0_2.s(id, rootView);
      if (negativeButton == null) {
        break missingId;
      }

      id = com.joynovel.app.R.id.positive;
      TextView positiveButton = (TextView) y0_2.s(id, rootView);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) y0_2.s(id, rootView);
      if (title == null) {
        break missingId;
      }

      // Pass the views in the parameter order message, negative, positive, title; since all four
      // are TextViews, a wrong order would still compile.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, message, negativeButton,
          positiveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
