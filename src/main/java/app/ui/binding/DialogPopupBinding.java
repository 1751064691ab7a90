/*
 * Binds a dialog layout with a ConstraintLayout root and one required AreaClickView child. bind
 * checks that single id and either builds the binding or throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.AreaClickView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class DialogPopupBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AreaClickView popupCover;

    public DialogPopupBinding(@NonNull ConstraintLayout root, @NonNull AreaClickView popupCover) {
        this.root = root;
        this.popupCover = popupCover;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DialogPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the required view that is missing.
        int id;
        // With only one view to check, a break can leave id holding nothing but
        // R.id.dialog_popup_act_cover.
        missingId: {
            id = R.id.dialog_popup_act_cover;
            AreaClickView popupCover = (AreaClickView)
                y0_2.s(R.id.dialog_popup_act_cover, rootView);
            if (popupCover == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new DialogPopupBinding((ConstraintLayout) rootView, popupCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
