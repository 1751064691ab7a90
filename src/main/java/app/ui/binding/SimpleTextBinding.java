/*
 * Wraps a layout whose root is itself a TextView, so bind does no child checks and both fields
 * point to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView text;

    public SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View view) {
        // A null argument throws here with the message rootView; the cast below would otherwise
        // accept null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The root view is the text view itself.
        TextView textView = (TextView) view;
        // The cast above throws ClassCastException for any view that is not a TextView.
        return new SimpleTextBinding(textView, textView);
    }
}
