package com.google.android.play.core.assetpacks;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookup used by the view bindings. */
public final class y0_2 {
  private y0_2() {}

  public static <T extends View> T s(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
