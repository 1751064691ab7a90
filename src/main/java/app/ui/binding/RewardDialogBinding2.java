/*
 * Binds a LinearLayoutCompat dialog with a commit text and a RecyclerView list. bind looks up both
 * ids in order and throws, naming the first whose result was null; otherwise it casts the root and
 * builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RewardDialogBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView rewardCommit;

  /**
   * Comes from dialog_reward_rv. The binding only holds this reference and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView rewardList;

  public RewardDialogBinding2(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView rewardCommit, @NonNull RecyclerView rewardList) {
    this.rootView = rootView;
    this.rewardCommit = rewardCommit;
    this.rewardList = rewardList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_reward_commit;
      AppCompatTextView rewardCommit = (AppCompatTextView) y0_2.s(id, rootView);
      if (rewardCommit == null) {
        break missingId;
      }

      id = R.id.dialog_reward_rv;
      RecyclerView rewardList = (RecyclerView) y0_2.s(id, rootView);
      if (rewardList == null) {
        break missingId;
      }

      // If the root is not a LinearLayoutCompat, this cast throws ClassCastException after both
      // children were found.
      return new RewardDialogBinding2((LinearLayoutCompat) rootView, rewardCommit, rewardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
