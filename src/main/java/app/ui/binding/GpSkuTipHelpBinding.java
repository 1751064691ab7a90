/*
 * Binds a LinearLayout whose single required child is the help TextView with the gp_sku_tip_help
 * id, and throws a NullPointerException naming that id when its result is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class GpSkuTipHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView helpText;

  public GpSkuTipHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView helpText) {
    this.rootView = rootView;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GpSkuTipHelpBinding bind(@NonNull View rootView) {
    TextView helpText = (TextView) y0_2.s(R.id.gp_sku_tip_help, rootView);
    if (helpText == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.gp_sku_tip_help);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout after the child check, so a root of another type throws
    // ClassCastException instead.
    return new GpSkuTipHelpBinding((LinearLayout) rootView, helpText);
  }

}
