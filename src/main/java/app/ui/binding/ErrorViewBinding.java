/*
 * Binds a ConstraintLayout error view. bind requires both a button child and a title child but
 * keeps only the button, and it throws with the resource name of the first id whose result was
 * null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorButton;

  public ErrorViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorButton) {
    this.rootView = rootView;
    this.errorButton = errorButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_btn;
      TextView errorButton = (TextView) y0_2.s(id, rootView);
      if (errorButton == null) {
        break missingId;
      }

      // The title must be present, yet it is not passed to the constructor, so callers cannot
      // reach it through this binding.
      id = R.id.error_title;
      TextView errorTitle = (TextView) y0_2.s(id, rootView);
      if (errorTitle == null) {
        break missingId;
      }

      // If the button is missing, id still equals R.id.error_btn when the break reaches the throw.
      return new ErrorViewBinding((ConstraintLayout) rootView, errorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
