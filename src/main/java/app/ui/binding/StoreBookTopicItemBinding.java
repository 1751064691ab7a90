/*
 * Wraps a store topic item with a ConstraintLayout root, exposing its cover image and topic name.
 * bind looks up the cover id first and then the name id. It throws NullPointerException naming the
 * first one that returns null, and otherwise casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class StoreBookTopicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView topicName;

  public StoreBookTopicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.cover = cover;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookTopicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.store_item_book_topic_cover;
      // Cast to ShapeableImageView, so the layout must declare this id with that class or later;
      // any other class fails with ClassCastException.
      ShapeableImageView cover = (ShapeableImageView) y0_2.s(id, rootView);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_topic_name;
      TextView topicName = (TextView) y0_2.s(id, rootView);
      if (topicName == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root cast follows the same rule as
      // in the other bindings.
      return new StoreBookTopicItemBinding((ConstraintLayout) rootView, cover, topicName);
    }
    // Example: a present cover with a null name leaves id at R.id.store_item_book_topic_name, so
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
