/*
 * Binds a layout whose root is a ConstraintLayout and keeps one child, the FrameLayout with id
 * mission_point_store. bind also requires mission_daily_name and mission_point_store_text, which
 * are looked up only to check presence and are not stored. A missing one of the three ids throws a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class MissionPointStoreBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final FrameLayout pointStore;

  public MissionPointStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pointStore) {
    this.rootView = rootView;
    this.pointStore = pointStore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionPointStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mission_daily_name;
      // Only checked for presence; a missing view still throws even though the binding does not
      // keep it.
      TextView missionDailyName = (TextView) y0_2.s(R.id.mission_daily_name, rootView);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_point_store;
      // The field pointStore is filled from the id mission_point_store.
      FrameLayout pointStore = (FrameLayout) y0_2.s(R.id.mission_point_store, rootView);
      if (pointStore == null) {
        break missingId;
      }

      id = R.id.mission_point_store_text;
      TextView missionPointStoreText = (TextView) y0_2.s(R.id.mission_point_store_text, rootView);
      if (missionPointStoreText == null) {
        break missingId;
      }

      // The root cast runs only after all three ids were found.
      return new MissionPointStoreBinding((ConstraintLayout) rootView, pointStore);
    }
    // id names the first missing lookup, e.g. mission_point_store_text when the first two were
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
