/*
 * Binds a dialog layout with two buttons, a checkbox, its container and a hint text to typed
 * fields, after confirming each child is present. bind walks the five IDs in a fixed order and
 * stops at the first null result, throwing a NullPointerException that names that ID. Otherwise it
 * casts the root to ConstraintLayout and builds the immutable holder. getRoot returns that root
 * for the caller to show.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class DialogLibraryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final LinearLayoutCompat checkBoxGroup;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final TextView deleteHint;

    /**
     * Arguments are stored as given. bind supplies them in this same order, after every one has
     * been checked for null.
     */
    public DialogLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton,
                                 @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayoutCompat checkBoxGroup,
                                 @NonNull MaterialButton deleteButton, @NonNull TextView deleteHint) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.checkBoxGroup = checkBoxGroup;
        this.deleteButton = deleteButton;
        this.deleteHint = deleteHint;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogLibraryBinding bind(@NonNull View view) {
        // id is advanced before each check, so on failure it names the first missing child. With
        // cancel and checkbox present but the group null, the message names
        // dialog_library_check_box_group and the later children are never checked.
        int id = R.id.dialog_library_cancel;
        MaterialButton cancelButton = (MaterialButton) y0_2.s(R.id.dialog_library_cancel, view);
        if (cancelButton != null) {
            id = R.id.dialog_library_check_box;
            AppCompatCheckBox checkBox = (AppCompatCheckBox) y0_2.s(R.id.dialog_library_check_box, view);
            if (checkBox != null) {
                id = R.id.dialog_library_check_box_group;
                LinearLayoutCompat checkBoxGroup = (LinearLayoutCompat) y0_2.s(R.id.dialog_library_check_box_group, view);
                if (checkBoxGroup != null) {
                    id = R.id.dialog_library_delete;
                    MaterialButton deleteButton = (MaterialButton) y0_2.s(R.id.dialog_library_delete, view);
                    if (deleteButton != null) {
                        id = R.id.dialog_library_delete_hint;
                        TextView deleteHint = (TextView) y0_2.s(R.id.dialog_library_delete_hint, view);
                        if (deleteHint != null) {
                            // The root cast happens only after all five checks pass. A root of
                            // another type throws ClassCastException rather than the missing-view
                            // error.
                            return new DialogLibraryBinding((ConstraintLayout) view, cancelButton, checkBox, checkBoxGroup,
                                    deleteButton, deleteHint);
                        }
                    }
                }
            }
        }
        // Shared exit for every failed check; the resource name makes the message readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
