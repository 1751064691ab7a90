/*
 * Wraps an event list item whose root is a ConstraintLayout, exposing a cover image, a description
 * and a name. bind resolves three ids in order and stops at the first null, throwing
 * NullPointerException with that id's resource name. The root view fills two fields: rootView and
 * container hold the same object, so code using either one reaches the same layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemEventCover;

  @NonNull
  public final TextView itemEventDesc;

  @NonNull
  public final TextView itemEventName;

  @NonNull
  public final ConstraintLayout container;

  /**
   * container is taken as a separate parameter, but bind passes the same root object for both it
   * and rootView.
   */
  public EventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemEventCover, @NonNull TextView itemEventDesc,
      @NonNull TextView itemEventName, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.itemEventCover = itemEventCover;
    this.itemEventDesc = itemEventDesc;
    this.itemEventName = itemEventName;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.item_event_cover;
      AppCompatImageView itemEventCover = (AppCompatImageView) y0_2.s(id, rootView);
      if (itemEventCover == null) {
        break missingId;
      }

      id = R.id.item_event_desc;
      TextView itemEventDesc = (TextView) y0_2.s(id, rootView);
      if (itemEventDesc == null) {
        break missingId;
      }

      id = R.id.item_event_name;
      TextView itemEventName = (TextView) y0_2.s(id, rootView);
      if (itemEventName == null) {
        break missingId;
      }

      // No lookup is done for container, because it is the root itself, cast the same way as
      // rootView, and so it cannot be missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new EventItemBinding((ConstraintLayout) rootView, itemEventCover, itemEventDesc,
          itemEventName, container);
    }
    // id is whichever of the three ids was set last before the break. For example, it is
    // R.id.item_event_desc when the cover resolved but the description did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
