/*
 * Wraps one language row rooted in a ConstraintLayout and exposes its check image and label text.
 * bind looks up the two ids in order, check image first, and builds the binding only when both
 * yield non-null views; otherwise the id left in id is named in a NullPointerException. The root
 * itself is cast without a check, so a root of another type throws ClassCastException instead.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageSelectItemCheck;

  @NonNull
  public final TextView languageSelectItemText;

  public LanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageSelectItemCheck, @NonNull TextView languageSelectItemText) {
    this.rootView = rootView;
    this.languageSelectItemCheck = languageSelectItemCheck;
    this.languageSelectItemText = languageSelectItemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.language_select_item_check;
      ImageView languageSelectItemCheck = (ImageView) y0_2.s(id, rootView);
      if (languageSelectItemCheck == null) {
        break missingId;
      }

      id = R.id.language_select_item_text;
      TextView languageSelectItemText = (TextView) y0_2.s(id, rootView);
      if (languageSelectItemText == null) {
        break missingId;
      }

      return new LanguageItemBinding((ConstraintLayout) rootView, languageSelectItemCheck,
          languageSelectItemText);
    }
    // If the check image is missing, the label is never looked up, so the message names
    // language_select_item_check even when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
