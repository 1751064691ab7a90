/*
 * Wraps a book-detail info layout whose root is a LinearLayout, and exposes six of its child views
 * as fields. bind looks up seven ids in a fixed order and throws with the resource name of the
 * first one absent. detail_copyright_info must exist for bind to succeed, but it is not kept in a
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookDetailInfoBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ageInfo;

  @NonNull
  public final TextView copyrightAuthor;

  @NonNull
  public final LinearLayoutCompat detailBottomReportView;

  @NonNull
  public final TextView publishInfo;

  @NonNull
  public final TextView tvOriginDes;

  @NonNull
  public final TextView wordInfo;

  /**
   * Assigns without checks; bind only ever passes views it has already found non-null.
   */
  public BookDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView ageInfo,
      @NonNull TextView copyrightAuthor, @NonNull LinearLayoutCompat detailBottomReportView,
      @NonNull TextView publishInfo, @NonNull TextView tvOriginDes, @NonNull TextView wordInfo) {
    this.rootView = rootView;
    this.ageInfo = ageInfo;
    this.copyrightAuthor = copyrightAuthor;
    this.detailBottomReportView = detailBottomReportView;
    this.publishInfo = publishInfo;
    this.tvOriginDes = tvOriginDes;
    this.wordInfo = wordInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailInfoBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // A break skips the return, so the throw below sees id as the last value assigned. For
    // example, if publish_info is missing, the first four lookups pass, id equals
    // R.id.publish_info, and tv_origin_des and word_info are never checked.
    missingId: {
      id = R.id.age_info;
      TextView ageInfo = (TextView) y0_2.s(id, rootView);
      if (ageInfo == null) {
        break missingId;
      }

      id = R.id.copyright_author;
      TextView copyrightAuthor = (TextView) y0_2.s(id, rootView);
      if (copyrightAuthor == null) {
        break missingId;
      }

      id = R.id.detail_bottom_report_view;
      LinearLayoutCompat detailBottomReportView = (LinearLayoutCompat) y0_2.s(id, rootView);
      if (detailBottomReportView == null) {
        break missingId;
      }

      // Presence-only check: the layout must contain this container, yet no field or constructor
      // argument carries it.
      id = R.id.detail_copyright_info;
      ConstraintLayout detailCopyrightInfo = (ConstraintLayout) y0_2.s(id, rootView);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = (TextView) y0_2.s(id, rootView);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_des;
      TextView tvOriginDes = (TextView) y0_2.s(id, rootView);
      if (tvOriginDes == null) {
        break missingId;
      }

      id = R.id.word_info;
      TextView wordInfo = (TextView) y0_2.s(id, rootView);
      if (wordInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other layout type; it runs only
      // after all seven lookups succeed.
      return new BookDetailInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor,
          detailBottomReportView, publishInfo, tvOriginDes, wordInfo);
    }
    // The message uses the full resource name of the failing id, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
