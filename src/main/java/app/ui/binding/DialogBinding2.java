/*
 * Gives typed access to a dialog layout with a title, content text and left and right button texts
 * under a ConstraintLayout root. bind requires all four ids, checked in the order content, left
 * button, right button, title, and throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class DialogBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView dialogContent;

    @NonNull
    public final TextView dialogLeftBtn;

    @NonNull
    public final TextView dialogRightBtn;

    @NonNull
    public final TextView dialogTitle;

    public DialogBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView dialogContent,
            @NonNull TextView dialogLeftBtn, @NonNull TextView dialogRightBtn,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogContent = dialogContent;
        this.dialogLeftBtn = dialogLeftBtn;
        this.dialogRightBtn = dialogRightBtn;
        this.dialogTitle = dialogTitle;
    }

    @NonNull
    public static DialogBinding2 bind(@NonNull View rootView) {
        // There is no cast at entry. The root is cast to ConstraintLayout only after all four
        // children resolve, so a missing child is reported before a wrong root type.
        int id;
        missingId: {
            id = R.id.dialog_content;
            TextView dialogContent = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.dialog_content,
                    rootView);
            if (dialogContent == null) {
                break missingId;
            }

            id = R.id.dialog_left_btn;
            TextView dialogLeftBtn = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.dialog_left_btn,
                    rootView);
            if (dialogLeftBtn == null) {
                break missingId;
            }

            id = R.id.dialog_right_btn;
            TextView dialogRightBtn = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.dialog_right_btn,
                    rootView);
            if (dialogRightBtn == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.dialog_title,
                    rootView);
            if (dialogTitle == null) {
                break missingId;
            }

            return new DialogBinding2((ConstraintLayout) rootView, dialogContent, dialogLeftBtn,
                    dialogRightBtn, dialogTitle);
        }
        // If content and both buttons exist but the title does not, id ends as R.id.dialog_title
        // and the message reads "Missing required view with ID:" followed by the name ending in
        // id/dialog_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
