/*
 * Binds a layout whose root is a LinearLayout to its close ImageView and desc TextView. bind looks
 * both up under the given root by id, then casts the root, and a missing child aborts with a
 * NullPointerException naming that id's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class CheckinRulesBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView checkinRulesClose;

  @NonNull public final TextView desc;

  public CheckinRulesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkinRulesClose, @NonNull TextView desc) {
    this.rootView = rootView;
    this.checkinRulesClose = checkinRulesClose;
    this.desc = desc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout holding both ids; a root of another type fails with
   * ClassCastException only after both children are found.
   */
  @NonNull
  public static CheckinRulesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkin_rules_close;
      // A view with this id but another class throws ClassCastException here, not the missing-view
      // exception below.
      ImageView checkinRulesClose = (ImageView) y0_2.s(R.id.checkin_rules_close, rootView);
      if (checkinRulesClose == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) y0_2.s(R.id.desc, rootView);
      if (desc == null) {
        break missingId;
      }

      return new CheckinRulesBinding((LinearLayout) rootView, checkinRulesClose, desc);
    }
    // id still holds the lookup that failed, e.g. desc when the close image was found but desc was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
