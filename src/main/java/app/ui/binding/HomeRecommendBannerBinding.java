/*
 * Binds a layout with a FrameLayout root and one required RecommendBannerView. With a single id,
 * bind needs no labeled block: it reports R.id.home_recommend_banner directly when y0_2.s returns
 * null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.RecommendBannerView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class HomeRecommendBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecommendBannerView banner;

  public HomeRecommendBannerBinding(@NonNull FrameLayout root,
      @NonNull RecommendBannerView banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HomeRecommendBannerBinding bind(@NonNull View rootView) {
    RecommendBannerView banner = (RecommendBannerView) y0_2.s(R.id.home_recommend_banner, rootView);
    if (banner == null) {
      String missingId = rootView.getResources().getResourceName(R.id.home_recommend_banner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs only after the banner check, so a root that is not a FrameLayout fails
    // with ClassCastException.
    return new HomeRecommendBannerBinding((FrameLayout) rootView, banner);
  }
}
