/*
 * Binds an exit dialog layout whose ConstraintLayout root holds cancel and OK buttons. bind
 * requires four children in order: exit_cancel, exit_display, exit_hint_group and exit_ok. It
 * keeps only the two buttons, so the text and the hint group are checked for presence alone. The
 * first missing child ends binding with a NullPointerException that carries its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton exitCancelButton;

  @NonNull
  public final MaterialButton exitOkButton;

  public ExitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton exitCancelButton, @NonNull MaterialButton exitOkButton) {
    this.rootView = rootView;
    this.exitCancelButton = exitCancelButton;
    this.exitOkButton = exitOkButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // If exit_display and exit_ok are both absent, id is left at exit_display when the break
    // fires, so only that name appears in the message.
    missingId: {
      id = R.id.exit_cancel;
      MaterialButton exitCancelButton = (MaterialButton) y0_2.s(R.id.exit_cancel, rootView);
      if (exitCancelButton == null) {
        break missingId;
      }

      id = R.id.exit_display;
      TextView exitDisplay = (TextView) y0_2.s(R.id.exit_display, rootView);
      if (exitDisplay == null) {
        break missingId;
      }

      id = R.id.exit_hint_group;
      LinearLayoutCompat exitHintGroup = (LinearLayoutCompat) y0_2.s(R.id.exit_hint_group, rootView);
      if (exitHintGroup == null) {
        break missingId;
      }

      id = R.id.exit_ok;
      MaterialButton exitOkButton = (MaterialButton) y0_2.s(R.id.exit_ok, rootView);
      if (exitOkButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child check has passed.
      return new ExitDialogBinding((ConstraintLayout) rootView, exitCancelButton, exitOkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
