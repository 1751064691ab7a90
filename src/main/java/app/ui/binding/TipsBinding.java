/*
 * Validates and holds a tips layout rooted in a ConstraintLayout with two text views, one named as
 * a button and one holding the tip text. bind requires btn and then tips, throwing with the first
 * missing id's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class TipsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView button;

    @NonNull
    public final AppCompatTextView tipsText;

    public TipsBinding(@NonNull ConstraintLayout rootLayout,
                       @NonNull AppCompatTextView button,
                       @NonNull AppCompatTextView tipsText) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TipsBinding bind(@NonNull View rootView) {
        // Tracks the id being checked so the thrown message names the missing view.
        int id;
        missingId: {
            // The button is checked before the tip text, so a layout missing both reports btn.
            id = R.id.btn;
            AppCompatTextView button = (AppCompatTextView) y0_2.s(R.id.btn, rootView);
            if (button != null) {
                id = R.id.tips;
                AppCompatTextView tipsText = (AppCompatTextView) y0_2.s(R.id.tips, rootView);
                if (tipsText != null) {
                    // The root is cast only after both checks pass. A root of another type fails
                    // with a ClassCastException.
                    return new TipsBinding((ConstraintLayout) rootView, button, tipsText);
                }
            }
            break missingId;
        }
        // id still holds the failing id, and its resource name ends the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
