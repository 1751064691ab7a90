/*
 * Binds a search-word item, a LinearLayoutCompat row holding a word TextView and a clear icon. It
 * can inflate the item first. inflate hands the inflated view straight to bind. bind requires
 * item_clear and then item_word and throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class FilterSearchDisplayItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final TextView wordText;

    /**
     * The parameter named rootView is stored in the field rootLayout.
     */
    public FilterSearchDisplayItemBinding(@NonNull LinearLayoutCompat rootView,
                                          @NonNull AppCompatImageView clearIcon,
                                          @NonNull TextView wordText) {
        this.rootLayout = rootView;
        this.clearIcon = clearIcon;
        this.wordText = wordText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FilterSearchDisplayItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.item_filter_search_display, parent, attachToParent));
    }

    @NonNull
    public static FilterSearchDisplayItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The clear icon is checked before the word, so a layout missing both reports
            // item_clear.
            id = R.id.item_clear;
            AppCompatImageView clearIcon = (AppCompatImageView) y0_2.s(R.id.item_clear, rootView);
            if (clearIcon != null) {
                id = R.id.item_word;
                TextView wordText = (TextView) y0_2.s(R.id.item_word, rootView);
                if (wordText != null) {
                    // The root is cast only after both children are found, so a
                    // non-LinearLayoutCompat root fails with a ClassCastException.
                    return new FilterSearchDisplayItemBinding((LinearLayoutCompat) rootView, clearIcon, wordText);
                }
            }
            break missingId;
        }
        // id still holds the failing lookup's id, and its resource name becomes the end of the
        // exception message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
