/*
 * Binds a ConstraintLayout whose one required child is an AreaClickView; bind throws with that
 * child's resource name if the result for user_action_cover is null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.AreaClickView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class UserActionCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView userActionCover;

  public UserActionCoverBinding(@NonNull ConstraintLayout rootView, @NonNull AreaClickView userActionCover) {
    this.rootView = rootView;
    this.userActionCover = userActionCover;
  }

  /**
   * The return type is narrowed to ConstraintLayout, which Java allows because ViewBinding
   * declares View. Callers holding this class get the layout without a cast, while calls through
   * ViewBinding still see a View.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionCoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.user_action_cover;
      AreaClickView userActionCover = (AreaClickView) y0_2.s(id, rootView);
      if(userActionCover == null) {
        break missingId;
      }

      // The root is cast only after the single check passes, so a root of another type throws
      // ClassCastException here.
      return new UserActionCoverBinding((ConstraintLayout) rootView, userActionCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
