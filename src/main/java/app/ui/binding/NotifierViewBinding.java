/*
 * Binds a notice card rooted at a MaterialCardView with a button TextView, an icon ImageView and a
 * message TextView. bind checks the three ids in that order through y0_2.s and throws naming the
 * first one whose result is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class NotifierViewBinding implements ViewBinding {
    @NonNull
    public final TextView notifierButton;
    @NonNull
    public final ImageView notifierIcon;
    @NonNull
    public final TextView notifierMessage;
    @NonNull
    public final MaterialCardView rootView;

    /**
     * The two TextViews are positional: the first becomes notifierButton and the last
     * notifierMessage, with the ImageView between them. Swapping them compiles without error.
     */
    public NotifierViewBinding(@NonNull MaterialCardView materialCardView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.rootView = materialCardView;
        this.notifierButton = textView;
        this.notifierIcon = imageView;
        this.notifierMessage = textView2;
    }

    @NonNull
    public static NotifierViewBinding bind(@NonNull View view) {
        int viewId = R.id.notifier_view_button;
        TextView textView = (TextView) y0_2.s(viewId, view);
        if (textView != null) {
            viewId = R.id.notifier_view_icon;
            ImageView imageView = (ImageView) y0_2.s(viewId, view);
            if (imageView != null) {
                viewId = R.id.notifier_view_message;
                TextView textView2 = (TextView) y0_2.s(viewId, view);
                if (textView2 != null) {
                    // Casting the root to MaterialCardView comes last. A different root type
                    // throws ClassCastException instead of the missing-view error.
                    return new NotifierViewBinding((MaterialCardView) view, textView, imageView, textView2);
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
