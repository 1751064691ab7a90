/*
 * Binds a hot-search item layout made of a LinearLayoutCompat root holding an image and a word.
 * inflate creates the view tree from item_hot_search and hands it to bind. bind checks the two ids
 * in order and throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class HotItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView word;

  public HotItemBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatImageView image,
      @NonNull TextView word) {
    this.root = root;
    this.image = image;
    this.word = word;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflating with a null parent and attachToRoot false leaves the new view unattached. Layout
   * parameters from the root XML element are not applied here, so the caller must add the view to
   * a parent.
   */
  @NonNull
  public static HotItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_hot_search, null, false));
  }

  @NonNull
  public static HotItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records the image id before the lookup so that a null result reports it in the message
      // after the block.
      id = R.id.item_hot_img;
      AppCompatImageView image = (AppCompatImageView) y0_2.s(R.id.item_hot_img, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_hot_word;
      TextView word = (TextView) y0_2.s(R.id.item_hot_word, rootView);
      if (word == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat runs after both children are found. A different root type
      // throws ClassCastException.
      return new HotItemBinding((LinearLayoutCompat) rootView, image, word);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
