/*
 * Wraps an item layout whose root is itself a single TextView, so there are no child lookups and
 * binding is just a cast of the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.joynovel.app.R;

public final class FilterSearchItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public FilterSearchItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_filter_search, null, false));
    }

    @NonNull
    public static FilterSearchItemBinding bind(@NonNull View rootView) {
        // Rejects null explicitly, with the message "rootView", despite the annotation. A
        // non-TextView root instead fails on the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FilterSearchItemBinding((TextView) rootView);
    }
}
