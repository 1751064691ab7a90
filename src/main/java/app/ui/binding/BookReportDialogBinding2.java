/*
 * Wraps a report dialog's view tree whose root is a NestedScrollView, exposing five child views
 * and the root. bind resolves eleven ids in a fixed order, and the first null result ends the
 * labeled block. The method then throws NullPointerException naming that id. Only when all eleven
 * lookups succeed does it build the binding, so a caller either gets every field non-null or an
 * exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookReportDialogBinding2 implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final AppCompatImageView reportClose;

  @NonNull
  public final RadioGroup reportType;

  @NonNull
  public final AppCompatTextView reportDiaOtherEmail;

  @NonNull
  public final AppCompatTextView reportDiaOtherIssues;

  public BookReportDialogBinding2(@NonNull NestedScrollView rootView,
      @NonNull TextView reportButton, @NonNull AppCompatImageView reportClose,
      @NonNull RadioGroup reportType, @NonNull AppCompatTextView reportDiaOtherEmail,
      @NonNull AppCompatTextView reportDiaOtherIssues) {
    this.rootView = rootView;
    this.reportButton = reportButton;
    this.reportClose = reportClose;
    this.reportType = reportType;
    this.reportDiaOtherEmail = reportDiaOtherEmail;
    this.reportDiaOtherIssues = reportDiaOtherIssues;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportDialogBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.book_report_button;
      // Each cast assumes the layout declares this id with this view class; a different class
      // gives ClassCastException, not the missing-view message.
      TextView reportButton = (TextView) y0_2.s(id, rootView);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.book_report_close;
      AppCompatImageView reportClose = (AppCompatImageView) y0_2.s(id, rootView);
      if (reportClose == null) {
        break missingId;
      }

      id = R.id.book_report_title;
      AppCompatTextView reportTitle = (AppCompatTextView) y0_2.s(id, rootView);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.book_report_type;
      RadioGroup reportType = (RadioGroup) y0_2.s(id, rootView);
      if (reportType == null) {
        break missingId;
      }

      // The five radio ids are checked in order from type1 to type5. A layout lacking type3 fails
      // with type3's name even if type4 and type5 are also absent.
      id = R.id.book_report_type1;
      RadioButton bookReportType1 = (RadioButton) y0_2.s(id, rootView);
      if (bookReportType1 == null) {
        break missingId;
      }

      id = R.id.book_report_type2;
      RadioButton bookReportType2 = (RadioButton) y0_2.s(id, rootView);
      if (bookReportType2 == null) {
        break missingId;
      }

      id = R.id.book_report_type3;
      RadioButton bookReportType3 = (RadioButton) y0_2.s(id, rootView);
      if (bookReportType3 == null) {
        break missingId;
      }

      id = R.id.book_report_type4;
      RadioButton bookReportType4 = (RadioButton) y0_2.s(id, rootView);
      if (bookReportType4 == null) {
        break missingId;
      }

      id = R.id.book_report_type5;
      RadioButton bookReportType5 = (RadioButton) y0_2.s(id, rootView);
      if (bookReportType5 == null) {
        break missingId;
      }

      id = R.id.report_dia_other_email;
      AppCompatTextView reportDiaOtherEmail = (AppCompatTextView) y0_2.s(id, rootView);
      if (reportDiaOtherEmail == null) {
        break missingId;
      }

      id = R.id.report_dia_other_issues;
      AppCompatTextView reportDiaOtherIssues = (AppCompatTextView) y0_2.s(id, rootView);
      if (reportDiaOtherIssues == null) {
        break missingId;
      }

      // rootView itself is cast to NestedScrollView rather than looked up, so none of the id
      // checks above guarantee the root's class.
      return new BookReportDialogBinding2((NestedScrollView) rootView, reportButton, reportClose,
          reportType, reportDiaOtherEmail, reportDiaOtherIssues);
    }
    // Control arrives here only via break missingId, because a successful run returns inside the
    // block. getResourceName turns the stored int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
