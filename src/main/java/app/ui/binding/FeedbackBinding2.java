/*
 * Binds a feedback form layout with a CoordinatorLayout root. bind requires ten ids in order via
 * y0_2.s and breaks out at the first null. The id variable then still holds that id for the
 * NullPointerException message. Eight of the views reach the constructor together with the root.
 * The add-image title and the app bar are required but never stored. getRoot returns the root cast
 * from the bound view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class FeedbackBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView editCount;

  @NonNull
  public final AppCompatEditText editInput;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final RecyclerView imageGrid;

  @NonNull
  public final TextView imageGridCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView typeGrid;

  @NonNull
  public final TextView typeTitle;

  /**
   * Parameters follow the field order. Five of them are TextViews, so callers must keep positions
   * exact because the compiler cannot catch a swap among them.
   */
  public FeedbackBinding2(@NonNull CoordinatorLayout root, @NonNull TextView editCount,
      @NonNull AppCompatEditText editInput, @NonNull TextView submitButton,
      @NonNull RecyclerView imageGrid, @NonNull TextView imageGridCount,
      @NonNull Toolbar toolbar, @NonNull RecyclerView typeGrid, @NonNull TextView typeTitle) {
    this.root = root;
    this.editCount = editCount;
    this.editInput = editInput;
    this.submitButton = submitButton;
    this.imageGrid = imageGrid;
    this.imageGridCount = imageGridCount;
    this.toolbar = toolbar;
    this.typeGrid = typeGrid;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FeedbackBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The add-image title is the first requirement checked. It is not stored, so a missing one
      // fails binding with this id in the message.
      id = R.id.feed_back_addimage_title;
      TextView feedBackAddimageTitle = (TextView) y0_2.s(R.id.feed_back_addimage_title, rootView);
      if (feedBackAddimageTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_count;
      TextView editCount = (TextView) y0_2.s(R.id.feed_back_edit_count, rootView);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      AppCompatEditText editInput = (AppCompatEditText) y0_2.s(R.id.feed_back_edit_input, rootView);
      if (editInput == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      TextView submitButton = (TextView) y0_2.s(R.id.feed_back_submit, rootView);
      if (submitButton == null) {
        break missingId;
      }

      // The local names imgGrid and imgGridCount end up in the imageGrid and imageGridCount
      // fields.
      id = R.id.img_grid;
      RecyclerView imgGrid = (RecyclerView) y0_2.s(R.id.img_grid, rootView);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imgGridCount = (TextView) y0_2.s(R.id.img_grid_count, rootView);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar must be present but is not kept. Only the toolbar inside the layout is
      // exposed.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // This RecyclerView becomes the typeGrid field. Both grids share one type, so their argument
      // positions must not be exchanged.
      id = R.id.type_grid_group;
      RecyclerView typeGridGroup = (RecyclerView) y0_2.s(R.id.type_grid_group, rootView);
      if (typeGridGroup == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) y0_2.s(R.id.type_title, rootView);
      if (typeTitle == null) {
        break missingId;
      }

      // The cast of rootView to CoordinatorLayout happens only after every lookup succeeds. A root
      // of another type gives ClassCastException.
      return new FeedbackBinding2((CoordinatorLayout) rootView, editCount, editInput, submitButton,
          imgGrid, imgGridCount, toolbar, typeGridGroup, typeTitle);
    }
    // For example, if everything through toolbar resolves but topPanel is null, the message names
    // the topPanel resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
