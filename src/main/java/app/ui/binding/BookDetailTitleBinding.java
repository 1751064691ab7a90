/*
 * Wraps a ConstraintLayout row whose single required child is the book-detail title text; bind
 * either returns both or throws with that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookDetailTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemBookDetailTitle;

  public BookDetailTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemBookDetailTitle) {
    this.rootView = rootView;
    this.itemBookDetailTitle = itemBookDetailTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_book_detail_title;
      TextView itemBookDetailTitle = (TextView) y0_2.s(id, rootView);
      if(itemBookDetailTitle == null) {
        break missingId;
      }

      // With one child there is only one failure path above, so a missing title always yields the
      // message for item_book_detail_title, while a root of the wrong type fails this cast with
      // ClassCastException.
      return new BookDetailTitleBinding((ConstraintLayout) rootView, itemBookDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
