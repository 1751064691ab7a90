/*
 * Holds typed references to the views of a book-description layout whose root is a
 * ConstraintLayout; bind looks up four child ids under the given root and throws if any one of
 * them is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.google.android.play.core.assetpacks.EventBusHub;
import com.joynovel.app.R;

public final class BookDetailDescBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FolderTextView bookDetailDesc;

  @NonNull
  public final ImageView bookDetailDescArrow;

  public BookDetailDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull FolderTextView bookDetailDesc, @NonNull ImageView bookDetailDescArrow) {
    this.rootView = rootView;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailDescArrow = bookDetailDescArrow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Looks up each required id in a fixed order and stores it in id before the lookup, so a null
   * result reports exactly that id. The root is cast only after all four lookups succeed, so a
   * root of the wrong type throws ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static BookDetailDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_desc;
      FolderTextView bookDetailDesc = EventBusHub.findView(R.id.book_detail_desc, rootView);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_arrow;
      ImageView bookDetailDescArrow = EventBusHub.findView(R.id.book_detail_desc_arrow, rootView);
      if (bookDetailDescArrow == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_ctl;
      ConstraintLayout bookDetailDescCtl = EventBusHub.findView(R.id.book_detail_desc_ctl, rootView);
      if (bookDetailDescCtl == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_title;
      TextView bookDetailDescTitle = EventBusHub.findView(R.id.book_detail_desc_title, rootView);
      if (bookDetailDescTitle == null) {
        break missingId;
      }

      return new BookDetailDescBinding((ConstraintLayout) rootView, bookDetailDesc,
          bookDetailDescArrow);
    }
    // Reached only through a break. getResourceName turns the last attempted id into its full
    // resource name, so a missing arrow gives a message ending in id/book_detail_desc_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
