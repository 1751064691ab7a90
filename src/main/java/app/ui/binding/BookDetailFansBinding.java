/*
 * Holds typed references to the root ConstraintLayout, a count text view and three avatar views of
 * one layout, all built through the static bind method. bind tries seven view IDs in a fixed
 * order. It casts each result of y0_2.s(id, rootView) and stops at the first null. Only when all
 * seven are non-null does it call the constructor. On a null it leaves the labeled block with id
 * still set to the failed lookup, so the thrown exception names that resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.FansCircleImageView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookDetailFansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sendNum;

  @NonNull
  public final FansCircleImageView userHead1;

  @NonNull
  public final FansCircleImageView userHead2;

  @NonNull
  public final FansCircleImageView userHead3;

  public BookDetailFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sendNum, @NonNull FansCircleImageView userHead1,
      @NonNull FansCircleImageView userHead2, @NonNull FansCircleImageView userHead3) {
    this.rootView = rootView;
    this.sendNum = sendNum;
    this.userHead1 = userHead1;
    this.userHead2 = userHead2;
    this.userHead3 = userHead3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailFansBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the last ID
    // tried.
    int id;
    missingId: {
      id = R.id.book_detail_fans_iv;
      // This view and the next two must be non-null for bind to succeed, but none of them is
      // passed to the constructor.
      ConstraintLayout bookDetailFansIv = (ConstraintLayout) y0_2.s(id, rootView);
      if (bookDetailFansIv == null) {
        // break missingId skips the return and lands at the resource-name lookup below. For
        // example, if send_num is the first null result, id equals R.id.send_num there and the
        // message ends with that resource's name.
        break missingId;
      }

      id = R.id.book_encouragement_author_title;
      TextView bookEncouragementAuthorTitle = (TextView) y0_2.s(id, rootView);
      if (bookEncouragementAuthorTitle == null) {
        break missingId;
      }

      id = R.id.rl_fans;
      RelativeLayout rlFans = (RelativeLayout) y0_2.s(id, rootView);
      if (rlFans == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = (AppCompatTextView) y0_2.s(id, rootView);
      if (sendNum == null) {
        break missingId;
      }

      id = R.id.user_head1;
      FansCircleImageView userHead1 = (FansCircleImageView) y0_2.s(id, rootView);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      FansCircleImageView userHead2 = (FansCircleImageView) y0_2.s(id, rootView);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      FansCircleImageView userHead3 = (FansCircleImageView) y0_2.s(id, rootView);
      if (userHead3 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other type throws ClassCastException
      // here, after all seven lookups have passed.
      return new BookDetailFansBinding((ConstraintLayout) rootView, sendNum, userHead1, userHead2,
          userHead3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
