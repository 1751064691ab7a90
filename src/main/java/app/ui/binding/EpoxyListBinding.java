/*
 * Wraps a layout whose root is itself the EpoxyRecyclerView, so rootView and recyclerView are one
 * object. bind does no lookups, only a null check and a cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class EpoxyListBinding implements ViewBinding {
  @NonNull public final EpoxyRecyclerView rootView;

  @NonNull public final EpoxyRecyclerView recyclerView;

  public EpoxyListBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static EpoxyListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new EpoxyListBinding((EpoxyRecyclerView) rootView, recyclerView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
