/*
 * Binds a report layout whose root is a NestedScrollView. bind checks six ids in order with y0_2.s
 * but keeps only three views: the close image, the dynamic_item container and the report_content
 * layout. The two titles and the description must exist but are not exposed as fields. The first
 * null result breaks out of the block, and the last assigned id names the missing view in the
 * thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookReportBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayoutCompat dynamicItem;

  @NonNull
  public final ConstraintLayout reportContent;

  public BookReportBinding(@NonNull NestedScrollView root,
      @NonNull AppCompatImageView closeButton, @NonNull LinearLayoutCompat dynamicItem,
      @NonNull ConstraintLayout reportContent) {
    this.root = root;
    this.closeButton = closeButton;
    this.dynamicItem = dynamicItem;
    this.reportContent = reportContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BookReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) y0_2.s(R.id.book_report_close, rootView);
      if (bookReportClose == null) {
        break missingId;
      }

      // The title view is only checked. Without it binding fails, even though no field refers to
      // it.
      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = (AppCompatTextView) y0_2.s(R.id.book_report_title, rootView);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.dynamic_item;
      LinearLayoutCompat dynamicItem = (LinearLayoutCompat) y0_2.s(R.id.dynamic_item, rootView);
      if (dynamicItem == null) {
        break missingId;
      }

      id = R.id.report_content;
      ConstraintLayout reportContent = (ConstraintLayout) y0_2.s(R.id.report_content, rootView);
      if (reportContent == null) {
        break missingId;
      }

      // The report description and title below are also required but discarded after their null
      // checks.
      id = R.id.report_content_desc;
      AppCompatTextView reportContentDesc = (AppCompatTextView) y0_2.s(R.id.report_content_desc, rootView);
      if (reportContentDesc == null) {
        break missingId;
      }

      id = R.id.report_content_title;
      AppCompatTextView reportContentTitle = (AppCompatTextView) y0_2.s(R.id.report_content_title, rootView);
      if (reportContentTitle == null) {
        break missingId;
      }

      // rootView is cast to NestedScrollView only after all six checks pass, so a root of another
      // type gives ClassCastException.
      return new BookReportBinding((NestedScrollView) rootView, bookReportClose, dynamicItem,
          reportContent);
    }
    // If report_content is the first null, id is R.id.report_content here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
