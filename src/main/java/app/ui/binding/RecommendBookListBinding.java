/*
 * Binds a recommended book list layout with a ConstraintLayout root, a close button and an
 * EpoxyRecyclerView. bind looks up both IDs through y0_2.s and stops at the first null, throwing
 * with its resource name. Otherwise it casts the root and returns the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RecommendBookListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final EpoxyRecyclerView rvRecommendBookList;

  public RecommendBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose,
      @NonNull EpoxyRecyclerView rvRecommendBookList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvRecommendBookList = rvRecommendBookList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendBookListBinding bind(@NonNull View rootView) {
    // Set before each lookup; if both views are missing, btn_close is reported because its lookup
    // runs first.
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = (AppCompatImageButton) y0_2.s(R.id.btn_close, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_recommend_book_list;
      EpoxyRecyclerView rvRecommendBookList = (EpoxyRecyclerView) y0_2.s(R.id.rv_recommend_book_list, rootView);
      if (rvRecommendBookList == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new RecommendBookListBinding((ConstraintLayout) rootView, btnClose,
          rvRecommendBookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
