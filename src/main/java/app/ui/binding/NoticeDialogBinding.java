/*
 * Binds a notice dialog layout for androidx ViewBinding. bind passes five ids to y0_2.s in order
 * and keeps the checkbox and the left and right TextViews with the root ConstraintLayout. The
 * content and title ids only have to be non-null. The first null throws a NullPointerException
 * that names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class NoticeDialogBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final CheckBox noticeCheck;

    /**
     * Holds the TextView for R.id.notice_tips_left_btn; rightButton holds the one for
     * notice_tips_right_btn.
     */
    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView rightButton;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The two TextView parameters are left, then right, so exchanging them compiles but swaps the
     * buttons.
     */
    public NoticeDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.noticeCheck = checkBox;
        this.leftButton = textView;
        this.rightButton = textView2;
    }

    @NonNull
    public static NoticeDialogBinding bind(@NonNull View view) {
        int id = R.id.notice_check;
        CheckBox checkBox = (CheckBox) y0_2.s(id, view);
        if (checkBox != null) {
            // The content result is checked and discarded, just like the title result further
            // down.
            id = R.id.notice_content;
            if (((TextView) y0_2.s(id, view)) != null) {
                id = R.id.notice_tips_left_btn;
                TextView textView = (TextView) y0_2.s(id, view);
                if (textView != null) {
                    id = R.id.notice_tips_right_btn;
                    TextView textView2 = (TextView) y0_2.s(id, view);
                    if (textView2 != null) {
                        id = R.id.notice_title;
                        if (((TextView) y0_2.s(id, view)) != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new NoticeDialogBinding((ConstraintLayout) view, checkBox, textView, textView2);
                        }
                    }
                }
            }
        }
        // id still holds whichever lookup returned null, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
