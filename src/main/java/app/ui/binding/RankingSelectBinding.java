/*
 * Binds a ranking selector under a ConstraintLayout root: a title text, a LinearLayout, a
 * selection text and its icon. bind checks four ids in order and throws with the resource name of
 * the first one whose result is null. All four are stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RankingSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rankingRightLl;

  @NonNull
  public final TextView rankingRightSelect;

  @NonNull
  public final ImageView rankingRightSelectIc;

  @NonNull
  public final TextView rankingSelectTitle;

  /**
   * rankingRightSelect and rankingSelectTitle are both TextView, so swapping them compiles; bind
   * passes them in field order.
   */
  public RankingSelectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout rankingRightLl,
      @NonNull TextView rankingRightSelect, @NonNull ImageView rankingRightSelectIc, @NonNull TextView rankingSelectTitle) {
    this.rootView = rootView;
    this.rankingRightLl = rankingRightLl;
    this.rankingRightSelect = rankingRightSelect;
    this.rankingRightSelectIc = rankingRightSelectIc;
    this.rankingSelectTitle = rankingSelectTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ranking_right_ll;
      LinearLayout rankingRightLl = (LinearLayout) y0_2.s(id, rootView);
      if(rankingRightLl == null) {
        break missingId;
      }

      id = R.id.ranking_right_select;
      TextView rankingRightSelect = (TextView) y0_2.s(id, rootView);
      if(rankingRightSelect == null) {
        break missingId;
      }

      id = R.id.ranking_right_select_ic;
      ImageView rankingRightSelectIc = (ImageView) y0_2.s(id, rootView);
      if(rankingRightSelectIc == null) {
        break missingId;
      }

      id = R.id.ranking_select_title;
      TextView rankingSelectTitle = (TextView) y0_2.s(id, rootView);
      if(rankingSelectTitle == null) {
        break missingId;
      }

      // The root is cast only after all four checks pass; a root of another type throws
      // ClassCastException here.
      return new RankingSelectBinding((ConstraintLayout) rootView, rankingRightLl,
          rankingRightSelect, rankingRightSelectIc, rankingSelectTitle);
    }
    // For example, if ranking_right_ll is found but ranking_right_select is not, id holds the
    // second id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
