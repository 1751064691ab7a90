/*
 * Binds a recharge dialog layout with a ConstraintLayout root. bind requires ten ids in order via
 * y0_2.s and keeps four of them. Two included views are wrapped by calling EventItemBinding.bind
 * on each. The constructor stores the coupon and description texts, the positive button and the
 * two nested bindings. Like the other bindings, it reports the first null id through a
 * NullPointerException built from the id variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RechargeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final AppCompatTextView positiveButton;

  /**
   * Each nested binding wraps one included view and gives field access to that include's own
   * children.
   */
  @NonNull
  public final EventItemBinding firstItem;

  @NonNull
  public final EventItemBinding secondItem;

  public RechargeDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView couponText,
      @NonNull TextView descText, @NonNull AppCompatTextView positiveButton,
      @NonNull EventItemBinding firstItem, @NonNull EventItemBinding secondItem) {
    this.root = root;
    this.couponText = couponText;
    this.descText = descText;
    this.positiveButton = positiveButton;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The hint group, title, event group and both guidelines are required but are discarded
      // after their null checks.
      id = R.id.dialog_hint_group;
      ConstraintLayout dialogHintGroup = (ConstraintLayout) y0_2.s(R.id.dialog_hint_group, rootView);
      if (dialogHintGroup == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_coupon;
      TextView dialogRechargeCoupon = (TextView) y0_2.s(R.id.dialog_recharge_coupon, rootView);
      if (dialogRechargeCoupon == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_desc;
      TextView dialogRechargeDesc = (TextView) y0_2.s(R.id.dialog_recharge_desc, rootView);
      if (dialogRechargeDesc == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_positive;
      AppCompatTextView dialogRechargePositive = (AppCompatTextView) y0_2.s(R.id.dialog_recharge_positive, rootView);
      if (dialogRechargePositive == null) {
        break missingId;
      }

      id = R.id.dialog_recharge_title;
      TextView dialogRechargeTitle = (TextView) y0_2.s(R.id.dialog_recharge_title, rootView);
      if (dialogRechargeTitle == null) {
        break missingId;
      }

      id = R.id.event_group;
      LinearLayoutCompat eventGroup = (LinearLayoutCompat) y0_2.s(R.id.event_group, rootView);
      if (eventGroup == null) {
        break missingId;
      }

      // Guidelines are checked like any other view. A layout without guide1 or guide2 fails
      // binding.
      id = R.id.guide1;
      Guideline guide1 = (Guideline) y0_2.s(R.id.guide1, rootView);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = (Guideline) y0_2.s(R.id.guide2, rootView);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.include1;
      View include1 = y0_2.s(R.id.include1, rootView);
      if (include1 == null) {
        break missingId;
      }
      // EventItemBinding.bind runs only after include1 has passed its null check. Any exception it
      // throws propagates out of this method unchanged, without this block's message.
      EventItemBinding binding1 = EventItemBinding.bind(include1);

      id = R.id.include2;
      View include2 = y0_2.s(R.id.include2, rootView);
      if (include2 == null) {
        break missingId;
      }
      // include2 is wrapped the same way, so its nested binding is built only when include1 has
      // already been bound.
      EventItemBinding binding2 = EventItemBinding.bind(include2);

      // The root cast comes last. If rootView is not a ConstraintLayout, this throws
      // ClassCastException after both nested bindings were created.
      return new RechargeDialogBinding((ConstraintLayout) rootView, dialogRechargeCoupon,
          dialogRechargeDesc, dialogRechargePositive, binding1, binding2);
    }
    // For example, if include2 is null, id holds R.id.include2 and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
