/*
 * Wraps a layout that is a single AppCompatTextView, exposing that one view both as the root and
 * as primaryText.
 */
package app.ui.binding;

public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView primaryText;

    public TextPairBinding(
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView rootView,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView primaryText
    ) {
        this.rootView = rootView;
        // When built by bind both fields hold the same object, so text set through one shows
        // through the other.
        this.primaryText = primaryText;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TextPairBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // The NonNull annotation is not enforced at run time, so this explicit check gives a null
        // argument a NullPointerException with the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The root text view is also the bound text view
        androidx.appcompat.widget.AppCompatTextView rootView = (androidx.appcompat.widget.AppCompatTextView) view;
        // No child lookup happens; the cast above throws ClassCastException if the view is not an
        // AppCompatTextView.
        return new TextPairBinding(
                rootView,
                rootView
        );
    }
}
