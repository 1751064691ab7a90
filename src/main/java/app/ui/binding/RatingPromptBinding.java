/*
 * Gives typed access to a layout with a LinearLayoutCompat root and three children. bind throws
 * NullPointerException naming the first id, in the order close, rating, suggesting, whose lookup
 * comes back null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RatingPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView suggesting;

  public RatingPromptBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView close,
      @NonNull TextView rating, @NonNull TextView suggesting) {
    this.rootView = rootView;
    this.close = close;
    this.rating = rating;
    this.suggesting = suggesting;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingPromptBinding bind(@NonNull View view) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // A break skips the return and goes to the throw. For example, if rating is missing,
    // suggesting is never looked up.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) y0_2.s(id, view);
      if (close == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) y0_2.s(id, view);
      if (rating == null) {
        break missingId;
      }

      id = R.id.suggesting;
      TextView suggesting = (TextView) y0_2.s(id, view);
      if (suggesting == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayoutCompat, and any other type
      // fails with ClassCastException.
      return new RatingPromptBinding((LinearLayoutCompat) view, close, rating, suggesting);
    }
    // The message carries the resource name of the id current at the break.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
