/*
 * Binds a feedback screen rooted at a CoordinatorLayout and holds a FrameLayout container, two
 * action TextViews and a Toolbar. bind checks five ids in order through y0_2.s and throws naming
 * the first one whose result is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class FeedbackBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView feedbackAction;
    @NonNull
    public final TextView feedbackActionMine;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The two TextView arguments are positional: the first becomes feedbackAction and the second
     * feedbackActionMine, matching the call in bind.
     */
    public FeedbackBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.container = frameLayout;
        this.feedbackAction = textView;
        this.feedbackActionMine = textView2;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View view) {
        // The appbar_layout AppBarLayout is checked first and only for presence. No field keeps
        // it, yet its absence still makes bind throw with R.id.appbar_layout.
        int viewId = R.id.appbar_layout;
        if (((AppBarLayout) y0_2.s(viewId, view)) != null) {
            viewId = R.id.container;
            FrameLayout frameLayout = (FrameLayout) y0_2.s(viewId, view);
            if (frameLayout != null) {
                viewId = R.id.feedback_action;
                TextView textView = (TextView) y0_2.s(viewId, view);
                if (textView != null) {
                    viewId = R.id.feedback_action_mine;
                    TextView textView2 = (TextView) y0_2.s(viewId, view);
                    if (textView2 != null) {
                        viewId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) y0_2.s(viewId, view);
                        if (toolbar != null) {
                            // The root cast happens only once all five ids pass, so a wrongly
                            // typed root is reported as a ClassCastException, not as a missing
                            // view.
                            return new FeedbackBinding((CoordinatorLayout) view, frameLayout, textView, textView2, toolbar);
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
