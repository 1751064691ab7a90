/*
 * Binds an item whose root is a CardView holding a prize icon and a prize count text. bind checks
 * the two IDs in that order through y0_2.s and throws, naming the first one that yields null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class PrizeItemBinding implements ViewBinding {
  @NonNull public final CardView rootView;

  @NonNull public final AppCompatImageView prizeIcon;

  @NonNull public final AppCompatTextView prizeNum;

  public PrizeItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView prizeIcon,
      @NonNull AppCompatTextView prizeNum) {
    this.rootView = rootView;
    this.prizeIcon = prizeIcon;
    this.prizeNum = prizeNum;
  }

  @NonNull
  public static PrizeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_prize_icon;
      AppCompatImageView prizeIcon = (AppCompatImageView) y0_2.s(id, rootView);
      if (prizeIcon == null) {
        break missingId;
      }

      id = R.id.tv_prize_num;
      AppCompatTextView prizeNum = (AppCompatTextView) y0_2.s(id, rootView);
      if (prizeNum == null) {
        break missingId;
      }

      // The root is cast to CardView only after both children are found. A root of another type
      // therefore raises ClassCastException here rather than the missing-view error.
      return new PrizeItemBinding((CardView) rootView, prizeIcon, prizeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new  NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
