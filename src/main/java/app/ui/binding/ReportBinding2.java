/*
 * Binds a two-text report layout rooted in a ConstraintLayout. bind checks report_desc and then
 * report_title under the given root. It returns a binding holding both views with the root, or
 * throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class ReportBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView reportDesc;

  @NonNull
  public final AppCompatTextView reportTitle;

  public ReportBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView reportDesc, @NonNull AppCompatTextView reportTitle) {
    this.rootView = rootView;
    this.reportDesc = reportDesc;
    this.reportTitle = reportTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_desc;
      AppCompatTextView reportDesc = (AppCompatTextView) y0_2.s(id, rootView);
      if (reportDesc == null) {
        break missingId;
      }

      id = R.id.report_title;
      AppCompatTextView reportTitle = (AppCompatTextView) y0_2.s(id, rootView);
      if (reportTitle == null) {
        break missingId;
      }

      // Both text views were found; the root must be a ConstraintLayout or this cast throws.
      return new ReportBinding2((ConstraintLayout) rootView, reportDesc, reportTitle);
    }
    // id is report_title here only if report_desc was found first, because a missing report_desc
    // breaks out before report_title is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
