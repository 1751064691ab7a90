/*
 * Binds a reward dialog layout rooted at a ConstraintLayout. It keeps the close icon, the root
 * itself under a second name, the type pager and the gift-info container. bind checks thirteen
 * child ids in order and throws NullPointerException with the resource name of the first one that
 * is not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.play.core.assetpacks.EventBusHub;
import com.joynovel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogRewardClose;

  /**
   * The same object as rootView: bind passes the cast root for both, so changes made through
   * either field act on one view.
   */
  @NonNull
  public final ConstraintLayout dialogReward;

  @NonNull
  public final ViewPager2 mainTypePager;

  @NonNull
  public final ConstraintLayout sendGiftInfo;

  public RewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogRewardClose, @NonNull ConstraintLayout dialogReward,
      @NonNull ViewPager2 mainTypePager, @NonNull ConstraintLayout sendGiftInfo) {
    this.rootView = rootView;
    this.dialogRewardClose = dialogRewardClose;
    this.dialogReward = dialogReward;
    this.mainTypePager = mainTypePager;
    this.sendGiftInfo = sendGiftInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup. The root cast below sets no id, so the cast can never be the
    // one reported in the message.
    int id;
    missingId: {
      id = R.id.dialog_reward_close;
      AppCompatImageView dialogRewardClose = EventBusHub.findView(R.id.dialog_reward_close, rootView);
      if (dialogRewardClose == null) {
        break missingId;
      }

      // The root is cast here, after only the close icon has been found, so a root of another type
      // throws ClassCastException before the remaining twelve lookups run.
      ConstraintLayout dialogReward = (ConstraintLayout) rootView;

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = EventBusHub.findView(R.id.main_type_pager, rootView);
      if (mainTypePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      TextView mainTypeTab = EventBusHub.findView(R.id.main_type_tab, rootView);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.reward_view;
      ConstraintLayout rewardView = EventBusHub.findView(R.id.reward_view, rootView);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.send_gift_info;
      ConstraintLayout sendGiftInfo = EventBusHub.findView(R.id.send_gift_info, rootView);
      if (sendGiftInfo == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = EventBusHub.findView(R.id.send_num, rootView);
      if (sendNum == null) {
        break missingId;
      }

      // The three user_head views and the three user_head_card views are checked in numeric order,
      // heads before cards. So if user_head2 and user_head_card1 are both missing, the error names
      // user_head2.
      id = R.id.user_head1;
      CircleImageView userHead1 = EventBusHub.findView(R.id.user_head1, rootView);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      CircleImageView userHead2 = EventBusHub.findView(R.id.user_head2, rootView);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      CircleImageView userHead3 = EventBusHub.findView(R.id.user_head3, rootView);
      if (userHead3 == null) {
        break missingId;
      }

      id = R.id.user_head_card1;
      CardView userHeadCard1 = EventBusHub.findView(R.id.user_head_card1, rootView);
      if (userHeadCard1 == null) {
        break missingId;
      }

      id = R.id.user_head_card2;
      CardView userHeadCard2 = EventBusHub.findView(R.id.user_head_card2, rootView);
      if (userHeadCard2 == null) {
        break missingId;
      }

      id = R.id.user_head_card3;
      CardView userHeadCard3 = EventBusHub.findView(R.id.user_head_card3, rootView);
      if (userHeadCard3 == null) {
        break missingId;
      }

      id = R.id.user_head_view;
      ConstraintLayout userHeadView = EventBusHub.findView(R.id.user_head_view, rootView);
      if (userHeadView == null) {
        break missingId;
      }

      // dialogReward fills both the rootView and the dialogReward parameters, so getRoot returns
      // the very view stored in dialogReward.
      return new RewardDialogBinding(dialogReward, dialogRewardClose, dialogReward,
          mainTypePager, sendGiftInfo);
    }
    // The message ends with the failing entry, for example id/main_type_tab when that TextView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
