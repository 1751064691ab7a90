/*
 * Wraps a ConstraintLayout root and its one PhotoView child, which bind requires. getRoot returns
 * the root, and photoView is exposed as a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import uk.co.senab.photoview.PhotoView;

public final class PhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PhotoView photoView;

    public PhotoBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PhotoBinding bind(@NonNull View view) {
        // A null result sends control to the throw below, which names photo_view. A present view
        // of another class fails this cast with ClassCastException.
        PhotoView photoView = (PhotoView) y0_2.s(R.id.photo_view, view);
        if (photoView != null) {
            return new PhotoBinding((ConstraintLayout) view, photoView);
        }
        String missingId = view.getResources().getResourceName(R.id.photo_view);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
