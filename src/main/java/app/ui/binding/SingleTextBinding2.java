/*
 * Wraps a layout made of a single AppCompatTextView. bind makes no child lookups and stores the
 * given view as both rootView and text.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class SingleTextBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final AppCompatTextView rootView;

    /**
     * When built by bind, this is the same object as rootView.
     */
    @NonNull
    public final AppCompatTextView text;

    public SingleTextBinding2(@NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = appCompatTextView;
        this.text = appCompatTextView2;
    }

    @NonNull
    public static SingleTextBinding2 bind(@NonNull View view) {
        // This is the only check. A non-null view that is not an AppCompatTextView throws
        // ClassCastException at the cast below.
        if (view != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) view;
            return new SingleTextBinding2(appCompatTextView, appCompatTextView);
        }
        // A null argument gives a NullPointerException whose message is just the text rootView.
        throw new NullPointerException("rootView");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
