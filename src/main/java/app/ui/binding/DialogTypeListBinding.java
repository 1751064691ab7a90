/*
 * Binds a dialog layout rooted at a ConstraintLayout and keeps a cancel TextView, a RecyclerView
 * and a title TextView. bind checks five child ids in order through y0_2.s and throws naming the
 * first one whose result is null. Two of those ids are required but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class DialogTypeListBinding implements ViewBinding {
    @NonNull
    public final TextView cancelAction;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView typeList;
    @NonNull
    public final TextView userActionTitle;

    /**
     * The argument order matches the call in bind: root, then the cancel text, the list and the
     * title. The two TextView parameters can be swapped without a compile error.
     */
    public DialogTypeListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull RecyclerView recyclerView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.cancelAction = textView;
        this.typeList = recyclerView;
        this.userActionTitle = textView2;
    }

    @NonNull
    public static DialogTypeListBinding bind(@NonNull View view) {
        int viewId = R.id.dialog_action_cancel;
        TextView textView = (TextView) y0_2.s(viewId, view);
        if (textView != null) {
            // dialog_hint_time_group and the image id that follows are only tested for non-null.
            // bind still throws if either is absent, even though no field refers to them.
            viewId = R.id.dialog_hint_time_group;
            if (((ConstraintLayout) y0_2.s(viewId, view)) != null) {
                viewId = R.id.dialog_type4_img;
                if (((AppCompatImageView) y0_2.s(viewId, view)) != null) {
                    // The typeList field is filled from id dialog_type4_list, so the field name
                    // and the id do not match.
                    viewId = R.id.dialog_type4_list;
                    RecyclerView recyclerView = (RecyclerView) y0_2.s(viewId, view);
                    if (recyclerView != null) {
                        viewId = R.id.user_action_title;
                        TextView textView2 = (TextView) y0_2.s(viewId, view);
                        if (textView2 != null) {
                            return new DialogTypeListBinding((ConstraintLayout) view, textView, recyclerView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
