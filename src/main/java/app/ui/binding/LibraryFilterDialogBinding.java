/*
 * Wraps a library filter dialog layout whose root is a ConstraintLayout, and keeps only its
 * RadioGroup as a field. bind also requires two radio buttons and a title text to exist, but
 * stores none of them. If any of these is missing, it throws with the resource name of the first
 * one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class LibraryFilterDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.dialog_library_filter. The binding offers no field for the buttons, so they
   * are reached through this group or the root.
   */
  @NonNull
  public final RadioGroup filterGroup;

  public LibraryFilterDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup filterGroup) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryFilterDialogBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // The group is looked up first; if it is missing, the two button ids and the title id are
    // never checked.
    missingId: {
      id = R.id.dialog_library_filter;
      RadioGroup filterGroup = (RadioGroup) y0_2.s(id, rootView);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_all;
      RadioButton dialogLibraryMoreAll = (RadioButton) y0_2.s(id, rootView);
      if (dialogLibraryMoreAll == null) {
        break missingId;
      }

      id = R.id.dialog_library_more_updated_today;
      RadioButton dialogLibraryMoreUpdatedToday = (RadioButton) y0_2.s(id, rootView);
      if (dialogLibraryMoreUpdatedToday == null) {
        break missingId;
      }

      id = R.id.title_tips;
      TextView titleTips = (TextView) y0_2.s(id, rootView);
      if (titleTips == null) {
        break missingId;
      }

      // Only the root and the group are passed on; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LibraryFilterDialogBinding((ConstraintLayout) rootView, filterGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
