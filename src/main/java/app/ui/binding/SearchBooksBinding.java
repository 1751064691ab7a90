/*
 * Binds a search screen rooted in a CoordinatorLayout with a text field, a cancel image, a
 * toolbar, an app bar, two FrameLayouts and an EpoxyRecyclerView. bind checks seven IDs through
 * y0_2.s in a fixed order and throws a NullPointerException naming the first one that yields null.
 * Six results are kept in fields, and topPanel is only required to exist. The root itself is cast
 * to CoordinatorLayout only after all seven checks pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class SearchBooksBinding implements ViewBinding {
  @NonNull public final FrameLayout container;

  @NonNull public final FrameLayout rvContainer;

  @NonNull public final EpoxyRecyclerView rvSearchBooks;

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppCompatEditText searchView;

  @NonNull public final AppCompatImageView searchViewCancel;

  @NonNull public final Toolbar toolbar;

  /**
   * container and rvContainer are both FrameLayout and adjacent, so swapping them at a call site
   * compiles and goes unnoticed.
   */
  public SearchBooksBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout rvContainer, @NonNull EpoxyRecyclerView rvSearchBooks,
      @NonNull AppCompatEditText searchView, @NonNull AppCompatImageView searchViewCancel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.rvContainer = rvContainer;
    this.rvSearchBooks = rvSearchBooks;
    this.searchView = searchView;
    this.searchViewCancel = searchViewCancel;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SearchBooksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) y0_2.s(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_container;
      FrameLayout rvContainer = (FrameLayout) y0_2.s(id, rootView);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.rv_search_books;
      EpoxyRecyclerView rvSearchBooks = (EpoxyRecyclerView) y0_2.s(id, rootView);
      if (rvSearchBooks == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) y0_2.s(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = (AppCompatImageView) y0_2.s(id, rootView);
      if (searchViewCancel == null) {
        break missingId;
      }

      // R.id.toolbar and R.id.topPanel are the same IDs that SameAuthorListBinding requires, so
      // both layouts must define them.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // As in the other bindings, a missing topPanel throws even though no field keeps it.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      return new SearchBooksBinding((CoordinatorLayout) rootView, container, rvContainer,
          rvSearchBooks, searchView, searchViewCancel, toolbar);
    }
    // Example: if search_view_cancel is absent, the four earlier checks pass and id is set to
    // R.id.search_view_cancel, so the message names it. toolbar and topPanel are then never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new  NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
