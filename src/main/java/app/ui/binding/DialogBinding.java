/*
 * Binds a dialog layout under a ConstraintLayout root: title, content, and negative and positive
 * action texts. bind checks five ids in a fixed order, including a top ImageView, and throws with
 * the resource name of the first one whose result is null. Only the four texts are stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.joynovel.app.R;
import com.google.android.play.core.assetpacks.y0_2;

public final class DialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  /**
   * All four view parameters are TextView, in content, negative, positive, title order, so
   * swapping positive and negative compiles and silently exchanges the buttons.
   */
  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content, @NonNull TextView negative,
      @NonNull TextView positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) y0_2.s(id, rootView);
      if(content == null) {
        break missingId;
      }

      // The qualified R here is the same class as the imported one, so these ids resolve just like
      // content and title. img_top must be present for bind to return, but it is not stored in any
      // field.
      id = com.joynovel.app.R.id.img_top;
      ImageView imgTop = (ImageView) y0_2.s(id, rootView);
      if(imgTop == null) {
        break missingId;
      }

      id = com.joynovel.app.R.id.negative;
      TextView negative = (TextView) y0_2.s(id, rootView);
      if(negative == null) {
        break missingId;
      }

      id = com.joynovel.app.R.id.positive;
      TextView positive = (TextView) y0_2.s(id, rootView);
      if(positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) y0_2.s(id, rootView);
      if(title == null) {
        break missingId;
      }

      // The root is cast only after all five checks pass; a root of another type throws
      // ClassCastException here.
      return new DialogBinding((ConstraintLayout) rootView, content, negative, positive, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
