/*
 * Gives typed access to two text views in a layout with a ConstraintLayout root. The static bind
 * checks three IDs in order through y0_2.s and either returns an instance or throws a
 * NullPointerException naming the first ID with a null result.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class LeaveDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    /**
     * Comes from R.id.tv_leave; stayText below comes from R.id.tv_stay.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView leaveText;

    @androidx.annotation.NonNull
    public final AppCompatTextView stayText;

    public LeaveDialogBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull AppCompatTextView leaveText,
            @androidx.annotation.NonNull AppCompatTextView stayText) {
        this.rootView = rootView;
        this.leaveText = leaveText;
        this.stayText = stayText;
    }

    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LeaveDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            // R.id.tv_content is required but not stored. Because it is checked first, when it and
            // tv_leave are both absent, the message names tv_content.
            id = R.id.tv_content;
            if (((AppCompatTextView) y0_2.s(R.id.tv_content, rootView)) != null) {
                id = R.id.tv_leave;
                AppCompatTextView leaveText = (AppCompatTextView) y0_2.s(R.id.tv_leave, rootView);
                if (leaveText != null) {
                    id = R.id.tv_stay;
                    AppCompatTextView stayText = (AppCompatTextView) y0_2.s(R.id.tv_stay, rootView);
                    if (stayText != null) {
                        // A root that is not a ConstraintLayout fails with ClassCastException
                        // here.
                        return new LeaveDialogBinding((ConstraintLayout) rootView, leaveText, stayText);
                    }
                }
            }
        }
        // Reports the ID held when the chain stopped, as a full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
