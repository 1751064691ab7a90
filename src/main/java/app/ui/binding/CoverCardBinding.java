/*
 * Wraps a CardView root and the ShapeableImageView with ID cover inside it. bind checks that one
 * child and throws NullPointerException naming the ID when the result is null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class CoverCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ShapeableImageView cover;

  public CoverCardBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ShapeableImageView cover) {
    this.rootView = rootView;
    this.card = card;
    this.cover = cover;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverCardBinding bind(@NonNull View rootView) {
    // The root itself serves as the card field, so card and rootView end up as the same object.
    // This cast runs before the lookup, so a root that is not a CardView fails with
    // ClassCastException ahead of any missing-ID check.
    CardView card = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.cover;
      ShapeableImageView cover = (ShapeableImageView) y0_2.s(id, rootView);
      if (cover == null) {
        break missingId;
      }

      return new CoverCardBinding((CardView) rootView, card, cover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
