/*
 * Wraps a layout whose root is itself a NestedScrollableRecyclerView, so the root and the list are
 * one object and bind checks no child ids.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class ScrollableListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableRecyclerView rootView;

  @NonNull
  public final NestedScrollableRecyclerView recyclerView;

  public ScrollableListBinding(@NonNull NestedScrollableRecyclerView rootView,
      @NonNull NestedScrollableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableListBinding bind(@NonNull View rootView) {
    // The annotation does not stop Java callers from passing null, so this check fails at once
    // with an exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the list.
    NestedScrollableRecyclerView nestedScrollableRecyclerView = (NestedScrollableRecyclerView) rootView;
    // The same instance fills both fields; a root of any other type has already failed the cast
    // above with ClassCastException.
    return new ScrollableListBinding(nestedScrollableRecyclerView, nestedScrollableRecyclerView);
  }
}
