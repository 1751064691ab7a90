/*
 * Binds a store item title layout with one text view in a ConstraintLayout root. bind looks up
 * store_item_title_name through y0_2.s and returns the binding, or throws naming that id when the
 * result is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoreItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // With a single lookup, store_item_title_name is the only name the error path can report.
    missingId: {
      id = R.id.store_item_title_name;
      TextView titleName = (TextView) y0_2.s(id, rootView);
      if (titleName == null) {
        break missingId;
      }

      // The root is cast only after the title is found, so a missing title is reported even when
      // the root has the wrong type.
      return new StoreItemTitleBinding((ConstraintLayout) rootView, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
