/*
 * Binds a dialog layout rooted in a ConstraintLayout: an add container, cancel text, a close icon,
 * two plain views and a RecyclerView. bind tries seven IDs in a fixed order. The first null result
 * from y0_2.s ends the labeled block, and the code after it throws NullPointerException naming
 * that ID. Otherwise the six kept views and the cast root go to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MoveToFolderDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout add;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final View diver;

  @NonNull
  public final View firstView;

  @NonNull
  public final RecyclerView rv;

  /**
   * add and rootView are both ConstraintLayout, and diver and firstView are both View. Argument
   * order in calls must therefore be kept by hand, because the compiler cannot catch a swap
   * between them.
   */
  public MoveToFolderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout add, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatImageView close, @NonNull View diver, @NonNull View firstView,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.add = add;
    this.cancel = cancel;
    this.close = close;
    this.diver = diver;
    this.firstView = firstView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveToFolderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_move_to_folder_add;
      ConstraintLayout add = (ConstraintLayout) y0_2.s(id, rootView);
      if (add == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_cancel;
      AppCompatTextView cancel = (AppCompatTextView) y0_2.s(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_close;
      AppCompatImageView close = (AppCompatImageView) y0_2.s(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_diver;
      // No cast here: the field type is plain View, so any non-null result is accepted as it is.
      View diver = y0_2.s(id, rootView);
      if (diver == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_first_view;
      View firstView = y0_2.s(id, rootView);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_rv;
      RecyclerView rv = (RecyclerView) y0_2.s(id, rootView);
      if (rv == null) {
        break missingId;
      }

      // The title view must exist for bind to succeed but is not stored. It is the last check, so
      // it is reported only if all six earlier lookups succeeded.
      id = R.id.dialog_move_to_folder_title;
      AppCompatTextView dialogMoveToFolderTitle = (AppCompatTextView) y0_2.s(id, rootView);
      if (dialogMoveToFolderTitle == null) {
        break missingId;
      }

      return new MoveToFolderDialogBinding((ConstraintLayout) rootView, add, cancel, close, diver,
          firstView, rv);
    }
    // id still holds the ID that produced null, for example R.id.dialog_move_to_folder_close if
    // the close icon is absent. getResourceName converts it into the text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
