/*
 * Binds a ConstraintLayout rating dialog with a ScoreView and cancel and submit texts. bind looks
 * up five ids, including content and title texts that it does not keep. It throws with the
 * resource name of the first id whose result was null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.bookdetail.ScoreView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScoreView scoreView;

  @NonNull
  public final AppCompatTextView rateCancel;

  @NonNull
  public final AppCompatTextView rateSubmit;

  public RateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ScoreView scoreView,
      @NonNull AppCompatTextView rateCancel, @NonNull AppCompatTextView rateSubmit) {
    this.rootView = rootView;
    this.scoreView = scoreView;
    this.rateCancel = rateCancel;
    this.rateSubmit = rateSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ScoreView is read from R.id.book_score, the same id BookItemBinding4 casts to
      // AppCompatTextView, so which cast holds depends on the layout the root came from.
      id = R.id.book_score;
      ScoreView scoreView = (ScoreView) y0_2.s(id, rootView);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.rate_cancel;
      AppCompatTextView rateCancel = (AppCompatTextView) y0_2.s(id, rootView);
      if (rateCancel == null) {
        break missingId;
      }

      // rate_content and rate_title are required but dropped after their checks, so the binding
      // gives access only to the score view and the two buttons.
      id = R.id.rate_content;
      AppCompatTextView rateContent = (AppCompatTextView) y0_2.s(id, rootView);
      if (rateContent == null) {
        break missingId;
      }

      id = R.id.rate_submit;
      AppCompatTextView rateSubmit = (AppCompatTextView) y0_2.s(id, rootView);
      if (rateSubmit == null) {
        break missingId;
      }

      id = R.id.rate_title;
      AppCompatTextView rateTitle = (AppCompatTextView) y0_2.s(id, rootView);
      if (rateTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all five children were found.
      return new RateDialogBinding((ConstraintLayout) rootView, scoreView, rateCancel, rateSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
