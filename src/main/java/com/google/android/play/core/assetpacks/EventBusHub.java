package com.google.android.play.core.assetpacks;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookup used by the view bindings. */
public final class EventBusHub {
  private EventBusHub() {}

  public static <T extends View> T findView(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
