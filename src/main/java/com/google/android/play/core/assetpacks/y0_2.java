package com.google.android.play.core.assetpacks;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookup used by the view bindings, and price text. */
public final class y0_2 {
  private y0_2() {}

  public static <T extends View> T s(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  /** A price with its currency code, such as "USD 19.99". */
  public static String v(float amount, String currencyCode) {
    return String.format(java.util.Locale.US, "%s %.2f", currencyCode, amount);
  }
}
