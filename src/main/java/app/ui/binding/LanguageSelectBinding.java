/*
 * Binds a layout holding a title text and a RecyclerView, exposing only the list and the root.
 * bind checks the title, then the list, and throws a NullPointerException that names the first
 * absent one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class LanguageSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView languageList;

    public LanguageSelectBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView languageList) {
        this.rootView = rootView;
        this.languageList = languageList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LanguageSelectBinding bind(@NonNull View view) {
        // id starts at the title and moves to the list only after the title passes, so a layout
        // missing both reports the title.
        int id = R.id._language_select_title;
        AppCompatTextView languageSelectTitle = (AppCompatTextView) y0_2.s(R.id._language_select_title, view);
        if (languageSelectTitle != null) {
            id = R.id.language_select_list;
            RecyclerView languageList = (RecyclerView) y0_2.s(R.id.language_select_list, view);
            if (languageList != null) {
                // The title reference is dropped here. The root cast throws ClassCastException if
                // the root is not a ConstraintLayout.
                return new LanguageSelectBinding((ConstraintLayout) view, languageList);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
