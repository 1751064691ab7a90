/*
 * Binds a genre item view made of a background image, a genre image and a title inside a
 * ConstraintLayout root. bind checks the three children in that order and passes all of them to
 * the constructor, so every view it finds is kept. The first null result ends binding with a
 * NullPointerException that names that child's resource.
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

public final class GenreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from bg_genre_item. Both images are ShapeableImageView, so a layout using a plain
   * ImageView there fails the cast in bind.
   */
  @NonNull
  public final ShapeableImageView bgGenreItem;

  @NonNull
  public final ShapeableImageView genreImage;

  @NonNull
  public final TextView genreTitle;

  public GenreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgGenreItem, @NonNull ShapeableImageView genreImage,
      @NonNull TextView genreTitle) {
    this.rootView = rootView;
    this.bgGenreItem = bgGenreItem;
    this.genreImage = genreImage;
    this.genreTitle = genreTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // With only three steps, id is always one of bg_genre_item, genre_img or genre_title when the
    // throw runs.
    missingId: {
      id = R.id.bg_genre_item;
      ShapeableImageView bgGenreItem = (ShapeableImageView) y0_2.s(R.id.bg_genre_item, rootView);
      if (bgGenreItem == null) {
        break missingId;
      }

      id = R.id.genre_img;
      ShapeableImageView genreImage = (ShapeableImageView) y0_2.s(R.id.genre_img, rootView);
      if (genreImage == null) {
        break missingId;
      }

      id = R.id.genre_title;
      TextView genreTitle = (TextView) y0_2.s(R.id.genre_title, rootView);
      if (genreTitle == null) {
        break missingId;
      }

      return new GenreItemBinding((ConstraintLayout) rootView, bgGenreItem, genreImage, genreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
