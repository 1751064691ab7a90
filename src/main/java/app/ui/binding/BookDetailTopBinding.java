/*
 * Holds typed references to a layout whose root is a FrameLayout with one ViewPager2 child, built
 * by bind from a root view that has already been inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookDetailTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  public BookDetailTopBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailTopBinding bind(@NonNull View rootView) {
    // The pager is the only required child, and a null result for its id stops binding before any
    // object is created.
    ViewPager2 viewPager = (ViewPager2) y0_2.s(R.id.book_detail_item_top_vp, rootView);
    if (viewPager == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.book_detail_item_top_vp);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child check passes, so a root of another type throws
    // ClassCastException, not the missing-view error.
    return new BookDetailTopBinding((FrameLayout) rootView, viewPager);
  }

}
