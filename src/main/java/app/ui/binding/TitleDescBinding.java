/*
 * Binds a title-and-description layout rooted in a LinearLayout. bind requires tv_title and then
 * up_desc under the root, and returns a binding holding both or throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class TitleDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView upDesc;

  public TitleDescBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView upDesc) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.upDesc = upDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) y0_2.s(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.up_desc;
      AppCompatTextView upDesc = (AppCompatTextView) y0_2.s(id, rootView);
      if (upDesc == null) {
        break missingId;
      }

      // Both IDs were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new TitleDescBinding((LinearLayout) rootView, tvTitle, upDesc);
    }
    // The message is built from the resource name of tv_title or up_desc, whichever check broke
    // out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
