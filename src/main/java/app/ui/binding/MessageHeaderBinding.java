/*
 * Binds a header rooted at a ConstraintLayout with two AppCompatTextViews, a title and a read-all
 * button. bind tests message_title and then read_all_message through y0_2.s, and throws naming
 * whichever id first gives null. getReadAllMessage returns the same object as readAllButton.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MessageHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView messageTitle;
    /**
     * Filled from id read_all_message, so the field name and the id differ. The getter at the end
     * of the class returns this same reference.
     */
    @NonNull
    public final AppCompatTextView readAllButton;

    public MessageHeaderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.messageTitle = appCompatTextView;
        this.readAllButton = appCompatTextView2;
    }

    @NonNull
    public static MessageHeaderBinding bind(@NonNull View view) {
        int viewId = R.id.message_title;
        AppCompatTextView appCompatTextView = (AppCompatTextView) y0_2.s(viewId, view);
        if (appCompatTextView != null) {
            viewId = R.id.read_all_message;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) y0_2.s(viewId, view);
            if (appCompatTextView2 != null) {
                // The root cast comes after both checks, so a root that is not a ConstraintLayout
                // throws ClassCastException rather than the missing-view error.
                return new MessageHeaderBinding((ConstraintLayout) view, appCompatTextView, appCompatTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    // The name the notification header item reads.
    @NonNull public AppCompatTextView getReadAllMessage() { return readAllButton; }
}
